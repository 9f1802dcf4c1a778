/*
 * Builds a custom dialog through a chain of calls. createDialog inflates the layout with every
 * part hidden; the setters fill in text and record which parts were set; show then reveals only
 * those parts and picks the button backgrounds for one or two buttons. createDialog must run
 * first, because the setters, show and isShowing all use the views and the Dialog it creates.
 * Empty strings passed to the setters are replaced by built-in default text, and each button runs
 * the caller's listener before dismissing the dialog.
 */
package com.sensetime.stlivenesslibrary.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.sensetime.stlivenesslibrary.R;

public final class AlertDialogBuilder {
    private Context context;
    private Display display;
    private LinearLayout backgroundLayout;
    private TextView titleView;
    private TextView messageView;
    private ImageView dividerView;
    Dialog dialog;
    private Button positiveButton;
    private Button negativeButton;
    /**
     * Set by the setters and read only by show to decide which views to reveal.
     */
    private boolean hasTitle = false;
    private boolean hasMessage = false;
    private boolean hasPositive = false;
    private boolean hasNegative = false;

    public AlertDialogBuilder(Context context) {
        this.context = context;
        // The display is kept so createDialog can size the dialog from its width.
        WindowManager wm = (WindowManager) context.getSystemService( Context.WINDOW_SERVICE );
        display = wm.getDefaultDisplay();
    }

    public final AlertDialogBuilder createDialog() {
        View view = LayoutInflater.from(context).inflate(R.layout.linkface_view_alertdialog, null);

        // Every part starts hidden; show reveals the ones that were set.
        backgroundLayout = (LinearLayout) view.findViewById(R.id.lLayout_bg);
        titleView = (TextView) view.findViewById(R.id.txt_title);
        titleView.setVisibility(View.GONE);
        messageView = (TextView) view.findViewById(R.id.txt_msg);
        messageView.setVisibility(View.GONE);
        negativeButton = (Button) view.findViewById(R.id.btn_neg);
        negativeButton.setVisibility(View.GONE);
        positiveButton = (Button) view.findViewById(R.id.btn_pos);
        positiveButton.setVisibility(View.GONE);
        dividerView = (ImageView) view.findViewById(R.id.img_line);
        dividerView.setVisibility(View.GONE);

        dialog = new Dialog(context, R.style.AlertDialogStyle);
        // Once the view is set, the background layout gets 85% of the display width, e.g. 1080 px
        // gives 918 px, and its height wraps the content.
        dialog.setContentView(view);

        // Adjust the width of the dialog box.
        backgroundLayout.setLayoutParams(
                    new FrameLayout.LayoutParams(
                        (int)(display.getWidth() * 0.85), FrameLayout.LayoutParams.WRAP_CONTENT));
        return this;
    }

    public final AlertDialogBuilder setTitle(String title) {
        hasTitle = true;
        if ("".equals(title)) {
            titleView.setText("提示");
        } else {
            titleView.setText(title);
        }
        return this;
    }

    public final AlertDialogBuilder setMessage(String msg) {
        hasMessage = true;
        if ("".equals(msg)) {
            messageView.setText("提示信息");
        } else {
            messageView.setText(msg);
        }
        return this;
    }

    /**
     * With cancelable off, the back key does not close the dialog, so only a button dismisses it.
     */
    public final AlertDialogBuilder setNotCancelable() {
        dialog.setCancelable(false);
        return this;
    }

    public final AlertDialogBuilder setPositiveButton(String text, final View.OnClickListener listener) {
        hasPositive = true;
        if ("".equals(text)) {
            positiveButton.setText("确认");
        } else {
            positiveButton.setText(text);
        }
        // The caller's listener runs before dismissal, so it can finish the activity or restart
        // detection while the dialog is still showing.
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }

    public final AlertDialogBuilder setNegativeButton(String text, final View.OnClickListener listener) {
        hasNegative = true;
        if ("".equals(text)) {
            negativeButton.setText("取消");
        } else {
            negativeButton.setText(text);
        }
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }

    public final void show() {
        // Show only the parts that were set; without buttons a single confirm button is shown.
        if (!hasTitle && !hasMessage) {
            titleView.setText("提示");
            titleView.setVisibility(View.VISIBLE);
        }
        if (hasTitle) {
            titleView.setVisibility(View.VISIBLE);
        }
        if (hasMessage) {
            messageView.setVisibility(View.VISIBLE);
        }
        // With no button set, the positive button is shown with default text and a listener that
        // only dismisses.
        if (!hasPositive && !hasNegative) {
            positiveButton.setText("确认");
            positiveButton.setVisibility(View.VISIBLE);
            positiveButton.setBackgroundResource(R.drawable.linkface_alertdialog_single_selector);
            positiveButton.setOnClickListener(new View.OnClickListener(){
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    dialog.dismiss();
                }
            });
        }

        // Two buttons get left and right backgrounds plus the divider; a lone button gets the
        // single-button background.
        if (hasPositive && hasNegative) {
            positiveButton.setVisibility(View.VISIBLE);
            positiveButton.setBackgroundResource(R.drawable.linkface_alertdialog_right_selector);
            negativeButton.setVisibility(View.VISIBLE);
            negativeButton.setBackgroundResource(R.drawable.linkface_alertdialog_left_selector);
            dividerView.setVisibility(View.VISIBLE);
        }
        if (hasPositive && !hasNegative) {
            positiveButton.setVisibility(View.VISIBLE);
            positiveButton.setBackgroundResource(R.drawable.linkface_alertdialog_single_selector);
        }
        if (!hasPositive && hasNegative) {
            negativeButton.setVisibility(View.VISIBLE);
            negativeButton.setBackgroundResource(R.drawable.linkface_alertdialog_single_selector);
        }
        // The instanceof test is true whenever createDialog has run, so the VdsAgent.showDialog
        // branch is the one taken.
        if (dialog instanceof Dialog) {
            VdsAgent.showDialog(dialog);
        } else {
            dialog.show();
        }
    }

    /**
     * Needs createDialog to have run, since dialog is null before that.
     */
    public final boolean isShowing() {
        return dialog.isShowing();
    }
}
