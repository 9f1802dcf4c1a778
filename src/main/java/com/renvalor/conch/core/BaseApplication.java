/*
 * Abstract application that lets a subclass fill the shared AppConfig, then stores the application
 * context and builds a process-wide bitmap LRU cache. The registry and the other final statics are
 * created at class load, so getInterceptorRegistry works before onCreate, while getImageCache
 * returns null until onCreate has run.
 */
package com.renvalor.conch.core;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.renvalor.conch.config.ApiManager;
import com.renvalor.conch.config.AppConfig;
import com.renvalor.conch.config.InterceptorRegistry;

public abstract class BaseApplication extends Application {

	/** Application单例 **/
	private static Context              appContext     = null;
	private static final AppConfig      appConfig      = AppConfig.getInstance();
	private static final ApiManager     apiManager     = new ApiManager();
	private static final InterceptorRegistry interceptorRegistry = new InterceptorRegistry();
	private static LruCache<String, Bitmap> imageCache = null;

    @Override
	public void onCreate() {

		super.onCreate();

		// Runs before appContext is assigned.
		initConfig(appConfig);

		appContext = getApplicationContext();

		com.android.volley.b.g.a().a(appContext);

		// 为应用程序获取可用内存
		int maxMemory = (int) Runtime.getRuntime().maxMemory();
		// The budget is one eighth of the heap limit in bytes; e.g. a 256 MB limit gives a 32 MB
		// cache.
		int cacheSize = maxMemory / 8;
		imageCache = new LruCache<String, Bitmap>(cacheSize) {

            @Override
			protected int sizeOf(String key, Bitmap value) {
				// Measured in bytes to match the budget: a 100x50 ARGB_8888 bitmap has 400-byte
				// rows, so it costs 20000.
				return value.getRowBytes() * value.getHeight();
			}
		};
	}

	public static final InterceptorRegistry getInterceptorRegistry() {

		return interceptorRegistry;
	}

	public static LruCache<String, Bitmap> getImageCache() {

		return imageCache;
	}

	public abstract void initConfig(AppConfig paramAppConfig);

}
