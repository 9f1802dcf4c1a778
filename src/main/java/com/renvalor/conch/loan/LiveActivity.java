/*
 * Runs a liveness check, uploads the resulting photo to OSS and submits its object key with the
 * order id to /loanProcess/submitLive. The screen shows one of four panels at a time: the start
 * content, loading, success or failed. startLiveness launches the detector and onActivityResult
 * drives the upload and submit. The submit response is kept in output, and its step_next is opened
 * from the next button.
 */
package com.renvalor.conch.loan;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.alibaba.sdk.android.oss.OSSUpload;
import com.renvalor.conch.loan.model.LiveOutput;
import com.renvalor.frame.core2.AppConfig;
import com.renvalor.frame.interceptor.Before;
import com.renvalor.frame.network.ApiClient;
import com.renvalor.frame.network.ApiException;
import com.renvalor.frame.network.ApiRequest;
import com.renvalor.frame.network.JsonCallback;
import com.renvalor.frame.permission.interceptor.CameraInterceptor;
import com.renvalor.frame.permission.interceptor.StorageInterceptor;
import com.renvalor.module.loan.R;
import com.renvalor.module.loan.databinding.ActivityLiveBinding;
import com.sensetime.stlivenesslibrary.ui.LivenessActivity;

import java.io.File;

@Before(value = {CameraInterceptor.class, StorageInterceptor.class})
public class LiveActivity extends LoanBaseActivity {

    // Request code for the liveness activity; onActivityResult also passes it to the upload as its
    // code.
    private static final int RQ_CODE_LIVENESS = 1;

    ActivityLiveBinding binding;

    // Set by startLiveness and read in onActivityResult, so the path uploaded is the one the
    // detector was told to write.
    private String photoPath;

    // Starts as an empty response so the next button has an object before any submit; a successful
    // submit replaces it.
    LiveOutput output = new LiveOutput();

    @Override
    public void onViewClick(View v) {
        int id = v.getId();
        // Start and retry both launch a fresh liveness run.
        if (id == R.id.start) {
            startLiveness();
        } else if (id == R.id.retry) {
            startLiveness();
        } else if (id == R.id.back) {
            finish();
        } else if (id == R.id.next) {
            // openNextStep may already finish the activity; finish is still called here, inside a
            // try that only prints any exception.
            if (output != null)
                openNextStep(output.step_next);
            try {
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        View view = getLayoutInflater().inflate(R.layout.activity_live, null);
        binding = DataBindingUtil.bind(view);
        setContentView(view);

        // Initial state: only the start content panel is visible.
        binding.content.setVisibility(View.VISIBLE);
        binding.contentLoading.setVisibility(View.GONE);
        binding.contentSuccess.setVisibility(View.GONE);
        binding.contentFailed.setVisibility(View.GONE);

    }

    // Leaves only the failed panel visible; used on a cancelled run, an upload failure and a
    // submit error.
    final void showFailedState() {
        binding.content.setVisibility(View.GONE);
        binding.contentLoading.setVisibility(View.GONE);
        binding.contentSuccess.setVisibility(View.GONE);
        binding.contentFailed.setVisibility(View.VISIBLE);
    }

    private void startLiveness() {
        // Always the same file name in the cache directory; an older result is deleted before each
        // run.
        photoPath = AppConfig.getInstance().getCacheDir().getAbsolutePath() + "/p671307_person.jpg";

        File photoFile = new File(photoPath);
        if (photoFile.exists()) {
            photoFile.delete();
        }

        Intent intent = new Intent();
        intent.setClass(this, LivenessActivity.class);

        // 设置检测动作
        intent.putExtra("com.sensetime.liveness.motionSequence",
                "BLINK NOD MOUTH YAW");
        // 设置检测结果保存路径
        intent.putExtra("com.sensetime.liveness.resultPath", photoFile.getAbsolutePath());

        startActivityForResult(intent, RQ_CODE_LIVENESS);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // After the inner switch, control falls into the outer default, which only breaks.
        switch (requestCode) {
            case RQ_CODE_LIVENESS:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        // Captures the path set by startLiveness for the upload below; the screen
                        // switches to the loading panel while the upload runs.
                        final String path = photoPath;
                        binding.content.setVisibility(View.GONE);
                        binding.contentLoading.setVisibility(View.VISIBLE);
                        binding.contentSuccess.setVisibility(View.GONE);
                        binding.contentFailed.setVisibility(View.GONE);

                        OSSUpload ossUpload = OSSUpload.me();
                        ossUpload.initOSSClient();
                        ossUpload.setBucket("demo-bucket");
                        ossUpload.setCallback(new OSSUpload.OSSUploadCallback() {
                            @Override
                            public void onSuccess(final String objectKey, final String objectUrl, final int code) {
                                // The upload reports on its own thread; the loader is shown on
                                // the UI thread only.
                                if (Looper.myLooper() != Looper.getMainLooper()) {
                                    runOnUiThread(() -> onSuccess(objectKey, objectUrl, code));
                                    return;
                                }
                                ApiRequest request = new ApiRequest();
                                // The order id comes from the launching intent; live_key is the
                                // OSS object key of the uploaded photo.
                                request.addStringParam("order_id", getIntent().getStringExtra("order_id"));
                                request.addStringParam("live_key", objectKey);
                                request.setPath("/loanProcess/submitLive");
                                showLoading();
                                ApiClient.getInstance().enqueueLogged(request, new JsonCallback<LiveOutput>() {
                                    @Override
                                    public final void onResponse(LiveOutput output) {
                                        hideLoading();
                                        // The qualified name is needed because the callback
                                        // parameter shadows the field.
                                        LiveActivity.this.output = output;
                                        binding.content.setVisibility(View.GONE);
                                        binding.contentLoading.setVisibility(View.GONE);
                                        binding.contentSuccess.setVisibility(View.VISIBLE);
                                        binding.contentFailed.setVisibility(View.GONE);
                                    }

                                    @Override
                                    public final void onError(ApiException error) {
                                        hideLoading();
                                        showFailedState();
                                        super.onError(error);
                                    }
                                });
                            }

                            @Override
                            public void onFailure(final String message, int code) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        hideLoading();
                                        showFailedState();
                                        showToast(message);
                                    }
                                });

                            }
                        });
                        showLoading();
                        ossUpload.upload(path, requestCode);
                        break;
                    // A cancelled run and any other result show the failed panel, from which retry
                    // starts again.
                    case Activity.RESULT_CANCELED:
                    default:
                        showFailedState();
                        break;
                }
            default:
                break;
        }
    }

}
