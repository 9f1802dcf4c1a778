package com.renvalor.module.member.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.renvalor.conch.AppHost;
import com.renvalor.module.member.R;
import com.renvalor.server.LocalServer;
import com.renvalor.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AccountDetailActivityTest {

    /** /member/accountDetail: the withdrawals tab shows the user's rows, the recharge tab pages on when scrolled to its end. */
    @Test
    public void recordsByTabAndPage() throws Exception {
        Store.Account account = AppHost.login();
        account.withdrawals.add(new Store.Movement(120.5, "余额提现", 1));
        for (int i = 1; i <= 11; i++) account.recharges.add(new Store.Movement(i * 10, "余额充值", i == 11 ? 2 : 1));

        ARouter.getInstance().build("/member/accountDetail").navigation(RuntimeEnvironment.getApplication());
        AccountDetailActivity screen = Robolectric.buildActivity(AccountDetailActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        RecyclerView withdrawals = (RecyclerView) screen.findViewById(R.id.rv_account_withdraw_fragment);
        assertTrue(AppHost.waitUntil(() -> withdrawals.getAdapter().getItemCount() == 1, 5000));
        assertTrue(AppHost.texts(withdrawals).containsAll(List.of("120.50", "余额提现", "银行处理中")));

        ViewGroup tabs = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.stl_account_detail)).getChildAt(0);
        tabs.getChildAt(1).performClick();
        RecyclerView recharges = (RecyclerView) screen.findViewById(R.id.rv_account_detail_fragment);
        assertTrue(AppHost.waitUntil(() -> recharges.getAdapter().getItemCount() == 10, 5000));
        List<String> first = AppHost.texts(recharges);
        assertTrue(first.containsAll(List.of("110.00", "充值失败", "充值成功")));
        assertTrue(first.indexOf("110.00") < first.indexOf("100.00")); // newest first
        // the next page fails at first, then is asked for again; while it is on its way no further page is asked for
        String path = "/payapi/record/queryRechargeList.rwh";
        LocalServer server = AppHost.server();
        CountDownLatch answer = new CountDownLatch(1);
        boolean[] fail = {true};
        LocalServer.Endpoint[] records = new LocalServer.Endpoint[1];
        records[0] = server.on(path, call -> {
            if (fail[0]) throw new LocalServer.Fail(500, "服务器繁忙");
            try {
                answer.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            return records[0].handle(call);
        });
        try {
            long sent = calls(server, path);
            recharges.scrollToPosition(9);
            assertTrue(AppHost.waitUntil(() -> calls(server, path) == sent + 1, 5000));
            AppHost.waitUntil(() -> false, 200);
            fail[0] = false;
            recharges.getAdapter().notifyDataSetChanged();
            assertTrue(AppHost.waitUntil(() -> calls(server, path) == sent + 2, 5000));
            recharges.getAdapter().notifyDataSetChanged();
            AppHost.waitUntil(() -> false, 200);
            answer.countDown();
            assertTrue(AppHost.waitUntil(() -> recharges.getAdapter().getItemCount() == 11, 5000));
            AppHost.waitUntil(() -> false, 200);
            assertEquals(sent + 2, calls(server, path));
        } finally {
            answer.countDown();
            server.on(path, records[0]);
        }
    }

    private static long calls(LocalServer server, String path) {
        return server.calls.stream().filter(path::equals).count();
    }

    /** A user with no withdrawals sees the tab's empty text. */
    @Test
    public void emptyTab() throws Exception {
        AppHost.login();
        Activity screen = Robolectric.buildActivity(AccountDetailActivity.class).setup().get();
        View empty = screen.findViewById(R.id.account_withdraw_empty_container);
        assertTrue(AppHost.waitUntil(() -> empty.getVisibility() == View.VISIBLE, 5000));
        assertEquals(List.of("无提现记录"), AppHost.texts(empty));
    }
}
