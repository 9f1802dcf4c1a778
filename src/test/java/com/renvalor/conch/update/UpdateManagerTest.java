package com.renvalor.conch.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.renvalor.conch.AppHost;
import com.renvalor.conch.R;
import com.renvalor.conch.activity.SplashActivity;
import com.renvalor.frame.core2.AppConfig;
import com.renvalor.server.HomeEndpoints;
import com.renvalor.server.Store;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class UpdateManagerTest {
    private Store.Release release;

    @After
    public void resetRelease() {
        if (release != null) release.ver = "";
    }

    @Test
    public void downloadsTheServersPackageWithProgressThenAsksToInstallIt() throws Exception {
        release = AppHost.server().store.release;
        release.ver = "7";
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(AppHost.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 10000));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // keep the download dialog when it shows: it closes itself when the download is done
        final View[] download = new View[1];
        splash.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
                download[0] = v;
            }
        }, false);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        assertTrue(AppHost.waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null, 10000));
        assertTrue(splash.getSupportFragmentManager().getFragments().isEmpty());
        NumberProgressBar bar = download[0].findViewById(R.id.progress_pb);
        assertEquals(100, bar.getProgress());
        assertEquals("下载完成", ((TextView) download[0].findViewById(R.id.text_tv)).getText().toString());

        File apk = new File(AppConfig.getInstance().getDownloadDir(), "client_7.apk");
        assertEquals(HomeEndpoints.PACKAGE_SIZE, apk.length());
        Intent install = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content", install.getData().getScheme());
        assertTrue(install.getData().getPath().endsWith("client_7.apk"));

        // on the next start the package is there: install it or download again
        ShadowAlertDialog.reset();
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertTrue(AppHost.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 10000));
        assertEquals("安装", ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals("重新下载", ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
    }
}
