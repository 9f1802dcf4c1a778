/*
 * Drives the photo step of a loan flow: the user picks a scene, takes a photo and submits, and
 * each action is handed to PicturePresenter, which answers through the PictureView methods below.
 * The presenter is built and started in onCreate and stopped in onDestroy, so it already exists
 * when onViewCreated asks it to refresh. Every click first passes a permission check, and only
 * then reaches the presenter. Choosing a scene opens SceneListDialogFragment with the inherited
 * loanId, and the index picked there comes back to presenter.selectScene.
 */
package com.renvalor.conch.loan.view;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renvalor.conch.account.AccountManager;
import com.renvalor.conch.image.ImageLoader;
import com.renvalor.conch.loan.R;
import com.renvalor.conch.loan.contract.PictureView;
import com.renvalor.conch.loan.presenter.PicturePresenter;
import com.renvalor.conch.loan.storage.LoanInfo;
import com.renvalor.conch.permission.PermissionCallback;
import com.renvalor.conch.permission.PermissionRequest;
import com.renvalor.conch.permission.PermissionUtils;

import java.io.File;

public class PictureFragment extends StepFragment implements View.OnClickListener, PictureView {

    /**
     * Null until onCreate, so view callbacks must not run before the fragment is created.
     */
    PicturePresenter presenter = null;

    private TextView sceneTitleView;
    private TextView chooseSceneView;
    private TextView sceneContentView;
    private ImageView sceneDemoImage;
    private ImageView photoImage;
    private LinearLayout takePhotoText;
    private FrameLayout takePhotoLayout;
    private Button submitButton;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Uses the loanId inherited from StepFragment, so that field has to be set before onCreate
        // runs.
        presenter = new PicturePresenter(this, loanId, getActivity());
        presenter.start();
    }

    @Override
    public void onDestroy() {
        // Stops the presenter before the base teardown, while the fragment is still valid for any
        // last callbacks.
        presenter.stop();
        super.onDestroy();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so layout_ attributes on the root element are not resolved
        // against a container.
        View view = inflater.inflate(R.layout.fragment_picture, null);

        sceneTitleView = view.findViewById(R.id.sceneTitle);
        chooseSceneView = view.findViewById(R.id.chooseScene);
        sceneContentView = view.findViewById(R.id.sceneContent);
        sceneDemoImage = view.findViewById(R.id.ScenedemoPhoto);
        photoImage = view.findViewById(R.id.photo);
        takePhotoText = view.findViewById(R.id.takePhotoText);
        takePhotoLayout = view.findViewById(R.id.takePhotoLayout);
        submitButton = view.findViewById(R.id.submit);

        chooseSceneView.setOnClickListener(this);
        takePhotoLayout.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        // 换个场景加下划线
        chooseSceneView.setText(Html.fromHtml("<u style=\"color:F73E3E\">换个场景</u>"));

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        PicturePresenter presenter = this.presenter;
        AccountManager.getInstance();
        // Runs only after onCreateView has bound the fields, so showScene and showPhoto find their
        // views set.
        presenter.refresh();

        setPageTitle("拍照认证");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request and result codes reach the presenter; the returned Intent is not passed
        // on.
        PicturePresenter.onActivityResult(requestCode, resultCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands only the request code and grant results to PermissionUtils; the permissions array
        // is dropped.
        PermissionUtils.onRequestPermissionsResult(requestCode, grantResults);
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        // Reports the click to the VdsAgent hook before any handling.
        VdsAgent.onClick(this, view);

        // 权限监测
        String message = "示例应用需要使用相机";
        // Starts with the camera permission; if storage is also missing, the storage check below
        // overrides it, so with both missing the storage permission is asked for first (message
        // and permission change together).
        String permmsion = Manifest.permission.CAMERA;
        if (!PermissionUtils.hasPermission(getActivity(), Manifest.permission.CAMERA)) {
            permmsion = Manifest.permission.CAMERA;
            message = "示例应用需要使用相机";
        }
        if (!PermissionUtils.hasPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            permmsion = Manifest.permission.WRITE_EXTERNAL_STORAGE;
            message = "示例应用需要保存数据到SD卡";
        }

        PermissionRequest request = PermissionRequest.from(this).setAllowText("允许").setMessage(message).setPermission(permmsion);
        // Both callbacks are empty, so granting a permission does not replay the click and the
        // user has to tap again.
        request.setAnchor(view).setCallback(new PermissionCallback() {
            @Override
            public void onAllowed() {

            }

            @Override
            public void onDenied() {

            }
        });
        // 权限已具备时才处理点击
        if (request.check()) {
            // Routes by view id, and only once every permission is in place.
            if (view.getId() == R.id.chooseScene) {
                presenter.chooseScene();
            } else if (view.getId() == R.id.takePhotoLayout) {
                presenter.takePhoto();
            } else if (view.getId() == R.id.submit) {
                presenter.submit();
            }
        }
    }

    @Override
    public final void showSceneList() {
        // The loan id is passed under "order_id", the key SceneListDialogFragment reads in its
        // onCreate.
        SceneListDialogFragment sceneListDialogFragment = new SceneListDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("order_id", loanId);
        sceneListDialogFragment.setArguments(bundle);
        sceneListDialogFragment.setSceneSelectedListener(new OnSceneSelectedListener() {
            @Override
            public void onSceneSelected(int index) {
                // The dialog reports only an index, which the presenter has to map back to its own
                // scene list.
                presenter.selectScene(index);
            }
        });
        FragmentManager fm = getFragmentManager();
        String tag = SceneListDialogFragment.class.getSimpleName();
        // The dialog is tagged with its simple class name, and when it is a DialogFragment it is
        // shown through VdsAgent.showDialogFragment.
        if (!(sceneListDialogFragment instanceof DialogFragment)) {
            sceneListDialogFragment.show(fm, tag);
        } else {
            VdsAgent.showDialogFragment((DialogFragment) sceneListDialogFragment, fm, tag);
        }
    }

    @Override
    public final void showScene(LoanInfo.Scene scene) {
        sceneTitleView.setText(scene.title);
        sceneContentView.setText(scene.content);
        // Falls back to pic_loading_fail when the example image cannot be loaded.
        ImageLoader.load(sceneDemoImage, scene.img_example, R.drawable.pic_loading_fail);
    }

    @Override
    public final void showPhoto(File imgFile) {
        // Hides the take-photo prompt so it no longer covers the decoded image.
        takePhotoText.setVisibility(View.GONE);
        // decodeFile returns null for a file it cannot decode, and that null then clears the image
        // view.
        Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
        photoImage.setImageBitmap(myBitmap);
        photoImage.postInvalidate();
    }

    @Override
    public final void goNext() {
        // flowHost may be null, and then finishing the step does nothing.
        if (flowHost != null) {
            flowHost.onStepFinished(PictureFragment.this);
        }
    }

    @Override
    public final void goBack() {
        // Going back here only hides the loading indicator; nothing is navigated.
        hideLoading();
    }
}
