/*
 * Sets up the FMAgent SDK with the application object, choosing the "sandbox" or "production"
 * environment from the AppConfig test flag. The options map is the same in both branches.
 */
package com.renvalor.frame.fraud;

import cn.zenbedex.android.shell.FMAgent;

import com.renvalor.frame.core2.AppConfig;
import com.renvalor.frame.module.Initializer;
import com.renvalor.frame.util.AppUtils;

import java.util.HashMap;
import java.util.Map;

public final class ZenbedexInitializer implements Initializer {

    @Override
    public final boolean init() {
        if (AppConfig.getInstance().isTestEnvironment()) {
            Map<String, String> options = new HashMap<>();
            options.put("parter_code", "YOUR_PARTNER_CODE");
            FMAgent.init(AppUtils.application, "sandbox", options);
        } else {
            Map<String, String> options = new HashMap<>();
            options.put("parter_code", "YOUR_PARTNER_CODE");
            FMAgent.init(AppUtils.application, "production", options);
        }

        // Reports success no matter which branch ran.
        return true;
    }
}
