package com.renvalor.conch.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;

import com.renvalor.conch.AppHost;
import com.renvalor.conch.MainActivity;
import com.renvalor.conch.R;
import com.renvalor.conch.sign.SignInActivity;
import com.renvalor.server.HomeEndpoints;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AdActivityTest {
    private static AdActivity open(String clickUrl) throws Exception {
        Intent intent = AdActivity.createIntent(RuntimeEnvironment.getApplication(),
                AppHost.server().baseUrl() + HomeEndpoints.AD_IMAGE, clickUrl);
        return Robolectric.buildActivity(AdActivity.class, intent).setup().get();
    }

    private static String next(AdActivity ad) {
        Intent next = shadowOf(ad).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void countsDownThenOpensMainSkipAndTapLeaveEarly() throws Exception {
        AdActivity ad = open("/sign");
        Button skip = (Button) ad.findViewById(R.id.ok);
        assertEquals("3秒跳过", skip.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("2秒跳过", skip.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(MainActivity.class.getName(), next(ad));
        assertTrue(ad.isFinishing());

        ad = open("/sign");
        ad.findViewById(R.id.ok).performClick();
        assertEquals(MainActivity.class.getName(), next(ad));

        // the ad's link opens and the countdown stops
        ad = open("/sign");
        ad.findViewById(R.id.image).performClick();
        assertEquals(SignInActivity.class.getName(), next(ad));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(null, next(ad));
        assertFalse(ad.isFinishing());
    }
}
