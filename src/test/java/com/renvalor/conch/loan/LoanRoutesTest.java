package com.renvalor.conch.loan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.support.v4.app.DialogFragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.renvalor.conch.AppHost;
import com.renvalor.conch.loan.activity.LoanAuditCenterActivity;
import com.renvalor.conch.loan.activity.LoanAuditProgressActivity;
import com.renvalor.conch.loan.coupon.mine.CouponHistoryListActivity;
import com.renvalor.conch.loan.coupon.mine.CouponListActivity;
import com.renvalor.frame.core2.AppConfig;
import com.renvalor.module.loan.R;
import com.renvalor.server.LoanEndpoints;
import com.renvalor.server.LocalServer;
import com.renvalor.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The loan screens that ARouter reaches (home's audit centre, mine's authorizations and coupons). */
@RunWith(RobolectricTestRunner.class)
public class LoanRoutesTest {
    private static Class<?> routed(String path) {
        com.alibaba.android.arouter.facade.Postcard postcard = ARouter.getInstance().build(path);
        LogisticsCenter.completion(postcard);
        return postcard.getDestination();
    }

    @Test
    public void auditCentreListsTheLoansAndItsProgressBooksTheReviewCall() throws Exception {
        AppHost.server();
        Store.Account user = AppHost.login();
        user.quota = 5000;
        int id = LoanEndpoints.newRequest(user, 1500, 6, 1);
        LoanEndpoints.setStatus(id, 26);
        assertEquals(LoanAuditCenterActivity.class, routed("/loan/process"));
        LoanAuditCenterActivity centre = Robolectric.buildActivity(LoanAuditCenterActivity.class).setup().get();
        RecyclerView list = (RecyclerView) centre.findViewById(R.id.loan_progress_item_rv);
        assertTrue(AppHost.waitUntil(() -> list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0, 5000));
        assertTrue(AppHost.texts(list).contains("现金借款1500元"));
        list.getChildAt(0).findViewById(R.id.cardView).performClick();
        Intent detail = shadowOf(centre).getNextStartedActivity();
        assertEquals(LoanAuditProgressActivity.class.getName(), detail.getComponent().getClassName());

        LoanAuditProgressActivity progress = Robolectric.buildActivity(LoanAuditProgressActivity.class, detail).setup().get();
        assertTrue(AppHost.waitUntil(() -> progress.getSupportFragmentManager().findFragmentByTag("ddd") != null, 5000));
        assertEquals(20, progress.status);
        // the steps' dates as the server writes them
        assertTrue(AppHost.texts(progress.findViewById(android.R.id.content)).stream().anyMatch(t -> t.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}")));
        ((DialogFragment) progress.getSupportFragmentManager().findFragmentByTag("ddd")).getDialog().findViewById(R.id.anytime).performClick();
        assertTrue(AppHost.waitUntil(() -> "0".equals(LoanEndpoints.loan(id).appointment), 5000));
    }

    /** A pull during the first load is dropped; a failed refresh ends its spinner and lets the next one through; an empty first page empties the list. */
    @Test
    public void auditCentreRefreshesAfterAFailureAndEmptiesOnAnEmptyPage() throws Exception {
        LocalServer server = AppHost.server();
        Store.Account user = AppHost.login();
        user.quota = 5000;
        for (int i = 0; i < 11; i++) LoanEndpoints.setStatus(LoanEndpoints.newRequest(user, 1500, 6, 1), 26);
        String path = "/coreapi/orderDetail/byList.rwh";
        long sent = server.calls.stream().filter(path::equals).count();
        CountDownLatch answer = new CountDownLatch(1);
        boolean[] fail = {false};
        boolean[] empty = {false};
        LocalServer.Endpoint[] pages = new LocalServer.Endpoint[1];
        pages[0] = server.on(path, call -> {
            if (fail[0]) throw new LocalServer.Fail(500, "服务器繁忙");
            try {
                answer.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            @SuppressWarnings("unchecked")
            Map<String, Object> data = (Map<String, Object>) pages[0].handle(call);
            if (empty[0]) data.put("list", new ArrayList<>());
            return data;
        });
        try {
            LoanAuditCenterActivity centre = Robolectric.buildActivity(LoanAuditCenterActivity.class).setup().get();
            RecyclerView list = (RecyclerView) centre.findViewById(R.id.loan_progress_item_rv);
            // a pull while the first page is on its way is dropped, and the list still pages on
            assertTrue(AppHost.waitUntil(() -> server.calls.stream().filter(path::equals).count() > sent, 5000));
            centre.onRefresh();
            answer.countDown();
            assertTrue(AppHost.waitUntil(() -> list.getAdapter().getItemCount() >= 10, 5000));
            list.scrollToPosition(9);
            assertTrue(AppHost.waitUntil(() -> list.getAdapter().getItemCount() == 11, 5000));
            fail[0] = true;
            SwipeRefreshLayout refresh = (SwipeRefreshLayout) centre.findViewById(R.id.loan_progress_srl);
            centre.onRefresh();
            assertTrue(AppHost.waitUntil(() -> !refresh.isRefreshing() && refresh.isEnabled(), 5000));
            fail[0] = false;
            empty[0] = true;
            centre.onRefresh();
            assertTrue(AppHost.waitUntil(() -> centre.findViewById(R.id.loan_center_empty_container).getVisibility() == View.VISIBLE, 5000));
            assertEquals(0, list.getAdapter().getItemCount());
        } finally {
            answer.countDown();
            server.on(path, pages[0]);
        }
    }

    @Test
    public void authorizationsLeadToTheirScreensAndSchoolRollIsRecorded() throws Exception {
        AppHost.server();
        Store.Account user = AppHost.login();
        String[][] routes = {{"/loan/myAuthenList", TrustScoreActivity.class.getName()}, {"/credit/xuexin", SchoolRollActivity.class.getName()},
                {"/credit/xuexin2", SchoolRollActivity3.class.getName()}, {"/taobao/authentication", TaoBaoActivity.class.getName()},
                {"/loan/liveness", MainStliveActivity.class.getName()}, {"/loan/redo", RedoListActivity.class.getName()},
                {"/loan/process/detail", LoanAuditProgressActivity.class.getName()}};
        for (String[] route : routes) assertEquals(route[1], routed(route[0]).getName());

        TrustScoreActivity trust = Robolectric.buildActivity(TrustScoreActivity.class).setup().get();
        GridView grid = (GridView) trust.findViewById(R.id.grid2);
        assertTrue(AppHost.waitUntil(() -> grid.getAdapter().getCount() == 3 && grid.getChildCount() == 3, 5000));
        grid.getChildAt(0).findViewById(R.id.itemLayout).performClick();
        assertEquals(SchoolRollActivity.class.getName(), shadowOf(trust).getNextStartedActivity().getComponent().getClassName());

        SchoolRollActivity3 chsi = Robolectric.buildActivity(SchoolRollActivity3.class).setup().get();
        ViewGroup form = (ViewGroup) chsi.findViewById(R.id.content2);
        ((EditText) form.getChildAt(0)).setText("student01");
        ((EditText) form.getChildAt(1)).setText("chsi-secret");
        chsi.findViewById(R.id.loan_school_roll_btn2).performClick();
        assertTrue(AppHost.waitUntil(chsi::isFinishing, 5000));
        TrustScoreActivity again = Robolectric.buildActivity(TrustScoreActivity.class).setup().get();
        GridView grid2 = (GridView) again.findViewById(R.id.grid2);
        assertTrue(AppHost.waitUntil(() -> grid2.getChildCount() == 3
                && grid2.getChildAt(0).findViewById(R.id.statusIcon).getVisibility() == View.VISIBLE, 5000));
    }

    private static long repairListCalls(LocalServer server) {
        return server.calls.stream().filter("/coreapi/orderDetail/getRepairList.rwh"::equals).count();
    }

    @Test
    public void livenessAndTaobaoAuthorizationsReachTheServer() throws Exception {
        LocalServer server = AppHost.server();
        Store.Account user = AppHost.login();
        MainStliveActivity live = Robolectric.buildActivity(MainStliveActivity.class).setup().get();
        live.findViewById(R.id.start).performClick();
        Intent sdk = shadowOf(live).getNextStartedActivity();
        // the liveness SDK's part: four frames and its result file in the folder it was given
        File dir = new File(AppConfig.getInstance().getRootDir(), "liveness");
        for (String name : new String[] {"1.jpg", "2.jpg", "3.jpg", "4.jpg", "livenessResult"}) {
            try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
                out.write(name.getBytes());
            }
        }
        shadowOf(live).receiveResult(sdk, Activity.RESULT_OK, new Intent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(AppHost.waitUntil(() -> live.findViewById(R.id.content_success).getVisibility() == View.VISIBLE, 5000));
        // fewer than four frames: the screen closes instead of reading frames that are not there
        MainStliveActivity again = Robolectric.buildActivity(MainStliveActivity.class).setup().get();
        again.findViewById(R.id.start).performClick();
        Intent sdk2 = shadowOf(again).getNextStartedActivity();
        for (String name : new String[] {"3.jpg", "4.jpg"}) new File(dir, name).delete();
        for (String name : new String[] {"1.jpg", "2.jpg", "livenessResult"}) {
            try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
                out.write(name.getBytes());
            }
        }
        shadowOf(again).receiveResult(sdk2, Activity.RESULT_OK, new Intent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(again.isFinishing());

        TaoBaoActivity taobao = Robolectric.buildActivity(TaoBaoActivity.class).setup().get();
        shadowOf(taobao).receiveResult(shadowOf(taobao).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("octopus_result_code", 0).putExtra("octopus_result_taskid", "T123"));
        assertTrue(AppHost.waitUntil(taobao::isFinishing, 5000));

        // only the school roll is left to redo for a loan
        user.quota = 5000;
        int id = LoanEndpoints.newRequest(user, 1500, 6, 1);
        LoanEndpoints.setStatus(id, 11);
        RedoListActivity redo = Robolectric.buildActivity(RedoListActivity.class, new Intent().putExtra("order_id", String.valueOf(id))).setup().get();
        RecyclerView todo = (RecyclerView) redo.findViewById(R.id.content_layout);
        assertTrue(AppHost.waitUntil(() -> todo.getChildCount() == 1 && AppHost.texts(todo).contains("学籍认证"), 5000));
        long loads = repairListCalls(server);
        redo.onReload();
        assertTrue(AppHost.waitUntil(() -> repairListCalls(server) == loads + 1, 5000));
        AppHost.waitUntil(() -> false, 200);
        assertEquals(1, todo.getAdapter().getItemCount());
    }

    @Test
    public void couponListsShowUnusedAndUsedCoupons() throws Exception {
        AppHost.server();
        Store.Account user = AppHost.login();
        user.quota = 5000;
        int spent = LoanEndpoints.giveCoupon(user, 15);
        LoanEndpoints.giveCoupon(user, 25);
        LoanEndpoints.markCouponUsed(user, spent);
        CouponListActivity coupons = Robolectric.buildActivity(CouponListActivity.class).setup().get();
        RecyclerView list = (RecyclerView) coupons.findViewById(R.id.ryc_coupon_list);
        assertTrue(AppHost.waitUntil(() -> list.getAdapter() != null && list.getChildCount() == 1, 5000));
        assertTrue(String.valueOf(AppHost.texts(list)), AppHost.texts(list).contains("25"));
        Activity history = Robolectric.buildActivity(CouponHistoryListActivity.class).setup().get();
        RecyclerView used = (RecyclerView) history.findViewById(R.id.ryc_coupon_list);
        assertTrue(AppHost.waitUntil(() -> used.getAdapter() != null && used.getChildCount() == 1, 5000));
    }
}
