/*
 * Application base that builds fresh registries on each onCreate, lets the subclass fill them
 * through four install hooks in a fixed order, and exposes the lifecycle and route registries
 * statically. Config is installed first so the initializers added by installPluginRegistry can
 * read it when they run; the lifecycle and route registries are filled only after every
 * initializer has run.
 */
package com.renvalor.frame.core;

import android.app.Application;

import com.renvalor.frame.core2.AppConfig;
import com.renvalor.frame.core2.RequestPipeline;
import com.renvalor.frame.core2.InterceptorChain;
import com.renvalor.frame.core2.RouteRegistry;
import com.renvalor.frame.log.LogConfig;
import com.renvalor.frame.log.Logger;
import com.renvalor.frame.module.Initializer;
import com.renvalor.frame.permission.PermissionChecker;
import com.renvalor.lib.kit.AppManager;

import java.util.List;

public abstract class BaseApplication extends Application {
    protected static Application instance;
    /**
     * Fetched once when the class loads and shared by every instance, unlike the three registries
     * below.
     */
    private static final AppConfig appConfig = AppConfig.getInstance();
    // Made fresh in each onCreate, so an application created again in the same process (as a
    // test host does) does not register its routes twice.
    private static RequestPipeline pluginRegistry;
    private static RouteRegistry appLifecycle;
    private static InterceptorChain routeConfig;


    public static Application getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        pluginRegistry = new RequestPipeline();
        appLifecycle = new RouteRegistry();
        routeConfig = new InterceptorChain();
        AppManager.register(this);

        PermissionChecker.init(this);
        LogConfig.init(this);

        installAppConfig(appConfig);
        installPluginRegistry(pluginRegistry);

        List<Initializer> buildedSteps = pluginRegistry.getSteps();
        if (null != buildedSteps) {
            // Initializers run in list order; one that throws is logged and skipped so the rest
            // still start, and the boolean each returns is ignored.
            for (Initializer item : buildedSteps) {
                try {
                    item.init();
                } catch (Exception e) {
                    Logger.error("Plugin start error: "+ item.getClass().getName()+ ". \n" + e.getMessage());
                }
            }
        }
        installAppLifecycle(appLifecycle);
        installRouteConfig(routeConfig);
    }

    public abstract void installAppConfig(AppConfig config);

    public abstract void installRouteConfig(InterceptorChain config);

    public abstract void installPluginRegistry(RequestPipeline plugin);

    public abstract void installAppLifecycle(RouteRegistry lifecycle);

    public static final RouteRegistry getAppLifecycle() {
        return appLifecycle;
    }

    /**
     * Non-null once onCreate has started, but its interceptors are only present after
     * installRouteConfig returns.
     */
    public static final InterceptorChain getRouteConfig() {
        return routeConfig;
    }
}
