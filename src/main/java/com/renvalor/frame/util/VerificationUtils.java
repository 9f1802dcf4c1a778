/*
 * Runs a two-minute countdown for verification-code buttons. On each tick the timer disables both
 * buttons and shows the remaining seconds on them. When it finishes it restores their labels and
 * enabled state. Editing the first input field cuts the countdown short.
 */
package com.renvalor.frame.util;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * <p/>
 * 验证码工具类
 */
public final class VerificationUtils {

    /**
     * 验证码倒计时
     */
    public static final class CodeCountDownTimer extends CountDownTimer {

        private TextView getCodeButton;

        private TextView voiceCodeButton;

        private TextView hintView;

        private List<EditText> editTexts = new ArrayList<>();

        public CodeCountDownTimer(TextView getCodeButton, TextView voiceCodeButton, TextView hintView, EditText... inputs) {

            // The countdown lasts 120000 ms with a tick every 1000 ms, so the labels count down
            // from about 120s.
            super(120000, 1000);
            this.getCodeButton = getCodeButton;
            this.voiceCodeButton = voiceCodeButton;
            this.hintView = hintView;
            // 只监听第一个输入框
            for (int i = 0; i <= 0; i++) {
                // inputs must hold at least one element, since inputs[0] is read directly. Further
                // inputs are ignored, and a null first input is stored but gets no listener.
                EditText input = inputs[0];
                editTexts.add(input);

                if (input == null) {
                    continue;
                }

                input.addTextChangedListener(new TextWatcher() {

                    @Override
                    public void afterTextChanged(Editable editable) {
                        getCodeButton.setClickable(true);
                        getCodeButton.setEnabled(true);
                        getCodeButton.setText("获取验证码");
                        // cancel does not call onFinish, so this listener re-enables only the code
                        // button; the voice button and hint keep the state the last tick gave
                        // them.
                        cancel();
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }
                });
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {

            getCodeButton.setClickable(false);
            getCodeButton.setEnabled(false);
            voiceCodeButton.setClickable(false);
            voiceCodeButton.setEnabled(false);
            // Integer division floors the seconds, so 119400 ms shows 119s.
            getCodeButton.setText((millisUntilFinished / 1000) + "s");
            voiceCodeButton.setText((millisUntilFinished / 1000) + "s");
            voiceCodeButton.setTextColor(Color.parseColor("#555555"));

            // The hint stays hidden while counting and reappears only in onFinish.
            hintView.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onFinish() {
            getCodeButton.setText("获取验证码");
            voiceCodeButton.setText("语音验证码");

            hintView.setVisibility(View.VISIBLE);

            getCodeButton.setClickable(true);
            getCodeButton.setEnabled(true);
            voiceCodeButton.setClickable(true);
            voiceCodeButton.setEnabled(true);
            voiceCodeButton.setTextColor(Color.parseColor("#f73e3e"));
        }
    }


}
