package com.renvalor.conch.loan.widget.WheelView;

/**
 * Told when the current item of a {@link WheelView} changes. Callers implement whichever of the
 * two forms they need; the wheel calls both.
 */
public interface OnWheelChangedListener {

    default void onChanged(WheelView wheel) {
    }

    default void onChanged(WheelView wheel, int newValue) {
    }
}
