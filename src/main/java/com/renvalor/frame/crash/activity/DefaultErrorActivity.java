/*
 * Crash screen whose whole setup comes from extras that CrashHelper reads off its launching
 * intent. The first button either restarts into a given activity or closes the app. A details
 * button, when enabled, opens a dialog with the full error text and a copy action. The error image
 * is also taken from the intent.
 */
package com.renvalor.frame.crash.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.renvalor.frame.R;
import com.renvalor.frame.core.TitleActivity;
import com.renvalor.frame.crash.CrashHelper;
import com.renvalor.frame.interceptor.Clear;

@Clear
public final class DefaultErrorActivity extends TitleActivity {

    @Override
    public void onInit(Bundle savedInstanceState) {
        super.onInit(savedInstanceState);

        setContentView(R.layout.activity_custom_crash_error);

        Button restartButton = (Button) findViewById(R.id.customactivityoncrash_error_activity_restart_button);
        // Null when the intent carries no restart class; that choice sets both the button's label
        // and what it does.
        final Class<? extends Activity> restartActivityClass = CrashHelper.getRestartActivityClass(getIntent());

        if (restartActivityClass != null) {
            // The label changes only in the restart case; otherwise the layout's own text stays
            // and the button closes the app.
            restartButton.setText(R.string.customactivityoncrash_error_activity_restart_app);
            restartButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A fresh intent that targets the restart class and carries none of the crash
                    // extras; CrashHelper performs the relaunch.
                    Intent intent = new Intent(DefaultErrorActivity.this, restartActivityClass);
                    CrashHelper.restartApplicationWithIntent(DefaultErrorActivity.this, intent);
                }
            });
        } else {
            restartButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashHelper.closeApplication(DefaultErrorActivity.this);
                }
            });
        }

        Button moreInfoButton = (Button) findViewById(R.id.customactivityoncrash_error_activity_more_info_button);

        // Details are offered only when the intent enables them; otherwise GONE removes the button
        // from the layout entirely.
        if (CrashHelper.isShowErrorDetails(getIntent())) {
            moreInfoButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The details text is rebuilt from the intent each time the dialog opens. The
                    // close button has no listener, so it only dismisses the dialog.
                    AlertDialog dialog = new AlertDialog.Builder(DefaultErrorActivity.this)
                            .setTitle(R.string.customactivityoncrash_error_activity_error_details_title)
                            .setMessage(CrashHelper.getAllErrorDetails(DefaultErrorActivity.this, getIntent()))
                            .setPositiveButton(R.string.customactivityoncrash_error_activity_error_details_close, null)
                            .setNeutralButton(R.string.customactivityoncrash_error_activity_error_details_copy,
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            copyErrorDetailsToClipboard();
                                        }
                                    })
                            .show();

                    // The message view can be looked up only after show(). getDimension returns
                    // pixels, so the size is applied with COMPLEX_UNIT_PX.
                    TextView textView = (TextView) dialog.findViewById(android.R.id.message);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.customactivityoncrash_error_activity_error_details_text_size));
                }
            });
        } else {
            moreInfoButton.setVisibility(View.GONE);
        }

        int errorImageResId = CrashHelper.getDefaultErrorImage(getIntent());
        ImageView errorImageView = (ImageView) findViewById(R.id.customactivityoncrash_error_activity_image);

        // From Lollipop on, the theme-aware getDrawable overload is used; older versions only have
        // the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            errorImageView.setImageDrawable(getResources().getDrawable(errorImageResId, getTheme()));
        } else {
            errorImageView.setImageDrawable(getResources().getDrawable(errorImageResId));
        }
    }

    /**
     * Copies the error details into the system's clipboard.
     */
    private void copyErrorDetailsToClipboard() {
        // Read from the same intent as the dialog, so the copied text matches what was shown.
        String errorDetails = CrashHelper.getAllErrorDetails(this, getIntent());

        // ClipData exists from Honeycomb on; earlier versions use the older text clipboard, which
        // takes plain text only.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText(getString(R.string.customactivityoncrash_error_activity_error_details_clipboard_label), errorDetails);
            clipboard.setPrimaryClip(clip);
        } else {
            android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(errorDetails);
        }

        // Shown after either branch to confirm the copy.
        Toast.makeText(this, R.string.customactivityoncrash_error_activity_error_details_copied, Toast.LENGTH_SHORT).show();
    }
}
