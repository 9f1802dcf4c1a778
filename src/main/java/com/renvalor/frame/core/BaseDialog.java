/*
 * Base dialog whose subclass supplies the content view and calls initWindow, as LoadingDialog does
 * from its constructor; initWindow sets that content, captures the window's attribute object and
 * applies dimming, cancel on outside touch and the dialog animation style, after which setSize and
 * removeDim adjust the captured attributes.
 */
package com.renvalor.frame.core;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.renvalor.frame.R;

public abstract class BaseDialog extends Dialog {

    private Window window;
    private WindowManager.LayoutParams layoutParams;

    protected BaseDialog(Context context, int theme) {
        super(context, theme);
    }

    protected final void initWindow() {
        super.setContentView(createContentView());
        window = getWindow();
        layoutParams = window.getAttributes();
        super.setCanceledOnTouchOutside(true);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        layoutParams.alpha = 0.98765f;
        layoutParams.dimAmount = 0.56789f;
        window.setWindowAnimations(R.style.DT_DIALOG_ANIMATIONS);
    }

    /**
     * Needs initWindow to have run first, since layoutParams is only assigned there.
     */
    public final void setSize(int width, int height) {
        layoutParams.width = width;
        layoutParams.height = height;
    }

    protected abstract View createContentView();

    public final void removeDim() {
        layoutParams.dimAmount = 0f;
    }
}
