package com.renvalor.conch.loan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.renvalor.conch.AppHost;
import com.renvalor.conch.loan.model.LoanProcessModel;
import com.renvalor.frame.adapter.BaseRecyclerAdapter;
import com.renvalor.server.LoanEndpoints;
import com.renvalor.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LoanProcessActivityTest {
    private static int loan(Store.Account user, int money) {
        int id = LoanEndpoints.newRequest(user, money, 3, 1);
        LoanEndpoints.setStatus(id, 11);
        return id;
    }

    @Test
    public void myLoansPageRefreshAndOpenTheDetail() throws Exception {
        AppHost.server();
        Store.Account user = AppHost.login();
        user.quota = 100000;
        for (int i = 1; i <= 6; i++) loan(user, 100 * i);
        LoanEndpoints.newRequest(user, 900, 3, 1); // not confirmed: not listed
        LoanProcessActivity screen = Robolectric.buildActivity(LoanProcessActivity.class).setup().get();
        RecyclerView list = screen.recyclerView;
        // the adapter takes the first page's list as its own: read it anew
        BaseRecyclerAdapter<?> rows = (BaseRecyclerAdapter<?>) list.getAdapter();
        assertTrue(AppHost.waitUntil(() -> rows.getData().size() == 5, 5000));
        assertEquals("现金借款600元", ((LoanProcessModel.ProcessModel) rows.getData().get(0)).title);

        // scrolled to the end: the next page (the oldest loan) is added
        list.smoothScrollToPosition(5);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(AppHost.waitUntil(() -> rows.getData().size() == 6, 5000));
        assertEquals("现金借款100元", ((LoanProcessModel.ProcessModel) rows.getData().get(5)).title);

        // pull to refresh brings the first page again, with the new loan on top
        int newest = loan(user, 700);
        screen.onRefresh();
        assertTrue(AppHost.waitUntil(() -> rows.getData().size() == 5 && ((LoanProcessModel.ProcessModel) rows.getData().get(0)).id == newest, 5000));

        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(LoanProgressDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(String.valueOf(newest), detail.getStringExtra("order_id"));
    }
}
