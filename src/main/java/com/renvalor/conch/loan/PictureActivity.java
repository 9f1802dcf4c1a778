/*
 * Runs a photo step of the loan flow. initData loads the scene list for dataId and binds a
 * SceneModel; the scene picker changes scene_id, and a camera result is uploaded to object
 * storage, whose key becomes task_scene_key. Submit needs that key and sends it with the scene,
 * device identifiers, location and a device fingerprint, then opens the server's next step and
 * closes. The binding adapters redraw the example image, title, content and local photo on each
 * notifyChange. sceneModel is shared by all handlers and replaced by each server response.
 */
package com.renvalor.conch.loan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.BindingAdapter;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.OSSUpload;
import com.bumptech.glide.Glide;
import com.growingio.android.sdk.agent.VdsAgent;
import com.renvalor.camera.Camera;
import com.renvalor.conch.loan.model.SceneModel;
import com.renvalor.frame.core2.AppConfig;
import com.renvalor.frame.fraud.DeviceFingerprint;
import com.renvalor.frame.interceptor.Before;
import com.renvalor.frame.log.Logger;
import com.renvalor.frame.network.ApiClient;
import com.renvalor.frame.network.ApiException;
import com.renvalor.frame.network.ApiRequest;
import com.renvalor.frame.network.JsonCallback;
import com.renvalor.frame.permission.interceptor.CameraInterceptor;
import com.renvalor.frame.permission.interceptor.StorageInterceptor;
import com.renvalor.frame.util.GlideUtils;
import com.renvalor.frame.util.device.DeviceInfo;
import com.renvalor.module.loan.R;
import com.renvalor.module.loan.databinding.LoanActivityPictureBinding;

import java.io.File;
import java.util.ArrayList;

/**
 * 拍照界面
 */

@Before({CameraInterceptor.class, StorageInterceptor.class})
public class PictureActivity extends LoanBaseActivity {


    LoanActivityPictureBinding binding;

    // Gives the adapters a model before the scene list arrives; they skip their work while
    // task_scene is null.
    SceneModel sceneModel = new SceneModel();


