package com.renvalor.conch.loan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;

import com.renvalor.conch.AppHost;
import com.renvalor.module.loan.R;
import com.renvalor.server.LoanEndpoints;
import com.renvalor.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.ZoneOffset;

@RunWith(RobolectricTestRunner.class)
public class ConfirmActivityTest {
    @Test
    public void confirmShowsTotalsAndSubmitsTheChosenCouponAndAward() throws Exception {
        AppHost.server();
        Store.Account user = AppHost.login();
        user.quota = 5000;
        int small = LoanEndpoints.giveCoupon(user, 10);
        LoanEndpoints.giveCoupon(user, 30);
        int id = LoanEndpoints.newRequest(user, 3000, 3, 1);
        ConfirmActivity screen = Robolectric.buildActivity(ConfirmActivity.class,
                new Intent().putExtra("m_data_id", String.valueOf(id))).setup().get();
        // 3000 over 3 months: 1000 principal + 45 interest + 30 fee a month
        assertTrue(AppHost.waitUntil(() -> "3个月,月还1075元".equals(screen.binding.loanInfo.getText().toString()), 5000));
        assertEquals("（含利息45元，服务费30元）", screen.binding.loanInfo2.getText().toString());
        assertEquals("已抵用30元", screen.binding.couponMoney.getText().toString());
        assertEquals(3, screen.binding.gridView.getCount());

        screen.findViewById(R.id.layout_coupon).performClick();
        Dialog coupons = ShadowDialog.getLatestDialog();
        LocalDate today = LocalDate.now(ZoneOffset.ofHours(8));
        assertTrue(AppHost.waitUntil(() -> AppHost.texts(coupons.getWindow().getDecorView()).contains(today + "--" + today.plusDays(30)), 2000));
        ((ListView) coupons.findViewById(R.id.coupons_list)).performItemClick(null, 0, 0);
        assertTrue(AppHost.waitUntil(() -> "已抵用10元".equals(screen.binding.couponMoney.getText().toString()), 2000));
        screen.binding.gridView.performItemClick(null, 0, 0);

        screen.findViewById(R.id.submit).performClick();
        assertTrue(AppHost.waitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null, 5000));
        Intent scene = shadowOf(screen).getNextStartedActivity();
        assertEquals(PictureActivity.class.getName(), scene.getComponent().getClassName());
        assertEquals(String.valueOf(id), scene.getStringExtra("m_data_id"));
        LoanEndpoints.Loan loan = LoanEndpoints.loan(id);
        assertEquals(11, loan.status);
        assertEquals(small, loan.couponId);
        assertEquals("20", loan.award);
    }
}
