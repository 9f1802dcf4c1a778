/*
 * Static helpers for the liveness screens. They map action words to bit codes and back, turn a
 * 640x480 NV21 frame into a rotated bitmap, write bitmaps as JPEG files and delete the files in a
 * directory. In file mode, yuvToBitmap output is passed to saveBitmap to store frames under
 * livenessDir.
 */
package com.sensetime.stlivenesslibrary.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.os.Environment;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class LivenessUtils {

    /**
     * Root of external storage plus /liveness/; the trailing slash matters because saveBitmap
     * joins it to file names by plain concatenation.
     */
    public static final String livenessDir = Environment
            .getExternalStorageDirectory().getAbsolutePath()
            + "/liveness/";

    /**
     * Expects a 640x480 NV21 frame, which is JPEG-encoded at quality 100 and then decoded back
     * into a Bitmap.
     */
    public static Bitmap yuvToBitmap(byte[] data) throws IOException {
        Bitmap bitmap = null;
        byte[] JpegData;
        YuvImage mYuvImage = new YuvImage(data, ImageFormat.NV21, 640, 480,
                null);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        mYuvImage.compressToJpeg(new Rect(0, 0, 640, 480), 100, baos);
        JpegData = baos.toByteArray();
        baos.flush();
        baos.close();
        bitmap = BitmapFactory.decodeByteArray(JpegData, 0, JpegData.length);
        if (bitmap == null) {
            // No JPEG came out (the platform's YUV encoder is missing): the brightness plane is used.
            int[] pixels = new int[640 * 480];
            for (int i = 0; i < pixels.length; i++) {
                // Only the first 307200 luma bytes are read, and each becomes an opaque gray
                // pixel, so 0x80 gives 0xff808080.
                int y = data[i] & 0xff;
                pixels[i] = 0xff000000 | (y << 16) | (y << 8) | y;
            }
            bitmap = Bitmap.createBitmap(pixels, 640, 480, Bitmap.Config.ARGB_8888);
        }
        Matrix m = new Matrix();
        // Rotating by -90 turns the 640x480 image a quarter turn counterclockwise, giving a
        // 480x640 bitmap.
        m.postRotate(-90);
        if (bitmap != null) {
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, 640, 480, m, false);
        }
        return bitmap;

    }

    /**
     * 保存bitmap为jpg文件
     */
    public static void saveBitmap(String filePath, Bitmap bitmap,
                                  String fileName) throws IOException {
        // mkdir creates only the last path level, so the parent directory must already exist for
        // the folder to appear.
        File videoFilePath = new File(filePath);
        if (!videoFilePath.exists()) {
            videoFilePath.mkdir();
        }
        // Because the path is joined by concatenation, filePath needs its trailing separator;
        // FileOutputStream replaces any existing file of that name.
        File bitmapFile = new File(filePath + fileName);
        BufferedOutputStream bos = new BufferedOutputStream(
                new FileOutputStream(bitmapFile));
        // The finally closes the stream even when compress or flush throws.
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, bos);
            bos.flush();
        } finally {
            bos.close();
        }
    }


    /**
     * Splits on runs of whitespace and maps BLINK to 1, NOD to 8, MOUTH to 2 and YAW to 4,
     * ignoring case; other words stay 0. For example "blink  MOUTH" gives [1, 2], while leading
     * whitespace adds an empty first token and so a 0 step.
     */
    public static int[] parseMotionSequence(String line) {
        final String[] split = line.split("\\s+");
        int[] motionSequence = new int[split.length];
        for (int i = 0; i < split.length; i++) {
            if (split[i].equalsIgnoreCase("BLINK")) {
                motionSequence[i] = 1;
            } else if (split[i].equalsIgnoreCase("NOD")) {
                motionSequence[i] = 8;
            } else if (split[i].equalsIgnoreCase("MOUTH")) {
                motionSequence[i] = 2;
            } else if (split[i].equalsIgnoreCase("YAW")) {
                motionSequence[i] = 4;
            }
        }
        return motionSequence;
    }

    /**
     * Inverse of parseMotionSequence; any code other than 1, 2, 4 or 8 leaves a null entry.
     */
    public static String[] formatMotionSequence(int[] primitives) {
        String[] strings = new String[primitives.length];
        for (int i = 0; i < primitives.length; i++) {
            if (primitives[i] == 1) {
                strings[i] = "BLINK";
            } else if (primitives[i] == 8) {
                strings[i] = "NOD";
            } else if (primitives[i] == 2) {
                strings[i] = "MOUTH";
            } else if (primitives[i] == 4) {
                strings[i] = "YAW";
            }
        }
        return strings;
    }

    /**
     * Deletes only the plain files directly inside the directory; subdirectories and their
     * contents stay, and a failed delete is ignored.
     */
    public static void clearDirectory(String dirPath) {
        File file = new File(dirPath);
        if (file.exists() && file.isDirectory() && file.listFiles() != null) {
            for (File childFile : file.listFiles()) {
                if (childFile.isFile()) {
                    childFile.delete();
                }
            }
        }
    }
}