    public static Intent newIntent(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, PictureActivity.class);
        return intent;
    }

    @Override
    public final void initData(Bundle bundle) {
        super.initData(bundle);
        View rootView = getLayoutInflater().inflate(R.layout.loan_activity_picture, null);
        setContentView(rootView);

        binding = (LoanActivityPictureBinding) DataBindingUtil.bind(rootView);
        binding.setInfo(sceneModel);

        ApiRequest request = new ApiRequest();
        // dataId is supplied by the base activity and sent with both the load and the submit.
        request.addStringParam("m_data_id", dataId);

        request.setPath("/loanProcess/loadScene");
        showLoading();
        JsonCallback callback = new JsonCallback<SceneModel>() {

            @Override
            public void onResponse(SceneModel response) {
                sceneModel = response;
                // The first scene shown is the one with id 1, whatever the response held.
                sceneModel.scene_id = 1;
                binding.setInfo(sceneModel);
                sceneModel.notifyChange();
                hideLoading();

            }

            @Override
            public void onError(ApiException e) {
                hideLoading();
                switchState(3);
                super.onError(e);
            }
        };

        ApiClient.getInstance().enqueueLogged(request, callback);
    }


    @Override
    public void onViewClick(View view) {
        int id = view.getId();
        if (id == R.id.chooseScene) {
            final ArrayList<SceneModel.Scene> task_scene = sceneModel.task_scene;
            // The picker opens only once a scene list has loaded.
            if (task_scene != null) {
                SceneListDialogFragment fragment = SceneListDialogFragment.newInstance(sceneModel.task_scene);
                fragment.setOnSceneSelectedListener(new SceneListDialogFragment.OnSceneSelectedListener() {
                    @Override
                    public void onSceneSelected(int position) {
                        // The list position picks a scene, and that scene's id, not the position,
                        // becomes scene_id, because the adapters match scenes by id.
                        sceneModel.scene_id = task_scene.get(position).id;
                        sceneModel.notifyChange();
                    }
                });
                FragmentManager fragmentManager = getSupportFragmentManager();
                String name = SceneListDialogFragment.class.getSimpleName();
                if (!(fragment instanceof DialogFragment)) {
                    fragment.show(fragmentManager, name);
                } else {
                    VdsAgent.showDialogFragment((DialogFragment) fragment, fragmentManager, name);
                }

            }
        } else if (id == R.id.submit) {
            // Submission needs an uploaded photo key, set only by the upload success callback.
            if (sceneModel == null || TextUtils.isEmpty(sceneModel.task_scene_key)) {
                showToast("请先按照要求拍摄场景");
            } else {
                ApiRequest request = new ApiRequest();
                request.addIntParam("task_scene", sceneModel.scene_id);
                request.addStringParam("m_data_id", dataId);
                request.addStringParam("task_scene_key", sceneModel.task_scene_key);
                request.addStringParam("imei", DeviceInfo.getInfo().imei);
                request.addStringParam("imsi", DeviceInfo.getInfo().imsi);
                request.addStringParam("wifi_mac", DeviceInfo.getInfo().wifiMac);
                request.addStringParam("mac", DeviceInfo.getInfo().mac);
                // Longitude and latitude go out as AppConfig holds them.
                request.addParam("gis-lng", AppConfig.getInstance().getLongitude());
                request.addParam("gis-lat", AppConfig.getInstance().getLatitude());
                request.addStringParam("client", "android");
                request.addStringParam("black_box", DeviceFingerprint.getBlackBox(this));

                request.setPath("/loanProcess/submitScene");
                showLoading();
                JsonCallback callback = new JsonCallback<SceneModel>() {

                    @Override
                    public void onResponse(SceneModel response) {
                        sceneModel = response;
                        binding.setInfo(sceneModel);
                        sceneModel.notifyChange();
                        hideLoading();
                        openNextStep(response.step_next);
                        // Finishing after opening the next step means going back does not return
                        // to this screen.
                        finish();
                    }

                    @Override
                    public void onError(ApiException e) {
                        hideLoading();
                        super.onError(e);
                    }
                };

                ApiClient.getInstance().enqueueLogged(request, callback);
            }
        } else if (id == R.id.takePhotoLayout || id == R.id.takePhoto || id == R.id.takePhotoText) {
            // 1000 is the request code matched in onActivityResult and passed to the upload, whose
            // success callback switches on it again.
            startActivityForResult(Camera.newIntent(this), 1000);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.info("IDCardActivity", "========> requestCode=" + requestCode + "   resultCode=" + resultCode);
        // Only a RESULT_OK result is handled, so a cancelled camera does nothing.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1000:
                    String stringExtra = data.getStringExtra("path");
                    // The camera returns the file path in the "path" extra; a missing or
                    // nonexistent file skips the upload.
                    if (!TextUtils.isEmpty(stringExtra) && new File(stringExtra).exists()) {

                        final String finalStringExtra = stringExtra;
                        OSSUpload upload = OSSUpload.me();
                        upload.initOSSClient();
                        upload.setBucket("appstorage-private");
                        upload.setCallback(new OSSUpload.OSSUploadCallback() {
                            @Override
                            public void onSuccess(final String objectKey, final String message, final int requestCode) {
                                // The upload reports on its own thread; the model and the views
                                // are touched on the UI thread only.
                                if (Looper.myLooper() != Looper.getMainLooper()) {
                                    // Re-posts this same call with the same arguments; on the
                                    // second pass the main-looper test passes and the code below
                                    // runs.
                                    runOnUiThread(() -> onSuccess(objectKey, message, requestCode));
                                    return;
                                }
                                hideLoading();
                                Logger.error("=========e", "===onSuccess=============  objectKey=" + objectKey + "   code=" + requestCode);
                                switch (requestCode) {
                                    case 1000:
                                        // The storage key is what submit sends; the local path
                                        // feeds bindLocalPath.
                                        sceneModel.task_scene_key = objectKey;
                                        sceneModel.local_image_path = finalStringExtra;
                                        break;
                                }
                                sceneModel.notifyChange();
                                // Once a photo exists, the "take photo" prompt is hidden.
                                binding.takePhotoText.setVisibility(View.GONE);
                            }

                            @Override
                            public void onFailure(final String message, int requestCode) {
                                Logger.error("=========e", "===onFailure=============  message=" + message + "   code=" + requestCode);
                                // The failure callback always posts to the UI thread before
                                // showing the toast and hiding the loader.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        showToast(message);
                                        hideLoading();
                                    }
                                });
                            }
                        });
                        // The loader stays up until one of the callbacks hides it.
                        showLoading();
                        Logger.error("===============" + "ID", "================  path=" + finalStringExtra + "   code=" + requestCode);
                        upload.upload(finalStringExtra, requestCode);
                    }

                    break;
            }
        }
    }

    @BindingAdapter("sceneId")
    public static void bindSceneId(ImageView imageView, SceneModel sceneModel) {
        if (sceneModel.task_scene == null) return;
        int sceneId = sceneModel.scene_id;
        Logger.debug("---------------- scene_id=" + sceneId);
        for (SceneModel.Scene scene : sceneModel.task_scene) {
            if (scene.id == sceneId) {
                Logger.debug("---------------- scene_id=" + sceneId + "         " + scene.title + " ");
                GlideUtils.loadImage(imageView, scene.img_example, R.mipmap.loading);
            }
        }

    }

    @BindingAdapter("sceneTitle")
    public static void bindSceneTitle(TextView textView, SceneModel sceneModel) {
        if (sceneModel.task_scene == null) return;
        int sceneId = sceneModel.scene_id;
        for (SceneModel.Scene scene : sceneModel.task_scene) {
            if (scene.id == sceneId) {
                textView.setText(scene.title);
                break;
            }
        }
    }

    @BindingAdapter("localPath")
    public static void bindLocalPath(ImageView imageView, SceneModel sceneModel) {
        String localPath = sceneModel.local_image_path;
        if (!TextUtils.isEmpty(localPath) && new File(localPath).exists()) {
            if (imageView != null)
                Glide.with(imageView.getContext())
                        .load(localPath)
                        .centerCrop()
                        .into(imageView);
        }

    }

    @BindingAdapter("sceneContent")
    public static void bindSceneContent(TextView textView, SceneModel sceneModel) {
        if (sceneModel.task_scene == null) return;
        int sceneId = sceneModel.scene_id;
        for (SceneModel.Scene scene : sceneModel.task_scene) {
            if (scene.id == sceneId) {
                textView.setText(scene.content);
                break;
            }
        }
    }
}
