package com.renvalor.module.member.hybrid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.renvalor.conch.AppHost;
import com.renvalor.frame.hybrid.core.JsBridge;
import com.renvalor.frame.member.MemberSession;
import com.renvalor.module.member.activity.LoginActivity;
import com.renvalor.server.LocalServer;
import com.renvalor.server.Store;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MemberApiTest {

    /** A web page's /member calls: loginResponse hands its token to the session, registResponse opens login, no data is refused. */
    @Test
    public void webLoginReachesTheSession() throws Exception {
        LocalServer server = AppHost.server();
        MemberSession.logout();
        Store.Account account = server.store.register(AppHost.newPhone(), "secret1");
        String login = new JSONObject().put("rwh_token", server.store.login(account)).put("uid", "" + account.uid).toString();
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> answers = new ArrayList<>();

        JsBridge.me().call(page, "/member/loginResponse", "{}", (code, msg, data) -> answers.add(code + " " + msg));
        assertFalse(MemberSession.isLoggedIn());
        JsBridge.me().call(page, "/member/loginResponse", new JSONObject().put("data", login).toString(),
                (code, msg, data) -> answers.add(code + " " + msg));
        assertTrue(MemberSession.isLoggedIn());
        assertEquals(account.token, MemberSession.getToken());
        assertTrue(AppHost.waitUntil(() -> account.phone.equals(MemberSession.getMember().mobile), 5000));

        JsBridge.me().call(page, "/member/registResponse", new JSONObject().put("data", login).toString(),
                (code, msg, data) -> answers.add(code + " " + msg));
        assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertEquals("[400 参数必须传, 200 调用成功, 200 调用成功]", answers.toString());
    }
}
