package com.renvalor.frame.core;

import android.content.Context;
import android.content.Intent;

import com.renvalor.conch.activity.RWHBrowser;
import com.renvalor.frame.interceptor.Clear;

/**
 * Route "/browser": the same browser as ARouter's "/app/browser" ({@link RWHBrowser}): shows the
 * page of the extra {@code url} (title from {@code title} if given) with the JS bridge.
 */
@Clear
public class BrowserActivity extends RWHBrowser {

    public static Intent newIntent(Context context, String url) {
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.putExtra("url", url);
        return intent;
    }
}
