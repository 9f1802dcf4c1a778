package com.renvalor.module.pay.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

import com.renvalor.conch.AppHost;
import com.renvalor.module.pay.R;
import com.renvalor.server.LocalServer;
import com.renvalor.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** RechargeActivity2: recharge through the payment channel's SDK (its stand-in answers unpaid). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChannelRechargeTest {

    @Test
    public void channelRechargeChecksMinimumAndCreditsNothingUnpaid() throws Exception {
        LocalServer server = AppHost.server();
        Store.Account user = BankCardTest.userWithCard(server, "6222020200117788");
        RechargeActivity2 screen = Robolectric.buildActivity(RechargeActivity2.class,
                RechargeActivity2.createIntent(RuntimeEnvironment.getApplication(), "0", 0, "0", null)).setup().get();
        assertTrue(AppHost.waitUntil(() -> "7788".equals(((TextView) screen.findViewById(R.id.et_card)).getText().toString()), 5000));
        ((EditText) screen.findViewById(R.id.et_actualPay)).setText("5");
        screen.findViewById(R.id.bt_recharge).performClick();
        assertEquals("10.0", ShadowToast.getTextOfLatestToast());

        ((EditText) screen.findViewById(R.id.et_actualPay)).setText("100");
        AppHost.screenshot(screen, "recharge2");
        screen.findViewById(R.id.bt_recharge).performClick();
        assertTrue(AppHost.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing(), 5000));
        AlertDialog captcha = ShadowAlertDialog.getLatestAlertDialog();
        captcha.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(AppHost.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != captcha, 5000));
        // the unpaid answer: the failure alert shows, the screen stays, nothing is credited
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AppHost.waitUntil(() -> false, 300);
        assertTrue(!screen.isFinishing());
        assertEquals(0, user.balance, 0);
    }
}
