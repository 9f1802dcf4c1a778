/*
 * A ViewPager that switches to a child page when a touch ends over that child, and that can swap
 * in a scroller with a chosen duration. The tap check runs before normal dispatch, so the event
 * still reaches the pager and its pages afterwards.
 */
package com.renvalor.conch.loan.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import java.lang.reflect.Field;

/**
 * 裁切ViewPager
 * 可以调节滑动时长
 */

public class ClipViewPager extends ViewPager {

    public ClipViewPager(Context context) {
        super(context);
    }

    public ClipViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 计算点击之后显示的View在ViewPager中的位置
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the finger-up event is checked, so the page switches when the touch ends, not when
        // it starts.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            int count = this.getChildCount();
            int[] position = new int[2];
            int[] pagerPosition = new int[2];
            this.getLocationOnScreen(pagerPosition);
            View touchChild = null;
            for (int i = 0; i < count; i++) {
                View child = this.getChildAt(i);
                child.getLocationOnScreen(position);
                int left = position[0];
                // A child's horizontal span comes from its own screen position, but its vertical
                // span is the pager's top and height. The strict comparisons leave the edge pixels
                // out.
                int top = pagerPosition[1];
                int right = left + child.getWidth();
                int bottom = top + this.getHeight();

                // 检测点是否处于其中
                if (ev.getRawX() > left && ev.getRawX() < right && ev.getRawY() > top
                        && ev.getRawY() < bottom) {
                    touchChild = child;
                    break;
                }
            }
            if (touchChild != null) {
                // The child's position among the pager's child views is used as the item index.
                int currentItem = indexOfChild(touchChild);
                if (getCurrentItem() != currentItem) {
                    setCurrentItem(indexOfChild(touchChild));
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }


    /**
     * 设置滚动的时长
     *
     * @param duration 时长ms
     */
    public void setSpeedScroller(int duration) {
        try {
            // ViewPager keeps its scroller in the private mScroller field, so it is replaced
            // through reflection. If the field is missing or cannot be set, the exception is
            // swallowed and the default scroller stays.
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            ScrollerWithDuration scroller = new ScrollerWithDuration(getContext(), new AccelerateInterpolator());
            mScroller.set(this, scroller);
            scroller.setDuration(duration);
        } catch (NoSuchFieldException e) {
        } catch (IllegalArgumentException e) {
        } catch (IllegalAccessException e) {
        }
    }

}
