/*
 * Shows a title-less dialog with a text input and two buttons, and hands the trimmed input to an
 * InputCallback supplied through setCallback. onCreate fixes the style, onCreateDialog clears the
 * window background, onCreateView inflates the layout and onViewCreated looks up the views and
 * wires the buttons. The callback field is read only when the OK button is tapped, so it has to be
 * set before that tap for the input to be delivered.
 */
package com.renvalor.conch.loan.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.renvalor.conch.loan.R;

/**
 * 代理人对话框
 */
public class AgentDialog extends DialogFragment {

    /**
     * Receiver of the entered code; it stays null until setCallback is called, and the OK handler
     * skips delivery while it is null.
     */
    InputCallback callback;
    private Button cancelButton;
    private Button okButton;
    private TextView titleView;
    TextView inputBox;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A transparent window background leaves only the inflated layout's own drawing visible,
        // with no default dialog frame behind it.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set here, before the framework builds the dialog in onCreateDialog;
        // a theme of 0 keeps the default dialog theme.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the root view gets no layout params from a container;
        // the dialog window sizes it instead.
        return LayoutInflater.from(getContext()).inflate(R.layout.dialog_agent_code, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        inputBox = (TextView) view.findViewById(R.id.input_box);
        titleView = (TextView) view.findViewById(R.id.title);
        okButton = (Button) view.findViewById(R.id.ok);
        cancelButton = (Button) view.findViewById(R.id.cancel);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onInput("");
                    dismiss();
                }
            }
        });
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Surrounding whitespace is trimmed, so input "  A12 " reaches the callback as
                // "A12".
                String code = inputBox.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    dismiss();
                }
                if (callback != null) {
                    callback.onInput(code);
                    dismiss();
                }
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }

    /**
     * Stores the receiver for the OK button; because the field is read at click time, setting it
     * any time before the click is enough.
     */
    public final void setCallback(InputCallback callback) {
        this.callback = callback;
    }
}
