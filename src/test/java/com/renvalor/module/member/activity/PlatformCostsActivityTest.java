package com.renvalor.module.member.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.renvalor.conch.AppHost;
import com.renvalor.module.member.R;
import com.renvalor.server.LoanEndpoints;
import com.renvalor.server.MemberEndpoints;
import com.renvalor.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlatformCostsActivityTest {

    /** /member/platform: a running loan's fee waits, one repaid on time is rewarded, none lapsed. */
    @Test
    public void feesByState() throws Exception {
        Store.Account account = AppHost.login();
        int running = LoanEndpoints.newRequest(account, 3000, 6, 1);
        LoanEndpoints.setStatus(running, 31);
        int repaid = LoanEndpoints.newRequest(account, 1000, 3, 1);
        LoanEndpoints.setStatus(repaid, 31);
        MemberEndpoints.loanClosed(repaid, true);

        ARouter.getInstance().build("/member/platform").navigation(RuntimeEnvironment.getApplication());
        PlatformCostsActivity screen = Robolectric.buildActivity(PlatformCostsActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        RecyclerView waiting = (RecyclerView) screen.findViewById(R.id.rv_platform_unreward);
        assertTrue(AppHost.waitUntil(() -> waiting.getAdapter().getItemCount() == 1, 5000));
        assertTrue(AppHost.texts(waiting).containsAll(List.of("90.00", "借款3000.00元", "还清借款后奖励")));

        ViewGroup tabs = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.tablayout)).getChildAt(0);
        tabs.getChildAt(1).performClick();
        RecyclerView rewarded = (RecyclerView) screen.findViewById(R.id.rv_platform_reward);
        assertTrue(AppHost.waitUntil(() -> rewarded.getAdapter().getItemCount() == 1, 5000));
        assertTrue(AppHost.texts(rewarded).containsAll(List.of("+15.00", "借款1000.00元")));

        tabs.getChildAt(2).performClick();
        View lapsed = screen.findViewById(R.id.platform_empty_container);
        assertTrue(AppHost.waitUntil(() -> lapsed.getVisibility() == View.VISIBLE, 5000));
        assertEquals(List.of("暂无已失效"), AppHost.texts(lapsed));
    }
}
