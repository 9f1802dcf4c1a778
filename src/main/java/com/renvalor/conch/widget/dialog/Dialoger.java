/*
 * Builds and shows a modal message dialog from a shared layout, with an optional title, an
 * optional message and up to two buttons. create inflates the layout up front and stores the
 * activity. The chained setters fill plain fields. onCreateView hands back the already-inflated
 * view, and onViewCreated reads the fields once to set texts, colors, visibilities and tap
 * handling. A button tap goes through onClick to the matching listener, which receives the
 * platform dialog. Every setter must run before showDialog, because later changes to the fields do
 * not reach a view that is already built.
 */
package com.renvalor.conch.widget.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.seawind.corelib.R;

public class Dialoger extends DialogFragment implements View.OnClickListener {

    /**
     * Inflation context in create; showDialog also uses it for its finishing check and its support
     * FragmentManager.
     */
    private FragmentActivity activity;
    /**
     * The simple class name, the same for every instance, passed as the fragment tag when shown.
     */
    private String tag;

    /**
     * Inflated in create and returned unchanged by onCreateView; it stays null when the framework
     * re-creates the fragment through its no-argument constructor, which is what onCreate tests.
     */
    private View contentView;
    private String title;
    private String message;
    private String negativeText;
    private String positiveText;
    private OnNegativeListener negativeListener;
    private OnPositiveListener positiveListener;
    /**
     * Color ints where zero is read as unset, so the layout's own text color is kept.
     */
    private int titleColor;
    private int messageColor;
    private int negativeColor;
    private int positiveColor;

    /**
     * The only path that fills contentView and activity; an instance made with the plain
     * constructor has neither, and onCreate dismisses it.
     */
    public static Dialoger create(FragmentActivity activity) {
        String tag = Dialoger.class.getSimpleName();
        Dialoger dialoger = new Dialoger();
        dialoger.activity = activity;
        dialoger.tag = tag;
        dialoger.setArguments(null);
        // Not cancelable, so a back press leaves it open; it closes only through code, such as a
        // button listener that dismisses the dialog it receives.
        dialoger.setCancelable(false);
        // STYLE_NO_TITLE drops the window title bar; the layout's own title TextView shows the
        // title instead.
        dialoger.setStyle(STYLE_NO_TITLE, 0);
        dialoger.contentView =
                LayoutInflater.from(dialoger.activity).inflate(R.layout.dialog_default, null);
        return dialoger;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Rebuilt by the framework (rotation, restored process): the view, texts and listeners
        // were not kept, so the dialog closes instead of showing empty.
        if (contentView == null) {
            dismiss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable
                             ViewGroup container, @Nullable
                             Bundle savedInstanceState) {
        // Returns the view built in create rather than inflating here, so inflater and container
        // go unused.
        return contentView;
    }

    @Override
    public void onViewCreated(View view,
                              @Nullable
                              Bundle savedInstanceState) {
        // A null or empty title hides its TextView with GONE, so it takes no space.
        TextView tv_title = (TextView) view.findViewById(R.id.dialog_title_tv);
        boolean positiveShow = false;
        boolean negativeShow = false;

        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
            if (titleColor != 0) tv_title.setTextColor(titleColor);
        } else {
            tv_title.setVisibility(View.GONE);
        }
        TextView tv_message = (TextView) view.findViewById(R.id.dialog_text_tv);
        if (!TextUtils.isEmpty(message)) {
            tv_message.setText(message);
            if (messageColor != 0) tv_message.setTextColor(messageColor);
        } else {
            tv_message.setVisibility(View.GONE);
        }

        // 底部button
        View buttonsLayout = view.findViewById(R.id.buttons_layout);
        // Starts hidden and becomes visible only when at least one button has text, so a dialog
        // with no button text shows no button row.
        buttonsLayout.setVisibility(View.GONE);
        // 取消
        Button btn_negative = (Button) view.findViewById(R.id.btn_negative);
        // Visibility follows the text alone: with null or empty negativeText the button is hidden
        // even if a listener was given, and that listener can then never fire.
        if (TextUtils.isEmpty(negativeText)) {
            btn_negative.setVisibility(View.GONE);
            negativeShow = false;
        } else {
            buttonsLayout.setVisibility(View.VISIBLE);
            btn_negative.setVisibility(View.VISIBLE);
            btn_negative.setText(negativeText);
            // The fragment handles the tap itself and tells the two buttons apart by view id in
            // onClick.
            btn_negative.setOnClickListener(this);
            if (negativeColor != 0) {
                btn_negative.setTextColor(negativeColor);
            }
            negativeShow = true;
        }
        // 确定
        Button btn_positive = (Button) view.findViewById(R.id.btn_positive);
        if (TextUtils.isEmpty(positiveText)) {
            btn_positive.setVisibility(View.GONE);
            positiveShow = false;
        } else {
            buttonsLayout.setVisibility(View.VISIBLE);
            btn_positive.setVisibility(View.VISIBLE);
            btn_positive.setText(positiveText);
            btn_positive.setOnClickListener(this);
            if (positiveColor != 0) {
                btn_positive.setTextColor(positiveColor);
            }
            positiveShow = true;
        }
        View horizontalDivider = view.findViewById(R.id.horizontal_divider);
        View verticalDivider = view.findViewById(R.id.vertical_divider);

        // Divider table: with both buttons, both dividers show; with only positive, both are
        // hidden; with only negative, the horizontal one shows and the vertical one is hidden;
        // with neither, the horizontal one is hidden and the row stays GONE.
        if (positiveShow) {
            if (negativeShow) {
                horizontalDivider.setVisibility(View.VISIBLE);
                verticalDivider.setVisibility(View.VISIBLE);
            } else {
                horizontalDivider.setVisibility(View.GONE);
                verticalDivider.setVisibility(View.GONE);
            }
            buttonsLayout.setVisibility(View.VISIBLE);
        } else {
            if (negativeShow) {
                horizontalDivider.setVisibility(View.VISIBLE);
                buttonsLayout.setVisibility(View.VISIBLE);
                verticalDivider.setVisibility(View.GONE);
            } else {
                horizontalDivider.setVisibility(View.GONE);
            }
        }
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        // The tap is reported to VdsAgent before it is dispatched.
        VdsAgent.onClick(this, view);
        // Nothing is dismissed here: the dialog stays open after a tap unless the listener closes
        // the Dialog it is given, and a null listener makes the tap do nothing.
        if (view.getId() == R.id.btn_negative) {
            if (negativeListener != null) {
                negativeListener.onClick(getDialog());
            }
        } else if (view.getId() == R.id.btn_positive) {
            if (positiveListener != null) {
                positiveListener.onClick(getDialog());
            }
        }
    }

