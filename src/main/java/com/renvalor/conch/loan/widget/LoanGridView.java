/*
 * Overrides only measurement: the height limit from the parent is replaced, so the grid takes the
 * height of all its rows.
 */
package com.renvalor.conch.loan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

/**
 * 高度完全展开、自身不滚动的 GridView
 */

public class LoanGridView extends GridView {

    public LoanGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoanGridView(Context context) {
        super(context);
    }

    public LoanGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec,
                          int heightMeasureSpec) {
        // AT_MOST with the largest size a MeasureSpec can hold lets GridView lay out every row;
        // the shift keeps the size clear of the two mode bits.
        int expandSpec = View.MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2,
                View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);

    }
}
