package com.renvalor.module.bill.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.renvalor.conch.AppHost;
import com.renvalor.frame.adapter.BaseRecyclerAdapter;
import com.renvalor.module.bill.R;
import com.renvalor.module.bill.model.LoanOrderModel;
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
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NewMyBillActivityTest {
    /** A user with two loans paid out (3 and 6 months); one plan due today, one in 10 days. */
    static Store.Account userWithTwoLoans() throws Exception {
        Store.Account user = AppHost.login();
        for (int periods : new int[] {3, 6}) LoanEndpoints.setStatus(LoanEndpoints.newRequest(user, 1200, periods, 1), 31);
        List<BillEndpoints.Order> orders = BillEndpoints.ordersOf(user);
        orders.get(1).plans.get(0).due = LocalDate.now();
        orders.get(0).plans.get(0).due = LocalDate.now().plusDays(10);
        return user;
    }

    /** Opens the bill list as home and mine do (from their activity); waits for its rows or its "no bills" state. */
    static NewMyBillActivity open(String range) throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        NewMyBillActivity.startWithFilter(home, range);
        NewMyBillActivity bills = Robolectric.buildActivity(NewMyBillActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        assertTrue(AppHost.waitUntil(() -> ((RecyclerView) bills.findViewById(R.id.my_bill_recycleView)).getAdapter() != null
                || AppHost.texts(bills.findViewById(R.id.el_new_my_bill)).toString().contains("没有账单"), 5000));
        return bills;
    }

    @SuppressWarnings("unchecked")
    static List<LoanOrderModel.PayBackPlansEntity> rows(Activity bills) {
        RecyclerView list = (RecyclerView) bills.findViewById(R.id.my_bill_recycleView);
        return list.getAdapter() == null ? java.util.Collections.emptyList()
                : ((BaseRecyclerAdapter<LoanOrderModel.PayBackPlansEntity>) list.getAdapter()).getData();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void rangesFilterTheUnpaidPlans() throws Exception {
        Store.Account user = userWithTwoLoans();
        NewMyBillActivity all = open(NewMyBillActivity.ALL_TYPE);
        assertEquals("全部账单", all.getTitle().toString());
        assertEquals(9, rows(all).size());
        assertEquals(BillEndpoints.ordersOf(user).get(1).plans.get(0).id, rows(all).get(0).getId());
        assertEquals(1, rows(open(NewMyBillActivity.SEVEN_DAYS_TYPE)).size());
        LocalDate monthEnd = LocalDate.now().withDayOfMonth(LocalDate.now().lengthOfMonth());
        long inMonth = BillEndpoints.ordersOf(user).stream().flatMap(o -> o.plans.stream()).filter(p -> !p.due.isAfter(monthEnd)).count();
        NewMyBillActivity month = open(NewMyBillActivity.THIRTY_DAYS_TYPE);
        assertEquals(LocalDate.now().getMonthValue() + "月待还", month.getTitle().toString());
        assertEquals(inMonth, rows(month).size());

        AppHost.login();
        NewMyBillActivity none = open(NewMyBillActivity.SEVEN_DAYS_TYPE);
        assertTrue(AppHost.texts(none.findViewById(R.id.el_new_my_bill)).contains("近7日没有账单哦"));
    }

    @Test
    public void selectPlansPickAVoucherAndPay() throws Exception {
        Store.Account user = userWithTwoLoans();
        NewMyBillActivity bills = open(NewMyBillActivity.ALL_TYPE);
        List<LoanOrderModel.PayBackPlansEntity> plans = rows(bills);
        double first = plans.get(0).getRepayment_amount(), second = plans.get(1).getRepayment_amount();
        assertEquals("还款(1)", text(bills, R.id.bt_borrow_confirm));
        assertEquals(String.valueOf((long) first), text(bills, R.id.tv_all));

        RecyclerView list = (RecyclerView) bills.findViewById(R.id.my_bill_recycleView);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cb_select_bill).performClick();
        assertEquals("还款(2)", text(bills, R.id.bt_borrow_confirm));

        // the voucher chooser: 10 yuan off
        bills.findViewById(R.id.go_payBill_details).performClick();
        Intent chooserIntent = shadowOf(bills).getNextStartedActivity();
        VoucherChooseActivity chooser = Robolectric.buildActivity(VoucherChooseActivity.class, chooserIntent).setup().get();
        RecyclerView vouchers = (RecyclerView) chooser.findViewById(R.id.ryc_coupon_list);
        shadowOf(Looper.getMainLooper()).idle();
        vouchers.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(chooser.isFinishing());
        shadowOf(bills).receiveResult(chooserIntent, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());
        assertEquals("抵用10元", text(bills, R.id.go_payBill_details));
        double total = Math.round((first + second - 10) * 100) / 100.0;
        assertEquals(String.valueOf((long) total), text(bills, R.id.tv_all));
        AppHost.screenshot(bills, "bill_list");

        // pay: the payment screen for the earliest chosen plan, paid from the balance (the list's
        // 1.5 s tap debounce put aside); a second tap at once is dropped
        java.lang.reflect.Field debounce = NewMyBillActivity.class.getDeclaredField("lastClickTime");
        debounce.setAccessible(true);
        debounce.setLong(bills, 0);
        bills.findViewById(R.id.bt_borrow_confirm).performClick();
        bills.findViewById(R.id.bt_borrow_confirm).performClick();
        Intent pay = shadowOf(bills).getNextStartedActivity();
        assertNull(shadowOf(bills).getNextStartedActivity());
        assertEquals(PaymentActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(plans.get(0).getId(), pay.getIntExtra("source_id", 0));
        user.balance = 5000;
        Activity payment = Robolectric.buildActivity(PaymentActivity.class, pay).setup().get();
        assertTrue(AppHost.waitUntil(() -> !text(payment, com.renvalor.module.pay.R.id.et_actualPay).isEmpty(), 5000));
        payment.findViewById(com.renvalor.module.pay.R.id.bt_pay).performClick();
        BillEndpoints.Plan paid = BillEndpoints.ordersOf(user).get(1).plans.get(0);
        assertTrue(AppHost.waitUntil(() -> paid.status == 1, 5000));
        assertEquals(8, rows(open(NewMyBillActivity.ALL_TYPE)).size());
    }
}
