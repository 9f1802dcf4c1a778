/*
 * Lets callers reach the hosting Activity and ask the host to refresh itself.
 */
package com.renvalor.frame.core;

import android.app.Activity;

public interface ActivityHost {
    public Activity getActivity();

    public void refresh();
}
