package com.renvalor.conch;

import com.renvalor.conch.activity.SplashActivity;
import com.renvalor.server.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command's example (README): the host's part of starting the app. It boots the
 * application class from the manifest against the local server, opens the launcher screen, prints
 * what the screen shows and writes a screenshot to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {
    @Test
    public void start() throws Exception {
        LocalServer server = AppHost.server();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().visible().get();
        AppHost.waitUntil(() -> server.calls.contains("/app/homepage"), 10000);
        System.out.println("screen: " + splash.getClass().getSimpleName());
        System.out.println("texts: " + AppHost.texts(splash.getWindow().getDecorView()));
        System.out.println("screenshot: " + AppHost.screenshot(splash, "splash"));
    }
}
