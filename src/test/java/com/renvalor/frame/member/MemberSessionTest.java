package com.renvalor.frame.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.renvalor.conch.AppHost;
import com.renvalor.conch.activity.SplashActivity;
import com.renvalor.frame.cache.CacheStore;
import com.renvalor.frame.core.LoginHelper;
import com.renvalor.frame.core2.AppConfig;
import com.renvalor.frame.network.ApiClient;
import com.renvalor.module.member.activity.LoginActivity;
import com.renvalor.server.LocalServer;
import com.renvalor.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MemberSessionTest {

    /** One token and one member record for both login stacks: login, start-up sync, refresh, logout. */
    @Test
    public void loginSyncRefreshLogout() throws Exception {
        LocalServer server = AppHost.server();
        Store.Account account = AppHost.login();
        assertTrue(LoginHelper.isLogin());
        assertEquals(account.token, AppConfig.getInstance().getToken());

        // a new start: the token is only in the cache until syncToken hands it on
        AppConfig.getInstance().setToken("");
        ApiClient.getInstance().clearCookies();
        MemberSession.syncToken();
        assertEquals(account.token, AppConfig.getInstance().getToken());

        account.realName = "张三";
        account.idcardNum = "110101200001011234";
        MemberSession.refreshMemberInfo();
        assertTrue(AppHost.waitUntil(() -> MemberSession.getMember().is_real, 5000));
        assertEquals("张三", MemberSession.getMember().real_name);

        // the mine tab's profile (frame.core.Member) under the same key reads as the same record
        com.renvalor.frame.core.Member profile = new com.renvalor.frame.core.Member();
        profile.realName = "李四";
        CacheStore.getInstance().put("ext_member_info", profile);
        assertEquals("李四", MemberSession.getMember().real_name);

        LoginHelper.logout();
        assertFalse(MemberSession.isLoggedIn());
        assertFalse(LoginHelper.isLogin());
        assertEquals("", AppConfig.getInstance().getToken());
        assertNull(MemberSession.getMember().real_name);
        assertNull(LoginHelper.getUserId());
        assertTrue(server.calls.contains("/member/getPersonCenterInfo"));
    }

    /** A reply of 1401 (the server ended the session) logs out and opens the native login, which then starts the app again. */
    @Test
    public void sessionEndedByTheServerOpensLogin() throws Exception {
        LocalServer server = AppHost.server();
        Store.Account account = AppHost.login();
        server.store.login(account); // logged in elsewhere: this token stops working
        MemberSession.refreshMemberInfo();
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(AppHost.waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null, 5000));
        assertFalse(MemberSession.isLoggedIn());
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), open.getComponent().getClassName());
        assertTrue((open.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        Intent then = open.getParcelableExtra("desIntent");
        assertEquals(SplashActivity.class.getName(), then.getComponent().getClassName());
    }
}
