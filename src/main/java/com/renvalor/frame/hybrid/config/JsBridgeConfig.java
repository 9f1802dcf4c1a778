package com.renvalor.frame.hybrid.config;

/**
 * Fills the bridge's route table once, when {@link com.renvalor.frame.hybrid.core.JsBridge#init} runs.
 */
public interface JsBridgeConfig {

    void configRoute(JsRoutes routes);
}
