package com.renvalor.module.member.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import com.renvalor.conch.AppHost;
import com.renvalor.frame.member.MemberSession;
import com.renvalor.module.member.R;
import com.renvalor.server.LocalServer;
import com.renvalor.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordActivityTest {

    /**
     * From login's link: the code for a registered phone, two passwords that differ and a wrong
     * code refused, then the reset; the new password logs in.
     */
    @Test
    public void resetWithTheServersCodeThenLogInWithTheNewPassword() throws Exception {
        LocalServer server = AppHost.server();
        Store.Account account = server.store.register(AppHost.newPhone(), "secret1");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_forget).performClick();
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();

        set(forget, R.id.et_phone, account.phone);
        TextView send = (TextView) forget.findViewById(R.id.bt_verification);
        send.performClick();
        assertTrue(AppHost.waitUntil(() -> !send.isEnabled(), 5000));
        assertTrue(send.getText().toString().matches("(60|59)秒"));
        String code = server.store.lastCode(account.phone);

        set(forget, R.id.et_message, code);
        set(forget, R.id.et_password, "newpass1");
        set(forget, R.id.et_password_again, "newpass2");
        forget.findViewById(R.id.bt_register).performClick();
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());

        set(forget, R.id.et_message, code.equals("000000") ? "000001" : "000000");
        set(forget, R.id.et_password_again, "newpass1");
        forget.findViewById(R.id.bt_register).performClick();
        assertTrue(AppHost.waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()), 5000));

        set(forget, R.id.et_message, code);
        forget.findViewById(R.id.bt_register).performClick();
        assertTrue(AppHost.waitUntil(forget::isFinishing, 5000));
        assertEquals("重置密码成功", ShadowToast.getTextOfLatestToast());

        set(login, R.id.et_phone, account.phone);
        set(login, R.id.et_password, "secret1");
        login.findViewById(R.id.bt_login).performClick();
        assertTrue(AppHost.waitUntil(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()), 5000));
        set(login, R.id.et_password, "newpass1");
        login.findViewById(R.id.bt_login).performClick();
        assertTrue(AppHost.waitUntil(login::isFinishing, 5000));
        assertTrue(MemberSession.isLoggedIn());
        assertFalse(MemberSession.getToken().isEmpty());
    }

    private static void set(android.app.Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }
}
