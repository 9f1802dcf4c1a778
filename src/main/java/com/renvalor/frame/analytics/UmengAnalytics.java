/*
 * Starts the analytics agent with the application context, a fixed app key and the configured
 * channel name, unless the app config disables analytics; init reports true in both cases.
 */
package com.renvalor.frame.analytics;

import com.renvalor.frame.core2.AppConfig;
import com.renvalor.frame.module.Initializer;
import com.renvalor.frame.util.AppUtils;
import com.umeng.analytics.MobclickAgent;

public final class UmengAnalytics implements Initializer {
    @Override
    public final boolean init() {
        if (!AppConfig.getInstance().isAnalyticsDisabled()) {
            String str = AppConfig.getInstance().getChannelName();
            MobclickAgent.startWithConfigure(new MobclickAgent.UMAnalyticsConfig(AppUtils.application, "YOUR_UMENG_APPKEY", str, MobclickAgent.EScenarioType.E_UM_NORMAL, true));
        }
        return true;
    }
}
