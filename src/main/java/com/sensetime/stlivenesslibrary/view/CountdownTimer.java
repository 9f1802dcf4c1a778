/*
 * Drives a CountdownView through a Handler. start resets the elapsed time and posts run, which
 * reposts itself every 50 ms, adds 0.05 s and updates the view. Once the elapsed time exceeds the
 * view's max time, the timer stops, hides the view and calls the listener if one is set. stop
 * cancels any pending tick.
 */
package com.sensetime.stlivenesslibrary.view;

import android.os.Handler;

public final class CountdownTimer implements Runnable {
    private CountdownView view;
    private int maxTime;
    private Handler handler = new Handler();
    private boolean stopped;
    private float elapsed;
    private OnTimeoutListener listener;

    public CountdownTimer(CountdownView view) {
        this.view = view;
        this.maxTime = view.getMaxTime();
    }

    public final void start() {
        stopped = false;
        view.show();
        elapsed = 0;
        handler.removeCallbacksAndMessages(null);
        handler.post(this);
    }

    public final void setListener(OnTimeoutListener listener) {
        this.listener = listener;
    }

    public final void stop() {
        stopped = true;
        handler.removeCallbacksAndMessages(null);
        view.hide();
    }

    @Override
    public final void run() {
        if (stopped) return;

        if (elapsed > maxTime) {
            stop();
            if (listener != null) listener.onTimeout();
            return;
        }

        handler.postDelayed(this, 50);
        // Elapsed time grows by a fixed 0.05 per tick, not by clock time, so delayed ticks
        // lengthen the countdown.
        elapsed += 0.05f;
        view.setProgress(elapsed);
    }

    public interface OnTimeoutListener {
        public void onTimeout();
    }
}
