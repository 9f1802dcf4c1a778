/*
 * An Activity base whose onSearchRequested returns false, so pressing search starts no search.
 */
package com.renvalor.camera;

import android.app.Activity;

public class NoSearchActivity extends Activity {
    @Override
    public boolean onSearchRequested() {
        return false;
    }
}
