package com.renvalor.frame.ext.view.swipeback;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Root of layout_swipe_back: attachToActivity moves the activity's content into this layout.
 * The swipe gesture itself is not tracked; setEnableGesture only records the flag.
 */
public class SwipeBackLayout extends FrameLayout {

    public interface TranslucentCallback {
        void convertActivityToTranslucent();
    }

    private TranslucentCallback translucentCallback;
    private boolean enableGesture = true;

    public SwipeBackLayout(Context context) {
        super(context);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setTranslucentCallback(TranslucentCallback callback) {
        this.translucentCallback = callback;
    }

    public void setEnableGesture(boolean enable) {
        this.enableGesture = enable;
    }

    public boolean isEnableGesture() {
        return enableGesture;
    }

    public void attachToActivity(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View decorChild = decor.getChildAt(0);
        decor.removeView(decorChild);
        addView(decorChild);
        decor.addView(this);
    }
}
