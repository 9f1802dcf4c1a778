/*
 * Video authentication step of the loan flow, with the loan logic delegated to a VideoPresenter.
 * The presenter is built and attached in onCreate and detached in onDestroy. Clicks, activity
 * results and the initial load are forwarded to it, and it reports back through the VideoLoanView
 * callbacks. Those callbacks show a demo placeholder, show the recorded video's thumbnail, hide
 * loading, or move on to the large loan progress screen. The thumbnail is a frame pulled from the
 * video with MediaMetadataRetriever.
 */
package com.renvalor.conch.loan.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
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
import com.renvalor.conch.permission.PermissionUtils;
import com.renvalor.conch.util.ImageLoader;
import com.renvalor.conch.util.ToastUtils;
import com.renvalor.conch.loan.R;
import com.renvalor.conch.loan.contract.VideoLoanView;
import com.renvalor.conch.loan.presenter.VideoPresenter;

import java.io.IOException;

/**
 * 视频认证页
 *
 **/
public class VideoFragment extends StepFragment implements View.OnClickListener, VideoLoanView {
    /**
     * Lives from onCreate to onDestroy; every view callback and click goes through it.
     */
    private VideoPresenter presenter = null;

    private TextView sceneTitleView;
    private TextView sceneContentView;
    private ImageView scenePhotoView;
    private ImageView playView;
    private ImageView photoView;
    private LinearLayout takePhotoTextView;
    private FrameLayout takePhotoLayout;
    private Button submitButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super.onCreate runs first so loanType and loanModel are ready; loanId is passed by value
        // at this moment, so a later change to the field does not reach the presenter.
        presenter = new VideoPresenter(this, loanId, getActivity());
        presenter.attach();
    }

    @Override
    public void onDestroy() {
        // Detached before super.onDestroy, so the presenter is released while the fragment is
        // still intact.
        presenter.detach();
        super.onDestroy();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video, null);
        sceneTitleView = (TextView) view.findViewById(R.id.sceneTitle);
        playView = (ImageView) view.findViewById(R.id.play);
        sceneContentView = (TextView) view.findViewById(R.id.sceneContent);
        scenePhotoView = (ImageView) view.findViewById(R.id.ScenedemoPhoto);
        photoView = (ImageView) view.findViewById(R.id.photo);
        takePhotoTextView = (LinearLayout) view.findViewById(R.id.takePhotoText);
        takePhotoLayout = (FrameLayout) view.findViewById(R.id.takePhotoLayout);
        submitButton = (Button) view.findViewById(R.id.submit);

        // Three click targets all route to onClick, which tells them apart by view id.
        takePhotoLayout.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        scenePhotoView.setOnClickListener(this);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setPageTitle("视频认证");
        AccountManager.getInstance();
        // Loading starts only after onCreateView has bound the views, so presenter callbacks such
        // as showVideoPlaceholder can use them.
        presenter.loadData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded unfiltered; the presenter gets the request code to sort them.
        presenter.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Only the request code and grant results go to PermissionUtils; the permission names are
        // not passed.
        PermissionUtils.onRequestPermissionsResult(requestCode, grantResults);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Clicks on any other view id fall through and do nothing.
        if (v.getId() == R.id.takePhotoLayout) {
            presenter.recordVideo();
        } else if (v.getId() == R.id.submit) {
            presenter.submit();
        } else if (v.getId() == R.id.ScenedemoPhoto) {
            presenter.previewDemo();
        }
    }

    @Override
    public final void showVideoPlaceholder(String placeholderUrl) {
        sceneTitleView.setText("录视频");
        ImageLoader.load(scenePhotoView, placeholderUrl, R.drawable.pic_loading_fail);
    }

    @Override
    public final void openLargeLoanProgress(int status) {
        // Passes the status and this step's loan type, then finishes the current activity so Back
        // does not return to this step.
        startActivity(LargeLoanProgressActivity.createIntent(getActivity(), status, getLoanType()));
        getActivity().finish();
    }

    @Override
    public final void showFrameThumbnail(String videoUrl) {
        // A null or empty URL leaves the thumbnail area untouched.
        if (!TextUtils.isEmpty(videoUrl)) {
            // The record prompt is hidden before extraction, so it stays hidden even when
            // extraction throws.
            takePhotoTextView.setVisibility(View.GONE);
            try {
                // Failures inside extractVideoFrame are logged there and yield null instead of an
                // exception; only errors that escape it reach the toast branch.
                Bitmap bitmap = extractVideoFrame(videoUrl);
                photoView.setImageBitmap(bitmap);
                playView.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                ToastUtils.show("获取缩略图失败");
                playView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void resetVideo() {
        // Only hides the loading indicator; the thumbnail and play icon keep their current state.
        hideLoading();
    }

    /**
     * 抽帧获取缩略图
     */
    private static Bitmap extractVideoFrame(String url) throws IOException {
        Bitmap bmp = null;
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        try {
            media.setDataSource(url);
            bmp = media.getFrameAtTime();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            try {
                // Release runs in finally so the retriever is freed on both success and failure;
                // an error while releasing is only logged.
                media.release();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        // Null when setDataSource or frame retrieval failed.
        return bmp;
    }
}
