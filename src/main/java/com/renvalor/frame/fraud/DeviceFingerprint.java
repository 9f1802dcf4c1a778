package com.renvalor.frame.fraud;

import android.content.Context;

import cn.zenbedex.android.shell.FMAgent;

import com.renvalor.frame.util.ValidationUtils;

/**
 * client dimension app - collect device related information
 *
 */
public final class DeviceFingerprint {

    /**
     * 同盾
     *
     * @param context
     * @return blackBox
     */
    public static String getBlackBox(Context context) {
        String blackBox = FMAgent.onEvent(context);
        // A null or blank result from FMAgent becomes an empty string, so callers never receive
        // null.
        if (ValidationUtils.isBlank(blackBox)) {
            blackBox = "";
        }
        return blackBox;
    }


}
