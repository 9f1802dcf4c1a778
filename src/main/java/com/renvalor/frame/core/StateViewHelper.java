/*
 * Keeps one view per page state (loading, content, empty, error) and shows the current one inside
 * a container. putView stores a state's view and attaches it at once only when that state is
 * current and a container is set. switchState later detaches the children the subclass approves
 * through shouldRemoveView and attaches the stored view for the new state. Entering the loading
 * state also starts an animation on the loading image. The state constants double as indexes into
 * the two four-slot arrays.
 */
package com.renvalor.frame.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.renvalor.frame.R;

public abstract class StateViewHelper{

    /**
     * Starts at CONTENT (1), so content registered before any switch is shown right away.
     */
    private int mode = 1;
    private View views[] = new View[4];
    private LayoutParams params[] = new LayoutParams[4];
    private ViewGroup container = null;
    private Context context = null;

    public StateViewHelper(Context context) {
        this.context = context;
    }

    public final void setContainer(ViewGroup group) {
        this.container = group;
    }

    public final void setContentLayout(int resId) {
        // Inflated against the container only for its layout type; the view is not attached here,
        // and its params are replaced with match-parent on both axes.
        putView(LayoutInflater.from(context).inflate(resId, container, false),
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT), CONTENT);
    }

    public final void setContentView2(View view, LayoutParams params) {
        putView(view, params, CONTENT);
    }

    private void putView(View view, LayoutParams params, int mode) {
        checkMode(mode);
        views[mode] = view;
        this.params[mode] = params;
        if (this.mode == mode && container != null) {
            removeViews();
            container.addView(view, params);
            if (this.mode == LOADING) {
                startLoadingAnimation();
            }
        }
    }

    public final void setStateLayout(int resId, int mode) {
        putView(LayoutInflater.from(context).inflate(resId, container, false),
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT), mode);
    }

    public final View findViewInStates(int viewId) {
        // Looks in the attached state first, then in stored state views that have no parent, so
        // ids inside hidden states still resolve; returns null if none match.
        View view = container == null ? null : container.findViewById(viewId);
        if (view == null) {
            for (View parent : views) {
                if (parent != null && parent.getParent() == null) {
                    view = parent.findViewById(viewId);
                    if (view != null) {
                        return view;
                    }
                }
            }
        }
        return view;
    }

    public final void switchState(int mode) {
        // Switching to the current state does nothing, so the view is not removed and re-added.
        if (mode != this.mode) {
            this.mode = mode;
            checkMode(mode);
            removeViews();
            View view = views[mode];
            if (view != null) {
                LayoutParams params = this.params[mode];
                // A state stored with null params, possible through setContentView2, gets full
                // width and wrapped height.
                if (params == null) {
                    params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                }
                if (container != null) {
                    container.addView(view, params);
                    if (this.mode == LOADING) {
                        startLoadingAnimation();
                    }
                }
            }
        }
    }

    private void startLoadingAnimation() {
        ImageView imageView = (ImageView) findViewInStates(R.id.h_x_loading);
        Animation anim = AnimationUtils.loadAnimation(context, R.anim.loading_animation);
        imageView.startAnimation(anim);
    }

    private void removeViews() {
        if (container != null) {
            int count = container.getChildCount();
            for (int i = 0; i < count; i++) {
                View child = container.getChildAt(i);
                if (shouldRemoveView(child)) {
                    container.removeView(child);
                }
            }
        }
    }

    /**
     * Lets the subclass keep fixed children, such as a toolbar, in the container across state
     * switches.
     */
    public abstract boolean shouldRemoveView(View child);

    private static void checkMode(int mode) {
        if (mode != CONTENT && mode != ERROR && mode != EMPTY && mode != LOADING) {
            throw new IllegalStateException("illegal mode for content, please check StateViewHelper");
        }
    }

    public static final int LOADING = 0;
    public static final int ERROR = 3;
    public static final int EMPTY = 2;
    public static final int CONTENT = 1;
}
