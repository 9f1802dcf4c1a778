package com.renvalor.frame.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.database.Cursor;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.renvalor.conch.AppHost;
import com.renvalor.conch.R;
import com.renvalor.conch.activity.RWHBrowser;
import com.renvalor.conch.setting.AboutActivity;
import com.renvalor.frame.route.RouteNavigator;
import com.renvalor.lib.hybrid.api.Page;
import com.renvalor.server.LocalServer;
import com.renvalor.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.URL;
import java.util.Scanner;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class BrowserActivityTest {

    @Test
    public void protocolLinkOpensTheServersPageInTheBrowser() throws Exception {
        LocalServer server = AppHost.server();
        Store.Account account = AppHost.login();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        about.findViewById(R.id.rl_register_protocol).performClick();
        Page page = Page.open(shadowOf(about).getNextStartedActivity());
        assertEquals(BrowserActivity.class, page.browser.getClass());
        String url = shadowOf(page.web).getLastLoadedUrl();
        assertEquals(server.baseUrl() + "/member/registerProtocol", url);
        assertEquals(account.token, shadowOf(page.web).getLastAdditionalHttpHeaders().get("token"));
        // another site's page gets neither the token nor the app's cookies
        Page other = Page.open(BrowserActivity.newIntent(RuntimeEnvironment.getApplication(), "https://elsewhere.example/page"));
        assertEquals(null, shadowOf(other.web).getLastAdditionalHttpHeaders().get("token"));
        assertEquals(null, android.webkit.CookieManager.getInstance().getCookie("elsewhere.example"));
        assertEquals("加载中...", page.browser.getTitle().toString());
        // the page the server serves reports its title, which the toolbar shows
        String html = new Scanner(new URL(url).openStream(), "UTF-8").useDelimiter("\\A").next();
        String title = html.substring(html.indexOf("<title>") + 7, html.indexOf("</title>"));
        shadowOf(page.web).getWebChromeClient().onReceivedTitle(page.web, title);
        assertTrue(AppHost.texts(page.browser.getWindow().getDecorView()).contains(title));

        // ARouter's "/app/browser" with a title given: the same browser, keeping that title
        RouteNavigator.openUrl(about, url, "合同");
        Intent arouter = shadowOf(about).getNextStartedActivity();
        assertEquals(RWHBrowser.class.getName(), arouter.getComponent().getClassName());
        Page contract = Page.open(arouter);
        shadowOf(contract.web).getWebChromeClient().onReceivedTitle(contract.web, title);
        assertEquals("合同", contract.browser.getTitle().toString());
        assertEquals(url, shadowOf(contract.web).getLastLoadedUrl());
    }

    @Test
    public void backWalksThePageHistoryLeavesErrorPagesAndFollowsBindback() throws Exception {
        String url = AppHost.server().baseUrl() + "/help";
        Page page = Page.open(BrowserActivity.newIntent(RuntimeEnvironment.getApplication(), url));
        shadowOf(page.web).pushEntryToHistory(url);
        shadowOf(page.web).pushEntryToHistory(url + "/more");
        page.browser.onBackPressed();
        assertEquals(1, shadowOf(page.web).getGoBackInvocations());
        assertFalse(page.browser.isFinishing());
        shadowOf(page.web).pushEntryToHistory("file:///android_asset/webkit/error.html");
        page.browser.onBackPressed();
        assertTrue(page.browser.isFinishing());

        // the page asked to go on to a route when closed
        Page bound = Page.open(BrowserActivity.newIntent(page.browser, url));
        bound.call("bindback", "{\"type\":0,\"url\":\"/user/login\"}");
        bound.browser.onBackPressed();
        assertEquals("com.renvalor.module.member.activity.LoginActivity",
                shadowOf(bound.browser).getNextStartedActivity().getComponent().getClassName());
        assertTrue(bound.browser.isFinishing());
    }

    @Test
    public void fileChooserHandsOutAFileProviderUri() throws Exception {
        Page page = Page.open(BrowserActivity.newIntent(RuntimeEnvironment.getApplication(), AppHost.server().baseUrl() + "/help"));
        AtomicReference<Uri[]> chosen = new AtomicReference<>();
        ValueCallback<Uri[]> callback = chosen::set;
        shadowOf(page.web).getWebChromeClient().onShowFileChooser(page.web, callback, null);
        Intent chooser = shadowOf(page.browser).getNextStartedActivityForResult().intent;
        Uri output = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.renvalor.conch.fileprovider", output.getAuthority());
        try (Cursor file = page.browser.getContentResolver().query(output, null, null, null, null)) {
            assertTrue(file.moveToFirst());
            assertEquals("browser.jpg", file.getString(file.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
        }
        File picked = new File(page.browser.getFilesDir(), "picked.jpg");
        picked.createNewFile();
        shadowOf(page.browser).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        assertEquals(Uri.fromFile(picked), chosen.get()[0]);
    }
}
