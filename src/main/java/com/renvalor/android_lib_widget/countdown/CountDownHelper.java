package com.renvalor.android_lib_widget.countdown;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 获取验证码按钮的 60 秒倒计时：期间不可点并显示剩余秒数，结束后恢复原文字
 */
public class CountDownHelper {
    private static final long TOTAL = 60 * 1000;
    private final TextView view;
    private final CharSequence originalText;
    private CountDownTimer timer;

    public CountDownHelper(TextView view) {
        this.view = view;
        this.originalText = view.getText();
    }

    public void start() {
        view.setEnabled(false);
        timer = new CountDownTimer(TOTAL, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                view.setText(millisUntilFinished / 1000 + "秒");
            }

            @Override
            public void onFinish() {
                view.setEnabled(true);
                view.setText(originalText);
            }
        }.start();
    }

    public void stop() {
        if (timer != null) {
            timer.cancel();
            timer.onFinish();
        }
    }
}
