/*
 * A Scroller whose every scroll runs for its own duration, 1500 ms unless setDuration changes it,
 * whatever the caller passes.
 */
package com.renvalor.conch.loan.widget;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public final class ScrollerWithDuration extends Scroller {
    private int duration = 1500;

    public ScrollerWithDuration(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    @Override
    public final void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The caller's duration argument is ignored.
        super.startScroll(startX, startY, dx, dy, this.duration);
    }

    @Override
    public final void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, this.duration);
    }

    /**
     * Affects only scrolls started after this call.
     */
    public final void setDuration(int duration) {
        this.duration = duration;
    }
}
