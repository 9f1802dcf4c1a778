/*
 * Prepares an Activity for swipe-to-dismiss. onActivityCreate clears the window and decor
 * backgrounds, inflates a SwipeBackLayout and gives it a callback that turns the window
 * translucent through hidden Activity methods. onPostCreate then attaches that layout to the
 * Activity. The helper holds one Activity and the one layout it inflates, and findViewById and
 * getSwipeBackLayout both read that layout.
 */
package com.renvalor.frame.ext.view.swipeback.helper;

import android.app.Activity;
import android.app.ActivityOptions;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;

import com.renvalor.frame.R;
import com.renvalor.frame.ext.view.swipeback.SwipeBackLayout;

import java.lang.reflect.Method;

/**
 * Wraps an Activity in a SwipeBackLayout. onActivityCreate must run before onPostCreate,
 * because onPostCreate dereferences the layout that onActivityCreate inflates.
 */
public final class SwipeBackHelper {

    private Activity activity;
    /**
     * Null until onActivityCreate inflates it; a second call to onActivityCreate replaces it with
     * a fresh layout.
     */
    private SwipeBackLayout swipeBackLayout;

    public SwipeBackHelper(Activity activity) {
        this.activity = activity;
    }

    public final void onActivityCreate() {
        // With a transparent window background and no decor background, nothing opaque sits behind
        // the content once the window is translucent, so whatever lies beneath shows through
        // during a swipe.
        this.activity.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.activity.getWindow().getDecorView().setBackgroundDrawable(null);
        // Inflated with no parent, so it belongs to no hierarchy until attachToActivity places it
        // in onPostCreate.
        this.swipeBackLayout = (SwipeBackLayout) LayoutInflater.from(this.activity).inflate(R.layout.layout_swipe_back, null);
        this.swipeBackLayout.setTranslucentCallback(new SwipeBackLayout.TranslucentCallback() {
            // 通过反射调用 Activity 的隐藏方法 convertToTranslucent 将窗口转为半透明
            @Override
            public final void convertActivityToTranslucent() {
                // Stays null if no nested class of Activity matches; the method lookup below then
                // fails and the catch ends the attempt.
                Class listenerClass = null;
                Activity activity = SwipeBackHelper.this.activity;
                if (Build.VERSION.SDK_INT < 21) {
                    try {
                        Class[] declaredClasses = Activity.class.getDeclaredClasses();
                        int length = declaredClasses.length;
                        int i = 0;
                        while (i < length) {
                            Class<?> cls2 = declaredClasses[i];
                            // The match is on a substring of the simple name, and if several
                            // nested classes match, the last one in the array wins.
                            if (cls2.getSimpleName().contains("TranslucentConversionListener")) {
                                listenerClass = cls2;
                            }
                            i++;
                        }
                        Method declaredMethod = Activity.class.getDeclaredMethod("convertToTranslucent", new Class[]{listenerClass});
                        declaredMethod.setAccessible(true);
                        // Null is passed as the listener, so no completion callback comes back.
                        declaredMethod.invoke(activity, new Object[]{null});
                    } catch (Throwable th) {
                    }
                } else {
                    try {
                        // From API 21 the hidden overload also takes ActivityOptions, so the
                        // Activity's current options are read through the hidden
                        // getActivityOptions and passed along unchanged.
                        Method optionsMethod = Activity.class.getDeclaredMethod("getActivityOptions", new Class[0]);
                        optionsMethod.setAccessible(true);
                        Object invoke = optionsMethod.invoke(activity, new Object[0]);
                        Class[] declaredClasses2 = Activity.class.getDeclaredClasses();
                        int length2 = declaredClasses2.length;
                        int i2 = 0;
                        while (i2 < length2) {
                            Class<?> cls3 = declaredClasses2[i2];
                            if (cls3.getSimpleName().contains("TranslucentConversionListener")) {
                                listenerClass = cls3;
                            }
                            i2++;
                        }
                        Method declaredMethod2 = Activity.class.getDeclaredMethod("convertToTranslucent", new Class[]{listenerClass, ActivityOptions.class});
                        declaredMethod2.setAccessible(true);
                        // Any Throwable in either branch is swallowed, so on failure the window
                        // stays as it was and the caller is not told.
                        declaredMethod2.invoke(activity, new Object[]{null, invoke});
                    } catch (Throwable th2) {
                    }
                }
            }
        });
    }

    public final void onPostCreate() {
        this.swipeBackLayout.attachToActivity(this.activity);
    }

    /**
     * Returns null until onActivityCreate has inflated the layout.
     */
    public final View findViewById(int id) {
        if (this.swipeBackLayout != null) {
            // The lookup covers only the views under the swipe layout.
            return this.swipeBackLayout.findViewById(id);
        }
        return null;
    }

    public final SwipeBackLayout getSwipeBackLayout() {
        return this.swipeBackLayout;
    }
}
