package com.renvalor.lib.kit;

import com.renvalor.frame.util.ToastUtils;

/**
 * 同 frame.util.ToastUtils
 */
public final class ToastUtil {

    public static void show(CharSequence message) {
        ToastUtils.show(message == null ? null : message.toString());
    }
}
