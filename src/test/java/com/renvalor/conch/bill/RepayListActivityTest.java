package com.renvalor.conch.bill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import com.renvalor.conch.AppHost;
import com.renvalor.conch.R;
import com.renvalor.module.pay.view.PaymentActivity;
import com.renvalor.server.BillEndpoints;
import com.renvalor.server.LoanEndpoints;
import com.renvalor.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.LocalDate;
import java.util.Collections;
import java.util.List;

/** The repayment plan list (nothing in the app opens it: see the README). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RepayListActivityTest {
    @Test
    public void unpaidPlansGroupedByMonthThenRepaidOrOpened() throws Exception {
        Store.Account user = AppHost.login();
        for (int periods : new int[] {3, 6}) LoanEndpoints.setStatus(LoanEndpoints.newRequest(user, 1200, periods, 1), 31);
        List<BillEndpoints.Order> loans = BillEndpoints.ordersOf(user);
        // both first plans due today; a third-month plan already repaid
        loans.get(0).plans.get(0).due = LocalDate.now();
        loans.get(1).plans.get(0).due = LocalDate.now();
        loans.get(1).plans.get(2).status = 1;

        RepayListActivity list = Robolectric.buildActivity(RepayListActivity.class).setup().get();
        ListView months = (ListView) list.findViewById(R.id.bill_lv);
        assertTrue(AppHost.waitUntil(() -> months.getAdapter().getCount() > 0, 5000));
        // this month (2 plans), then months 2..6 after the pay-out: 2, 1 (the other is repaid), 1, 1, 1
        assertEquals(6, months.getAdapter().getCount());
        View thisMonth = months.getAdapter().getView(0, null, months);
        List<String> texts = AppHost.texts(thisMonth);
        assertTrue(texts.toString(), texts.contains("本月") && texts.contains("应还660") && Collections.frequency(texts, "还款") == 2);
        assertEquals(1, Collections.frequency(AppHost.texts(months.getAdapter().getView(2, null, months)), "还款"));
        AppHost.screenshot(list, "repay_list");

        // a later month's plan: confirm first (this month still holds plans), then the payment screen
        View later = months.getAdapter().getView(1, null, months);
        later.findViewById(R.id.repaylist_bt).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment confirm = list.getSupportFragmentManager().findFragmentByTag("Dialoger");
        confirm.getView().findViewById(R.id.btn_negative).performClick();
        Intent pay = shadowOf(list).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), pay.getComponent().getClassName());
        assertTrue(pay.getIntExtra("source_id", 0) > 0);

        // a row opens its loan's plans
        thisMonth.findViewById(R.id.item_child_root_ll).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        RepayDetailsActivity details = Robolectric.buildActivity(RepayDetailsActivity.class, open).setup().get();
        ListView plans = (ListView) details.findViewById(R.id.bill_detail_lv);
        assertTrue(AppHost.waitUntil(() -> plans.getAdapter() != null && plans.getAdapter().getCount() >= 3, 5000));
    }
}