    /**
     * 设置标题
     *
     * @param title 标题
     * @return
     */
    public final Dialoger setTitle(String title) {
        // Read only in onViewCreated, so this must be called before showDialog.
        this.title = title;
        return this;
    }

    /**
     * 设置内容
     *
     * @param message 内容
     * @return
     */
    public final Dialoger setMessage(String message) {
        this.message = message;
        return this;
    }

    /**
     * 取消
     *
     * @param negativeText     名称
     * @param negativeListener 监听器
     * @return
     */
    public final Dialoger setNegativeButton(String negativeText, OnNegativeListener negativeListener) {
        // Text and listener are stored together; null or empty text hides the button when the view
        // is built.
        this.negativeText = negativeText;
        this.negativeListener = negativeListener;
        return this;
    }

    /**
     * 取消-颜色
     *
     * @param negativeColor 颜色
     * @return
     */
    public final Dialoger setNegativeTextColor(int negativeColor) {
        // Zero means unset and keeps the layout's color.
        this.negativeColor = negativeColor;
        return this;
    }

    /**
     * 确定
     *
     * @param positiveText     名称
     * @param positiveListener 监听器
     * @return
     */
    public final Dialoger setPositiveButton(String positiveText, OnPositiveListener positiveListener) {
        this.positiveText = positiveText;
        this.positiveListener = positiveListener;
        return this;
    }

    /**
     * 确定-颜色
     *
     * @param positiveColor 颜色
     * @return
     */
    public final Dialoger setPositiveTextColor(int positiveColor) {
        this.positiveColor = positiveColor;
        return this;
    }

    /**
     * 显示对话框
     */
    public final void showDialog() {
        // Any exception while showing is caught and dropped, for example a commit after the
        // activity saved its state, so the caller gets no sign that the dialog did not appear.
        try {
            // Nothing is shown for a finishing activity; the call returns quietly.
            if (activity.isFinishing()) {
                return;
            }
            FragmentManager manager = activity.getSupportFragmentManager();
            String TAG = tag;
            if (!(this instanceof DialogFragment)) {
                show(manager, TAG);
            } else {
                // Shows the fragment through VdsAgent.showDialogFragment, using the activity's
                // FragmentManager and the shared tag.
                VdsAgent.showDialogFragment((DialogFragment) this, manager, TAG);
            }
        } catch (Exception ignored) {
        }
    }
}
