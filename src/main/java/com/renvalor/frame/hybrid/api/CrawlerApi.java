package com.renvalor.frame.hybrid.api;

import android.view.View;

import com.renvalor.frame.hybrid.core.JSApi;
import com.renvalor.frame.route.Router;
import com.renvalor.lib.hybrid.core.BrowserActivity;

/**
 * Calls under "/crawler": the page of an account-authorisation task (taobao, jd, chsi...) tells
 * the browser how the authorisation ended; the browser then shows the result in its tip area in
 * place of the page.
 */
public class CrawlerApi extends JSApi {

    /**
     * "/crawler/authSuccess": the score went up; the button goes on to the loan request.
     */
    public void authSuccess() {
        final BrowserActivity browser = (BrowserActivity) mContext;
        browser.setTitle("认证成功");
        browser.getWebView().setVisibility(View.GONE);
        browser.hideLoading();
        browser.setTipText("恭喜你，你的靠谱度°增加了");
        browser.setOptionButton("申请借款", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.openUrl(browser, "/loan/apply");
                browser.finish();
            }
        });
        render(200, "调用成功", "");
    }

    /**
     * "/crawler/authFailure": the button loads the task page again.
     */
    public void authFailure() {
        final BrowserActivity browser = (BrowserActivity) mContext;
        browser.setTitle("认证失败");
        browser.getWebView().setVisibility(View.GONE);
        browser.hideLoading();
        browser.setTipText("很抱歉，认证失败了。\n在认证过程中，请保留在本页");
        browser.setOptionButton("重新认证", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                browser.setTipDescVisibility(View.GONE);
                browser.setOptionButtonVisibility(View.GONE);
                browser.getWebView().setVisibility(View.VISIBLE);
                browser.getWebView().loadUrl(browser.url);
            }
        });
        render(200, "调用成功", "");
    }
}
