/*
 * Thin subclass of XRecyclerView whose three constructors pass their arguments straight to the
 * matching superclass constructors.
 */
package com.renvalor.android_lib_widget;

import android.content.Context;
import android.util.AttributeSet;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class RRecyclerview extends XRecyclerView {
    public RRecyclerview(Context context) {
        super(context);
    }

    public RRecyclerview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RRecyclerview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
