package com.sensetime.stlivenesslibrary.ui;

import android.app.Fragment;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Shows the front camera's preview (640x480, NV21) and hands its frames to the preview callback
 * a subclass sets. Failing to open the camera ends the liveness screen with error 1001.
 */
public class CameraOverlapFragment extends Fragment implements SurfaceHolder.Callback {

    private static final int PREVIEW_WIDTH = 640;
    private static final int PREVIEW_HEIGHT = 480;

    protected Camera camera;
    protected Camera.CameraInfo cameraInfo;
    private Camera.PreviewCallback previewCallback;
    private SurfaceHolder surfaceHolder;
    private boolean surfaceReady;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FixedAspectRatioFrameLayout layout = new FixedAspectRatioFrameLayout(getActivity());
        SurfaceView surfaceView = new SurfaceView(getActivity());
        layout.addView(surfaceView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);
        return layout;
    }

    public final void setPreviewCallback(Camera.PreviewCallback callback) {
        previewCallback = callback;
        if (camera != null) {
            camera.setPreviewCallback(callback);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        openCamera();
    }

    @Override
    public void onPause() {
        releaseCamera();
        super.onPause();
    }

    private void openCamera() {
        if (camera != null) {
            return;
        }
        try {
            int id = 0;
            Camera.CameraInfo info = new Camera.CameraInfo();
            for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    id = i;
                    break;
                }
            }
            Camera.getCameraInfo(id, info);
            camera = Camera.open(id);
            cameraInfo = info;
            Camera.Parameters parameters = camera.getParameters();
            List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
            if (sizes != null) {
                for (Camera.Size size : sizes) {
                    if (size.width == PREVIEW_WIDTH && size.height == PREVIEW_HEIGHT) {
                        parameters.setPreviewSize(PREVIEW_WIDTH, PREVIEW_HEIGHT);
                        break;
                    }
                }
            }
            camera.setParameters(parameters);
            camera.setDisplayOrientation(info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT
                    ? (360 - info.orientation % 360) % 360 : info.orientation);
            camera.setPreviewCallback(previewCallback);
            if (surfaceReady) {
                startPreview();
            }
        } catch (Exception e) {
            releaseCamera();
            notifyError(1001);
        }
    }

    private void startPreview() {
        try {
            camera.setPreviewDisplay(surfaceHolder);
            camera.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
            releaseCamera();
            notifyError(1001);
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            try {
                camera.stopPreview();
            } catch (Exception ignore) {
            }
            camera.release();
            camera = null;
        }
    }

    /**
     * Ends the liveness screen with the given error code.
     */
    protected final void notifyError(int code) {
        if (getActivity() instanceof LivenessActivity) {
            ((LivenessActivity) getActivity()).finishWithCode(code);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        if (camera != null) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        if (camera != null) {
            camera.stopPreview();
        }
    }
}
