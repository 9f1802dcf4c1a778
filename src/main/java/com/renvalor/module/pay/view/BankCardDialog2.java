/*
 * Shows a bottom dialog with two selectable rows and a cancel row, and reports which row was
 * chosen. onCreate inflates the layout, makes this dialog the click listener of all three rows and
 * hands the view to addContent. A click on either selectable row calls the OnSelectListener with
 * index 0 or 1, and cancel dismisses the dialog. The nested builder keeps the activity and the
 * listener, builds the dialog through createDialog, and copies the listener onto the dialog in
 * create.
 */
package com.renvalor.module.pay.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renvalor.frame.widget.BottomDialog;
import com.renvalor.module.pay.R;

/**
 * Dialog底部弹出
 */
public final class BankCardDialog2 extends BottomDialog implements View.OnClickListener {

    /**
     * Stays null until setOnSelectClicListener runs, and onClick calls it without a check, so it
     * must be set before either selectable row can be tapped.
     */
    private OnSelectListener listener;// 定义一个监听器的变量

    protected BankCardDialog2(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // The view is inflated with no parent, so the layout params built on the next line (full
        // width, height wrapping the content) are passed to addContent along with it.
        View changeBankCardView = LayoutInflater.from(getContext()).inflate(R.layout.bankcard_buttom_dialog, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        changeBankCardView.findViewById(R.id.bank_change_use_ll).setOnClickListener(this);
        changeBankCardView.findViewById(R.id.bank_change_lose_ll).setOnClickListener(this);
        changeBankCardView.findViewById(R.id.bank_change_cancel_ll).setOnClickListener(this);

        addContent(changeBankCardView, params);

    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Reports the click to the GrowingIO analytics SDK before the row is handled.
        VdsAgent.onClick(this, v);
        if (v.getId() == R.id.bank_change_use_ll) {

            // The dialog does not dismiss itself after a selection; it passes itself to the
            // listener, which decides whether to close it.
            listener.onSelect(this, 0);
        } else if (v.getId() == R.id.bank_change_lose_ll) {

            listener.onSelect(this, 1);
        } else if (v.getId() == R.id.bank_change_cancel_ll) {
            // This is the only row the dialog closes on its own.
            dismiss();
        }
    }

    /**
     * 回调函数
     */
    public void setOnSelectClicListener(OnSelectListener listener) {
        this.listener = listener;
    }


    public final static class BankCardDialogBuilder extends Builder {

        private Activity activity;
        private OnSelectListener listener;// 定义一个监听器的变量

        @Override
        public BottomDialog create() {
            // The listener stored on the builder is copied onto the dialog after the superclass
            // has built it.
            BankCardDialog2 dialog = (BankCardDialog2) super.create();
            dialog.setOnSelectClicListener(listener);
            return dialog;
        }

        @Override
        protected BottomDialog createDialog() {
            return new BankCardDialog2(activity);
        }

        public BankCardDialogBuilder(Activity activity) {
            super(activity);
            // The activity is kept because createDialog runs later and needs it as the dialog's
            // context.
            this.activity = activity;
        }

        public void setOnSelectClicListener(OnSelectListener listener) {
            this.listener = listener;
        }

        public BankCardDialog2 build() {
            // Shows the dialog right away and returns it as a BankCardDialog2.
            return (BankCardDialog2) super.createAndShow();
        }
    }
    public interface OnSelectListener {

        /**
         * selected is 0 for the first row and 1 for the second.
         */
        void onSelect(Dialog dialog, int selected);

    }
}
