package com.renvalor.conch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.renvalor.conch.loan.TrustScoreActivity;
import com.renvalor.conch.loan.coupon.mine.CouponListActivity;
import com.renvalor.conch.setting.SettingActivity;
import com.renvalor.conch.sign.SignInActivity;
import com.renvalor.frame.core2.AppConfig;
import com.renvalor.module.bill.activity.NewMyBillActivity;
import com.renvalor.module.member.activity.AccountDetailActivity;
import com.renvalor.module.member.activity.LoginActivity;
import com.renvalor.server.BillEndpoints;
import com.renvalor.server.LoanEndpoints;
import com.renvalor.server.Store;
import com.zenbevio.pay.MyAccountActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.LocalDate;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private View mine;

    /** Opens the main screen on the mine tab and waits for the user's figures. */
    private void openMine(boolean loggedIn) throws Exception {
        controller = Robolectric.buildActivity(MainActivity.class).setup().visible();
        main = controller.get();
        main.findViewById(R.id.tab3).performClick();
        mine = main.getSupportFragmentManager().getFragments().get(2).getView();
        if (loggedIn) AppHost.waitUntil(() -> text(R.id.tv_money_all).length() > 0 && text(R.id.tv_name).length() > 0, 10000);
    }

    @After
    public void close() {
        if (controller != null) controller.pause().stop().destroy();
    }

    private String text(int id) {
        return ((TextView) mine.findViewById(id)).getText().toString();
    }

    private String next() {
        Intent next = shadowOf(main).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void showsTheUsersProfileAndFigures() throws Exception {
        Store.Account user = AppHost.login();
        user.realName = "王五";
        user.balance = 1234.5;
        BillEndpoints.addPlan(user, 250);
        LoanEndpoints.giveCoupon(user, 20);
        openMine(true);
        assertEquals("王五", text(R.id.tv_name));
        assertEquals(user.phone, text(R.id.tv_mobile));
        assertEquals("1234.50", text(R.id.tv_balance));
        assertEquals("250.00", text(R.id.tv_money_7days));
        assertEquals("250.00", text(R.id.tv_money_all));
        assertEquals("3项待认证", text(R.id.tv_not_authenticate));
        assertEquals("1张", text(R.id.tv_coupon));
        assertEquals("签到", text(R.id.tv_signed));
    }

    @Test
    public void dailySignIn() throws Exception {
        Store.Account user = AppHost.login();
        openMine(true);
        mine.findViewById(R.id.tv_signed).performClick();
        assertTrue(AppHost.waitUntil(() -> "已签到".equals(text(R.id.tv_signed)), 5000));
        assertEquals("签到成功", ShadowToast.getTextOfLatestToast());
        assertEquals(LocalDate.now().toString(), user.signedDay);
        assertTrue(!mine.findViewById(R.id.tv_signed).isEnabled());
        // the check-in screen counts it
        SignInActivity sign = Robolectric.buildActivity(SignInActivity.class).setup().get();
        Button button = (Button) sign.findViewById(R.id.sign_in_bt);
        assertTrue(AppHost.waitUntil(() -> "已签到1天".equals(button.getText().toString()), 5000));
        assertTrue(!button.isEnabled());
    }

    @Test
    public void avatarIsPickedCroppedAndUploaded() throws Exception {
        Store.Account user = AppHost.login();
        openMine(true);
        mine.findViewById(R.id.image_head).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        picker.getListView().performItemClick(picker.getListView().getChildAt(0), 0, 0);
        Intent album = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, album.getAction());

        File picture = new File(AppConfig.getInstance().getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[] {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
        }
        shadowOf(main).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Intent crop = shadowOf(main).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals(picture.getPath(), crop.getData().getPath());

        // the crop screen writes the 200x200 picture where it was told
        Uri output = crop.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        try (FileOutputStream out = new FileOutputStream(output.getPath())) {
            out.write(new byte[] {(byte) 0xFF, (byte) 0xD8, 9, 9, (byte) 0xFF, (byte) 0xD9});
        }
        shadowOf(main).receiveResult(crop, Activity.RESULT_OK, new Intent());
        assertTrue(AppHost.waitUntil(() -> !user.headImg.isEmpty(), 5000));
        assertTrue(user.headImg.startsWith(AppConfig.getInstance().getBaseUrl() + "/files/"));
    }

    @Test
    public void menuRowsOpenTheirScreensOrAskToLogIn() throws Exception {
        AppHost.server();
        openMine(false);
        mine.findViewById(R.id.rl_mine_coupon).performClick();
        assertEquals(LoginActivity.class.getName(), next());
        mine.findViewById(R.id.rl_mine_setting).performClick();
        assertEquals(SettingActivity.class.getName(), next());
        close();

        AppHost.login();
        openMine(true);
        int[] rows = {R.id.rl_my_account, R.id.rl_mine_auth, R.id.mine_account_history, R.id.rl_mine_coupon, R.id.days_7_bill, R.id.rl_mine_setting};
        Class<?>[] screens = {MyAccountActivity.class, TrustScoreActivity.class, AccountDetailActivity.class, CouponListActivity.class, NewMyBillActivity.class, SettingActivity.class};
        for (int i = 0; i < rows.length; i++) {
            mine.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), next());
        }
        // withdraw needs a verified user first
        mine.findViewById(R.id.mine_withdraw).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(AppHost.texts(tip.getWindow().getDecorView()).contains("请先完成实名认证"));
    }
}
