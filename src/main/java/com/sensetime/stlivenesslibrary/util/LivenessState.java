/*
 * Process-wide static slots for the saved NV21 frame, log JSON and result code.
 */
package com.sensetime.stlivenesslibrary.util;

/**
 * 公共参数》》》
 */
public final class LivenessState {
    public static byte[] savedFrame = new byte[640 * 480 * 3 / 2];
    public static String logJson = " ";
    // 错误码
    public static String resultCode = " ";

}
