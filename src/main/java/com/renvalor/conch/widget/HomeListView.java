/*
 * Asymmetric grid view that measures its full content height instead of scrolling within a bounded
 * height.
 */
package com.renvalor.conch.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.felipecsl.asymmetricgridview.library.widget.AsymmetricGridView;

public class HomeListView extends AsymmetricGridView {

    public HomeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can carry. Using it with
        // AT_MOST lets every row be measured.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
