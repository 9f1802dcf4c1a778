/*
 * Shows a push message as an untitled, non-cancelable dialog on a transparent window. The caller
 * fills title, image URL, HTML content, button text and listener through the setters;
 * onViewCreated reads them and makes each part visible only when its value is non-empty. Tapping
 * the image or the button calls the listener's onAction and then dismisses, while the close view
 * dismisses without calling it.
 */
package com.renvalor.conch.ui.push;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renvalor.conch.R;
import com.renvalor.conch.util.ImageLoader;

/**
 * 对话框通知
 */

public class NotificationDialog extends DialogFragment {

    /**
     * These values are read only in onViewCreated, so the setters must be called before the view
     * is created.
     */
    private String title;
    private String imageUrl;
    private String htmlContent;
    private String buttonText;
    /**
     * Package-private and may stay null; the click handler checks it before use.
     */
    NotificationDialogListener listener;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Clears the window's default background so only the inflated layout is drawn.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Theme 0 keeps the default theme; with setCancelable(false), back presses and outside
        // taps do not close the dialog, leaving only close, image and button.
        setStyle(STYLE_NO_TITLE,0);
        setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the container argument is not used.
        return LayoutInflater.from(getActivity()).inflate(R.layout.dialog_notification, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.findViewById(R.id.close).setOnClickListener(clickListener);

        TextView titleView = (TextView) view.findViewById(R.id.title);
        ImageView imageView = (ImageView) view.findViewById(R.id.image);
        imageView.setOnClickListener(clickListener);

        TextView htmlContentView = (TextView) view.findViewById(R.id.html_content);
        Button button = (Button) view.findViewById(R.id.button);
        button.setOnClickListener(clickListener);

        // Each part is made visible and filled only here; an empty or null value leaves that view
        // as the layout declares it.
        if (!TextUtils.isEmpty(title)){
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }

        if (!TextUtils.isEmpty(imageUrl)){
            imageView.setVisibility(View.VISIBLE);
            // The third argument is the drawable resource passed to ImageLoader for this image.
            ImageLoader.load(imageView,imageUrl,R.drawable.conch_bg_fail_retry);
        }

        if (!TextUtils.isEmpty(htmlContent)){
            htmlContentView.setVisibility(View.VISIBLE);
            // Html.fromHtml turns the markup into styled text, so the content string is shown
            // formatted rather than as raw tags.
            htmlContentView.setText(Html.fromHtml(htmlContent));
        }

        if (!TextUtils.isEmpty(buttonText)){
            button.setVisibility(View.VISIBLE);
            button.setText(buttonText);
        }
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setHtmlContent(String htmlContent) {
        this.htmlContent = htmlContent;
    }

    public final void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public final void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public final void setListener(NotificationDialogListener listener) {
        this.listener = listener;
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            if (v.getId() == R.id.close) {
                dismiss();
            }else if (v.getId() == R.id.image) {
                // With no listener set, a tap on the image or button simply dismisses the dialog.
                if (listener != null)listener.onAction();
                dismiss();
            }else if (v.getId() == R.id.button) {
                if (listener != null)listener.onAction();
                dismiss();
            }
        }
    };

}
