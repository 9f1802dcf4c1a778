/*
 * Shows a non-cancelable, untitled dialog fragment with an image, a title and an optional positive
 * button. newInstance must build it before showDialog, which reads the stored activity and tag.
 * setPositiveButton and setTitleListener must run before the view is created, because
 * onViewCreated reads the button text at that point. Tapping the positive button writes the
 * image's bitmap to a JPEG file, registers it with the media store, reports the result in a toast
 * and then calls the positive listener. Tapping the title calls the title listener.
 */
package com.renvalor.conch.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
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
import com.renvalor.frame.core2.AppConfig;
import com.renvalor.frame.util.ToastUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class DialogOfWechat extends android.support.v4.app.DialogFragment implements View.OnClickListener {

    private FragmentActivity activity;

    private View rootView;

    private PositiveListener positiveListener;

    private TitleClickListener titleListener;

    private int buttonColor;
    private ImageView imageView;
    private Bitmap bitmap;
    private String tag;
    private String buttonText;
    private TextView textView;

    public static DialogOfWechat newInstance(FragmentActivity context) {


        String tag = DialogOfWechat.class.getSimpleName();
        DialogOfWechat df = new DialogOfWechat();
        df.activity = context;
        df.tag = tag;
        Bundle args = null;
        df.setArguments(args);
        df.setCancelable(false);
        df.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        // The layout is inflated here so onCreateView can return it. A fragment recreated by the
        // system instead gets its activity and view inside onCreateView.
        df.rootView = LayoutInflater.from(df.activity).inflate(R.layout.dialog_wechat, null);

        return df;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (activity == null) {
            activity = getActivity();
        }
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.dialog_wechat, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        imageView = (ImageView) rootView.findViewById(R.id.iv_renvalor);
        // Takes the bitmap shown in the image view; this is the bitmap a positive click saves. The
        // cast expects the view's drawable to be a BitmapDrawable.
        bitmap = ((BitmapDrawable)imageView.getDrawable()).getBitmap();
        textView = (TextView) rootView.findViewById(R.id.dialog_text_tv_wechat);
        View buttons_layout = rootView.findViewById(R.id.buttons_layout);
        buttons_layout.setVisibility(View.GONE);
        Button mBtnOk = (Button) rootView.findViewById(R.id.btn_positive);
        // The button row stays hidden unless setPositiveButton supplied non-empty text.
        if (TextUtils.isEmpty(buttonText)) {
            mBtnOk.setVisibility(View.GONE);
        } else {
            buttons_layout.setVisibility(View.VISIBLE);
            mBtnOk.setVisibility(View.VISIBLE);
            mBtnOk.setText(buttonText);
            mBtnOk.setOnClickListener(this);
            if (buttonColor != 0) {
                mBtnOk.setTextColor(buttonColor);
            }
        }
        rootView.findViewById(R.id.dialog_title_tv).setOnClickListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Each click is passed to VdsAgent before the dialog handles it.
        VdsAgent.onClick(this, v);
        if (v.getId() == R.id.dialog_title_tv) {
            if (null != titleListener) {
                titleListener.onTitleClick(getDialog());
            }

        } else if (v.getId() == R.id.btn_positive) {

            //1.save
            Context context = activity;
            Bitmap bitmap1 = bitmap;
            if (bitmap1 != null) {
                File appDir = new File(AppConfig.getInstance().getSaveDir(), "示例应用订阅号二维码.jpg");
                boolean saved = false;
                try {
                    // saved becomes true only when compress, flush and close all finish without an
                    // IOException. The stream is closed in the finally block either way.
                    FileOutputStream fos = new FileOutputStream(appDir);
                    try {
                        bitmap1.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                        fos.flush();
                    } finally {
                        fos.close();
                    }
                    saved = true;
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    // The media store insert and the scan broadcast run whether or not the file
                    // write succeeded.
                    MediaStore.Images.Media.insertImage(context.getContentResolver(),
                            appDir.getAbsolutePath(), "示例应用订阅号二维码.jpg", null);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(appDir)));
                // The toast shows the file path on success or a failure message, with a duration
                // of 5000.
                ToastUtils.showWithDuration(saved ? "图片已保存到:"+appDir.getAbsolutePath() : "图片保存失败",5000);
            }
            //订阅按钮被点击了
            if (null != positiveListener) {
                // The positive listener runs after the save attempt, and also when there is no
                // bitmap.
                positiveListener.onPositiveClick(getDialog());
            }
        }
    }


    public final DialogOfWechat setPositiveButton(String text, PositiveListener listener) {
        // Returns this so the call can be chained after newInstance.
        buttonText = text;
        positiveListener = listener;
        return this;
    }


    public final DialogOfWechat setTitleListener(TitleClickListener listener) {
        titleListener = listener;
        return this;
    }

    public final void showDialog() {
        FragmentManager fm = activity.getSupportFragmentManager();
        String tag = this.tag;
        // Since the class extends DialogFragment, this check always holds. The dialog is therefore
        // shown through VdsAgent.showDialogFragment, with the simple class name as its tag.
        if (!(this instanceof DialogFragment)) {
            show(fm, tag);
        } else {
            VdsAgent.showDialogFragment((DialogFragment) this, fm, tag);
        }
    }

    /**
     * 点击底部确定按钮的处理逻辑
     *
     */
    public interface PositiveListener {
        void onPositiveClick(Dialog dialog);
    }

    /**
     * 点击标题的处理逻辑
     *
     */
    public interface TitleClickListener {
        void onTitleClick(Dialog dialog);
    }
}
