package com.renvalor.module.pay.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.renvalor.conch.AppHost;
import com.renvalor.module.member.activity.AccountDetailActivity;
import com.renvalor.module.pay.R;
import com.renvalor.server.LocalServer;
import com.renvalor.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** WithdrawActivity2: withdraw from the own account through the payment channel's remit; the account records show it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChannelWithdrawTest {

    @Test
    public void channelWithdrawChecksAmountThenLowersBalance() throws Exception {
        LocalServer server = AppHost.server();
        Store.Account user = BankCardTest.userWithCard(server, "6221700001009900");
        user.balance = 50;
        WithdrawActivity2 screen = Robolectric.buildActivity(WithdrawActivity2.class).setup().get();
        TextView card = (TextView) screen.findViewById(R.id.et_card);
        assertTrue(AppHost.waitUntil(() -> card.getText().length() > 0, 5000));
        EditText money = (EditText) screen.findViewById(R.id.et_money);
        money.setText("5");
        screen.findViewById(R.id.bt_tixian).performClick();
        assertEquals("最低提现金额为10", ShadowToast.getTextOfLatestToast());
        money.setText("80");
        screen.findViewById(R.id.bt_tixian).performClick();
        assertEquals("输入金额超过可提现金额", ShadowToast.getTextOfLatestToast());
        assertEquals(50, user.balance, 0);

        money.setText("20");
        AppHost.screenshot(screen, "withdraw2");
        screen.findViewById(R.id.bt_tixian).performClick();
        assertTrue(AppHost.waitUntil(screen::isFinishing, 5000));
        assertEquals("提现申请已提交,最迟次日到账", ShadowToast.getTextOfLatestToast());
        assertEquals(30, user.balance, 0.001);

        // the account records list it, at the bank
        AccountDetailActivity records = Robolectric.buildActivity(AccountDetailActivity.class).setup().get();
        RecyclerView withdrawals = (RecyclerView) records.findViewById(com.renvalor.module.member.R.id.rv_account_withdraw_fragment);
        assertTrue(AppHost.waitUntil(() -> withdrawals.getAdapter().getItemCount() == 1, 5000));
        assertTrue(AppHost.texts(withdrawals).containsAll(List.of("20.00", "余额提现", "银行处理中")));
    }
}
