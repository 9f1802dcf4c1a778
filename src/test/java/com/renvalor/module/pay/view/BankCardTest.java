package com.renvalor.module.pay.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.DialogFragment;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.renvalor.camera.Camera;
import com.renvalor.conch.AppHost;
import com.renvalor.frame.member.MemberSession;
import com.renvalor.module.pay.R;
import com.renvalor.module.pay.storage.ChangeCard;
import com.renvalor.server.LocalServer;
import com.renvalor.server.PayEndpoints;
import com.renvalor.server.Store;
import com.zenbevio.pay.AddBankActivity3;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BankCardTest {

    /** A logged-in account with its real name on the server and in the app's member record. */
    static Store.Account realUser() throws Exception {
        Store.Account user = AppHost.login();
        user.realName = "张三";
        MemberSession.refreshMemberInfo();
        assertTrue(AppHost.waitUntil(() -> MemberSession.getMember().is_real, 5000));
        return user;
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Opens the bank dialog from the bank field, waits for the five supported banks and picks a row; returns the list. */
    static ListView pickBank(Activity screen, int row) throws Exception {
        screen.findViewById(R.id.tv_bank).performClick();
        assertTrue(AppHost.waitUntil(() -> screen.getFragmentManager().findFragmentByTag("BankCardDialog") != null, 5000));
        ListView banks = ((DialogFragment) screen.getFragmentManager().findFragmentByTag("BankCardDialog")).getDialog().findViewById(R.id.bank_cards_lv);
        assertTrue(AppHost.waitUntil(() -> banks.getChildCount() == 5, 2000));
        banks.performItemClick(banks.getChildAt(row), row, row);
        return banks;
    }

    /** Picks the first supported bank in the bank dialog and types the card number. */
    static void fillCard(AddBankActivity screen, Store.Account user, String cardNo) throws Exception {
        assertTrue(AppHost.waitUntil(() -> user.phone.equals(text(screen, R.id.et_phone)), 5000));
        pickBank(screen, 0);
        ((EditText) screen.findViewById(R.id.et_cardNo)).setText(cardNo);
    }

    /** Asks the code (text SMS), types what the server sent and presses next; the screen closes. */
    static void confirmWithCode(AddBankActivity screen, LocalServer server, Store.Account user) throws Exception {
        screen.findViewById(R.id.bt_getsms_one).performClick();
        assertTrue(AppHost.waitUntil(() -> !screen.findViewById(R.id.bt_getsms_one).isEnabled(), 5000));
        ((EditText) screen.findViewById(R.id.et_code)).setText(server.store.lastCode(user.phone));
        screen.findViewById(R.id.btnNext).performClick();
        assertTrue(AppHost.waitUntil(screen::isFinishing, 5000));
    }

    /** A real-named user with a card bound through the bind screen. */
    static Store.Account userWithCard(LocalServer server, String cardNo) throws Exception {
        Store.Account user = realUser();
        ActivityController<AddBankActivity> adding = Robolectric.buildActivity(AddBankActivity.class, AddBankActivity.createIntent(RuntimeEnvironment.getApplication(), 0)).setup();
        fillCard(adding.get(), user, cardNo);
        confirmWithCode(adding.get(), server, user);
        adding.pause().stop().destroy();
        assertTrue(AppHost.waitUntil(() -> cardNo.equals(MemberSession.getMember().bankcard_num), 5000));
        return user;
    }

    @Test
    public void bindChecksCardPhoneAndCodeThenShowsSuccess() throws Exception {
        LocalServer server = AppHost.server();
        Store.Account user = realUser();
        Application app = RuntimeEnvironment.getApplication();
        Intent recharge = RechargeActivity.buildDefaultIntent(app);
        AddBankActivity screen = Robolectric.buildActivity(AddBankActivity.class, AddBankActivity.createIntentWithTag(app, recharge)).setup().get();
        fillCard(screen, user, "62220202001122");
        screen.findViewById(R.id.bt_getsms_one).performClick();
        assertEquals("输入正确的银行卡号", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.et_cardNo)).setText("6222 0202 0011 2233");
        ((EditText) screen.findViewById(R.id.et_phone)).setText("1380000");
        screen.findViewById(R.id.bt_getsms_one).performClick();
        assertEquals("输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.et_phone)).setText(user.phone);

        screen.findViewById(R.id.bt_getsms_one).performClick();
        assertTrue(AppHost.waitUntil(() -> !screen.findViewById(R.id.bt_getsms_one).isEnabled(), 5000));
        String code = server.store.lastCode(user.phone);
        ((EditText) screen.findViewById(R.id.et_code)).setText(code.equals("000000") ? "111111" : "000000");
        screen.findViewById(R.id.btnNext).performClick();
        assertTrue(AppHost.waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals(null, PayEndpoints.cardOf(user));

        ((EditText) screen.findViewById(R.id.et_code)).setText(code);
        AppHost.screenshot(screen, "addbank");
        screen.findViewById(R.id.btnNext).performClick();
        assertTrue(AppHost.waitUntil(screen::isFinishing, 5000));
        assertEquals("工商银行", PayEndpoints.cardOf(user).bankName);
        assertTrue(AppHost.waitUntil(() -> "6222020200112233".equals(MemberSession.getMember().bankcard_num), 5000));
        SuccessActivity success = Robolectric.buildActivity(SuccessActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        success.findViewById(R.id.change_card_done_tv).performClick();
        assertTrue(success.isFinishing());
        assertEquals(RechargeActivity.class.getName(), shadowOf(success).getNextStartedActivity().getComponent().getClassName());
    }

    /** AddBankActivity3 (/pay/bindCard): the bank picked from the list goes with the card, and the channel's SDK takes the server's order. */
    @Test
    public void channelBindNeedsTheBankThenHandsTheOrderToTheChannel() throws Exception {
        LocalServer server = AppHost.server();
        Store.Account user = realUser();
        AddBankActivity3 screen = Robolectric.buildActivity(AddBankActivity3.class).setup().get();
        assertTrue(AppHost.waitUntil(() -> AppHost.texts(screen.getWindow().getDecorView()).contains(user.phone), 5000));
        ((EditText) screen.findViewById(R.id.et_cardNo)).setText("6217000010002345");
        screen.findViewById(R.id.btnNext).performClick();
        assertEquals("银行不能为空", ShadowToast.getTextOfLatestToast());

        pickBank(screen, 1);
        assertTrue(AppHost.waitUntil(() -> "建设银行".equals(text(screen, R.id.tv_bank)), 2000));
        screen.findViewById(R.id.btnNext).performClick();
        // the channel's stand-in answers that the bind did not go through: its alert ends the bind
        assertTrue(AppHost.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing(), 5000));
        assertTrue(server.calls.contains("/payapi/bankcard/getBindBankInfo.rwh"));
        assertEquals(null, PayEndpoints.cardOf(user));
    }

    @Test
    public void manageCardShowsStatusAndClosableErrorThenOffersChange() throws Exception {
        LocalServer server = AppHost.server();
        Store.Account user = realUser();
        ActivityController<BankCardActivity> controller = Robolectric.buildActivity(BankCardActivity.class).setup();
        BankCardActivity screen = controller.get();
        assertTrue(AppHost.waitUntil(() -> screen.findViewById(R.id.addCardLayout) != null, 5000));
        screen.findViewById(R.id.addCardLayout).performClick();
        ActivityController<AddBankActivity> adding = Robolectric.buildActivity(AddBankActivity.class, shadowOf(screen).getNextStartedActivity()).setup();
        fillCard(adding.get(), user, "6217000010001234");
        confirmWithCode(adding.get(), server, user);
        adding.pause().stop().destroy();

        PayEndpoints.cardOf(user).errorMsg = "换卡资料不清晰，请重新提交";
        PayEndpoints.cardOf(user).errorTime = "2026-12-01 10:00";
        controller.pause().resume();
        assertTrue(AppHost.waitUntil(() -> screen.findViewById(R.id.tv_bank_no) != null && "1234".equals(text(screen, R.id.tv_bank_no)), 5000));
        assertEquals("建设银行", text(screen, R.id.tv_bank_name));
        assertEquals("正常使用", text(screen, R.id.tv_state));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_error_msg).getVisibility());
        AppHost.screenshot(screen, "bankcard");
        screen.findViewById(R.id.iv_del).performClick();
        int details = (int) server.calls.stream().filter("/pay/bankCardDetail"::equals).count();
        controller.pause().resume();
        assertTrue(AppHost.waitUntil(() -> server.calls.stream().filter("/pay/bankCardDetail"::equals).count() > details, 5000));
        AppHost.waitUntil(() -> false, 200);
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.rl_error_msg).getVisibility());

        RoboMenu menu = new RoboMenu(screen);
        screen.onCreateOptionsMenu(menu);
        MenuItem change = menu.getItem(0);
        assertEquals("换卡", change.getTitle());
        screen.onOptionsItemSelected(change);
        ShadowDialog.getLatestDialog().findViewById(R.id.bank_change_lose_ll).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ChangeCardActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("change_type", -1));
    }

    @Test
    public void changeCardWithPhotosFromTheCameraThenANewCard() throws Exception {
        LocalServer server = AppHost.server();
        Store.Account user = userWithCard(server, "6222020200112233");
        Application app = RuntimeEnvironment.getApplication();
        ChangeCardActivity screen = Robolectric.buildActivity(ChangeCardActivity.class, ChangeCardActivity.newIntent(app, 0)).setup().get();
        RecyclerView photos = (RecyclerView) screen.findViewById(R.id.change_card_rv);
        ViewGroup content = (ViewGroup) photos.getParent();
        View submit = content.getChildAt(content.getChildCount() - 1);
        assertTrue(AppHost.waitUntil(() -> photos.getChildCount() == 2, 5000));
        submit.performClick();
        assertEquals("请拍摄身份证正面照", ShadowToast.getTextOfLatestToast());

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CALL_PHONE);
        for (int i = 0; i < 2; i++) {
            photos.getChildAt(i).performClick();
            ShadowActivity.IntentForResult shoot = shadowOf(screen).getNextStartedActivityForResult();
            Camera camera = Robolectric.buildActivity(Camera.class, shoot.intent).setup().get();
            // the host's camera hands back no JPEG: a grey preview frame is the photo
            android.hardware.Camera device = ReflectionHelpers.getField(camera, "camera");
            android.hardware.Camera.Size size = device.getParameters().getPreviewSize();
            shadowOf(device).invokePreviewCallback(new byte[size.width * size.height * 3 / 2]);
            clickText(camera.getWindow().getDecorView(), "拍照");
            assertTrue(AppHost.waitUntil(camera::isFinishing, 5000));
            shadowOf(screen).receiveResult(shoot.intent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
            ChangeCard photo = (ChangeCard) screen.adapter.getData().get(i);
            assertTrue(AppHost.waitUntil(() -> photo.key != null, 10000));
        }
        AppHost.screenshot(screen, "changecard");

        screen.findViewById(R.id.pay_contact_phone_ll).performClick();
        AppHost.waitUntil(() -> false, 100);
        ((android.support.v4.app.DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("Dialoger"))
                .getDialog().findViewById(R.id.btn_positive).performClick();
        assertEquals("tel:4000000000", shadowOf(screen).getNextStartedActivity().getDataString());

        submit.performClick();
        assertTrue(AppHost.waitUntil(screen::isFinishing, 5000));
        assertEquals(2, PayEndpoints.cardOf(user).status);
        AddBankActivity adding = Robolectric.buildActivity(AddBankActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        assertEquals("提交申请", text(adding, R.id.btnNext));
        fillCard(adding, user, "6225880011112222");
        confirmWithCode(adding, server, user);
        assertEquals(ChangeSuccessActivity.class.getName(), shadowOf(adding).getNextStartedActivity().getComponent().getClassName());
        assertEquals("招商银行", PayEndpoints.cardOf(user).bankName);
        assertEquals(0, PayEndpoints.cardOf(user).status);
    }

    static void clickText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            view.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) clickText(((ViewGroup) view).getChildAt(i), text);
        }
    }
}
