/*
 * A non-cancelable, untitled dialog fragment that shows the money earned on a submitted task and
 * the balance still to be paid out, then reports closing through a CompleteCallback. The host
 * calls setMoney, setBalance and optionally setCallback before showing it. Money and balance go
 * into the saved-state bundle and are restored in onCreate; the callback does not, so after
 * recreation it falls back to the activity if that implements CompleteCallback. Both clickable
 * views take the same path: notify the callback if there is one, then dismiss.
 */
package com.renvalor.conch.task.detail;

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
import com.renvalor.conch.task.R;

public class CompleteTaskDialog extends DialogFragment {

    /**
     * May be null; the click listener checks it before each call.
     */
    CompleteCallback callback;
    private double balance;
    private double money;
    /**
     * The two handled ids behave identically; clicks from any other view id do nothing.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            if (v.getId() == R.id.dialog_close_ll) {
                if (callback != null) {
                    callback.onComplete();
                }
                dismiss();
            } else if (v.getId() == R.id.task_option_tv) {
                if (callback != null) {
                    callback.onComplete();
                }
                dismiss();
            }
        }
    };

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Clears the default window background so only the inflated layout draws the dialog's
        // backdrop.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on recreation; on first creation the fields keep what the setters stored before the
        // fragment was shown.
        if (savedInstanceState != null) {
            money = savedInstanceState.getDouble("money");
            balance = savedInstanceState.getDouble("balance");
        }
        // An explicit callback wins; the activity is used only when none was set, which is the
        // case after recreation.
        if (callback == null && getActivity() instanceof CompleteCallback) {
            callback = (CompleteCallback) getActivity();
        }
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        // Back and outside touches cannot dismiss it, so the callback is reached only through the
        // two views.
        setCancelable(false);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putDouble("money", money);
        outState.putDouble("balance", balance);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates against the activity with a null parent, ignoring the supplied inflater and
        // container.
        return LayoutInflater.from(getActivity()).inflate(R.layout.dialog_task_complete, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The amounts below use Java's default double-to-text conversion, so 3 shows as "3.0"; the
        // balance is wrapped in HTML and drawn in red.
        view.findViewById(R.id.dialog_close_ll).setOnClickListener(clickListener);
        view.findViewById(R.id.task_option_tv).setOnClickListener(clickListener);
        ((TextView) view.findViewById(R.id.task_complete_money_tv)).setText(String.valueOf(money));
        ((TextView) view.findViewById(R.id.task_complete_balance_tv)).setText(Html.fromHtml("剩余<font color=\"#F73E3E\">" + this.balance + "</font>元将在借款通过审核后发放"));
    }

    /**
     * Must be called before the view is created, because onViewCreated reads the field only once.
     */
    public final void setMoney(double money) {
        this.money = money;
    }

    public final void setBalance(double balance) {
        this.balance = balance;
    }

    public final void setCallback(CompleteCallback callback) {
        this.callback = callback;
    }

}
