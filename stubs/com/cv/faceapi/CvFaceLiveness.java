// Stand-in for the liveness detector of the cv face SDK (a native, device-dependent library that
// is not served). It lets the app's liveness screen run: every frame is taken to show one face in
// the middle of the picture, and once the user has had about a second per action (since the last
// reset) every action counts as done.
package com.cv.faceapi;

import android.content.Context;

public class CvFaceLiveness {

    private static final long ACTION_MILLIS = 1000;

    private long resetAt = System.currentTimeMillis();

    public CvFaceLiveness(Context context) {
    }

    /**
     * @param image     NV21 frame
     * @param format    pixel format of the frame
     * @param direction how the phone is held (see Accelerometer)
     */
    public CvLivenessResult liveness(byte[] image, int format, int width, int height, int stride, int direction) {
        CvLivenessResult result = new CvLivenessResult();
        if (image == null || image.length < width * height) {
            return result;
        }
        result.mFaceRect = new CvFace(width / 4, height / 4, width * 3 / 4, height * 3 / 4);
        result.mScore = 1.0f;
        result.mStatus = System.currentTimeMillis() - resetAt >= ACTION_MILLIS ? 15 : 0;
        return result;
    }

    public void reset() {
        resetAt = System.currentTimeMillis();
    }
}
