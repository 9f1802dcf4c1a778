package com.renvalor.lib.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;

import com.renvalor.conch.AppHost;
import com.renvalor.conch.MainActivity;
import com.renvalor.conch.R;
import com.renvalor.conch.sign.SignInActivity;
import com.renvalor.frame.member.MemberSession;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Umeng pushes through RWHPushService to the receiver the main screen registers. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private static long time = System.currentTimeMillis();

    /** A push message id as the SDK makes them: "u", 6 chars, a 13-digit time, 2 chars. */
    private static String msgId(long t) {
        return "uabcdef" + t + "zz";
    }

    private static void push(String msgId, String title, String custom) {
        try {
            JSONObject body = new JSONObject().put("title", title).put("ticker", title).put("text", "内容" + title).put("custom", custom);
            Intent intent = new Intent().putExtra("body", new JSONObject().put("msg_id", msgId).put("body", body).toString());
            // the SDK's worker thread hands the message to the service; the broadcast then reaches the main screen
            RWHPushService service = Robolectric.buildService(RWHPushService.class, intent).create().get();
            service.onMessage(service, intent);
            shadowOf(Looper.getMainLooper()).idle();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The title of the notification dialog shown now, after dismissing it; null if none. */
    private static String shownTitle(MainActivity main) throws Exception {
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("NotificationDialog");
        if (dialog == null) return null;
        String title = AppHost.texts(dialog.getView()).get(1);
        dialog.dismissAllowingStateLoss();
        shadowOf(Looper.getMainLooper()).idle();
        return title;
    }

    @Test
    public void aPushShowsTheDialogWhoseButtonOpensItsRouteAndOthersGoToTheTray() throws Exception {
        AppHost.server();
        AppHost.login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        push(msgId(++time), "签到提醒", "renvalor://com.renvalor.conch/sign?tip=1");
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("NotificationDialog");
        assertEquals("签到提醒", AppHost.texts(dialog.getView()).get(1));
        dialog.getView().findViewById(R.id.dialog_btn).performClick();
        assertEquals(SignInActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        push(msgId(++time), "系统公告", "");
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification posted = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("系统公告", shadowOf(posted).getContentTitle().toString());
        assertEquals("push", posted.getChannelId());
        // valid on SDK 31+: the tray's and the broadcast sender's PendingIntents say they are immutable
        assertTrue(shadowOf(posted.contentIntent).isImmutable());
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertTrue(shadowOf((PendingIntent) sent.get(0).getParcelableExtra("com.renvalor.conch.push.custom.action.sender")).isImmutable());
        // and the main screen's receiver is registered for this app only (SDK 34+ requires saying so)
        assertTrue(shadowOf(app).getRegisteredReceivers().stream().anyMatch(w -> w.broadcastReceiver instanceof NotificationReceiver
                && (w.flags & Context.RECEIVER_NOT_EXPORTED) != 0));
    }

    @Test
    public void olderMessagesAreDroppedAndTipsDecideQueueShowOrCommand() throws Exception {
        AppHost.server();
        AppHost.login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        long newest = ++time + 1000;
        push(msgId(newest), "新消息", "renvalor://com.renvalor.conch/sign?tip=1");
        assertEquals("新消息", shownTitle(main));
        push(msgId(newest - 1), "旧消息", "renvalor://com.renvalor.conch/sign?tip=1");
        assertNull(shownTitle(main));
        // an id not in the SDK's form always passes, and leaves the order as it was
        push("other-id", "不排序", "renvalor://com.renvalor.conch/sign?tip=3");
        assertEquals("不排序", shownTitle(main));
        push(msgId(newest - 2), "仍然旧", "renvalor://com.renvalor.conch/sign?tip=3");
        assertNull(shownTitle(main));
        // a dropped message leaves the mark at the newest: one between the dropped ones is still old
        push(msgId(newest - 1), "又旧", "renvalor://com.renvalor.conch/sign?tip=3");
        assertNull(shownTitle(main));
        // tip 2 is queued without showing; tip 4 is a command: /auth ends the session
        push(msgId(newest + 1), "只入队", "renvalor://com.renvalor.conch/sign?tip=2");
        assertNull(shownTitle(main));
        push(msgId(newest + 2), "异地登录", "renvalor://com.renvalor.conch/auth?tip=4");
        assertFalse(MemberSession.isLoggedIn());
        assertNull(shownTitle(main));
        time = newest + 2;
    }
}
