package com.renvalor.frame.core;

import android.app.Application;

import com.renvalor.frame.core2.AppConfig;
import com.renvalor.frame.core2.RequestPipeline;
import com.renvalor.frame.core2.RouteConfig;
import com.renvalor.frame.core2.RouteRegistry;
import com.renvalor.frame.log.LogConfig;
import com.renvalor.frame.log.Logger;
import com.renvalor.frame.module.Initializer;
import com.renvalor.frame.permission.PermissionChecker;

import java.util.List;

public abstract class BaseApplication extends Application {
    /**
     * Null until onCreate runs.
     */
    protected static Application instance;
    private static final AppConfig appConfig = AppConfig.getInstance();
    private static final RequestPipeline pluginRegistry = new RequestPipeline();
    private static final RouteRegistry appLifecycle = new RouteRegistry();
    private static final RouteConfig routeConfig = new RouteConfig();


    public static Application getInstance() {
        return instance;
    }

    /**
     * Order matters: permissions and logging first, then config and plugin registration, then each
     * plugin's init; lifecycle and routes are installed only after every plugin has run.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        PermissionChecker.init(this);
        LogConfig.init(this);

        installAppConfig(appConfig);
        installPluginRegistry(pluginRegistry);

        List<Initializer> buildedSteps = pluginRegistry.getSteps();
        if (null != buildedSteps) {
            for (Initializer item : buildedSteps) {
                // A plugin throwing an Exception is logged and skipped, and the remaining plugins
                // still start.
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

    public abstract void installRouteConfig(RouteConfig config);

    public abstract void installPluginRegistry(RequestPipeline plugin);

    public abstract void installAppLifecycle(RouteRegistry lifecycle);

    public static final RouteRegistry getAppLifecycle() {
        return appLifecycle;
    }

    public static final RouteConfig getRouteConfig() {
        return routeConfig;
    }
}
