package com.renvalor.frame.risk.device;

import android.content.Context;

/**
 * 同 frame.fraud.DeviceFingerprint（设备指纹 blackBox）
 */
public final class DeviceFingerprint {

    public static String getTdKey(Context context) {
        return com.renvalor.frame.fraud.DeviceFingerprint.getBlackBox(context);
    }
}
