package com.renvalor.conch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.renvalor.conch.activity.GuideActivity;
import com.renvalor.conch.activity.SplashActivity;
import com.renvalor.server.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command's example (README): the host's part of starting the app. It boots the
 * application class from the manifest against the local server, opens the launcher screen and
 * follows the screens it opens: splash, the guide on a first start (paged to its last page and
 * entered), the main screen. It prints what each shows and writes screenshots to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {
    @Test
    public void start() throws Exception {
        LocalServer server = AppHost.server();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().visible().get();
        show(splash, "splash");
        AppHost.waitUntil(splash::isFinishing, 10000);
        Activity screen = next(splash);
        if (screen instanceof GuideActivity) {
            show(screen, "guide");
            ((ViewPager) screen.findViewById(R.id.view_pager)).setCurrentItem(2);
            AppHost.waitUntil(() -> false, 200);
            show(screen, "guide_last");
            screen.findViewById(R.id.guide_indicate_btn).performClick();
            screen = next(screen);
        }
        show(screen, "main");
        System.out.println("server calls: " + server.calls);
    }

    /** Opens the screen the given one started, and lets its server calls come in. */
    private static Activity next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity screen = Robolectric.buildActivity(type, intent).setup().visible().get();
        AppHost.waitUntil(() -> false, 1500);
        return screen;
    }

    private static void show(Activity screen, String name) throws Exception {
        System.out.println("screen: " + screen.getClass().getSimpleName());
        System.out.println("  texts: " + AppHost.texts(screen.getWindow().getDecorView()));
        System.out.println("  screenshot: " + AppHost.screenshot(screen, name));
    }
}
