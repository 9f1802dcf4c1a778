package com.renvalor.frame.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.renvalor.conch.AppHost;
import com.renvalor.conch.gson.AppFirst;
import com.renvalor.frame.core2.AppConfig;
import com.renvalor.frame.member.Login;
import com.renvalor.frame.member.MemberSession;
import com.renvalor.server.LocalServer;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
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

    /** A download whose connection ends part way is an error, not a file. */
    @Test
    public void brokenDownloadIsAnError() throws Exception {
        HttpServer files = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        files.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, 1000);
            exchange.getResponseBody().write("%PDF-1.4".getBytes());
            exchange.close();
        });
        files.start();
        AppConfig config = AppConfig.getInstance();
        String api = config.getBaseUrl();
        config.setApiHost("http://127.0.0.1:" + files.getAddress().getPort());
        AtomicReference<Object> got = new AtomicReference<>();
        try {
            ApiRequest request = new ApiRequest();
            request.setPath("/files/contract.pdf");
            ApiClient.getInstance().enqueue(request, new FileCallback(RuntimeEnvironment.getApplication().getCacheDir().getPath(), ".pdf") {
                @Override
                public void onResponse(Object file) {
                    got.set(file);
                }

                @Override
                public void onError(ApiException error) {
                    got.set(error);
                }
            });
            assertTrue(AppHost.waitUntil(() -> got.get() != null, 5000));
            assertTrue(String.valueOf(got.get()), got.get() instanceof ApiException);
        } finally {
            config.setApiHost(api);
            files.stop(0);
        }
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
