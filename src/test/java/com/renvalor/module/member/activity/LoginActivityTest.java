package com.renvalor.module.member.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.renvalor.conch.AppHost;
import com.renvalor.frame.core.LoginHelper;
import com.renvalor.frame.member.MemberSession;
import com.renvalor.module.member.R;
import com.renvalor.server.LocalServer;
import com.renvalor.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /** /user/login opened for a screen: a wrong password is refused, the right one logs in and goes on to that screen. */
    @Test
    public void wrongPasswordShownThenLoginReturnsToTheScreenThatAsked() throws Exception {
        LocalServer server = AppHost.server();
        Store.Account account = server.store.register(AppHost.newPhone(), "secret1");
        MemberSession.logout(); // the session outlives a test
        Application app = RuntimeEnvironment.getApplication();
        Intent wanted = new Intent(app, AccountDetailActivity.class);
        ARouter.getInstance().build("/user/login").withParcelable("desIntent", wanted).withString("callid", "7").navigation(app);
        Intent open = shadowOf(app).getNextStartedActivity();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, open).setup().get();

        ((EditText) login.findViewById(R.id.et_phone)).setText(account.phone);
        ((EditText) login.findViewById(R.id.et_password)).setText("wrong1");
        login.findViewById(R.id.bt_login).performClick();
        assertTrue(AppHost.waitUntil(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertFalse(MemberSession.isLoggedIn());

        ((EditText) login.findViewById(R.id.et_password)).setText("secret1");
        login.findViewById(R.id.bt_login).performClick();
        assertTrue(AppHost.waitUntil(login::isFinishing, 5000));
        assertTrue(LoginHelper.isLogin());
        assertEquals(account.token, MemberSession.getToken());
        assertEquals(String.valueOf(account.uid), LoginHelper.getUserId());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals("7", shadowOf(login).getResultIntent().getStringExtra("callid"));
        assertEquals(account.token, shadowOf(login).getResultIntent().getStringExtra("token"));
        assertEquals(AccountDetailActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(AppHost.waitUntil(() -> account.phone.equals(MemberSession.getMember().mobile), 5000));
    }
}
