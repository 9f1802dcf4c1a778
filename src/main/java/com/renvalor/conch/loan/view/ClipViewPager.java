/*
 * A ViewPager that, when a finger lifts, jumps to the child page under the touch point, and that
 * can swap its private scroller by reflection to change how long a page change takes. Every touch
 * event, including the one that caused a jump, is still passed on to ViewPager.
 */
package com.renvalor.conch.loan.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import java.lang.reflect.Field;

/**
 * 可剪切左右的viewpager
 *
 */
public class ClipViewPager extends ViewPager {
    public ClipViewPager(Context context) {
        super(context);
    }

    public ClipViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_UP is inspected; down and move events go straight to ViewPager, so dragging
        // is unchanged.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            int count = getChildCount();
            View allowedView = null;
            int[] location = new int[2];
            for (int i = 0; i < count; i++) {
                View view = getChildAt(i);
                // The horizontal bounds come from the child's on-screen x and its width, and the
                // vertical bounds are the pager's own top and bottom. All comparisons are strict,
                // so a point exactly on an edge matches no child.
                view.getLocationOnScreen(location);
                int x1 = location[0];
                int x2 = location[0] + view.getWidth();
                int y1 = getTop();
                int y2 = getBottom();
                float evX = ev.getX();
                float evY = ev.getY();
                if ((evX > x1) && (evX < x2) && (evY > y1) && (evY < y2)) {
                    allowedView = view;
                    break;
                }
            }
            if (allowedView != null) {
                // Page width plus margin is the pitch between pages. For example, left 1240,
                // padding 40, width 580 and margin 20 give 1200 / 600 = 2.0, which selects page 2.
                int indexOfChild = Math.round((float) (allowedView.getLeft() - getPaddingLeft())
                        / (allowedView.getWidth() + getPageMargin()));
                if (getCurrentItem() != indexOfChild) {
                    // The item index is derived from the child's laid-out position in the pager.
                    setCurrentItem(indexOfChild);
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }


    /**
     * 设置mScroller对象,mScrollerField 和 mScroller，其中一个为空 就直接抛出异常捕捉不做处理 用于改变voew的滑动速度
     * @param duration 滑动持续的时间
     */
    public void setSpeedScroller(int duration){
        // Reflection failures are caught and ignored, which leaves ViewPager's default scroller
        // and duration in place.
        try {
            Field mScrollerField = ViewPager.class.getDeclaredField("mScroller");
            mScrollerField.setAccessible(true);
            FixedSpeedScroller mScroller = new FixedSpeedScroller(getContext(), new AccelerateInterpolator());
            mScrollerField.set(this, mScroller);
            // The duration is set on the same instance that was just stored in the field, so it
            // takes effect from the next page change.
            mScroller.setScrollDuration(duration);
        } catch (NoSuchFieldException e) {

        } catch (IllegalArgumentException e) {

        } catch (IllegalAccessException e) {

        }
    }

}
