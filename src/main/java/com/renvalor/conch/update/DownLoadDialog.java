/*
 * Shows download progress for the app's self-update in a dialog fragment that has no title and
 * cannot be cancelled by the system. A caller creates it with newInstance, attaches a
 * CancelListener and calls showDownload, then feeds it setTotalSize and updateProgress. The cancel
 * button only forwards to the listener, which is responsible for dismissing the dialog. The
 * progress bar and text view are bound in onViewCreated, so updateProgress fails if it is called
 * before the dialog's view exists.
 */
package com.renvalor.conch.update;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renvalor.conch.R;

/**
 * App自更新的下载对话框
 */
public class DownLoadDialog extends DialogFragment implements View.OnClickListener, Downloadable {
    /**
     * Notified by the cancel button; while it is null, tapping the button does nothing.
     */
    private CancelListener listener;
    private NumberProgressBar progressBar;
    private TextView textView;
    /**
     * Total download size in bytes, used only to build the megabyte text in updateProgress.
     */
    private int totalSize;
    /**
     * Kept so showDownload can reach the activity's support fragment manager and check whether the
     * activity is finishing.
     */
    private FragmentActivity activity;
    private String tag;

    public static DownLoadDialog newInstance(FragmentActivity activity) {
        DownLoadDialog dialog = new DownLoadDialog();
        dialog.activity = activity;
        dialog.tag = DownLoadDialog.class.getSimpleName();
        // Back presses and outside taps cannot close the dialog; it closes only through dismiss,
        // normally called by the CancelListener.
        dialog.setCancelable(false);
        dialog.setStyle(STYLE_NO_TITLE, 0);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_download, null);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        textView = (TextView) view.findViewById(R.id.text_tv);
        progressBar = (NumberProgressBar) view.findViewById(R.id.progress_pb);
        // The dialog registers itself as the bar's listener, but its onProgressChange is empty, so
        // the text only changes through updateProgress.
        progressBar.setOnProgressBarListener(this);
        Button btnNegative = (Button) view.findViewById(R.id.btn_negative);
        btnNegative.setOnClickListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // getDialog() is passed along so the listener can dismiss the dialog itself.
        if (v.getId() == R.id.btn_negative && listener != null) {
            listener.onCancel(getDialog());
        }
    }

    @Override
    public void onProgressChange(int current, int max) {
        // 进度文字由 updateProgress 更新
    }

    public final void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    /**
     * With max 100, progress 50 and a totalSize of 10485760 bytes, the text becomes
     * "已下载5.00MB/10MB". The total is formatted with integer division, so a 15000000-byte file
     * shows as 14MB.
     */
    public final void updateProgress(int progress) {
        progressBar.setProgress(progress);
        if (progress == progressBar.getMax()) {
            textView.setText("下载完成");
        } else {
            textView.setText(String.format("%s%2.2f%s%2d%s",
                    "已下载", 1.0f * progress / progressBar.getMax() * totalSize / 1024 / 1024, "MB/", totalSize / 1024 / 1024, "MB"));
        }
    }

    public final DownLoadDialog setListener(CancelListener listener) {
        this.listener = listener;
        return this;
    }

    public final void showDownload() {
        try {
            // Nothing is shown for an activity that is finishing.
            if (!activity.isFinishing()) {
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                // 通过 GrowingIO 统计弹窗的展示
                if (!(this instanceof DialogFragment)) {
                    show(fragmentManager, tag);
                } else {
                    VdsAgent.showDialogFragment((DialogFragment) this, fragmentManager, tag);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // If showing throws, the fragment is added directly with commitAllowingStateLoss,
            // which does not throw when the activity's state has already been saved. A second
            // failure is only printed.
            try {
                activity.getSupportFragmentManager().beginTransaction().add(this, tag).commitAllowingStateLoss();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void dismiss() {
        // Exceptions from dismissing, for example after the host activity is gone, are printed
        // instead of being thrown to the caller.
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface CancelListener {
        void onCancel(Dialog dialog);
    }
}
