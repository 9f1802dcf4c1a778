/*
 * ARouter page at "/app/browser" that passes the base BrowserActivity the url, title and HTML
 * content read from the launching intent's extras. The extras use the same keys as the @Autowired
 * names.
 */
package com.renvalor.conch.activity;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.renvalor.frame.interceptor.Clear;
import com.renvalor.lib.hybrid.core.BrowserActivity;

@Clear
@Route(path = "/app/browser")
public class RWHBrowser extends BrowserActivity {

    /**
     * Url
     */
    @Autowired(name = "url")
    public String url2;

    /**
     * Title
     */
    @Autowired(name = "title")
    public String title2;

    /**
     * Html content
     */
    @Autowired(name = "htmlContent")
    public String htmlContent;

    @Override
    public String getUrl() {

        // Each getter reads the extra from the intent again and overwrites the autowired field; a
        // missing extra gives null.
        url2 = getIntent().getStringExtra("url");


        return url2;
    }

    @Override
    public String getPageTitle() {
        title2 = getIntent().getStringExtra("title");
        return  title2;
    }

    @Override
    public String getHtmlContent() {
        htmlContent = getIntent().getStringExtra("htmlContent");
        return htmlContent;
    }
}
