/*
 * Lets the user record a promise video for a loan order and submit it. initData reads the order id
 * from the launching intent and loads the promise text, maximum recording time and demo video info
 * from /loanProcess/loadPromise into loadedOutput. Tapping the capture area opens VideoCamera with
 * those values, but only once that load has answered. onActivityResult shows a thumbnail of the
 * recorded file, uploads it through OSSUpload and stores the returned key in videoKey. Submit is
 * accepted only once videoKey is set; after a confirmation dialog it posts the order id and key to
 * /loanProcess/submitVideo and moves on to LoanProcessActivity.
 */
package com.renvalor.conch.loan;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.sdk.android.oss.OSSUpload;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renvalor.camera.VideoCamera;
import com.renvalor.conch.loan.model.LoanLoadVideoOutput;
import com.renvalor.conch.loan.model.LoanSubmitVideoOutput;
import com.renvalor.frame.interceptor.Before;
import com.renvalor.frame.network.ApiClient;
import com.renvalor.frame.network.ApiRequest;
import com.renvalor.frame.network.JsonCallback;
import com.renvalor.frame.permission.interceptor.AudioInterceptor;
import com.renvalor.frame.permission.interceptor.CameraInterceptor;
import com.renvalor.frame.permission.interceptor.StorageInterceptor;
import com.renvalor.frame.util.GlideUtils;
import com.renvalor.frame.widget.Dialoger;
import com.renvalor.module.loan.R;

/**
 * Declares camera, audio and storage interceptors for this screen; recording a video and reading
 * the recorded file for upload rely on those kinds of access.
 */
@Before({CameraInterceptor.class, AudioInterceptor.class,
        StorageInterceptor.class})
public class PromiseActivity extends LoanBaseActivity implements View.OnClickListener {

    private ImageView demoPhotoView;
    // Stays null until the load request answers; onClick treats null as meaning that neither
    // recording nor the demo video is available yet.
    private LoanLoadVideoOutput loadedOutput = null;

    private LinearLayout takePhotoTextView;
    private ImageView playIcon;
    private FrameLayout takePhotoLayout;
    private ImageView photoView;
    private Button submitButton;
    private Uri videoUri;
    private TextView contentText;
    // Read from the "order_id" extra in initData and sent with both the load and the submit
    // request.
    String orderId;

    private TextView titleText;
    // Storage key of the last successful upload. It is reset to null whenever a new recording
    // comes back, so submit refuses until that recording's own upload succeeds.
    String videoKey;

    // The order id travels under the "order_id" extra, which initData reads back with the same
    // key.
    public static Intent createIntent(Context context, String orderId) {
        Intent intent = new Intent(context, PromiseActivity.class);
        intent.putExtra("order_id", orderId);
        return intent;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Reports the click to VdsAgent before dispatching on the view id.
        VdsAgent.onClick(this, v);

        if (v.getId() == R.id.takePhotoLayout) {
            // 输出未加载时，不跳转
            if (loadedOutput == null) {
                showToast("加载失败，请稍后再试.");
            } else {
                // Request code 1000 routes the result to the matching case in onActivityResult;
                // the camera receives max_time and promise_content from the loaded output.
                startActivityForResult(
                        VideoCamera.newIntent(this, loadedOutput.max_time, loadedOutput.promise_content), 1000);
            }
        } else if (v.getId() == R.id.submit) {

            // An empty key covers two cases: nothing has been recorded yet, or the latest
            // recording's upload has not succeeded.
            if (TextUtils.isEmpty(videoKey)) {
                showToast("请录制视频");
                return;
            }

            // The message warns that a submitted video cannot be cancelled. setCancelable(false)
            // below means only the two buttons close the dialog.
            Dialoger dialoger = Dialoger.create(this)
                    .setMessage("借款视频提交后，不可取消借款");
            dialoger.setNegativeButton("取消", new Dialoger.OnNegativeClickListener() {
                @Override
                public void onClick(Dialog dialog) {
                    dialog.dismiss();
                }
            });
            dialoger.setPositiveButton("确定", new Dialoger.OnPositiveClickListener() {
                @Override
                public void onClick(Dialog dialog) {
                    dialog.dismiss();

                    final ApiRequest request = new ApiRequest();
                    request.setPath("/loanProcess/submitVideo");
                    request.addStringParam("order_id", orderId);
                    request.addStringParam("video_key", videoKey);
                    // On success this screen opens LoanProcessActivity and finishes, so back does
                    // not return to the recording step.
                    ApiClient.getInstance().enqueueLogged(request, new JsonCallback<LoanSubmitVideoOutput>() {
                        @Override
                        public void onResponse(LoanSubmitVideoOutput obj) {
                            Intent intent = LoanProcessActivity.createIntent(activity);

                            startActivity(intent);
                            finish();
                        }
                    });

                }
            });
            dialoger.setCancelable(false);
            dialoger.showDialog();

        }  else if (v.getId() == R.id.ScenedemoPhoto) {// 视频示例播放

             // 输出未加载时，不跳转
            if (loadedOutput == null) {
                showToast("加载失败，请稍后再试.");
            } else {

                String demo_video_url = loadedOutput.demo_video_url;
                if (TextUtils.isEmpty(demo_video_url)) {
                    showToast("获取视频地址失败");
                } else {
                    Uri uri = Uri.parse(demo_video_url);
                    //调用系统自带的播放器
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(uri, "video/*");
                    startActivity(intent);
                }
            }

        }
    }

