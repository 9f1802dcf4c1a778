package com.renvalor.frame.core;

import android.content.Context;
import android.content.Intent;

import com.renvalor.frame.interceptor.Clear;

/**
 * Route "/browser": shows the page of the extra {@code url} (title from {@code title} if given)
 * with the JS bridge.
 */
@Clear
public class BrowserActivity extends com.renvalor.lib.hybrid.core.BrowserActivity {

    public static Intent newIntent(Context context, String url) {
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.putExtra("url", url);
        return intent;
    }

    @Override
    public String getUrl() {
        return getIntent().getStringExtra("url");
    }

    @Override
    public String getPageTitle() {
        return getIntent().getStringExtra("title");
    }

    @Override
    public String getHtmlContent() {
        return getIntent().getStringExtra("htmlContent");
    }
}
