/*
 * Thin subclass of CircleImageView whose three constructors pass their arguments straight to the
 * matching superclass constructors.
 */
package com.renvalor.android_lib_widget;

import android.content.Context;
import android.util.AttributeSet;

import de.hdodenhof.circleimageview.CircleImageView;

public class RCircleImageView extends CircleImageView {
    public RCircleImageView(Context context) {
        super(context);
    }

    public RCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RCircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
