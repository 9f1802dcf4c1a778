package com.renvalor.module.bill.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.renvalor.conch.AppHost;
import com.renvalor.module.bill.R;
import com.renvalor.server.BillEndpoints;
import com.renvalor.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NewBillDetailsActivityTest {
    @Test
    public void theRowsLoanWithItsPlansAndContracts() throws Exception {
        Store.Account user = NewMyBillActivityTest.userWithTwoLoans();
        NewMyBillActivity bills = NewMyBillActivityTest.open(NewMyBillActivity.ALL_TYPE);
        RecyclerView list = (RecyclerView) bills.findViewById(R.id.my_bill_recycleView);
        // the first row is the 3-month loan's first plan (due today)
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_bill_item).performClick();
        Intent open = shadowOf(bills).getNextStartedActivity();
        BillEndpoints.Order loan = BillEndpoints.ordersOf(user).get(1);
        assertEquals(String.valueOf(loan.id), open.getStringExtra("ORDER_ID"));

        ActivityController<NewBillDetailsActivity> controller = Robolectric.buildActivity(NewBillDetailsActivity.class, open).setup();
        NewBillDetailsActivity details = controller.get();
        assertTrue(AppHost.waitUntil(() -> details.findViewById(R.id.main_home_layout_sv).getVisibility() == View.VISIBLE, 5000));
        RecyclerView plans = (RecyclerView) details.findViewById(R.id.my_bill_details_recycleView);
        assertEquals(3, plans.getAdapter().getItemCount());
        List<String> texts = AppHost.texts(details.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("现金借款1200元") && texts.contains("待还款") && texts.contains("还款(1)"));

        // repaid meanwhile: shown paid when the screen comes back, the next plan is the one to pay
        loan.plans.get(0).status = 1;
        controller.pause().resume();
        assertTrue(AppHost.waitUntil(() -> AppHost.texts(plans).contains("已还款"), 5000));
        AppHost.screenshot(details, "bill_details");

        shadowOf(details).clickMenuItem(R.id.contract);
        Intent contracts = shadowOf(details).getNextStartedActivity();
        assertEquals(ContractActivity.class.getName(), contracts.getComponent().getClassName());
        assertEquals(String.valueOf(loan.id), contracts.getStringExtra("ORDER_ID"));
    }
}
