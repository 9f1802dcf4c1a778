package com.renvalor.lib.hybrid.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.Menu;

import com.renvalor.conch.AppHost;
import com.renvalor.conch.R;
import com.renvalor.conch.activity.RWHBrowser;
import com.renvalor.frame.core.BrowserActivity;
import com.renvalor.frame.member.MemberSession;
import com.renvalor.module.member.activity.LoginActivity;
import com.renvalor.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/** The page's older bridge, {@code rwhandroid.call(json)}, in the app's browser. */
@RunWith(RobolectricTestRunner.class)
public class JSInterfaceTest {

    private static Page openHelp() throws Exception {
        return Page.open(BrowserActivity.newIntent(RuntimeEnvironment.getApplication(), AppHost.server().baseUrl() + "/help"));
    }

    @Test
    public void tokenLoginMenuAndShareCallsAnswerThePage() throws Exception {
        MemberSession.logout();
        Page page = openHelp();
        assertEquals("400 no login", page.call("getToken", ""));

        // login: the native login screen, for a result the page gets as its token
        assertNull(page.call("login", ""));
        ShadowActivity.IntentForResult login = shadowOf(page.browser).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        Store.Account account = AppHost.login();
        shadowOf(page.browser).receiveResult(login.intent, Activity.RESULT_OK, new Intent().putExtra("callid", login.intent.getStringExtra("callid")));
        assertEquals(account.token, page.answer(login.intent.getStringExtra("callid")).getString("result"));
        assertEquals("200 success", page.call("getToken", ""));

        // the page's menu: tapping an item runs its script in the page
        page.call("showMenu", "{\"list\":[{\"title\":\"刷新\",\"js\":\"javascript:reload()\"}]}");
        Menu menu = ((Toolbar) page.browser.findViewById(R.id.toolbar)).getMenu();
        assertEquals("刷新", menu.getItem(0).getTitle().toString());
        page.browser.onOptionsItemSelected(menu.getItem(0));
        assertEquals("javascript:reload()", shadowOf(page.web).getLastLoadedUrl());

        // share: the share panel; no share SDK here, so the page hears that sharing failed
        page.call("share", "{\"link\":\"http://127.0.0.1/p\",\"imgUrl\":\"\",\"title\":\"借款\",\"desc\":\"好用\"}");
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals("400 分享失败", page.lastAnswer());

        assertEquals("400 not support", page.call("nothing", "{}"));
    }

    @Test
    public void urlRouteOpensTheLinkAndClosesOrLogsInFirst() throws Exception {
        MemberSession.logout();
        Page page = openHelp();
        String url = AppHost.server().baseUrl() + "/help/mallUserAgreement";
        page.call("urlRoute", "{\"url\":\"" + url + "\",\"needLogin\":true,\"close\":\"1\"}");
        Intent login = shadowOf(page.browser).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        Intent after = login.getParcelableExtra("desIntent");
        assertEquals("renvalor://com.renvalor.conch/app/browser?url=" + url, after.getDataString());
        assertTrue(page.browser.isFinishing());

        AppHost.login();
        Page other = openHelp();
        other.call("urlRoute", "{\"url\":\"" + url + "\",\"needLogin\":true}");
        Intent browser = shadowOf(other.browser).getNextStartedActivity();
        assertEquals(RWHBrowser.class.getName(), browser.getComponent().getClassName());
        assertEquals(url, browser.getStringExtra("url"));
    }
}
