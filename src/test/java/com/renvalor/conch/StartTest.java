package com.renvalor.conch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.renvalor.conch.activity.SplashActivity;
import com.renvalor.conch.widget.AnimView;
import com.renvalor.server.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void appStartsOnTheSplashWhichAsksTheServer() throws Exception {
        LocalServer server = AppHost.server();
        assertEquals(RenvalorApplication.class, RuntimeEnvironment.getApplication().getClass());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(splash.findViewById(R.id.animview) instanceof AnimView);
        assertTrue(AppHost.waitUntil(() -> server.calls.contains("/app/homepage"), 10000));
        assertEquals("/app/first", server.calls.get(server.calls.indexOf("/app/homepage") - 1));
    }
}
