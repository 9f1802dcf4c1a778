/*
 * Builds a fixed-layout alert dialog with fluent setters: create() inflates the layout and ties
 * the dialog to an activity, the setters only store text, colors and listeners in fields, and
 * show() or showDialog() hands it to the activity's fragment manager. The stored fields are
 * applied to the inflated view once, in onViewCreated, so every setter must be called before the
 * dialog is shown. Button clicks are routed through onClick to the matching listener, and a cancel
 * is forwarded to the optional cancel listener.
 */
package com.renvalor.frame.widget;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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
import com.renvalor.frame.R;

public class Dialoger extends android.support.v4.app.DialogFragment implements
		android.view.View.OnClickListener {

	/**
	 * Kept only to reach the fragment manager and the finishing check in showDialog.
	 */
	private FragmentActivity activity;
	private String tag;
	private View contentView;
	private String title;
	/**
	 * Each color field uses 0 to mean "not set", in which case the layout's own text color is
	 * kept.
	 */
	private int titleColor;
	private String message;
	private int messageColor;
	private String negativeText;
	private int negativeTextColor;
	private OnNegativeClickListener negativeListener;
	private String positiveText;
	private int positiveTextColor;
	private OnPositiveClickListener positiveListener;
	private DialogInterface.OnCancelListener cancelListener;

	/**
	 * Inflates the content view here, before any fragment lifecycle, so onCreate can use a null
	 * contentView to detect a framework-rebuilt instance. The tag is the class's simple name, so
	 * every dialog made this way shares one fragment tag.
	 */
	public static Dialoger create(FragmentActivity activity) {
        String simpleName = Dialoger.class.getSimpleName();
        Dialoger me = new Dialoger();
        me.activity=activity;
        me.tag=simpleName;
        me.setArguments(null);
        // Back press and outside touches do not cancel the dialog by default, so onCancel only
        // runs if setCancelable(true) is called later.
        me.setCancelable(false);
        me.setStyle(android.app.DialogFragment.STYLE_NO_TITLE, 0);
        int layoutRes = R.layout.dialog_default;
        View inflate = LayoutInflater.from(me.activity).inflate(layoutRes, null);
        me.contentView=inflate;
		return me;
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

	@Override
	@Nullable
	public View onCreateView(LayoutInflater arg0, @Nullable ViewGroup arg1,
							 @Nullable Bundle arg2) {

		// Replaces the window's default background so that only the inflated layout's own drawing
		// is visible.
		getDialog().getWindow().setBackgroundDrawable(
				new ColorDrawable(Color.TRANSPARENT));

		return contentView;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

		TextView tvTitle = (TextView) view.findViewById(R.id.dialog_title_tv);

		if (!TextUtils.isEmpty(title)) {
			tvTitle.setText(title);
			if (titleColor != 0)
				tvTitle.setTextColor(titleColor);
		} else {
			tvTitle.setVisibility(View.GONE);
		}

		TextView tvMsg = (TextView) view.findViewById(R.id.dialog_text_tv);

		if (!TextUtils.isEmpty(message)) {

			tvMsg.setText(message);
			if (messageColor != 0) {
				tvMsg.setTextColor(messageColor);
			}

		} else {
			tvMsg.setVisibility(View.GONE);
		}

		// The button row starts hidden and is shown again only if at least one button has text.
		final View buttonsLayout = view.findViewById(R.id.buttons_layout);
		buttonsLayout.setVisibility(View.GONE);
		boolean hasNegative = false;
		Button btnNegative = (Button) view.findViewById(R.id.btn_negative);
		if (TextUtils.isEmpty(negativeText)) {
			btnNegative.setVisibility(View.GONE);
		} else {
			buttonsLayout.setVisibility(View.VISIBLE);
			hasNegative = true;
			btnNegative.setVisibility(View.VISIBLE);
			btnNegative.setText(negativeText);
			btnNegative.setOnClickListener(this);
			if (negativeTextColor != 0)
				btnNegative.setTextColor(negativeTextColor);
		}

		Button btnPositive = (Button) view.findViewById(R.id.btn_positive);
		boolean hasPositive = false;
		if (TextUtils.isEmpty(positiveText)) {
			btnPositive.setVisibility(View.GONE);
		} else {
			hasPositive = true;
			buttonsLayout.setVisibility(View.VISIBLE);
			btnPositive.setVisibility(View.VISIBLE);
			btnPositive.setText(positiveText);
			btnPositive.setOnClickListener(this);
			if (positiveTextColor != 0)
				btnPositive.setTextColor(positiveTextColor);
		}

		// Divider rules: with both buttons, both dividers are shown; with only the positive
		// button, both are hidden; with only the negative button, only the horizontal one is
		// shown; with no buttons, the horizontal one is hidden and the row stays hidden.
		View horizontalDivider = view.findViewById(R.id.horizontal_divider);
		View verticalDivider = view.findViewById(R.id.vertical_divider);
		if (hasPositive) {

			if (hasNegative) {
				horizontalDivider.setVisibility(View.VISIBLE);
				verticalDivider.setVisibility(View.VISIBLE);
			} else {
				horizontalDivider.setVisibility(View.GONE);
				verticalDivider.setVisibility(View.GONE);
			}

			buttonsLayout.setVisibility(View.VISIBLE);
		} else {
			if (hasNegative) {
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
	public void onClick(View v) {
		VdsAgent.onClick(this, v);

		// The dialog is not dismissed here, so a listener that wants it closed must dismiss the
		// Dialog it receives; a button with no listener does nothing.
		if (v.getId() == R.id.btn_negative) {

			if (negativeListener != null) {
				negativeListener.onClick(getDialog());
			}
		} else if (v.getId() == R.id.btn_positive) {

			if (positiveListener != null) {
				positiveListener.onClick(getDialog());
			}

		}

	}

	final public Dialoger setTitle(String title) {
		this.title = title;
		return this;
	}

	final public Dialoger setMessage(String message) {
		this.message = message;
		return this;
	}

	/**
	 * A null listener is allowed, and the button is still shown as long as the text is not empty.
	 */
	final public Dialoger setNegativeButton(String text,
			OnNegativeClickListener listener) {
		this.negativeText = text;
		this.negativeListener = listener;
		return this;
	}

	final public Dialoger setNegativeTextColor(int color) {
		this.negativeTextColor = color;
		return this;
	}

	final public Dialoger setPositiveButton(String text,
			OnPositiveClickListener listener) {
		this.positiveText = text;
		this.positiveListener = listener;
		return this;
	}

	final public Dialoger setPositiveTextColor(int color) {
		this.positiveTextColor = color;
		return this;
	}

	/**
	 * A single button (shown in the negative slot).
	 */
	final public Dialoger setButton(String text, final OnClickListener listener) {
		return setNegativeButton(text, new OnNegativeClickListener() {
			@Override
			public void onClick(Dialog dialog) {
				if (listener != null) {
					listener.onClick(dialog);
				}
			}
		});
	}

	/**
	 * Alias for setButton, so it also fills the negative slot.
	 */
	final public Dialoger setCancelButton(String text, OnClickListener listener) {
		return setButton(text, listener);
	}

	final public Dialoger setCancelTextColor(int color) {
		return setNegativeTextColor(color);
	}

	final public Dialoger setOnCancelListener(DialogInterface.OnCancelListener listener) {
		this.cancelListener = listener;
		return this;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		super.onCancel(dialog);
		if (cancelListener != null) {
			cancelListener.onCancel(dialog);
		}
	}

	public final void show() {
		showDialog();
	}

	public interface OnClickListener {
        void onClick(Dialog dialog);
	}

	public interface OnNegativeClickListener {
        void onClick(Dialog dialog);
	}

	public interface OnPositiveClickListener {
        void onClick(Dialog dialog);
	}

	/**
	 * Nothing is shown once the activity is finishing. The show goes through VdsAgent with the
	 * fragment manager and the shared tag. Any exception thrown while showing is caught and
	 * dropped, so a failed show leaves no dialog and reports nothing.
	 */
	public final void showDialog() {
		try {
			if (!activity.isFinishing()) {
                FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                if (!(this instanceof DialogFragment)) {
                    show(supportFragmentManager, tag);
                } else {
                    VdsAgent.showDialogFragment((DialogFragment) this, supportFragmentManager, tag);
                }
            }
		} catch (Exception ex) {
		}
	}

}
