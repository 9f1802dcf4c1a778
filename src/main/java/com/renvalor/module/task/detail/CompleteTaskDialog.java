/*
 * Shows a title-less, non-cancellable dialog reporting how much money a completed task has paid
 * and how much is still to be paid. The caller must set the amounts and an OnConfirmListener
 * through the setters before the dialog is shown, because onViewCreated reads those fields once
 * when it builds the view. The close area and the option button share one click listener. That
 * listener notifies the OnConfirmListener if one is set and then dismisses the dialog.
 */
package com.renvalor.module.task.detail;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renvalor.module.task.R;

public class CompleteTaskDialog extends DialogFragment {
    private OnConfirmListener listener;
    private double money;
    private double balance;
    /**
     * Both clickable views take the same path, so closing the dialog also counts as confirming.
     * The null check lets the dialog be shown without a listener.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View view) {
            VdsAgent.onClick(this, view);
            if (view.getId() == R.id.dialog_close_ll) {
                if (CompleteTaskDialog.this.listener != null) {
                    listener.onConfirm();
                }
                dismiss();
            } else if (view.getId() == R.id.task_option_tv) {
                if (CompleteTaskDialog.this.listener != null) {
                    listener.onConfirm();
                }
                dismiss();
            }
        }
    };

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A transparent window background leaves only the inflated layout's own background
        // visible.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
        // Being non-cancellable, back presses and outside touches do nothing, so the two clickable
        // views are the only way out.
        setCancelable(false);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return LayoutInflater.from(getActivity()).inflate(R.layout.dialog_task_complete, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.dialog_close_ll).setOnClickListener(clickListener);
        view.findViewById(R.id.task_option_tv).setOnClickListener(clickListener);
        TextView moneyView = (TextView) view.findViewById(R.id.task_complete_money_tv);
        // Amounts use Java's double formatting, so 3 shows as "3.0". The balance below is
        // formatted the same way inside its HTML span.
        moneyView.setText(String.valueOf(money));

        TextView balanceView = (TextView) view.findViewById(R.id.task_complete_balance_tv);
        String balanceText = "剩余<font color=\"#F73E3E\">" + balance + "</font>元将在借款通过审核后发放";
        balanceView.setText(Html.fromHtml(balanceText));

    }

    public interface OnConfirmListener {
        void onConfirm();
    }

    /**
     * Takes effect only if called before the view is created, since the amounts are read once in
     * onViewCreated.
     */
    public final void setMoney(double money) {
        this.money = money;
    }

    public final void setBalance(double balance) {
        this.balance = balance;
    }

    public final void setListener(OnConfirmListener listener) {
        this.listener = listener;
    }
}
