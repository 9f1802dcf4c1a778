package com.renvalor.frame.hybrid.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.renvalor.conch.AppHost;
import com.renvalor.conch.R;
import com.renvalor.conch.loan.LoanRequestActivity;
import com.renvalor.frame.core.BrowserActivity;
import com.renvalor.frame.member.MemberSession;
import com.renvalor.lib.hybrid.api.Page;
import com.renvalor.server.LocalServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** The APIs web pages call through the bridge. */
@RunWith(RobolectricTestRunner.class)
public class BridgeApisTest {

    @Test
    public void webLoginPageSignsInThroughTheBridge() throws Exception {
        LocalServer server = AppHost.server();
        String phone = AppHost.newPhone();
        server.store.register(phone, "secret1");
        MemberSession.logout();
        Page page = Page.open(BrowserActivity.newIntent(RuntimeEnvironment.getApplication(), server.baseUrl() + "/user/loadLogin"));
        assertEquals("400 no login", page.call("/getToken", ""));

        // as the page's script does: its login form encrypted the app's way, posted to the api
        String url = server.baseUrl() + "/userapi/user/login.open";
        JSONObject form = new JSONObject().put("phone", phone).put("password", "secret1");
        JSONObject encrypted = page.callForAnswer("/crypt/encrypt", new JSONObject().put("data", form.toString()).put("url", url).toString());
        String reply = new OkHttpClient().newCall(new Request.Builder().url(url)
                .post(new FormBody.Builder().add("i", encrypted.getString("result")).build()).build()).execute().body().string();
        JSONObject login = new JSONObject(reply).getJSONObject("data");

        // and hands the login to the app, whose session then loads the member from the server
        assertEquals("200 调用成功", page.call("/member/loginResponse", new JSONObject().put("data", login.toString()).toString()));
        assertEquals(login.getString("rwh_token"), MemberSession.getToken());
        assertTrue(AppHost.waitUntil(() -> phone.equals(MemberSession.getMember().mobile), 5000));
        assertEquals(login.getString("rwh_token"), page.callForAnswer("/getToken", "").getString("result"));
        page.call("/closeWindow", "");
        assertTrue(page.browser.isFinishing());
    }

    @Test
    public void crawlerPageReportsTheAuthorisationOutcome() throws Exception {
        String url = AppHost.server().baseUrl() + "/help";
        Page page = Page.open(BrowserActivity.newIntent(RuntimeEnvironment.getApplication(), url));
        assertEquals("200 调用成功", page.call("/crawler/authFailure", ""));
        assertEquals("认证失败", page.browser.getTitle().toString());
        assertEquals(View.GONE, page.web.getVisibility());
        page.browser.findViewById(R.id.option_btn).performClick();
        assertEquals(View.VISIBLE, page.web.getVisibility());
        assertEquals(url, shadowOf(page.web).getLastLoadedUrl());

        page.call("/crawler/authSuccess", "");
        assertTrue(AppHost.texts(page.browser.getWindow().getDecorView()).contains("恭喜你，你的靠谱度°增加了"));
        page.browser.findViewById(R.id.option_btn).performClick();
        assertEquals(LoanRequestActivity.class.getName(), shadowOf(page.browser).getNextStartedActivity().getComponent().getClassName());
        assertTrue(page.browser.isFinishing());
    }
}
