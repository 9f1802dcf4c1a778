package com.renvalor.conch.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * Grid that reports the full height of all its rows, so it can sit inside a scroll container.
 */
public class MyGridView extends GridView {
	/**
	 * Ignore height limits so that all rows are measured, useful for a gridview placed inside a scrolling container.
	 */
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The top two bits of a measure spec hold the mode, so the size must fit in the low 30
		// bits. MAX_VALUE >> 2 is the largest size that fits, and with AT_MOST the grid lays out
		// every row instead of only those that fit on screen.
		heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	public MyGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public MyGridView(Context context) {
		super(context);
	}
	
	public MyGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
