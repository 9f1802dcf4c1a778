package com.renvalor.frame.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.renvalor.frame.R;

/**
 * 底部弹出的对话框：全宽，贴在窗口底部；子类在 onCreate 中 addContent
 */
public class BottomDialog extends Dialog {
    private LinearLayout contentLayout;

    protected BottomDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        contentLayout = new LinearLayout(getContext());
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        setContentView(contentLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setWindowAnimations(R.style.DT_DIALOG_ANIMATIONS);
        }
    }

    public void addContent(View view, LinearLayout.LayoutParams params) {
        contentLayout.addView(view, params);
    }

    public static class Builder {
        private final Activity activity;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        protected BottomDialog createDialog() {
            return new BottomDialog(activity);
        }

        public BottomDialog create() {
            return createDialog();
        }

        public BottomDialog createAndShow() {
            BottomDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }
}
