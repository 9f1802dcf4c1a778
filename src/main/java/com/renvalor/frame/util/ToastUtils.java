package com.renvalor.frame.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.renvalor.frame.core.BaseApplication;

/**
 * 应用内统一的 toast
 */
public final class ToastUtils {

    public static void show(String message) {
        Toast.makeText(BaseApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(String message) {
        Toast.makeText(BaseApplication.getInstance(), message, Toast.LENGTH_LONG).show();
    }

    /**
     * 显示 duration 毫秒
     */
    public static void showWithDuration(String message, int duration) {
        final Toast toast = Toast.makeText(BaseApplication.getInstance(), message, Toast.LENGTH_LONG);
        toast.show();
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                toast.cancel();
            }
        }, duration);
    }
}
