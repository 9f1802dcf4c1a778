package com.renvalor.conch.loan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.widget.TextView;

import com.renvalor.conch.AppHost;
import com.renvalor.frame.core.BrowserActivity;
import com.renvalor.module.loan.R;
import com.renvalor.module.task.trust.TrustScoresActivity;
import com.renvalor.server.LoanEndpoints;
import com.renvalor.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoanGoodsActivityTest {
    private static LoanGoodsActivity open(Store.Account user, double price) throws Exception {
        int order = LoanEndpoints.newShopOrder(user, "蓝牙耳机", price);
        LoanGoodsActivity screen = Robolectric.buildActivity(LoanGoodsActivity.class,
                new Intent().putExtra("goods_order_id", String.valueOf(order))).setup().get();
        assertTrue(AppHost.waitUntil(() -> "蓝牙耳机".equals(screen.binding.loanGoodsTitleTv.getText().toString()), 5000));
        return screen;
    }

    /** Presses the button of the shown Dialoger and returns its message. */
    private static String dialog(LoanGoodsActivity screen, int button) throws Exception {
        AppHost.waitUntil(() -> screen.getSupportFragmentManager().findFragmentByTag("Dialoger") != null, 2000);
        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("Dialoger");
        String message = ((TextView) dialog.getDialog().findViewById(R.id.dialog_text_tv)).getText().toString();
        dialog.getDialog().findViewById(button).performClick();
        AppHost.waitUntil(() -> screen.getSupportFragmentManager().findFragmentByTag("Dialoger") == null, 2000);
        return message;
    }

    @Test
    public void shopOrderPaidByInstalments() throws Exception {
        AppHost.server();
        Store.Account user = AppHost.login();
        user.quota = 5000;
        LoanGoodsActivity screen = open(user, 1200);
        // no school dates known: periods up to 6 months, the longest chosen; 1200 over 6 months at
        // 1.5% interest and a 0.5% fee (reduced from 1%)
        assertEquals("月还:224.00元 (含利息含18.00元，服务费6.00元）", screen.binding.repaymentTipsTv.getText().toString());
        assertEquals("减免服务费6.00元", screen.binding.periodsTipsTv.getText().toString());
        screen.repaymentGridView.performItemClick(null, 0, 0);
        assertEquals("0服务费", screen.binding.periodsTipsTv.getText().toString());
        assertEquals("月还:418.00元", screen.binding.repaymentTipsTv.getText().toString());

        screen.binding.loanSubmit.performClick();
        assertTrue(dialog(screen, R.id.btn_positive).startsWith("此次由你本人亲自申请借款"));
        assertTrue(AppHost.waitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null, 5000));
        assertEquals(LoanProcessActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        LoanEndpoints.Loan loan = LoanEndpoints.loans(user).get(0);
        assertEquals(3, loan.orderType);
        assertEquals(3, loan.periods);
        assertEquals(1200, loan.money, 0);
    }

    @Test
    public void balancePaysAllOrOverTheLimitGoesToTheTrustScore() throws Exception {
        AppHost.server();
        Store.Account user = AppHost.login();
        user.quota = 500;
        user.balance = 2000;
        LoanGoodsActivity screen = open(user, 1200);
        // no balance used: 1200 is over the 500 limit
        assertEquals("当前可借500.00元，请提额", screen.binding.limitTv.getText().toString());
        screen.binding.limitLayout.performClick();
        assertEquals(TrustScoresActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        screen.binding.loanSubmit.performClick();
        dialog(screen, R.id.btn_positive);
        assertEquals("请提升可借额度或在账户中充值", dialog(screen, R.id.btn_positive));

        // the whole price from the balance
        screen.balanceSeekBar.setProgress(screen.balanceSeekBar.getMax());
        assertEquals("立即购买", screen.binding.loanSubmit.getText().toString());
        assertEquals("账户剩余800.00元", screen.binding.accountBalanceTv.getText().toString());
        screen.binding.loanSubmit.performClick();
        assertTrue(AppHost.waitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null, 5000));
        Intent order = shadowOf(screen).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(800, user.balance, 0.001);
        assertTrue(LoanEndpoints.loans(user).isEmpty());
    }
}
