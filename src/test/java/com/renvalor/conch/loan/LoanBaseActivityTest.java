package com.renvalor.conch.loan;

import static com.renvalor.conch.loan.IDCardActivityTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.renvalor.conch.AppHost;
import com.renvalor.frame.core.BrowserActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoanBaseActivityTest {
    @Test
    public void nextStepOpensItsRouteWithTheQueryWebPagesInTheBrowserAndNoStepCloses() throws Exception {
        String host = AppHost.server().baseUrl();
        AppHost.login();
        LoanBaseActivity screen = open("renvalor://com.renvalor.conch/credit/idcard");

        screen.openNextStep("renvalor://com.renvalor.conch/loan/liveness?order_id=88");
        Intent live = shadowOf(screen).getNextStartedActivity();
        assertEquals(LiveActivity.class.getName(), live.getComponent().getClassName());
        assertEquals("88", live.getStringExtra("order_id"));
        screen.openNextStep("/credit/contact");
        assertEquals(ContactActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        screen.openNextStep(host + "/h5/help");
        Intent web = shadowOf(screen).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(host + "/h5/help", web.getStringExtra("url"));
        assertFalse(screen.isFinishing());

        screen.openNextStep("");
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertTrue(screen.isFinishing());
    }
}
