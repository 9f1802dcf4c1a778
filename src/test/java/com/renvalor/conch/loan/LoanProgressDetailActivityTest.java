package com.renvalor.conch.loan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.databinding.ViewStubProxy;
import android.support.v4.app.DialogFragment;
import android.view.View;

import com.renvalor.conch.AppHost;
import com.renvalor.frame.core.BrowserActivity;
import com.renvalor.module.loan.R;
import com.renvalor.module.loan.databinding.ActivityLoanProgressDetailBinding;
import com.renvalor.server.LoanEndpoints;
import com.renvalor.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class LoanProgressDetailActivityTest {
    private static LoanProgressDetailActivity open(int loanId) {
        return Robolectric.buildActivity(LoanProgressDetailActivity.class,
                new Intent().putExtra("order_id", String.valueOf(loanId))).setup().get();
    }

    private static ActivityLoanProgressDetailBinding binding(LoanProgressDetailActivity screen) throws Exception {
        Field field = LoanProgressDetailActivity.class.getDeclaredField("binding");
        field.setAccessible(true);
        return (ActivityLoanProgressDetailBinding) field.get(screen);
    }

    /** True when the stub's panel is the only panel shown. */
    private static boolean only(ActivityLoanProgressDetailBinding b, ViewStubProxy shown) {
        ViewStubProxy[] all = {b.stubInit, b.stubInitGoods, b.stubTaskdoing, b.stubTaskok, b.stubTaskokGoods,
                b.stubFailed, b.stubFailedGoods, b.stubVideo, b.stubVideoRetry, b.stubVideoShenhezhong,
                b.stubBangka, b.stubMuji, b.stubTixian, b.stubYiquxiao, b.stubEmpty};
        for (ViewStubProxy stub : all) {
            boolean visible = stub.isInflated() && stub.getRoot().getVisibility() == View.VISIBLE;
            if (visible != (stub == shown)) return false;
        }
        return true;
    }

    private static void dialogButton(LoanProgressDetailActivity screen, String tag, int button) {
        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(tag);
        dialog.getDialog().findViewById(button).performClick();
    }

    @Test
    public void progressMovesWithTheServerBooksAReviewCallAndCancels() throws Exception {
        AppHost.server();
        Store.Account user = AppHost.login();
        user.quota = 5000;
        int id = LoanEndpoints.newRequest(user, 2000, 6, 1);
        LoanEndpoints.setStatus(id, 11);
        LoanProgressDetailActivity screen = open(id);
        ActivityLoanProgressDetailBinding b = binding(screen);
        assertTrue(AppHost.waitUntil(() -> only(b, b.stubInit), 5000));

        // the review moves it on; the reload shows the review panel only and asks for a call time
        LoanEndpoints.setStatus(id, 26);
        screen.loadAuditProgress();
        assertTrue(AppHost.waitUntil(() -> only(b, b.stubVideoShenhezhong)
                && screen.getSupportFragmentManager().findFragmentByTag("ddd") != null, 5000));
        assertTrue(AppHost.texts(b.stubVideoShenhezhong.getRoot()).contains("现金借款2000元"));
        dialogButton(screen, "ddd", R.id.ok);
        assertTrue(AppHost.waitUntil(() -> LoanEndpoints.loan(id).appointment.matches("\\d{10}"), 5000));

        screen.findViewById(R.id.loan_repayment_tv).performClick();
        Intent web = shadowOf(screen).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), web.getComponent().getClassName());

        screen.onOptionsItemSelected(new RoboMenuItem(1));
        AppHost.waitUntil(() -> screen.getSupportFragmentManager().findFragmentByTag("Dialoger") != null, 2000);
        dialogButton(screen, "Dialoger", R.id.btn_positive);
        assertTrue(AppHost.waitUntil(screen::isFinishing, 5000));
        assertEquals(43, LoanEndpoints.loan(id).status);
    }

    @Test
    public void eachStatusShowsItsOwnPanel() throws Exception {
        AppHost.server();
        Store.Account user = AppHost.login();
        user.quota = 5000;
        int id = LoanEndpoints.newRequest(user, 500, 3, 1);
        LoanEndpoints.setStatus(id, 12);
        LoanProgressDetailActivity screen = open(id);
        ActivityLoanProgressDetailBinding b = binding(screen);
        Object[][] panels = {{12, b.stubTaskdoing}, {21, b.stubTaskok}, {22, b.stubVideo}, {25, b.stubVideoRetry},
                {27, b.stubBangka}, {28, b.stubMuji}, {31, b.stubTixian}, {41, b.stubFailed}, {43, b.stubYiquxiao},
                {99, b.stubEmpty}, {11, b.stubInit}};
        for (Object[] panel : panels) {
            LoanEndpoints.setStatus(id, (Integer) panel[0]);
            screen.loadAuditProgress();
            assertTrue("status " + panel[0], AppHost.waitUntil(() -> only(b, (ViewStubProxy) panel[1]), 15000));
        }
    }
}
