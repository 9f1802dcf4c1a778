package com.renvalor.conch.loan.widget.WheelView;

/**
 * Told when the user starts and stops scrolling a {@link WheelView}.
 */
public interface OnWheelScrollListener {

    default void onScrollingStarted(WheelView wheel) {
    }

    /**
     * @param index the item the wheel came to rest on
     */
    void onScrollingFinished(WheelView wheel, int index);
}
