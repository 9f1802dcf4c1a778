package com.renvalor.lib.kit;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

/**
 * 验证码倒计时与手机号按页面类保存，离开页面再进来时继续倒计时
 */
public final class VerifyCodeCache {
    private static final Map<Class<?>, long[]> countdowns = new HashMap<>();
    private static final Map<Class<?>, String> phones = new HashMap<>();

    public static long currentTime() {
        return SystemClock.elapsedRealtime();
    }

    /**
     * @param sendTime  发送时刻（currentTime）
     * @param remaining 当时剩余的毫秒数
     */
    public static void saveCountdown(long sendTime, long remaining, Class<?> page) {
        countdowns.put(page, new long[]{currentTime(), remaining});
    }

    public static long getRemainingTime(Class<?> page) {
        long[] saved = countdowns.get(page);
        if (saved == null) {
            return 0;
        }
        long left = saved[1] - (currentTime() - saved[0]);
        return left > 0 ? left : 0;
    }

    public static void savePhone(String phone, Class<?> page) {
        phones.put(page, phone);
    }

    public static String getPhone(Class<?> page) {
        return phones.get(page);
    }
}
