package com.renvalor.frame.interceptor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.renvalor.conch.AppHost;
import com.renvalor.conch.activity.QRScanActivity;
import com.renvalor.conch.setting.SettingActivity;
import com.renvalor.frame.core.BaseApplication;
import com.renvalor.frame.member.MemberSession;
import com.renvalor.frame.member.RealNameInterceptor;
import com.renvalor.frame.permission.interceptor.CameraInterceptor;
import com.renvalor.frame.permission.interceptor.StorageInterceptor;
import com.renvalor.frame.widget.Dialoger;
import com.renvalor.module.member.R;
import com.renvalor.module.member.activity.LoginActivity;
import com.renvalor.module.pay.view.BankCardActivity;
import com.renvalor.server.LocalServer;
import com.renvalor.server.Store;
import com.zenbevio.pay.MyAccountActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class InterceptorChainTest {

    /** The app's global gate first, then the screen's @Before; @Clear drops all or the named ones; the first gate that stops ends the chain. */
    @Test
    public void globalThenBeforeInOrderAndClearDropsThem() throws Exception {
        AppHost.server();
        MemberSession.logout(); // the session outlives a test
        Interceptor[] global = BaseApplication.getRouteConfig().getInterceptors();
        assertArrayEquals(new Object[] {com.renvalor.frame.member.AuthInterceptor.class, RealNameInterceptor.class},
                classes(InterceptorRegistry.filter(global, BankCardActivity.class)));
        assertEquals(0, InterceptorRegistry.filter(global, LoginActivity.class).length);
        assertEquals(0, InterceptorRegistry.filter(global, SettingActivity.class).length);
        assertArrayEquals(new Object[] {StorageInterceptor.class, CameraInterceptor.class},
                classes(InterceptorRegistry.filter(global, QRScanActivity.class)));

        // logged out: the login gate stops the bank-card screen before the real-name gate asks
        BankCardActivity bank = Robolectric.buildActivity(BankCardActivity.class).setup().get();
        assertTrue(bank.isFinishing());
        assertNull(dialoger(bank));
        assertEquals(LoginActivity.class.getName(), shadowOf(bank).getNextStartedActivity().getComponent().getClassName());
    }

    /** A logged-out user opening a gated screen goes to login, and after it to that screen, whose refresh() then loads. */
    @Test
    public void gatedScreenSendsALoggedOutUserToLoginAndComesBack() throws Exception {
        LocalServer server = AppHost.server();
        Store.Account account = server.store.register(AppHost.newPhone(), "secret1");
        MemberSession.logout(); // the session outlives a test
        Application app = RuntimeEnvironment.getApplication();

        // the second gate on its own hands the screen's intent to login
        MyAccountActivity created = Robolectric.buildActivity(MyAccountActivity.class).create().get();
        new InterceptorChain(created, new Interceptor[] {new AuthInterceptor()}).proceed();
        assertTrue(created.isFinishing());
        Intent asked = shadowOf(created).getNextStartedActivity();
        assertEquals(MyAccountActivity.class.getName(), ((Intent) asked.getParcelableExtra("desIntent")).getComponent().getClassName());

        ARouter.getInstance().build("/pay/myaccount").navigation(app);
        MyAccountActivity gated = Robolectric.buildActivity(MyAccountActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        assertTrue(gated.isFinishing());
        assertFalse(server.calls.contains("/coreapi/account/myAccount.rwh"));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(gated).getNextStartedActivity()).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText(account.phone);
        ((EditText) login.findViewById(R.id.et_password)).setText("secret1");
        login.findViewById(R.id.bt_login).performClick();
        assertTrue(AppHost.waitUntil(login::isFinishing, 5000));
        MyAccountActivity back = Robolectric.buildActivity(MyAccountActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        assertFalse(back.isFinishing());
        assertTrue(AppHost.waitUntil(() -> server.calls.contains("/coreapi/account/myAccount.rwh"), 5000));
    }

    /** Not verified: the real-name dialog, whose "not now" closes the screen; verified: the screen stays. */
    @Test
    public void realNameGate() throws Exception {
        Store.Account account = AppHost.login();
        BankCardActivity bank = Robolectric.buildActivity(BankCardActivity.class).setup().get();
        Dialoger dialog = dialoger(bank);
        assertTrue(AppHost.texts(dialog.getView()).contains("请先完成实名认证"));
        dialog.getView().findViewById(com.renvalor.frame.R.id.btn_negative).performClick();
        assertTrue(bank.isFinishing());

        // turned while the dialog shows: the screen asks again, and no empty dialog is left behind
        ActivityController<BankCardActivity> turned = Robolectric.buildActivity(BankCardActivity.class).setup();
        dialoger(turned.get());
        turned.recreate();
        AppHost.waitUntil(() -> false, 50);
        assertFalse(turned.get().getSupportFragmentManager().getFragments().isEmpty());
        for (Fragment fragment : turned.get().getSupportFragmentManager().getFragments()) {
            assertTrue(fragment.getView() != null && AppHost.texts(fragment.getView()).contains("请先完成实名认证"));
        }

        account.realName = "张三";
        MemberSession.refreshMemberInfo();
        assertTrue(AppHost.waitUntil(() -> MemberSession.getMember().is_real, 5000));
        BankCardActivity again = Robolectric.buildActivity(BankCardActivity.class).setup().get();
        assertNull(dialoger(again));
        assertFalse(again.isFinishing());
    }

    private static Dialoger dialoger(BankCardActivity screen) throws Exception {
        AppHost.waitUntil(() -> false, 50);
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof Dialoger) return (Dialoger) fragment;
        }
        return null;
    }

    private static Object[] classes(Interceptor[] interceptors) {
        return Arrays.stream(interceptors).map(Object::getClass).toArray();
    }
}
