package com.renvalor.frame.hybrid.core;

import static org.junit.Assert.assertEquals;

import com.renvalor.conch.AppHost;
import com.renvalor.frame.core.BrowserActivity;
import com.renvalor.frame.member.MemberSession;
import com.renvalor.lib.hybrid.api.Page;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A page's path call reaches the API the application registered for its prefix. */
@RunWith(RobolectricTestRunner.class)
public class JsBridgeTest {

    @Test
    public void pathCallsGoToTheApiOfTheirPrefixAndOthersAreNotSupported() throws Exception {
        MemberSession.logout();
        Page page = Page.open(BrowserActivity.newIntent(RuntimeEnvironment.getApplication(), AppHost.server().baseUrl() + "/help"));
        assertEquals("400 no login", page.call("/getToken", ""));                  // "/" CommonApi
        assertEquals("400 参数必须传", page.call("/member/loginResponse", "{}"));    // "/member" MemberApi
        assertEquals("400 参数必须传", page.call("/crypt/encrypt", "{\"data\":null}")); // "/crypt" CryptApi
        assertEquals("200 调用成功", page.call("/crawler/authFailure", ""));        // "/crawler" CrawlerApi

        assertEquals("400 not support", page.call("/member/nothing", "{}"));
        assertEquals("400 not support", page.call("/member/getPara", "{}"));
        assertEquals("400 not support", page.call("/loginResponse", "{}"));
        assertEquals("400 not support", page.call("/shop/member/loginResponse", "{}"));
        assertEquals("400 not support", page.call("/member/", "{}"));

        // a page of another site, reached by a link, gets no answer; back on the app's page it does
        android.webkit.WebViewClient client = org.robolectric.Shadows.shadowOf(page.web).getWebViewClient();
        client.onPageStarted(page.web, "https://elsewhere.example/page", null);
        assertEquals(null, page.call("/getToken", ""));
        client.onPageStarted(page.web, AppHost.server().baseUrl() + "/help", null);
        assertEquals("400 no login", page.call("/getToken", ""));
    }
}
