package com.renvalor.conch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.renvalor.conch.activity.QRScanActivity;
import com.renvalor.conch.databinding.FragmentRenvalorNewBinding;
import com.renvalor.conch.loan.LoanRequestActivity;
import com.renvalor.conch.loan.QuotaApplyActivity;
import com.renvalor.conch.loan.activity.LoanAuditCenterActivity;
import com.renvalor.conch.loan.coupon.mine.CouponListActivity;
import com.renvalor.conch.message.MessageListActivity;
import com.renvalor.conch.sign.SignInActivity;
import com.renvalor.conch.widget.CouponNoticeDialog;
import com.renvalor.frame.core2.AppConfig;
import com.renvalor.module.bill.activity.NewMyBillActivity;
import com.renvalor.module.member.activity.LoginActivity;
import com.renvalor.server.HomeEndpoints;
import com.renvalor.server.LoanEndpoints;
import com.renvalor.server.LocalServer;
import com.renvalor.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class NewHomeFragmentTest {
    private MainActivity main;

    /** Opens the main screen; returns its home tab's binding. */
    private FragmentRenvalorNewBinding open() throws Exception {
        AppHost.server();
        main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        return DataBindingUtil.getBinding(main.getSupportFragmentManager().getFragments().get(0).getView());
    }

    /** Opens the main screen and waits until the home tab shows the server's page. */
    private FragmentRenvalorNewBinding home() throws Exception {
        FragmentRenvalorNewBinding home = open();
        AppHost.waitUntil(() -> home.rightNowSubmit.getText().length() > 0, 10000);
        return home;
    }

    private String next() {
        Intent next = shadowOf(main).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    private static Store.Account userWithQuota() throws Exception {
        Store.Account user = AppHost.login();
        user.realName = "李四";
        user.quota = 3000;
        return user;
    }

    @Test
    public void showsTheServersOfferWithBannersAndNotices() throws Exception {
        userWithQuota();
        HomeEndpoints.noteType = 2;
        try {
            FragmentRenvalorNewBinding home = home();
            assertEquals("立即借款", home.rightNowSubmit.getText().toString());
            assertTrue(home.rightNowSubmit.isEnabled());
            assertEquals(29, home.newSeekBar.getMax());
            assertEquals("3000", home.newSeekBar.getFlTextView().getText().toString());
            assertEquals(4, home.homeStagesGridview.getAdapter().getCount());
            assertEquals("325", home.tvMaybeMoney.getText().toString());
            assertEquals(2, ((ViewPager) home.bannerCover.getChildAt(0)).getAdapter().getCount());
            assertEquals(View.VISIBLE, home.noteUserLayout.getVisibility());
            assertTrue(home.noteUserStv.getText().toString().contains("****"));
        } finally {
            HomeEndpoints.noteType = 1;
        }
    }

    /** An offer without periods still fills the page (no period to choose). */
    @Test
    public void offerWithoutPeriodsStillFillsThePage() throws Exception {
        userWithQuota();
        LocalServer server = AppHost.server();
        LocalServer.Endpoint[] offer = new LocalServer.Endpoint[1];
        offer[0] = server.on("/coreapi/home/index.open", call -> {
            @SuppressWarnings("unchecked")
            Map<String, Object> data = (Map<String, Object>) offer[0].handle(call);
            data.remove("periods");
            return data;
        });
        try {
            FragmentRenvalorNewBinding home = home();
            assertEquals("立即借款", home.rightNowSubmit.getText().toString());
            assertEquals(0, home.homeStagesGridview.getAdapter().getCount());
        } finally {
            server.on("/coreapi/home/index.open", offer[0]);
        }
    }

    @Test
    public void monthlyRepaymentFollowsAmountAndPeriodRoundingDown() throws Exception {
        userWithQuota();
        FragmentRenvalorNewBinding home = home();
        home.newSeekBar.getMySeekBar().setProgress(9);
        AppHost.waitUntil(() -> false, 100);
        assertEquals("1000", home.newSeekBar.getFlTextView().getText().toString());
        // 1000/12 = 83.33 + 1.5% 15 + 1% 10
        assertEquals("108.33", home.tvMaybeMoney.getText().toString());
        home.homeStagesGridview.performItemClick(home.homeStagesGridview.getChildAt(0), 0, 0);
        AppHost.waitUntil(() -> false, 100);
        assertEquals("358.33", home.tvMaybeMoney.getText().toString());
        // each part is cut (not rounded) to the fen: 176.2857 + 16.4122 + 5.7998
        assertEquals("198.48", NewHomeFragment.calculateTotalRepayment(1234, 0.0133, 7, 0.0047));
    }

    @Test
    public void detailDialogSplitsTheMonthlyRepayment() throws Exception {
        userWithQuota();
        FragmentRenvalorNewBinding home = home();
        home.newSeekBar.getMySeekBar().setProgress(9);
        home.mainTvDetail.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("15", ((TextView) dialog.findViewById(R.id.detail_interest)).getText().toString());
        assertEquals("10", ((TextView) dialog.findViewById(R.id.detail_server_free)).getText().toString());
        assertEquals("108.33", ((TextView) dialog.findViewById(R.id.detail_month_return)).getText().toString());
        dialog.findViewById(R.id.detail_know).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void applyAsksToLogInThenToVerifyThenOpensTheLoanRequest() throws Exception {
        home().rightNowSubmit.performClick();
        assertEquals(LoginActivity.class.getName(), next());

        AppHost.login();
        home().rightNowSubmit.performClick();
        Dialog factor = ShadowDialog.getLatestDialog();
        assertTrue(AppHost.texts(factor.getWindow().getDecorView()).contains("借款前需先完成实名认证并申请额度"));
        factor.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        assertEquals(QuotaApplyActivity.class.getName(), next());

        userWithQuota();
        home().rightNowSubmit.performClick();
        assertEquals(LoanRequestActivity.class.getName(), next());
    }

    @Test
    public void shortcutsOpenTheirScreens() throws Exception {
        FragmentRenvalorNewBinding home = home();
        ViewPager banners = (ViewPager) home.bannerCover.getChildAt(0);
        banners.getChildAt(0).performClick();
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        AppHost.login();
        home = home();
        int[] buttons = {R.id.bt_notice, R.id.main_audit_center, R.id.main_repay, R.id.bt_scan_code};
        Class<?>[] screens = {MessageListActivity.class, LoanAuditCenterActivity.class, NewMyBillActivity.class, QRScanActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            home.getRoot().findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), next());
        }
        ((ViewPager) home.bannerCover.getChildAt(0)).getChildAt(0).performClick();
        assertEquals(SignInActivity.class.getName(), next());
    }

    @Test
    public void couponPopUpShowsTheFirstThreeOfTheUsersCoupons() throws Exception {
        Store.Account user = AppHost.login();
        for (int amount : new int[] {10, 20, 30, 50}) LoanEndpoints.giveCoupon(user, amount);
        NewHomeFragment.couponDialogState = 1;
        home();
        Fragment popup = main.getSupportFragmentManager().findFragmentByTag(CouponNoticeDialog.class.getSimpleName());
        View view = popup.getView();
        assertEquals("4张优惠券", ((TextView) view.findViewById(R.id.tv_coupon_account)).getText().toString());
        assertEquals(3, ((ListView) view.findViewById(R.id.lv_coupon_list)).getAdapter().getCount());
        view.findViewById(R.id.tv_more_coupon).performClick();
        assertEquals(CouponListActivity.class.getName(), next());
        assertEquals(2, NewHomeFragment.couponDialogState);
    }

    @Test
    public void aFailedLoadShowsTheErrorLayoutAndRetryLoads() throws Exception {
        String host = AppConfig.getInstance().getBaseUrl();
        AppConfig.getInstance().setApiHost("http://127.0.0.1:9");
        FragmentRenvalorNewBinding home;
        try {
            home = open();
            assertTrue(AppHost.waitUntil(() -> main.findViewById(R.id.new_home_error).getVisibility() == View.VISIBLE, 10000));
            assertEquals("联网失败，请检查网络", ShadowToast.getTextOfLatestToast());
        } finally {
            AppConfig.getInstance().setApiHost(host);
        }
        main.findViewById(R.id.error_retry_btn).performClick();
        assertTrue(AppHost.waitUntil(() -> main.findViewById(R.id.new_home_error).getVisibility() == View.GONE, 10000));
        assertEquals("登录申请", home.rightNowSubmit.getText().toString());
    }
}
