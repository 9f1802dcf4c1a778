/*
 * A dialog fragment that shows a push message with an optional title, image, HTML text and button,
 * each made visible only when its value is non-empty. Values are set on the fragment before it is
 * shown, usually through Builder, which copies its fields onto a new dialog and shows it under a
 * fixed tag; onViewCreated reads them once when the view is built. Tapping the image or the button
 * calls the listener's onConfirm and then dismisses; the close area only dismisses.
 */
package com.renvalor.lib.push;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.renvalor.conch.R;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renvalor.frame.util.GlideUtils;

public class NotificationDialog extends DialogFragment {
    private String title;
    private String text;
    private String buttonText;
    private String imageUrl;

    private OnDialogClickListener listener;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A transparent window background leaves only the layout's own background visible.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_TITLE drops the title bar, and with setCancelable(false) the back key and
        // outside taps do not close the dialog, so only the three click targets do.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without a parent, so the container passed in is not used.
        return LayoutInflater.from(getActivity()).inflate(R.layout.dialog_notification, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.findViewById(R.id.dialog_close_ll).setOnClickListener(clickListener);
        TextView tvTitle = (TextView) view.findViewById(R.id.dialog_title_tv);
        ImageView imageView = (ImageView) view.findViewById(R.id.dialog_img_iv);
        imageView.setOnClickListener(clickListener);
        TextView tvText = (TextView) view.findViewById(R.id.dialog_text_tv);
        Button button = (Button) view.findViewById(R.id.dialog_btn);
        button.setOnClickListener(clickListener);

        // Views are only switched to visible here, so an empty value keeps whatever visibility the
        // layout gives the view.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }

        if (!TextUtils.isEmpty(imageUrl)) {
            imageView.setVisibility(View.VISIBLE);
            GlideUtils.loadImage(imageView, imageUrl, R.drawable.pic_loading_fail);
        }

        if (!TextUtils.isEmpty(text)) {
            tvText.setVisibility(View.VISIBLE);
            // The text is parsed as HTML, so tags in the push text show as formatting.
            tvText.setText(Html.fromHtml(text));
        }

        if (!TextUtils.isEmpty(buttonText)) {
            button.setVisibility(View.VISIBLE);
            button.setText(buttonText);
        }
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setText(String text) {
        this.text = text;
    }

    public final void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public final void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setListener(OnDialogClickListener listener) {
        this.listener = listener;
    }

    /**
     * One listener serves all three targets, told apart by view id.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            // The close area dismisses without calling onConfirm.
            if (v.getId() == R.id.dialog_close_ll) {
                if (listener != null) {

                }
                dismiss();
            } else if (v.getId() == R.id.dialog_img_iv) {
                if (listener != null) {
                    listener.onConfirm();
                }
                dismiss();
            } else if (v.getId() == R.id.dialog_btn) {
                if (listener != null) {
                    listener.onConfirm();
                }
                dismiss();
            }
        }
    };

    /**
     * Setters return void, so calls cannot be chained; show must come last, since it copies the
     * values set so far.
     */
    public static final class Builder {
        private String title;
        private String text;
        private String buttonText;
        private String imageUrl;
        private OnDialogClickListener listener;

        private FragmentManager fragmentManager;

        public Builder(FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
        }

        public final void setTitle(String title) {
            this.title = title;
        }

        public final void setText(String text) {
            this.text = text;
        }

        public final void setButtonText(String buttonText) {
            this.buttonText = buttonText;
        }

        public final void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public final void setListener(OnDialogClickListener listener) {
            this.listener = listener;
        }

        public final NotificationDialog show() {
            NotificationDialog dialog = new NotificationDialog();
            dialog.setTitle(title);
            dialog.setText(text);
            dialog.setButtonText(buttonText);
            dialog.setImageUrl(imageUrl);
            dialog.setListener(listener);
            FragmentManager manager = fragmentManager;
            String tag = NotificationDialog.class.getSimpleName();
            // dialog is always a DialogFragment here, so the else branch runs and the dialog is
            // shown through VdsAgent.showDialogFragment.
            if (!(dialog instanceof DialogFragment)) {
                dialog.show(manager, tag);
            } else {
                VdsAgent.showDialogFragment((DialogFragment) dialog, manager, tag);
            }
            return dialog;
        }
    }

    /**
     * Called when the image or the button is tapped, before the dialog is dismissed.
     */
    public interface OnDialogClickListener {

        void onConfirm();
    }
}
