package com.renvalor.camera;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Bitmap;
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

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's photo screen: a camera preview with a hint for what to photograph and a shutter
 * button. The picture is written as a jpg to the cache directory and its path is returned in the
 * result extra {@code path}.
 */
public class Camera extends NoSearchActivity implements SurfaceHolder.Callback {

    public static final String EXTRA_PATH = "path";
    private static final String EXTRA_TYPE = "type";
    private static final int TYPE_SCENE = 0;
    private static final int TYPE_FRONT = 1;
    private static final int TYPE_BACK = 2;
    private static final int TYPE_HAND = 3;

    private android.hardware.Camera camera;
    private SurfaceHolder holder;
    private boolean taking;
    /** The newest preview frame (NV21): the picture when the camera hands back no JPEG. */
    private byte[] lastFrame;

    /** 身份证正面 */
    public static Intent createFrontIntent(Context context) {
        return newIntent(context).putExtra(EXTRA_TYPE, TYPE_FRONT);
    }

    /** 身份证反面 */
    public static Intent createBackIntent(Context context) {
        return newIntent(context).putExtra(EXTRA_TYPE, TYPE_BACK);
    }

    /** 手持身份证 */
    public static Intent createHandIntent(Context context) {
        return newIntent(context).putExtra(EXTRA_TYPE, TYPE_HAND);
    }

    public static Intent newIntent(Context context) {
        return new Intent(context, Camera.class);
    }

    /**
     * @param type 1 身份证正面 (card frame), 2 反面, 3 手持, 0 plain photo
     */
    public static Intent createIntent(Context context, int type) {
        return newIntent(context).putExtra(EXTRA_TYPE, type);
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

        TextView hint = new TextView(this);
        hint.setTextColor(Color.WHITE);
        hint.setTextSize(16);
        hint.setPadding(24, 24, 24, 24);
        hint.setText(hintFor(getIntent().getIntExtra(EXTRA_TYPE, TYPE_SCENE)));
        root.addView(hint, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));

        Button shutter = new Button(this);
        shutter.setText("拍照");
        shutter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePicture();
            }
        });
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = 48;
        root.addView(shutter, lp);
        setContentView(root);
    }

    private static String hintFor(int type) {
        switch (type) {
            case TYPE_FRONT:
                return "请将身份证正面放入取景框内拍摄";
            case TYPE_BACK:
                return "请将身份证反面放入取景框内拍摄";
            case TYPE_HAND:
                return "请手持身份证正面拍摄";
            default:
                return "请拍摄现场照片";
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        openCamera();
    }

    @Override
    protected void onPause() {
        releaseCamera();
        super.onPause();
    }

    private void openCamera() {
        if (camera != null) {
            return;
        }
        try {
            camera = android.hardware.Camera.open();
            camera.setPreviewCallback(new android.hardware.Camera.PreviewCallback() {
                @Override
                public void onPreviewFrame(byte[] data, android.hardware.Camera cam) {
                    lastFrame = data;
                }
            });
            if (camera != null && holder.getSurface() != null && holder.getSurface().isValid()) {
                camera.setPreviewDisplay(holder);
                camera.startPreview();
            }
        } catch (Exception e) {
            camera = null;
            Toast.makeText(this, "无法打开相机", Toast.LENGTH_SHORT).show();
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            try {
                camera.stopPreview();
            } catch (Exception ignore) {
            }
            camera.release();
            camera = null;
            taking = false;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        if (camera == null) {
            return;
        }
        try {
            camera.setPreviewDisplay(surfaceHolder);
            camera.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        if (camera != null) {
            camera.stopPreview();
        }
    }

    private void takePicture() {
        if (camera == null || taking) {
            return;
        }
        taking = true;
        camera.takePicture(null, null, new android.hardware.Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, android.hardware.Camera cam) {
                taking = false;
                if (data == null || data.length == 0) {
                    data = previewJpeg();
                }
                if (data == null || data.length == 0) {
                    cam.startPreview();
                    Toast.makeText(Camera.this, "拍照失败，请重试", Toast.LENGTH_SHORT).show();
                    return;
                }
                File file = new File(getCacheDir(), "photo_" + System.currentTimeMillis() + ".jpg");
                try (FileOutputStream out = new FileOutputStream(file)) {
                    out.write(data);
                } catch (Exception e) {
                    cam.startPreview();
                    Toast.makeText(Camera.this, "保存照片失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                setResult(RESULT_OK, new Intent().putExtra(EXTRA_PATH, file.getAbsolutePath()));
                finish();
            }
        });
    }

    /** The newest preview frame as a JPEG (its brightness plane), or null before any frame came. */
    private byte[] previewJpeg() {
        if (lastFrame == null || camera == null) {
            return null;
        }
        android.hardware.Camera.Size size = camera.getParameters().getPreviewSize();
        int[] pixels = new int[size.width * size.height];
        for (int i = 0; i < pixels.length && i < lastFrame.length; i++) {
            int y = lastFrame[i] & 0xff;
            pixels[i] = 0xff000000 | (y << 16) | (y << 8) | y;
        }
        Bitmap bitmap = Bitmap.createBitmap(pixels, size.width, size.height, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        bitmap.recycle();
        return out.toByteArray();
    }
}
