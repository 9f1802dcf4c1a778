/*
 * A LinearLayout whose onLayout does nothing, so it never positions its children. They keep
 * whatever bounds they are given elsewhere.
 */
package com.renvalor.conch.loan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class TextMoveLayout extends LinearLayout {

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // 不执行默认的 LinearLayout 布局
    }

    public TextMoveLayout(Context context) {
        super(context);
    }

    public TextMoveLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TextMoveLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
