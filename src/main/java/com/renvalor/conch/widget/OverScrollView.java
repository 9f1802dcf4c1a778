/*
 * Stretches an attached image while the user drags the scroll view down and shrinks it on upward
 * drags. On release it springs the image back to the height it had when attached. The same touch
 * handling notifies a ScrollDownListener once the image has stretched past 80% of its maximum
 * height. This check runs on release and, once per re-arming of noGoMessagePage, during a downward
 * drag. attachImage must be called after the image has been laid out and before any touch, since
 * it captures the current height and every up or move event reads the image.
 */
package com.renvalor.conch.widget;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.renvalor.lib.kit.MoneyUtil;

/***
 * This class is written to create elastic animation while pulling down.
 * This ScrollView takes in an image view whose height is incremented similar to rubber band effect while over scrolling. Finally on action up,
 * it will animate the image height back to its original height.
 */
public class OverScrollView extends ScrollView {
    /**
     * One-shot flag: when true, the first downward move checks the listener and clears the flag,
     * so the caller must set it again to re-arm it.
     */
    public boolean noGoMessagePage ;
    private int maxHeight;
    private int minHeight;
    private ImageView imageView;
    private float touchSlop;
    private float currentX;
    private float currentY;
    private Context context;
    private float downX;
    private float downY;
    /**
     * Per-event movement. The down coordinates are reset after each vertical move, so these hold
     * the change since the previous event, not since the press.
     */
    float deltaX;
    float deltaY;

    ScrollDownListener scrollDownListener;

    public void setOnScrollDownListener(ScrollDownListener scrollDownListener) {
        this.scrollDownListener = scrollDownListener;
    }

    public OverScrollView(Context context) {
        this(context, null);
    }

    public OverScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OverScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void attachImage(ImageView img, Activity activity) {
        this.imageView = img;
        this.context = activity;
        // The image may stretch to 150px beyond its drawable's intrinsic height. minHeight is the
        // current laid-out height, which is why a completed layout is needed.
        maxHeight = imageView.getDrawable().getIntrinsicHeight() + 150;
        minHeight = imageView.getHeight();
    }

    public void setNoGoMessagePage(boolean noGoMessagePage) {
        this.noGoMessagePage = noGoMessagePage;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;

            case MotionEvent.ACTION_UP:
                // On release the listener is checked first, against the stretched height, before
                // the image is animated back to minHeight.
                notifyScrollDown();
                animateHeight(imageView.getHeight(), minHeight);
                break;

            case MotionEvent.ACTION_MOVE:
                currentX = ev.getX();
                currentY = ev.getY();
                deltaX = currentX - downX;
                deltaY = currentY - downY;
                if ((Math.abs(deltaY) > Math.abs(deltaX))) {//竖直方向滑动
                    if (deltaY > 0) {//下拉状态
                        if (imageView.getHeight() < maxHeight) {
                            int height = imageView.getHeight();
                            // Downward growth is damped to a third of the move, so 30px of drag
                            // adds 10px. The check runs before growing, so one step can carry the
                            // height past maxHeight.
                            imageView.getLayoutParams().height = (int) (height + Math.abs(deltaY/3)) ;
                            imageView.requestLayout();
                        }
                        if(noGoMessagePage){
                            noGoMessagePage = false;
                            notifyScrollDown();
                        }
                    } else if (deltaY < 0) {//上滑状态
                        // Shrinking follows the finger at the full rate, and only while the height
                        // is strictly between the two limits.
                        if (imageView.getHeight() < maxHeight && imageView.getHeight() > minHeight) {
                            int height = imageView.getHeight();
                            imageView.getLayoutParams().height = (int) (height  - Math.abs(deltaY)) ;
                            imageView.requestLayout();
                        }
                    }
                    downY = currentY;
                    downX = currentX;
                }
        }
        return super.dispatchTouchEvent(ev);
    }

    private void notifyScrollDown() {
        // Fires only above 80%, not at it. With maxHeight 650, a height of 530 gives about 0.815
        // and fires, while 520 gives exactly 0.8 and does not.
        if (MoneyUtil.divide(imageView.getHeight(), maxHeight) > 0.8 && scrollDownListener != null) {
            scrollDownListener.onScrollDown();
        }
    }

    private void animateHeight(final int startHeight, final int endHeight) {
        // The animator's own value is unused; only its fraction drives interpolate. The overshoot
        // interpolator briefly pushes the fraction past 1, so the height goes past endHeight
        // before settling.
        ValueAnimator animator = ValueAnimator.ofInt(1);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = animation.getAnimatedFraction();
                Integer evaluate = interpolate(fraction, startHeight, endHeight);
                imageView.getLayoutParams().height = evaluate;
                imageView.requestLayout();
            }
        });
        animator.setInterpolator(new OvershootInterpolator(1.0f));
        animator.setDuration(300);
        animator.start();
    }

    /**
     * Linear blend, truncated toward zero. E.g. 600 to 450 at fraction 0.5 gives 525. A fraction
     * above 1 gives a value beyond endValue.
     */
    public Integer interpolate(float fraction, Integer startValue, Integer endValue) {
        int startInt = startValue;
        return (int) (startInt + fraction * (endValue - startInt));
    }

    public interface ScrollDownListener {
        void onScrollDown();
    }


}
