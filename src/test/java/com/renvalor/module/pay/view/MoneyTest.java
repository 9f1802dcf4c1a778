package com.renvalor.module.pay.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import static com.renvalor.module.pay.view.BankCardTest.text;

import com.renvalor.conch.AppHost;
import com.renvalor.frame.member.MemberSession;
import com.renvalor.frame.route.Router;
import com.renvalor.module.pay.R;
import com.renvalor.server.BillEndpoints;
import com.renvalor.server.LocalServer;
import com.renvalor.server.PayEndpoints;
import com.renvalor.server.Store;
import com.zenbevio.pay.MyAccountActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MoneyTest {

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Opens the recharge screen, waits for the card, asks the code for the amount and types it. */
    static RechargeActivity rechargeWithCode(LocalServer server, Store.Account user, Intent intent, String amount) throws Exception {
        RechargeActivity screen = Robolectric.buildActivity(RechargeActivity.class, intent).setup().get();
        assertTrue(AppHost.waitUntil(() -> text(screen, R.id.et_card).contains("尾号"), 5000));
        if (amount != null) type(screen, R.id.et_actualPay, amount);
        screen.findViewById(R.id.bt_getsms_three).performClick();
        assertTrue(AppHost.waitUntil(() -> !screen.findViewById(R.id.bt_getsms_three).isEnabled(), 5000));
        type(screen, R.id.et_code, server.store.lastCode(user.phone));
        return screen;
    }

    /** Presses recharge and lets the status poll run (2 s apart) until the screen closes. */
    static void rechargeAndPoll(RechargeActivity screen) throws Exception {
        screen.findViewById(R.id.bt_recharge).performClick();
        for (int i = 0; i < 40 && !screen.isFinishing(); i++) {
            AppHost.waitUntil(() -> false, 60);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        }
        assertTrue(screen.isFinishing());
    }

    static BillEndpoints.Plan plan(Store.Account user, int id) {
        return BillEndpoints.ordersOf(user).stream().flatMap(order -> order.plans.stream()).filter(plan -> plan.id == id).findFirst().get();
    }

    @Test
    public void rechargeChecksAmountAndCodeThenPollsUntilDone() throws Exception {
        LocalServer server = AppHost.server();
        Store.Account user = BankCardTest.userWithCard(server, "6222020200112233");
        Application app = RuntimeEnvironment.getApplication();
        RechargeActivity screen = Robolectric.buildActivity(RechargeActivity.class, RechargeActivity.buildDefaultIntent(app)).setup().get();
        assertTrue(AppHost.waitUntil(() -> text(screen, R.id.et_card).equals("工商银行 \t尾号2233"), 5000));
        screen.findViewById(R.id.bt_getsms_three).performClick();
        assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.et_actualPay, "5");
        screen.findViewById(R.id.bt_getsms_three).performClick();
        assertEquals("充值金额需大于10", ShadowToast.getTextOfLatestToast());

        type(screen, R.id.et_actualPay, "100");
        screen.findViewById(R.id.bt_getsms_three).performClick();
        assertTrue(AppHost.waitUntil(() -> !screen.findViewById(R.id.bt_getsms_three).isEnabled(), 5000));
        String code = server.store.lastCode(user.phone);
        type(screen, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        screen.findViewById(R.id.bt_recharge).performClick();
        assertTrue(AppHost.waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals(0, user.balance, 0);

        type(screen, R.id.et_code, code);
        AppHost.screenshot(screen, "recharge");
        rechargeAndPoll(screen);
        assertEquals("充值成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(100, user.balance, 0.001);
        // the account records hold it, settled
        assertEquals(1, user.recharges.get(0).status);
    }

    @Test
    public void rechargePollEndsOnRefusalAndOnTimeOut() throws Exception {
        LocalServer server = AppHost.server();
        Store.Account user = BankCardTest.userWithCard(server, "6217000010005678");
        Application app = RuntimeEnvironment.getApplication();
        // above the bank's single limit: the bank refuses it
        rechargeAndPoll(rechargeWithCode(server, user, RechargeActivity.buildDefaultIntent(app), "60000"));
        assertEquals("充值失败", ShadowToast.getTextOfLatestToast());
        assertEquals(0, user.balance, 0);
        assertEquals(2, user.recharges.get(0).status);

        // the bank keeps it processing: after 30 queries the screen gives up
        PayEndpoints.bankOnline = false;
        long before = server.calls.stream().filter("/pay/recharge/query"::equals).count();
        try {
            rechargeAndPoll(rechargeWithCode(server, user, RechargeActivity.buildDefaultIntent(app), "20"));
        } finally {
            PayEndpoints.bankOnline = true;
        }
        assertEquals("充值中，请稍后查询结果", ShadowToast.getTextOfLatestToast());
        assertEquals(31, server.calls.stream().filter("/pay/recharge/query"::equals).count() - before);
    }

    @Test
    public void withdrawChecksAmountThenLowersTheBalance() throws Exception {
        LocalServer server = AppHost.server();
        Store.Account user = BankCardTest.userWithCard(server, "6222020200114455");
        user.balance = 200;
        WithdrawActivity screen = Robolectric.buildActivity(WithdrawActivity.class, WithdrawActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        assertTrue(AppHost.waitUntil(() -> text(screen, R.id.et_allmoney).equals("可提现金额200.0元"), 5000));
        screen.findViewById(R.id.bt_tixian).performClick();
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.et_money, "5");
        screen.findViewById(R.id.bt_tixian).performClick();
        assertEquals("提现金额需大于10", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.et_money, "300");
        assertEquals("超过可提现金额", ShadowToast.getTextOfLatestToast());
        assertEquals("200.0", text(screen, R.id.et_money));

        type(screen, R.id.et_money, "50");
        screen.findViewById(R.id.bt_tixian).performClick();
        AppHost.waitUntil(() -> false, 100);
        DialogFragment warning = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("Dialoger");
        AppHost.screenshot(screen, "withdraw");
        warning.getDialog().findViewById(R.id.btn_negative).performClick();
        assertTrue(AppHost.waitUntil(screen::isFinishing, 5000));
        assertEquals("订单提交成功,最迟次日到账", ShadowToast.getTextOfLatestToast());
        assertEquals(150, user.balance, 0.001);
        assertEquals(50, user.withdrawals.get(0).money, 0);
    }

    @Test
    public void repayABillByBalanceThenByCard() throws Exception {
        LocalServer server = AppHost.server();
        Store.Account user = BankCardTest.userWithCard(server, "6222020200116677");
        Application app = RuntimeEnvironment.getApplication();
        user.balance = 100;
        int bill = BillEndpoints.addPlan(user, 80);
        PaymentActivity screen = Robolectric.buildActivity(PaymentActivity.class, PaymentActivity.newIntent(app, bill)).setup().get();
        assertTrue(AppHost.waitUntil(() -> text(screen, R.id.et_actualPay).equals("80.0"), 5000));
        assertEquals("可用账户余额 100.00元", text(screen, R.id.payway_tx));
        AppHost.screenshot(screen, "payment");
        screen.findViewById(R.id.bt_pay).performClick();
        assertTrue(AppHost.waitUntil(screen::isFinishing, 5000));
        assertEquals("还款成功", ShadowToast.getTextOfLatestToast());
        assertEquals(20, user.balance, 0.001);
        assertEquals(1, plan(user, bill).status);

        // the balance no longer covers the next bill: the card is offered, and paying goes through recharge
        // (opened by a link this time: its params come as text)
        int next = BillEndpoints.addPlan(user, 50);
        Router.openUrl(screen, "renvalor://com.renvalor.conch/pay/payment?source_type=2&source_id=" + next);
        PaymentActivity byCard = Robolectric.buildActivity(PaymentActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        assertTrue(AppHost.waitUntil(() -> text(byCard, R.id.payway_tx).equals("工商银行（尾号6677）"), 5000));
        byCard.findViewById(R.id.bt_pay).performClick();
        Intent recharge = shadowOf(byCard).getNextStartedActivity();
        assertEquals(50, recharge.getDoubleExtra("money", 0), 0);
        RechargeActivity paying = rechargeWithCode(server, user, recharge, null);
        rechargeAndPoll(paying);
        assertEquals("还款成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, plan(user, next).status);
        assertEquals(20, user.balance, 0.001);
    }

    @Test
    public void myAccountFromMineShowsTheBalanceAndLeadsToRecharge() throws Exception {
        LocalServer server = AppHost.server();
        Store.Account user = BankCardTest.userWithCard(server, "6222020200118899");
        user.balance = 1234.5;
        MemberSession.refreshMemberInfo();
        assertTrue(AppHost.waitUntil(() -> MemberSession.getMember().balance_money == 1234.5, 5000));
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/pay/myaccount").navigation();
        Intent open = shadowOf(app).getNextStartedActivity();
        MyAccountActivity screen = Robolectric.buildActivity(MyAccountActivity.class, open).setup().get();
        assertTrue(AppHost.waitUntil(() -> AppHost.texts(screen.getWindow().getDecorView()).contains("1234.50"), 5000));
        AppHost.screenshot(screen, "myaccount");
        screen.findViewById(R.id.tv_recharge).performClick();
        assertEquals(RechargeActivity2.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        ARouter.getInstance().build("/pay/bankcard").navigation();
        assertEquals(BankCardActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        ARouter.getInstance().build("/pay/withdraw").navigation();
        assertEquals(WithdrawActivity2.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        com.renvalor.conch.person.AccountActivity account = Robolectric.buildActivity(com.renvalor.conch.person.AccountActivity.class).setup().get();
        assertEquals("1,234.50", text(account, com.renvalor.conch.R.id.tv_account));
        account.findViewById(com.renvalor.conch.R.id.button_withdraw).performClick();
        assertEquals(WithdrawActivity.class.getName(), shadowOf(account).getNextStartedActivity().getComponent().getClassName());
    }
}
