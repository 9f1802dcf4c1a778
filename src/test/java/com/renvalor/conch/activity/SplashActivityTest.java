package com.renvalor.conch.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.renvalor.conch.AppHost;
import com.renvalor.conch.MainActivity;
import com.renvalor.frame.cache.CacheManager;
import com.renvalor.server.LocalServer;
import com.renvalor.server.Store;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private Store.Release release;

    @After
    public void resetRelease() {
        if (release != null) {
            release.ver = "";
            release.mustVersions = "";
            release.adImg = "";
            release.adUrl = "";
        }
    }

    /** Starts the splash and waits until it has moved on; returns the screen it started (or null). */
    private static Intent next(SplashActivity splash) throws Exception {
        AppHost.waitUntil(splash::isFinishing, 10000);
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void firstStartShowsTheGuideThenMainOrTheServersAd() throws Exception {
        release = AppHost.server().store.release;
        assertEquals(GuideActivity.class.getName(), next(Robolectric.buildActivity(SplashActivity.class).setup().get()).getComponent().getClassName());

        CacheManager.getInstance().put("isLearned3", "true");
        assertEquals(MainActivity.class.getName(), next(Robolectric.buildActivity(SplashActivity.class).setup().get()).getComponent().getClassName());

        release.adImg = "http://127.0.0.1/ad.png";
        release.adUrl = "/sign";
        Intent ad = next(Robolectric.buildActivity(SplashActivity.class).setup().get());
        assertEquals(AdActivity.class.getName(), ad.getComponent().getClassName());
        assertEquals("http://127.0.0.1/ad.png", ad.getStringExtra("adimage"));
        assertEquals("/sign", ad.getStringExtra("clickUrl"));
    }

    @Test
    public void updateIsOfferedOnlyForANewerVersionAndForcedForListedVersions() throws Exception {
        LocalServer server = AppHost.server();
        release = server.store.release;
        CacheManager.getInstance().put("isLearned3", "true");

        // same versionCode as the app (1): no dialog, straight on
        release.ver = "1";
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), next(splash).getComponent().getClassName());

        // newer: optional update, "later" goes on to the main screen
        release.ver = "2";
        release.message = "修复了一些问题";
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(AppHost.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 10000));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("修复了一些问题", shadowOf(dialog).getMessage().toString());
        assertEquals("以后再说", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(MainActivity.class.getName(), next(splash).getComponent().getClassName());

        // the app's version name (1.0) listed as must-update: forced, and declining closes the app
        ShadowAlertDialog.reset();
        release.mustVersions = "0.9;1.0";
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(AppHost.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 10000));
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("取消", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertNull(next(splash));
        assertTrue(splash.isFinishing());
    }
}
