package com.renvalor.module.pay.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.renvalor.conch.AppHost;
import com.renvalor.module.pay.R;
import com.renvalor.server.LocalServer;
import com.renvalor.server.PayEndpoints;
import com.renvalor.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** AddBankActivity2 (/ylb/bindCard): bind a card to the depository account with the code sent; the bank list and the voice code. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DepositoryBindTest {

    @Test
    public void bindTellsBankChecksCodeThenOpensDepositoryPage() throws Exception {
        LocalServer server = AppHost.server();
        Store.Account user = AppHost.login();
        user.realName = "李四";
        user.idcardNum = "110101199001011234";
        AddBankActivity2 screen = Robolectric.buildActivity(AddBankActivity2.class,
                AddBankActivity2.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        EditText phone = (EditText) screen.findViewById(R.id.et_phone);
        assertTrue(AppHost.waitUntil(() -> user.phone.equals(phone.getText().toString()), 5000));
        TextView bank = (TextView) screen.findViewById(R.id.tv_bank);
        ListView banks = BankCardTest.pickBank(screen, 1);
        assertEquals("建设银行", AppHost.texts(banks.getChildAt(1)).get(0));
        assertTrue(AppHost.waitUntil(() -> "建设银行".equals(bank.getText().toString()), 2000));
        EditText cardNo = (EditText) screen.findViewById(R.id.et_cardNo);
        cardNo.setText("622202");
        assertTrue(AppHost.waitUntil(() -> "工商银行".equals(bank.getText().toString()), 2000));
        cardNo.setText("6222020200113344");

        // the code read out by a call, then once more after the countdown
        for (String path : new String[] {"/payapi/pay/bindCardRequest.rwh", "/payapi/pay/bindCardResendsms.rwh"}) {
            ShadowToast.reset();
            screen.findViewById(R.id.tv_message_warn).performClick();
            assertTrue(AppHost.waitUntil(() -> "短信验证码已发送成功，请注意查收".equals(ShadowToast.getTextOfLatestToast()), 5000));
            assertEquals(path, server.calls.get(server.calls.size() - 1));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        }
        screen.findViewById(R.id.bt_getsms_one).performClick();
        assertTrue(AppHost.waitUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()), 5000));

        String code = server.store.lastCode(user.phone);
        EditText codeInput = (EditText) screen.findViewById(R.id.et_code);
        codeInput.setText(code.equals("000000") ? "111111" : "000000");
        screen.findViewById(R.id.btnNext).performClick();
        assertTrue(AppHost.waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals("", PayEndpoints.cardNo(user));

        codeInput.setText(code);
        AppHost.screenshot(screen, "addbank2");
        screen.findViewById(R.id.btnNext).performClick();
        assertTrue(AppHost.waitUntil(() -> "6222020200113344".equals(PayEndpoints.cardNo(user)), 5000));
        Intent page = null;
        for (int i = 0; i < 50 && page == null; i++) {
            AppHost.waitUntil(() -> false, 100);
            page = shadowOf(screen).getNextStartedActivity();
        }
        assertTrue(page.getStringExtra("htmlContent").contains("3344"));
    }
}
