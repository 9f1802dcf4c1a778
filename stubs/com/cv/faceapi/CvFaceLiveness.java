// Stand-in for the liveness detector of the cv face SDK (a native, device-dependent library that
// is not served). It works from the given frame alone: the face is the box of the bright part of
// the picture (brightness above the frame's mean), and an action counts as done when that part of
// the picture has changed against the last frame since the last reset (the person moved).
package com.cv.faceapi;

import android.content.Context;

public class CvFaceLiveness {

    /** Mean change of brightness in the face box (0..255) that counts as a movement. */
    private static final int MOVEMENT = 16;

    private byte[] lastFrame;

    public CvFaceLiveness(Context context) {
    }

    /**
     * @param image     NV21 frame (its first width*height bytes are the brightness plane)
     * @param format    pixel format of the frame
     * @param direction how the phone is held (see Accelerometer)
     */
    public CvLivenessResult liveness(byte[] image, int format, int width, int height, int stride, int direction) {
        CvLivenessResult result = new CvLivenessResult();
        int pixels = width * height;
        if (image == null || image.length < pixels) {
            return result;
        }
        long sum = 0;
        for (int i = 0; i < pixels; i++) {
            sum += image[i] & 0xff;
        }
        int mean = (int) (sum / pixels);
        int left = width, top = height, right = -1, bottom = -1;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if ((image[y * width + x] & 0xff) > mean + 32) {
                    left = Math.min(left, x);
                    right = Math.max(right, x);
                    top = Math.min(top, y);
                    bottom = Math.max(bottom, y);
                }
            }
        }
        // no face: nothing stands out, or the bright part is too small to be one
        if (right < 0 || (right - left) * (bottom - top) < pixels / 50) {
            result.mStatus = -1;
            return result;
        }
        result.mFaceRect = new CvFace(left, top, right + 1, bottom + 1);
        result.mScore = (right - left) * (float) (bottom - top) / pixels;
        result.mStatus = 0;
        if (lastFrame != null) {
            long change = 0;
            for (int y = top; y <= bottom; y++) {
                for (int x = left; x <= right; x++) {
                    change += Math.abs((image[y * width + x] & 0xff) - (lastFrame[y * width + x] & 0xff));
                }
            }
            if (change / ((long) (right - left + 1) * (bottom - top + 1)) >= MOVEMENT) {
                // blink, mouth, yaw and nod alike are a movement of the face
                result.mStatus = 1 | 2 | 4 | 8;
            }
        } else {
            lastFrame = new byte[pixels];
        }
        System.arraycopy(image, 0, lastFrame, 0, pixels);
        return result;
    }

    public void reset() {
        lastFrame = null;
    }
}
