package com.renvalor.conch.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.renvalor.conch.AppHost;
import com.renvalor.conch.R;
import com.renvalor.conch.loan.widget.AreaDialog;
import com.renvalor.conch.loan.widget.WheelView.WheelView;
import com.renvalor.conch.widget.DialogOfWechat;
import com.renvalor.frame.core.BrowserActivity;
import com.renvalor.frame.core2.AppConfig;
import com.renvalor.frame.member.MemberSession;
import com.renvalor.server.LocalServer;
import com.renvalor.server.SettingsEndpoints;
import com.renvalor.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Settings and the screens it leads to (about, help, feedback, hotline, addresses), as the user taps through them. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private static String clip() {
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** The screen the activity started last. */
    private static String next(Activity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void settingsRowsOpenTheirScreensAndExitLogsOut() throws Exception {
        AppHost.login();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.about).performClick();
        assertEquals(AboutActivity.class.getName(), next(settings));
        settings.findViewById(R.id.help).performClick();
        assertEquals(HelpFeedbackActivity.class.getName(), next(settings));
        settings.findViewById(R.id.address_manage).performClick();
        assertEquals(AddressListActivity.class.getName(), next(settings));

        View exit = settings.findViewById(R.id.exit);
        assertEquals(View.VISIBLE, exit.getVisibility());
        exit.performClick();
        assertFalse(MemberSession.isLoggedIn());
        assertEquals(null, MemberSession.getMember().mobile);
        assertTrue(settings.isFinishing());
        // logged out, the exit button is not offered
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(View.GONE, again.findViewById(R.id.exit).getVisibility());
    }

    @Test
    public void aboutShowsVersionAndOpensTheProtocolPagesInTheBrowser() throws Exception {
        LocalServer server = AppHost.server();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertTrue(AppHost.texts(about.findViewById(R.id.version_tv)).contains("v " + AppConfig.getInstance().getVersionName()));
        int[] rows = {R.id.rl_register_protocol, R.id.rl_credit_authorization_protocol, R.id.rl_mall_user_agreement, R.id.rl_user_cost_table};
        String[] paths = {"/member/registerProtocol", "/member/creditAuthorizationProtocol", "/help/mallUserAgreement", "/loan/cost"};
        for (int i = 0; i < rows.length; i++) {
            about.findViewById(rows[i]).performClick();
            Intent intent = shadowOf(about).getNextStartedActivity();
            assertEquals(BrowserActivity.class.getName(), intent.getComponent().getClassName());
            String url = intent.getStringExtra("url");
            assertEquals(AppConfig.getInstance().getBaseUrl() + paths[i], url);
            assertEquals(200, ((java.net.HttpURLConnection) new java.net.URL(url).openConnection()).getResponseCode());
        }
    }

    @Test
    public void helpOffersFaqEmailWechatFeedbackAndHotline() throws Exception {
        AppHost.server();
        HelpFeedbackActivity help = Robolectric.buildActivity(HelpFeedbackActivity.class).setup().get();
        help.findViewById(R.id.problem).performClick();
        Intent faq = shadowOf(help).getNextStartedActivity();
        assertEquals(AppConfig.getInstance().getBaseUrl() + "/help", faq.getStringExtra("url"));
        help.findViewById(R.id.customer_email).performClick();
        assertEquals("service@example.com", clip());
        help.findViewById(R.id.ll_wechat).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("exampleofficial", clip());
        assertTrue(help.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof DialogOfWechat && f.isVisible()));
        help.findViewById(R.id.feedback_rl).performClick();
        assertEquals(FeedBackActivity.class.getName(), next(help));
        help.findViewById(R.id.rl_hotline).performClick();
        assertEquals(HelpHotlineActivity.class.getName(), next(help));
    }

    @Test
    public void feedbackRefusesEmptyTextThenSendsAndThanks() throws Exception {
        LocalServer server = AppHost.server();
        Store.Account user = AppHost.login();
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        int sent = server.calls.size();
        shadowOf(feedback).clickMenuItem(R.id.repay_history);
        assertEquals("你还没有填写意见唷~", ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.feedback)).setText("  希望增加夜间模式 ");
        shadowOf(feedback).clickMenuItem(R.id.repay_history);
        assertTrue(AppHost.waitUntil(feedback::isFinishing, 5000));
        assertEquals("感谢你的宝贵意见^_^", ShadowToast.getTextOfLatestToast());
        assertEquals(sent + 1, server.calls.size());
        Map<String, Object> kept = SettingsEndpoints.FEEDBACK.get(SettingsEndpoints.FEEDBACK.size() - 1);
        assertEquals("希望增加夜间模式", kept.get("content"));
        assertEquals("android-" + AppConfig.getInstance().getVersionName(), kept.get("app_version"));
        assertEquals(user.uid, kept.get("uid"));
    }

    @Test
    public void hotlineCopiesCallsAfterConfirmAndOpensWechat() throws Exception {
        AppHost.server();
        Application app = RuntimeEnvironment.getApplication();
        HelpHotlineActivity hotline = Robolectric.buildActivity(HelpHotlineActivity.class).setup().get();
        hotline.findViewById(R.id.guanzhu1).performClick();
        assertEquals("exampleaccount", clip());

        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        hotline.findViewById(R.id.phone_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(AppHost.texts(confirm.getWindow().getDecorView()).contains("拨打客服电话:400-123-4567?"));
        confirm.findViewById(R.id.btn_negative).performClick();
        Intent call = shadowOf(hotline).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4001234567", call.getDataString());

        hotline.findViewById(R.id.btn_open_wechat).performClick();
        assertEquals("请安装微信后重试", ShadowToast.getTextOfLatestToast());
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(app.getPackageManager()).installPackage(wechat);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.tencent.mm");
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(launch, resolveInfo("com.tencent.mm", "LauncherUI"));
        hotline.findViewById(R.id.btn_open_wechat).performClick();
        assertEquals("com.tencent.mm", shadowOf(hotline).getNextStartedActivity().getComponent().getPackageName());
    }

    private static ResolveInfo resolveInfo(String pkg, String name) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = pkg;
        info.activityInfo.name = name;
        return info;
    }

    @Test
    public void addressAddedWithTheRegionPickerShowsInTheList() throws Exception {
        LocalServer server = AppHost.server();
        Store.Account user = AppHost.login();
        ActivityController<AddressListActivity> list = Robolectric.buildActivity(AddressListActivity.class).setup();
        assertTrue(AppHost.waitUntil(() -> server.calls.get(server.calls.size() - 1).equals("/member/addressList")
                && AppHost.texts(list.get().findViewById(R.id.address_empty_layout)).contains("还没有添加收货地址"), 5000));
        list.get().findViewById(R.id.create_address_btn).performClick();
        Intent addIntent = shadowOf(list.get()).getNextStartedActivity();
        list.pause().stop();

        AddAddressActivity add = Robolectric.buildActivity(AddAddressActivity.class, addIntent).setup().get();
        assertEquals(user.phone, ((EditText) add.findViewById(R.id.phone_tv)).getText().toString());
        ((EditText) add.findViewById(R.id.username_tv)).setText("张三");
        add.findViewById(R.id.area_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AreaDialog area = (AreaDialog) add.getSupportFragmentManager().findFragmentByTag("area");
        ((WheelView) area.getView().findViewById(com.renvalor.module.loan.R.id.province_wv)).scrollToItem(2);
        ((WheelView) area.getView().findViewById(com.renvalor.module.loan.R.id.county_wv)).scrollToItem(1);
        area.getView().findViewById(com.renvalor.module.loan.R.id.ok).performClick();
        assertEquals("上海市上海市徐汇区", ((TextView) add.findViewById(R.id.area_tv)).getText().toString());
        ((EditText) add.findViewById(R.id.detail_et)).setText("漕溪北路1号");
        add.findViewById(R.id.bt_ok).performClick();
        assertTrue(AppHost.waitUntil(add::isFinishing, 5000));
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());

        list.start().resume();
        assertTrue(AppHost.waitUntil(() -> list.get().addressList.getAdapter() != null, 5000));
        ListView rows = list.get().addressList;
        assertEquals(1, rows.getAdapter().getCount());
        assertEquals(View.GONE, list.get().emptyLayout.getVisibility());
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals(java.util.Arrays.asList("张三", user.phone, "上海市上海市徐汇区漕溪北路1号"), AppHost.texts(row));
    }

    @Test
    public void addressChecksStopAtTheFirstBadField() throws Exception {
        LocalServer server = AppHost.server();
        AppHost.login();
        AddAddressActivity add = Robolectric.buildActivity(AddAddressActivity.class).setup().get();
        int calls = server.calls.size();
        add.findViewById(R.id.bt_ok).performClick();
        assertEquals("地址没有选!", ShadowToast.getTextOfLatestToast());
        ((TextView) add.findViewById(R.id.area_tv)).setText("北京市北京市东城区");
        add.findViewById(R.id.bt_ok).performClick();
        assertEquals("详细地址没有填!", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.detail_et)).setText("东长安街1号");
        ((EditText) add.findViewById(R.id.phone_tv)).setText("1380000");
        add.findViewById(R.id.bt_ok).performClick();
        assertEquals("请输入正确的手机号!", ShadowToast.getTextOfLatestToast());
        assertEquals(calls, server.calls.size());
        assertFalse(add.isFinishing());
    }
}
