package com.renvalor.camera;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;

/**
 * Records the promise video: the user reads the promise text shown on screen into the front
 * camera, for at most max_time seconds. The file path is returned in the extra {@code path} and
 * as the result's data Uri.
 */
public class VideoCamera extends NoSearchActivity implements SurfaceHolder.Callback {

    private static final String EXTRA_MAX_TIME = "max_time";
    private static final String EXTRA_CONTENT = "content";

    private SurfaceHolder holder;
    private android.hardware.Camera camera;
    private MediaRecorder recorder;
    private File videoFile;
    private Button recordButton;

    public static Intent newIntent(Context context, int maxSeconds, String promiseText) {
        Intent intent = new Intent(context, VideoCamera.class);
        intent.putExtra(EXTRA_MAX_TIME, maxSeconds);
        intent.putExtra(EXTRA_CONTENT, promiseText);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        SurfaceView preview = new SurfaceView(this);
        root.addView(preview, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        holder = preview.getHolder();
        holder.addCallback(this);

        TextView content = new TextView(this);
        content.setTextColor(Color.WHITE);
        content.setTextSize(16);
        content.setPadding(24, 24, 24, 24);
        content.setText(getIntent().getStringExtra(EXTRA_CONTENT));
        root.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));

        recordButton = new Button(this);
        recordButton.setText("开始录制");
        recordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recorder == null) {
                    startRecording();
                } else {
                    stopRecording(true);
                }
            }
        });
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = 48;
        root.addView(recordButton, lp);
        setContentView(root);
    }

    private void startRecording() {
        try {
            camera = android.hardware.Camera.open(frontCameraId());
            camera.unlock();
            recorder = new MediaRecorder();
            recorder.setCamera(camera);
            recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            recorder.setProfile(CamcorderProfile.get(CamcorderProfile.QUALITY_LOW));
            videoFile = new File(getCacheDir(), "promise_" + System.currentTimeMillis() + ".mp4");
            recorder.setOutputFile(videoFile.getAbsolutePath());
            int maxTime = getIntent().getIntExtra(EXTRA_MAX_TIME, 0);
            if (maxTime > 0) {
                recorder.setMaxDuration(maxTime * 1000);
            }
            recorder.setOnInfoListener(new MediaRecorder.OnInfoListener() {
                @Override
                public void onInfo(MediaRecorder mr, int what, int extra) {
                    if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                        stopRecording(true);
                    }
                }
            });
            recorder.setPreviewDisplay(holder.getSurface());
            recorder.prepare();
            recorder.start();
            recordButton.setText("停止录制");
        } catch (Exception e) {
            stopRecording(false);
            Toast.makeText(this, "无法开始录制", Toast.LENGTH_SHORT).show();
        }
    }

    private static int frontCameraId() {
        android.hardware.Camera.CameraInfo info = new android.hardware.Camera.CameraInfo();
        for (int i = 0; i < android.hardware.Camera.getNumberOfCameras(); i++) {
            android.hardware.Camera.getCameraInfo(i, info);
            if (info.facing == android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Ends the recording; with {@code deliver} the video is handed back to the caller.
     */
    private void stopRecording(boolean deliver) {
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (Exception e) {
                deliver = false;
            }
            recorder.release();
            recorder = null;
        }
        if (camera != null) {
            camera.release();
            camera = null;
        }
        recordButton.setText("开始录制");
        if (deliver && videoFile != null && videoFile.exists()) {
            Intent data = new Intent();
            data.putExtra("path", videoFile.getAbsolutePath());
            data.setData(Uri.fromFile(videoFile));
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    protected void onPause() {
        if (recorder != null) {
            stopRecording(false);
        }
        super.onPause();
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
    }
}
