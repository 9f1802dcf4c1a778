/*
 * Keeps one process-wide holder of the device camera. The constructor reads the info for every
 * camera, openCamera opens camera 0 on first use or reconnects the one already held, and
 * stopPreview stops and releases it. The Parameters read at the first open are kept and applied
 * again on each reconnect. stopPreview acts only when the previewing flag is true, so openCamera
 * has to come before it, and after a release the next openCamera takes the open path again.
 */
package com.renvalor.lib.camera;

import android.hardware.Camera;

import java.io.IOException;

public final class CameraManager {

    /**
     * corresponding to the camera used
     */
    private Camera.Parameters parameters;

    private int cameraId = -1;
    private android.hardware.Camera.CameraInfo[] cameraInfos;
    private android.hardware.Camera camera;
    private static  CameraManager instance;
    private  boolean previewing;
    private static final Object lock = new Object();

    /**
     * Fills one CameraInfo per camera index, so an array index matches the id passed to
     * Camera.open; with no cameras the array is empty.
     */
    private CameraManager() {
        int numberOfCameras = android.hardware.Camera.getNumberOfCameras();
        // init camera info
        cameraInfos = new Camera.CameraInfo[numberOfCameras];
        for (int i = 0; i < numberOfCameras; i++) {
            cameraInfos[i] = new Camera.CameraInfo();
            android.hardware.Camera.getCameraInfo(i, cameraInfos[i]);
        }
    }

    /**
     * initialize CameraManager's singleton instance
     *
     * @return CameraManager singleton instance
     */
    public static synchronized CameraManager getInstance() {
        // The method is synchronized on the class and the block also on lock, so both guard the
        // same lazy creation; the first caller builds the instance and later callers get that one.
        synchronized (lock) {
            if (instance == null) {
                instance = new CameraManager();
            }
        }
        return instance;
    }


    /**
     * open the camera, or reconnect it if already opened
     *
     * @return camera instance
     */
    public Camera openCamera() {
        android.hardware.Camera camera = connectCamera();
        // Set although no preview is started here; stopPreview checks this flag before it releases
        // the camera.
        previewing = true;
        return camera;
    }

    /**
     * connect camera if its disconnected
     *
     * @return Camera connected
     */
    private android.hardware.Camera connectCamera() {

        // camera is null before first use and again after stopPreview, so after a release this
        // path opens camera 0 anew and reads fresh parameters.
        if (camera == null) {
            try {
                camera = android.hardware.Camera.open(0);
                cameraId = 0;
            } catch (RuntimeException e) {
                // Any failure to open reaches openCamera's caller as this unchecked exception
                // carrying only this message.
                throw new RuntimeException("Fail to connect to camera service");
            }
            parameters = camera.getParameters();
        } else {
            try {
                camera.reconnect();
            } catch (IOException e) {
                throw new RuntimeException("reconnect failed.");
            }
            // Applies the parameters captured at the first open again, so those settings hold
            // after the reconnect.
            camera.setParameters(parameters);
        }
        return camera;
    }


    public static void prepare() {
    }

    public  void stopPreview() {

        if (null == camera) {
            return;
        }
        if (!previewing) {
            return;
        }
        // The frame callback is detached first, then preview is stopped, then the camera is
        // released and the field nulled, so the next openCamera opens it fresh.
        camera.setPreviewCallback(null);
        camera.stopPreview();
        previewing = false;
        camera.release();
        camera = null;

    }

}
