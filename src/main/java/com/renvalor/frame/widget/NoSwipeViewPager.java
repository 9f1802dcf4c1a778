package com.renvalor.frame.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager whose swipe paging is off by default. When paging is disabled, it neither intercepts
 * nor handles touches, so child views still receive them.
 */
public class NoSwipeViewPager extends ViewPager{

	/**
	 * Only the attribute constructor exists, so it is created by layout inflation.
	 */
	public NoSwipeViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private boolean pagingEnabled = false;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (this.pagingEnabled) {
            return super.onTouchEvent(event);
        }

        // Returning false leaves touches unconsumed, so they go up to the parent, while
        // setCurrentItem still changes pages from code.
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (this.pagingEnabled) {
            return super.onInterceptTouchEvent(event);
        }

        return false;
    }

    public void setPagingEnabled(boolean b) {
        this.pagingEnabled = b;
    }
}
