package com.renvalor.conch.loan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;

import com.renvalor.conch.AppHost;
import com.renvalor.conch.loan.widget.ListDialog;
import com.renvalor.conch.loan.widget.WheelView.WheelView;
import com.renvalor.module.loan.R;
import com.renvalor.server.LoanEndpoints;
import com.renvalor.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoanRequestActivityTest {
    @Test
    public void userWithQuotaRequestsALoanAndGoesOnToConfirm() throws Exception {
        AppHost.server();
        Store.Account user = AppHost.login();
        user.quota = 5000;
        LoanRequestActivity screen = Robolectric.buildActivity(LoanRequestActivity.class).setup().get();
        assertTrue(AppHost.waitUntil(() -> "5000".equals(screen.binding.loanMoney.getText().toString()), 5000));
        // 5000 at 1.5% interest and 1% fee a month, over the default (last enabled) 12 months
        assertEquals(12, screen.binding.bystagesGridview.getSelectedMonth());
        assertEquals("75元/月", screen.binding.lixi.getText().toString());
        assertEquals("50元/月", screen.binding.extraMoney.getText().toString());

        // 800 over 3 months falls under the server's fee reduction: no fee
        screen.binding.loanMoney.setText("800");
        screen.binding.bystagesGridview.performItemClick(null, 0, 0);
        assertTrue(AppHost.waitUntil(() -> "0服务费".equals(screen.binding.freecostText.getText().toString()), 2000));
        assertEquals("0元/月", screen.binding.extraMoney.getText().toString());
        assertEquals("12元/月", screen.binding.lixi.getText().toString());

        screen.findViewById(R.id.submit).performClick();
        assertEquals("请选择借款用途", ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.usage).performClick();
        AppHost.waitUntil(() -> screen.getSupportFragmentManager().findFragmentByTag("usage") != null, 2000);
        ListDialog usage = (ListDialog) screen.getSupportFragmentManager().findFragmentByTag("usage");
        ((WheelView) usage.getView().findViewById(R.id.popwin_select_school_wv)).setCurrentItem(1);
        ((Button) usage.getView().findViewById(R.id.popwin_select_school_bt)).performClick();
        AppHost.waitUntil(() -> screen.loanInfo.usage == 1, 2000);
        assertEquals(screen.getResources().getStringArray(R.array.usages)[1], screen.binding.usageStr.getText().toString());

        screen.findViewById(R.id.submit).performClick();
        assertTrue(AppHost.waitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null, 5000));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ConfirmActivity.class.getName(), next.getComponent().getClassName());
        LoanEndpoints.Loan loan = LoanEndpoints.loan(Integer.parseInt(next.getStringExtra("m_data_id")));
        assertEquals(800, loan.money, 0);
        assertEquals(3, loan.periods);
    }
}
