/*
 * A SurfaceView that ties the shared camera to its surface lifecycle. Surface creation opens the
 * camera through CameraManager, a size change records the ratio of height to width, and
 * destruction stops and releases the camera.
 */
package com.renvalor.lib.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.renvalor.frame.log.Logger;

public class CameraView extends SurfaceView implements SurfaceHolder.Callback {
    private float aspectRatio;

    public CameraView(Context context) {
        super(context, null);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public CameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        //打开相机
        CameraManager.getInstance().openCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (holder.getSurface() == null) {
            Logger.error("", "holder.getSurface() == null");
            return;
        }
        // The float cast avoids integer division: a 1080 by 1920 surface gives 1920 / 1080.0,
        // about 1.78.
        aspectRatio = height / (float) width;
        CameraManager.getInstance();
        CameraManager.prepare();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        CameraManager.getInstance().stopPreview();
    }
}
