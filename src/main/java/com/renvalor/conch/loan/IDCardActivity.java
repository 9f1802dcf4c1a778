/*
 * Collects three ID card photos (front, back and handheld): it loads the current verification
 * state from /userVerify/loadIdcardInfo into a bound model, takes each photo with the camera,
 * uploads it to OSS and submits the object keys to /userVerify/submitIdcardInfo. Request codes 1,
 * 2 and 3 pick the side at every stage: the camera launch, the activity result, the upload
 * callback and the submit error handling. The shared model info is replaced by each server
 * response, with local file paths carried over. It drives the views and the submit check, which
 * needs all three statuses equal to 3 before the next step opens.
 */
package com.renvalor.conch.loan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.sdk.android.oss.OSSUpload;
import com.renvalor.camera.Camera;
import com.renvalor.conch.loan.model.LoadRealNameOutput;
import com.renvalor.frame.interceptor.Before;
import com.renvalor.frame.log.Logger;
import com.renvalor.frame.network.ApiClient;
import com.renvalor.frame.network.ApiException;
import com.renvalor.frame.network.ApiRequest;
import com.renvalor.frame.network.JsonCallback;
import com.renvalor.frame.permission.interceptor.CameraInterceptor;
import com.renvalor.frame.permission.interceptor.StorageInterceptor;
import com.renvalor.frame.storage.PreferenceStore;
import com.renvalor.module.loan.R;
import com.renvalor.module.loan.databinding.LoanActivityIdcardBinding;

import java.io.File;

@Before(value = {CameraInterceptor.class, StorageInterceptor.class})
public class IDCardActivity extends LoanBaseActivity {

    LoanActivityIdcardBinding binding;

    // Starts as an empty model so the binding and the submit check have an object before the first
    // load returns; later it is replaced by each server response.
    LoadRealNameOutput info = new LoadRealNameOutput();


    @Override
    public final void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // The view is inflated, set as content and only then bound, so binding stays null until
        // this point and must not be used earlier in the lifecycle.
        View view = getLayoutInflater().inflate(R.layout.loan_activity_idcard, null);
        setContentView(view);
        binding = DataBindingUtil.bind(view);

        binding.setInfo(info);

