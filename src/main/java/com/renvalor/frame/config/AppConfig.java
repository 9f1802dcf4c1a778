package com.renvalor.frame.config;

/**
 * 同 core2.AppConfig 的单例
 */
public final class AppConfig {
    private AppConfig() {
    }

    public static com.renvalor.frame.core2.AppConfig getInstance() {
        return com.renvalor.frame.core2.AppConfig.getInstance();
    }
}
