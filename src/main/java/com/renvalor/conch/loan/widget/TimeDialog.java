/*
 * Shows a date picker dialog and returns the result through one of two listeners. Data passed to
 * setData is kept until onViewCreated binds the picker, or applied at once if the picker already
 * exists. Confirm sends the picker's time to the ok listener, the anytime button sends the fixed
 * string "0" to the anytime listener, and cancel only closes. Each button dismisses the dialog
 * whether or not its listener is set.
 */
package com.renvalor.conch.loan.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renvalor.conch.loan.model.LoadProgressOutput;
import com.renvalor.module.loan.R;

/**
 * 文件描述：     选择时间
 */
public class TimeDialog extends DialogFragment {

    DatePickerView datePicker;

    private Button okButton;

    private Button cancelButton;

    private Button anytimeButton;

    private TimeSelectListener okListener;

    private TimeSelectListener anytimeListener;

    private LoadProgressOutput progressOutput;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Window features must be requested before content is added, so the title bar is dropped
        // here, before the fragment's view is attached.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background leaves only the layout's own background visible.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.wheel_selectaddress_view2, null);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        datePicker = (DatePickerView) view.findViewById(R.id.date);
        // Applies data from setData calls made before the view existed.
        if (progressOutput != null) {
            datePicker.setData(progressOutput);
        }

        okButton = (Button) view.findViewById(R.id.ok);
        cancelButton = (Button) view.findViewById(R.id.cancel);
        anytimeButton = (Button) view.findViewById(R.id.anytime);

        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (okListener != null) {
                    // The picker's value is read only at click time.
                    okListener.onTimeSelected(datePicker.getTime());
                }
                dismiss();
            }
        };

        okButton.setOnClickListener(clickListener);
        anytimeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (anytimeListener != null) {
                    // The anytime listener receives only the fixed value "0", never the picker's
                    // time.
                    anytimeListener.onTimeSelected("0");
                }
                dismiss();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                dismiss();
            }
        });

    }

    /**
     * May be called before or after the view exists; once the picker is bound it is also updated
     * directly.
     */
    public final void setData(LoadProgressOutput progressOutput) {
        this.progressOutput = progressOutput;
        if (datePicker != null) {
            datePicker.setData(progressOutput);
        }
    }

    public void setOkListener(TimeSelectListener okListener) {
        this.okListener = okListener;
    }

    public void setAnyTimeListener(TimeSelectListener listener) {
        this.anytimeListener = listener;
    }


    public interface TimeSelectListener {
        void onTimeSelected(String time);
    }
}
