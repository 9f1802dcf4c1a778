package com.renvalor.conch.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.renvalor.conch.AppHost;
import com.renvalor.conch.activity.RWHBrowser;
import com.renvalor.conch.setting.SettingActivity;
import com.renvalor.frame.member.MemberSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.jpush.android.api.JPushInterface;
import cn.pedant.SweetAlert.SweetAlertDialog;

/** JPush broadcasts as the SDK sends them to the app's declared receiver, over the screen in front. */
@RunWith(RobolectricTestRunner.class)
public class JPushReceiverTest {

    private static SweetAlertDialog deliver(Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(intent.setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        return (SweetAlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void loggedInElsewhereLogsOutAndConfirmOpensLogin() throws Exception {
        AppHost.server();
        AppHost.login();
        Activity front = Robolectric.buildActivity(SettingActivity.class).setup().get();
        SweetAlertDialog alert = deliver(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED)
                .putExtra(JPushInterface.EXTRA_MESSAGE, "你的账号已在另一台设备登录")
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"code\":1401}"));
        assertFalse(MemberSession.isLoggedIn());
        assertEquals("异地登录提醒", alert.getTitleText());
        assertEquals("你的账号已在另一台设备登录", alert.getContentText());
        alert.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        assertEquals("com.renvalor.module.member.activity.LoginActivity", shadowOf(front).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anOpenedNotificationShowsItsAlertAndConfirmOpensItsPage() throws Exception {
        AppHost.server();
        AppHost.login();
        Activity front = Robolectric.buildActivity(SettingActivity.class).setup().get();
        String page = AppHost.server().baseUrl() + "/help";
        SweetAlertDialog alert = deliver(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
                .putExtra(JPushInterface.EXTRA_ALERT, "新的帮助内容已上线")
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"RRH_NOTICE\":\"" + page + "\"}"));
        assertEquals("通知", alert.getTitleText());
        assertEquals("新的帮助内容已上线", alert.getContentText());
        alert.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        Intent open = shadowOf(front).getNextStartedActivity();
        assertEquals(RWHBrowser.class.getName(), open.getComponent().getClassName());
        assertEquals(page, open.getStringExtra("url"));
    }
}