    @Override
    public final void initData(Bundle savedInstanceState) {

        super.initData(savedInstanceState);
        setContentView(R.layout.activity_video);

        titleText = (TextView) findViewById(R.id.sceneTitle);
        playIcon = (ImageView) findViewById(R.id.play);

        contentText = (TextView) findViewById(R.id.sceneContent);
        demoPhotoView = (ImageView) findViewById(R.id.ScenedemoPhoto);


        photoView = (ImageView) findViewById(R.id.photo);
        takePhotoTextView = (LinearLayout) findViewById(R.id.takePhotoText);
        takePhotoLayout = (FrameLayout) findViewById(R.id.takePhotoLayout);

        submitButton = (Button) findViewById(R.id.submit);
        takePhotoLayout.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        demoPhotoView.setOnClickListener(this);
        titleText.setText("录视频");

        orderId = getIntent().getStringExtra("order_id");

        final ApiRequest request = new ApiRequest();
        request.setPath("/loanProcess/loadPromise");
        request.addStringParam("order_id", orderId);
        // The response fills loadedOutput, the promise text and the demo thumbnail; until it
        // arrives, taps on the capture area and the demo only show a toast.
        ApiClient.getInstance().enqueueLogged(request, new JsonCallback<LoanLoadVideoOutput>() {
            @Override
            public void onResponse(LoanLoadVideoOutput output) {

                loadedOutput = output;
                contentText.setText(loadedOutput.promise_content);

                GlideUtils.loadImage(demoPhotoView, loadedOutput.video_img, R.mipmap.pic_loading);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A cancelled or failed recording leaves the previous video, thumbnail and key untouched.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case 1000: {
                final String path = data.getStringExtra("path");
                videoUri = data.getData();
                // Clearing the key here means a new recording invalidates the earlier upload until
                // its own upload reports success.
                videoKey = null;
                if(!TextUtils.isEmpty(path)){
                    takePhotoTextView.setVisibility(View.GONE);
                    // The inner catches log and rethrow, and the finally always releases the
                    // retriever. The outer catch turns any failure into a toast and hides the play
                    // icon, so a bad file still goes on to the upload step.
                    try {
                        MediaMetadataRetriever media = new MediaMetadataRetriever();
                        try {
                            media.setDataSource(path);
                            // Without a time argument the retriever returns a representative
                            // frame, which becomes the thumbnail.
                            Bitmap bitmap = media.getFrameAtTime();
                            photoView.setImageBitmap(bitmap);

                            playIcon.setVisibility(View.VISIBLE);
                        } catch (IllegalArgumentException ex) {
                            ex.printStackTrace();
                            throw ex;
                        } catch (RuntimeException ex) {

                            ex.printStackTrace();
                            throw ex;
                        } finally {

                            try {
                                media.release();
                            } catch (RuntimeException ex) {
                                ex.printStackTrace();
                            }
                        }
                    } catch (Exception ex) {
                        showToast("获取缩略图失败");
                        playIcon.setVisibility(View.GONE);
                    }

                }

                // Both upload callbacks switch to the UI thread through runOnUiThread before
                // showing a toast or hiding the loading indicator.
                OSSUpload ossUpload = OSSUpload.me();
                ossUpload.initOSSClient();
                ossUpload.setBucket("rwhstorage-private");
                ossUpload.setCallback(new OSSUpload.OSSUploadCallback() {

                @Override
                public void onSuccess(String key, String original, int length) {
                    // The key is stored before the UI runnable is posted, so a submit tap works as
                    // soon as this callback has run.
                    videoKey = key;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showToast("上传成功  ");
                            hideLoading();
                        }
                    });
                }

                @Override
                public void onFailure(final String message, int code) {

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showToast(message);
                            hideLoading();
                        }
                    });
                }
            });

                // The loading indicator stays up until one of the two callbacks hides it.
                showLoading();
                ossUpload.upload(path, 1000);
                break;
            }
            default: break;
        }
    }

    // Skips null or empty messages, such as a failure callback with no text, and shows the rest
    // through VdsAgent.showToast.
    @Override
    public final void showToast(String message) {
        if (!TextUtils.isEmpty(message)) {
            Toast toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
            VdsAgent.showToast(toast);
        }
    }
}
