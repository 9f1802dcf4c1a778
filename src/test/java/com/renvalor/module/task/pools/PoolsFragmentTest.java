package com.renvalor.module.task.pools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.renvalor.conch.AppHost;
import com.renvalor.frame.adapter.BaseRecyclerAdapter;
import com.renvalor.frame.core.BrowserActivity;
import com.renvalor.frame.core2.AppConfig;
import com.renvalor.module.task.R;
import com.renvalor.module.task.detail.DetailActivity;
import com.renvalor.module.task.storage.Task;
import com.renvalor.module.task.storage.TaskDetail;
import com.renvalor.server.Store;
import com.renvalor.server.TaskEndpoints;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PoolsFragmentTest {
    private PoolsActivity pools;
    private RecyclerView list;

    @SuppressWarnings("unchecked")
    private List<Task> rows() {
        return ((BaseRecyclerAdapter<Task>) list.getAdapter()).getData();
    }

    private void open() throws Exception {
        pools = Robolectric.buildActivity(PoolsActivity.class).setup().get();
        list = (RecyclerView) pools.findViewById(R.id.recyclerView);
        assertTrue(AppHost.waitUntil(() -> rows().size() == 20, 10000));
    }

    /** Taps the row of the task with this id (the pool's 2 s tap debounce is put aside first). */
    private void tap(int taskId) throws Exception {
        java.lang.reflect.Field debounce = PoolsFragment.class.getDeclaredField("lastItemClickTime");
        debounce.setAccessible(true);
        debounce.setLong(null, 0);
        int position = 0;
        while (rows().get(position).id != taskId) position++;
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void poolPagesByLastIdRefreshesAndOpensItsPages() throws Exception {
        AppHost.login();
        open();
        assertEquals(1, rows().get(0).id);
        assertEquals("我已赚: 0.0元", ((TextView) pools.findViewById(R.id.integral_score_tv)).getText().toString());
        AppHost.screenshot(pools, "task_pools");
        // scrolled to the end: the next page starts after the last id shown (tasks 21..25)
        list.smoothScrollToPosition(20);
        assertTrue(AppHost.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return rows().size() == 25;
        }, 10000));
        assertEquals(25, rows().get(24).id);
        // pull to refresh (its 2 s debounce put aside): page one again
        java.lang.reflect.Field debounce = PoolsFragment.class.getDeclaredField("lastRefreshTime");
        debounce.setAccessible(true);
        debounce.setLong(null, 0);
        ((PoolsFragment) pools.getSupportFragmentManager().getFragments().get(0)).onRefresh();
        assertTrue(AppHost.waitUntil(() -> rows().size() == 20, 10000));

        pools.findViewById(R.id.task_pools_right_iv).performClick();
        Intent earnings = shadowOf(pools).getNextStartedActivity();
        assertEquals(AppConfig.getInstance().getWebHost() + "/task/earning/1", earnings.getStringExtra("url"));
        pools.findViewById(R.id.integral_role_tv).performClick();
        assertEquals(AppConfig.getInstance().getWebHost() + "/h5/task_rule", shadowOf(pools).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void acceptGoesByTheStatusTheServerGives() throws Exception {
        Store.Account user = AppHost.login();
        open();
        // a web task opens in the browser
        tap(1);
        assertTrue(AppHost.waitUntil(() -> shadowOf(pools).peekNextStartedActivity() != null, 5000));
        Intent web = shadowOf(pools).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").endsWith("/h5/task/1"));

        // a money award: the dialog, the balance, the total earned; its link opens the account
        tap(2);
        assertTrue(AppHost.waitUntil(() -> pools.getSupportFragmentManager().findFragmentByTag("PoolsActivity") != null, 5000));
        DialogFragment award = (DialogFragment) pools.getSupportFragmentManager().findFragmentByTag("PoolsActivity");
        assertEquals("2.00", ((TextView) award.getView().findViewById(R.id.task_award_mondy_tv)).getText().toString());
        assertEquals(2.0, user.balance, 0.001);
        assertTrue(AppHost.waitUntil(() -> ((TextView) pools.findViewById(R.id.integral_score_tv)).getText().toString().equals("我已赚: 2.0元"), 5000));
        award.getView().findViewById(R.id.task_award_to_account_tv).performClick();
        assertEquals("com.zenbevio.pay.MyAccountActivity", shadowOf(pools).getNextStartedActivity().getComponent().getClassName());

        // a coupon award: its link opens my vouchers; an image award shows the image
        tap(3);
        assertTrue(AppHost.waitUntil(() -> pools.getSupportFragmentManager().findFragmentByTag("PoolsActivity") != null
                && pools.getSupportFragmentManager().findFragmentByTag("PoolsActivity").getView().findViewById(R.id.task_award_to_ticket_tv) != null, 5000));
        DialogFragment coupon = (DialogFragment) pools.getSupportFragmentManager().findFragmentByTag("PoolsActivity");
        assertEquals("10", ((TextView) coupon.getView().findViewById(R.id.task_award_ticket_money_tv)).getText().toString());
        coupon.getView().findViewById(R.id.task_award_to_ticket_tv).performClick();
        assertEquals("com.renvalor.conch.loan.coupon.mine.CouponListActivity", shadowOf(pools).getNextStartedActivity().getComponent().getClassName());
        tap(4);
        assertTrue(AppHost.waitUntil(() -> pools.getSupportFragmentManager().findFragmentByTag("PoolsActivity") != null
                && pools.getSupportFragmentManager().findFragmentByTag("PoolsActivity").getView().findViewById(R.id.task_award_bb_iv) != null, 5000));

        // a step of the credit flow goes where the server says; one done already is only told
        user.realName = "张三";
        tap(6);
        assertTrue(AppHost.waitUntil(() -> "已经认证成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 5000));
        tap(5);
        assertTrue(AppHost.waitUntil(() -> shadowOf(pools).peekNextStartedActivity() != null, 5000));
        assertEquals("com.renvalor.conch.loan.QuotaApplyActivity", shadowOf(pools).getNextStartedActivity().getComponent().getClassName());

        // a photo task opens the task screen with what the server handed out
        tap(7);
        assertTrue(AppHost.waitUntil(() -> shadowOf(pools).peekNextStartedActivity() != null, 5000));
        Intent detail = shadowOf(pools).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        TaskDetail accepted = detail.getParcelableExtra("extrataskdetail");
        assertNotNull(accepted.task);
        assertEquals(6, accepted.task.answers.size());

        // refused by the server (done meanwhile): its message, and the row stays
        TaskEndpoints.poolOf(user).get(7).finished = true;
        tap(8);
        assertTrue(AppHost.waitUntil(() -> "任务已完成".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 5000));
        assertEquals(8, rows().get(7).id);
    }
}
