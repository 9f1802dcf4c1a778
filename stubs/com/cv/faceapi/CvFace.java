// Stand-in for the face record of the cv face SDK (native, not served): face rectangle and
// landmark points.
package com.cv.faceapi;

import android.graphics.PointF;
import android.graphics.Rect;

public class CvFace {
    public int left;
    public int top;
    public int right;
    public int bottom;
    public int points_count;
    public PointF[] points_array = new PointF[0];

    public CvFace() {
    }

    public CvFace(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public Rect getRect() {
        return new Rect(left, top, right, bottom);
    }
}