        ApiRequest request = new ApiRequest();
        // The optional submit_step_str extra is forwarded only when non-empty; any exception while
        // reading it is swallowed, so the request still goes out without it.
        try {
            String submit_step_str = getIntent().getStringExtra("submit_step_str");
            if (!TextUtils.isEmpty(submit_step_str)) {
                request.addStringParam("submit_step_str", submit_step_str);
            }
        } catch (Exception e) {

        }
        request.setPath("/userVerify/loadIdcardInfo");
        showLoading();
        ApiClient.getInstance().enqueueLogged(request, new JsonCallback<LoadRealNameOutput>() {
            @Override
            public final void onResponse(LoadRealNameOutput output) {
                // The response replaces info, so later status checks and submits use the server's
                // values.
                info = output;
                binding.setInfo(output);
                info.notifyChange();
                hideLoading();
            }

            @Override
            public final void onError(ApiException error) {
                hideLoading();
                // Uses the same state value that LoanProcessActivity switches to when its list
                // fails to load.
                switchState(3);
                super.onError(error);
            }
        });

    }

    public static Intent createIntent(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, IDCardActivity.class);
        return intent;
    }

    @Override
    public void onViewClick(View v) {
        int id = v.getId();
        // The tapped area or image picks the request code: 1 front, 2 back, 3 handheld; the same
        // code later selects which fields of info are filled.
        if (id == R.id.front_layout || id == R.id.image_front) {
            startActivityForResult(Camera.createFrontIntent(this), 1);
        } else if (id == R.id.back_layout || id == R.id.image_back) {
            startActivityForResult(Camera.createBackIntent(this), 2);
        } else if (id == R.id.hand_layout || id == R.id.image_hand) {
            startActivityForResult(Camera.createHandIntent(this), 3);
        } else if (id == R.id.submit) {
            // Checks run in the order front, back, handheld, so only the first side not at status
            // 3 is reported; the next step opens only when all three are 3.
            if (info.status != 3) {
                showToast("请完成正面身份证认证再试。");
            } else if (info.status_back != 3) {
                showToast("请完成背面身份证认证再试。");
            } else if (info.status_hand != 3) {
                showToast("请完成手持身份证认证再试。");
            } else {
                openNextStep(info.step_next);
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.info("IDCardActivity", "========> requestCode=" + requestCode + "   resultCode=" + resultCode);
        // Cancelled results and request codes outside 1 to 3 are ignored; each accepted case reads
        // the photo path extra and uploads it under its own request code.
        if (resultCode == Activity.RESULT_OK) {
            String path = "";
            switch (requestCode) {
                case 1:
                    path = data.getStringExtra("path");
                    uploadImage(path, requestCode);
                    break;
                case 2:
                    path = data.getStringExtra("path");
                    uploadImage(path, requestCode);
                    break;
                case 3:
                    path = data.getStringExtra("path");
                    uploadImage(path, requestCode);
                    break;
            }
        }
    }

    // Does nothing, and shows no loader, when the path is empty or the file no longer exists.
    private void uploadImage(final String path, final int code) {
        if (!TextUtils.isEmpty(path) && new File(path).exists()) {
            // The client is initialised, the bucket set and the callback registered before upload
            // is called at the end of this method.
            OSSUpload ossUpload = OSSUpload.me();
            ossUpload.initOSSClient();
            ossUpload.setBucket("demo-bucket");
            ossUpload.setCallback(new OSSUpload.OSSUploadCallback() {
                @Override
                public void onSuccess(final String objectKey, final String objectUrl, final int code) {
                    // The upload reports on its own thread; the views and the loader are touched
                    // on the UI thread only.
                    if (Looper.myLooper() != Looper.getMainLooper()) {
                        runOnUiThread(() -> onSuccess(objectKey, objectUrl, code));
                        return;
                    }
                    Logger.error("=========e", "===onSuccess=============  objectKey=" + objectKey + "   code=" + code);
                    // Switches on the code reported by the upload callback, which shadows this
                    // method's code parameter; the same shadowed value is used by the submit error
                    // handler below.
                    switch (code) {
                        case 1:
                            // Status 1 is set locally until the server answers; the key and URL
                            // are kept on info so the submit below carries every side uploaded so
                            // far.
                            info.status = 1;
                            info.idcard_key = objectKey;
                            info.idcard_url = objectUrl;
                            info.local_front_path = path;
                            break;
                        case 2:
                            info.status_back = 1;
                            info.idcard_back_key = objectKey;
                            info.idcard_back_url = objectUrl;
                            info.local_back_path = path;
                            break;
                        case 3:
                            info.status_hand = 1;
                            info.idcard_hand_key = objectKey;
                            info.idcard_hand_url = objectUrl;
                            info.local_hand_path = path;
                            break;
                    }
                    info.notifyChange();

                    // All three keys are sent on every submit, so a new front photo is submitted
                    // together with any back and handheld keys already held; sides not yet
                    // uploaded send whatever info holds for them.
                    ApiRequest request = new ApiRequest();
                    request.setPath("/userVerify/submitIdcardInfo");
                    request.addStringParam("idcard_key", info.idcard_key);
                    request.addStringParam("idcard_back_key", info.idcard_back_key);
                    request.addStringParam("idcard_hand_key", info.idcard_hand_key);
                    try {
                        String submit_step_str = getIntent().getStringExtra("submit_step_str");
                        if (!TextUtils.isEmpty(submit_step_str)) {
                            request.addStringParam("submit_step_str", submit_step_str);
                        }
                    } catch (Exception e) {

                    }

                    showLoading();
                    ApiClient.getInstance().enqueueLogged(request, new JsonCallback<LoadRealNameOutput>() {
                        @Override
                        public final void onResponse(LoadRealNameOutput output) {
                            hideLoading();
                            // The server response replaces info entirely, so the local paths are
                            // saved first and copied onto the new object. Sides whose status comes
                            // back as 0 or 2 are then cleared. For example, status 3 with
                            // status_back 2 keeps the front path and blanks the back path, key and
                            // URL.
                            String local_front = info.local_front_path;
                            String local_back = info.local_back_path;
                            String local_hand = info.local_hand_path;
                            info = output;
                            info.local_front_path = local_front;
                            info.local_back_path = local_back;
                            info.local_hand_path = local_hand;
                            if (info.status == 0 || info.status == 2) {
                                info.local_front_path = "";
                                info.idcard_key = "";
                                info.idcard_url = "";
                            }
                            if (info.status_back == 0 || info.status_back == 2) {
                                info.local_back_path = "";
                                info.idcard_back_key = "";
                                info.idcard_back_url = "";
                            }
                            if (info.status_hand == 0 || info.status_hand == 2) {
                                info.local_hand_path = "";
                                info.idcard_hand_key = "";
                                info.idcard_hand_url = "";
                            }
                            // output and info are the same object here, so the clearing done above
                            // is what the binding shows.
                            binding.setInfo(output);
                            info.notifyChange();
                        }

                        @Override
                        public final void onError(ApiException error) {
                            hideLoading();
                            // Only the side that was just uploaded is marked with status 2 and
                            // loses its local path; its key and URL stay on info.
                            switch (code) {
                                case 1:
                                    info.status = 2;
                                    info.local_front_path = "";
                                    break;
                                case 2:
                                    info.status_back = 2;
                                    info.local_back_path = "";
                                    break;
                                case 3:
                                    info.status_hand = 2;
                                    info.local_hand_path = "";
                                    break;
                            }
                            super.onError(error);
                            info.notifyChange();
                        }
                    });
                    // Maps the OSS object key to the local file path in preferences; this runs
                    // right after the submit is queued, whatever its outcome.
                    PreferenceStore.getInstance().put(objectKey, path);
                }

                @Override
                public void onFailure(final String message, int code) {
                    Logger.error("=========e", "===onFailure=============  message=" + message + "   code=" + code);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showToast(message);
                            hideLoading();
                        }
                    });
                }
            });
            // The loader shown here is hidden by onFailure, or by the submit callbacks after their
            // own showLoading.
            showLoading();
            Logger.error("===============ID", "================  path=" + path + "   code=" + code);
            ossUpload.upload(path, code);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the three image views when the activity is destroyed, then requests a garbage
        // collection.
        if (info != null) {
            binding.imageFront.clearImage();
            binding.imageBack.clearImage();
            binding.imageHand.clearImage();
        }
        System.gc();
    }

}
