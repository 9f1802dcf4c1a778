package com.renvalor.frame.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.renvalor.conch.AppHost;
import com.renvalor.conch.activity.RWHBrowser;
import com.renvalor.conch.message.MessageListActivity;
import com.renvalor.conch.sign.SignInActivity;
import com.renvalor.frame.core.BrowserActivity;
import com.renvalor.module.member.activity.LoginActivity;
import com.renvalor.module.task.pools.PoolsActivity;
import com.renvalor.router.RouteDispathActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RouterTest {

    /** The screen a VIEW link from outside the app ends on, following the trampolines. */
    private static Intent follow(Intent intent) throws Exception {
        Class<?> next = Class.forName(intent.getComponent().getClassName());
        while (next == RouteDispatchActivity.class || next == RouteDispathActivity.class) {
            Activity trampoline = Robolectric.buildActivity(next.asSubclass(Activity.class), intent).setup().get();
            assertTrue(trampoline.isFinishing());
            intent = shadowOf(trampoline).getNextStartedActivity();
            next = Class.forName(intent.getComponent().getClassName());
        }
        return intent;
    }

    @Test
    public void renvalorLinksFromOutsideOpenTheirScreens() throws Exception {
        AppHost.server();
        Context app = RuntimeEnvironment.getApplication();
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("renvalor://com.renvalor.conch/task/list")).addCategory(Intent.CATEGORY_BROWSABLE);
        String handler = app.getPackageManager().resolveActivity(view, 0).activityInfo.name;
        assertEquals(RouteDispatchActivity.class.getName(), handler);
        assertEquals(PoolsActivity.class.getName(), follow(view.setClassName(app, handler)).getComponent().getClassName());

        // a screen only ARouter knows: on through the ARouter trampoline
        String page = AppHost.server().baseUrl() + "/help";
        Intent browser = follow(new Intent(Intent.ACTION_VIEW, Uri.parse("renvalor://com.renvalor.conch/app/browser?url=" + page))
                .setClass(app, RouteDispatchActivity.class));
        assertEquals(RWHBrowser.class.getName(), browser.getComponent().getClassName());
        assertEquals(page, browser.getStringExtra("url"));
    }

    @Test
    public void openUrlTakesPathsRenvalorAndWebLinksAndDropsOthers() throws Exception {
        AppHost.server();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Router.openUrl(activity, "/sign");
        assertEquals(SignInActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        Router.openUrl(activity, "renvalor://com.renvalor.conch/message?tab=1");
        Intent message = shadowOf(activity).getNextStartedActivity();
        assertEquals(MessageListActivity.class.getName(), message.getComponent().getClassName());
        assertEquals("1", message.getStringExtra("tab"));
        Router.openUrl(activity, "https://127.0.0.1/a?b=c&d=e");
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://127.0.0.1/a?b=c&d=e", web.getStringExtra("url"));
        Router.openUrl(activity, "ftp://127.0.0.1/a");
        Router.openUrl(activity, "/no/such/screen");
        assertNull(shadowOf(activity).getNextStartedActivity());

        // a path only ARouter knows, from the home screen's opener
        RouteDispatchActivity.start(activity, "/user/login");
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
