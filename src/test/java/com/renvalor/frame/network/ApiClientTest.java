package com.renvalor.frame.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.renvalor.conch.AppHost;
import com.renvalor.conch.gson.AppFirst;
import com.renvalor.frame.member.Login;
import com.renvalor.frame.member.MemberSession;
import com.renvalor.server.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

/** The app's own client against the local server: the protocol both ways, errors, session end. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    @Test
    public void encodedRequestGetsTypedData() throws Exception {
        LocalServer server = AppHost.server();
        server.store.release.ver = "7";
        AtomicReference<AppFirst> got = new AtomicReference<>();
        ApiRequest request = new ApiRequest();
        request.setPath("/app/first");
        ApiClient.getInstance().enqueueLogged(request, new JsonCallback<AppFirst>() {
            @Override
            public void onResponse(AppFirst response) {
                got.set(response);
            }
        });
        assertTrue(AppHost.waitUntil(() -> got.get() != null, 5000));
        assertEquals("7", got.get().ver);
        server.store.release.ver = "";
    }

    @Test
    public void errorCodeShowsTheServerMessageAndSessionEndLogsOut() throws Exception {
        AppHost.server();
        ApiRequest wrong = new ApiRequest();
        wrong.setPath("/userapi/user/login.open");
        wrong.addParam("phone", AppHost.newPhone());
        wrong.addParam("password", "nope");
        ApiClient.getInstance().enqueueLogged(wrong, new JsonCallback<Object>() {
            @Override
            public void onResponse(Object response) {
            }
        });
        assertTrue(AppHost.waitUntil(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()), 5000));

        // a token the server doesn't know: its 1401 ends the session and opens the login page
        Login stale = new Login();
        stale.rwh_token = "stale";
        MemberSession.login(stale);
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(AppHost.waitUntil(() -> !MemberSession.isLoggedIn() && shadowOf(app).peekNextStartedActivity() != null, 5000));
        assertEquals(null, MemberSession.getMember().mobile);
    }
}
