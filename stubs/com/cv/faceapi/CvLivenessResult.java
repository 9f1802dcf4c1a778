// Stand-in for the per-frame result of the cv face SDK liveness detector (native, not served).
package com.cv.faceapi;

public class CvLivenessResult {
    /** Bit set of detected actions (1 blink, 2 mouth, 4 yaw, 8 nod); -1/-2 no usable face. */
    public int mStatus = -1;
    public float mScore;
    public CvFace mFaceRect;
    /** Another face than before: the action sequence starts over. */
    public boolean changeFace;
}
