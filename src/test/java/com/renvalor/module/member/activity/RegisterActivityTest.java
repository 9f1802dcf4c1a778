package com.renvalor.module.member.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.renvalor.conch.AppHost;
import com.renvalor.conch.MainActivity;
import com.renvalor.frame.core2.AppConfig;
import com.renvalor.frame.member.MemberSession;
import com.renvalor.module.member.R;
import com.renvalor.server.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    /**
     * From login's register link (its protocol link opens the page): a taken phone and a wrong code are refused with the server's
     * message; the code comes with a countdown; a second code within the minute goes through the
     * captcha; the right code registers and logs in, then home opens.
     */
    @Test
    public void registerWithTheServersCodeThroughTheCaptcha() throws Exception {
        LocalServer server = AppHost.server();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_register).performClick();
        Intent open = shadowOf(login).getNextStartedActivity();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, open).setup().get();

        TextView protocol = (TextView) register.findViewById(R.id.tv_protocol);
        ((Spanned) protocol.getText()).getSpans(0, protocol.length(), ClickableSpan.class)[0].onClick(protocol);
        assertTrue(Uri.decode(shadowOf(register).getNextStartedActivity().toUri(0)).contains(AppConfig.getInstance().getBaseUrl() + "/member/registerProtocol"));

        String taken = server.store.register(AppHost.newPhone(), "secret1").phone;
        fill(register, taken, "123456", "secret1");
        register.findViewById(R.id.bt_register).performClick();
        assertTrue(AppHost.waitUntil(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()), 5000));

        String phone = AppHost.newPhone();
        TextView send = (TextView) register.findViewById(R.id.bt_verification);
        ((EditText) register.findViewById(R.id.et_phone)).setText(phone);
        send.performClick();
        assertTrue(AppHost.waitUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertFalse(send.isEnabled());
        assertTrue(send.getText().toString().matches("(60|59)秒"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(send.getText().toString().matches("(59|58)秒"));

        String code = server.store.lastCode(phone);
        fill(register, phone, code.equals("000000") ? "000001" : "000000", "secret1");
        register.findViewById(R.id.bt_register).performClick();
        assertTrue(AppHost.waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()), 5000));

        // back on the screen without the saved countdown: the server wants the captcha first
        RegisterActivity again = Robolectric.buildActivity(RegisterActivity.class, open).setup().get();
        ((EditText) again.findViewById(R.id.et_phone)).setText(phone);
        AppHost.waitUntil(() -> false, 2100); // the screen takes one tap per 2 s
        again.findViewById(R.id.bt_verification).performClick();
        assertTrue(AppHost.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing(), 5000));
        AppHost.waitUntil(() -> false, 2100);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(AppHost.waitUntil(() -> !code.equals(server.store.lastCode(phone)), 5000));

        fill(again, phone, server.store.lastCode(phone), "secret1");
        again.findViewById(R.id.bt_register).performClick();
        assertTrue(AppHost.waitUntil(again::isFinishing, 5000));
        assertTrue(MemberSession.isLoggedIn());
        assertTrue(AppHost.waitUntil(() -> phone.equals(MemberSession.getMember().mobile), 5000));
        Intent home = shadowOf(again).getNextStartedActivity();
        assertNotNull(home);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
    }

    private static void fill(RegisterActivity screen, String phone, String code, String password) {
        ((EditText) screen.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) screen.findViewById(R.id.et_message)).setText(code);
        ((EditText) screen.findViewById(R.id.et_password)).setText(password);
    }
}
