package com.renvalor.conch.loan;

import static com.renvalor.conch.loan.IDCardActivityTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.renvalor.conch.AppHost;
import com.renvalor.module.loan.R;
import com.renvalor.server.CreditEndpoints;
import com.renvalor.server.LocalServer;
import com.renvalor.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QuotaActivitiesTest {

    static boolean shown(Activity screen, int id) {
        View view = screen.findViewById(id);
        return view != null && view.isShown();
    }

    static String next(Activity screen) {
        android.content.Intent intent = shadowOf(screen).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void quotaApplicationStartsAtTheIdCardAndResumesWhereTheUserIs() throws Exception {
        AppHost.server();
        Store.Account user = AppHost.login();
        QuotaApplyActivity apply = open("renvalor://com.renvalor.conch/credit/apply");
        assertTrue(AppHost.waitUntil(() -> shown(apply, R.id.requestEdu), 5000));
        assertTrue(AppHost.texts(apply.getWindow().getDecorView()).contains("5000"));
        apply.findViewById(R.id.requestEdu).performClick();
        assertEquals(IDCardActivity.class.getName(), next(apply));
        assertTrue(apply.isFinishing());

        // two steps done: the application goes on at the third at once
        CreditEndpoints.stepsDone(user, 2);
        QuotaApplyActivity resumed = open("renvalor://com.renvalor.conch/credit/apply");
        assertTrue(AppHost.waitUntil(resumed::isFinishing, 5000));
        assertEquals(LiveActivity.class.getName(), next(resumed));
    }

    @Test
    public void quotaResultShowsApplyingThenTheGrantedQuotaAndGoesOnToTheLoan() throws Exception {
        AppHost.server();
        Store.Account user = AppHost.login();
        QuotaSuccessActivity applying = open("renvalor://com.renvalor.conch/credit/result");
        assertTrue(AppHost.waitUntil(() -> applying.applyingView != null && applying.applyingView.isShown(), 5000));

        CreditEndpoints.stepsDone(user, 3);
        QuotaSuccessActivity result = open("renvalor://com.renvalor.conch/credit/result");
        assertTrue(AppHost.waitUntil(() -> shown(result, R.id.requestLoan), 5000));
        assertEquals(3000, user.quota, 0);
        assertTrue(AppHost.texts(result.getWindow().getDecorView()).contains("3000"));
        result.findViewById(R.id.requestLoan).performClick();
        assertEquals(LoanRequestActivity.class.getName(), next(result));
    }

    @Test
    public void refusedApplicationMayBeMadeOnceMoreThenStaysRefused() throws Exception {
        AppHost.server();
        Store.Account user = AppHost.login();
        user.creditScore = 400;
        CreditEndpoints.stepsDone(user, 3);
        QuotaSuccessActivity refused = open("renvalor://com.renvalor.conch/credit/result");
        assertTrue(AppHost.waitUntil(() -> refused.failedView != null && refused.failedView.isShown(), 5000));
        assertEquals(0, user.quota, 0);

        QuotaApplyActivity retry = open("renvalor://com.renvalor.conch/credit/apply");
        assertTrue(AppHost.waitUntil(() -> retry.retryView != null && retry.retryView.isShown(), 5000));
        assertTrue(AppHost.texts(retry.retryView).contains("综合信用评分不足，暂不能授予额度"));
        retry.findViewById(R.id.requestEdu).performClick();
        assertEquals(IDCardActivity.class.getName(), next(retry));

        // the second application starts over at the ID card; refused as well, there is no third
        LocalServer server = AppHost.server();
        int calls = server.calls.size();
        IDCardActivity idcard = open("renvalor://com.renvalor.conch/credit/idcard");
        assertTrue(AppHost.waitUntil(() -> server.calls.lastIndexOf("/userVerify/loadIdcardInfo") >= calls, 5000));
        assertEquals(0, idcard.info.status);
        CreditEndpoints.stepsDone(user, 3);
        QuotaSuccessActivity again = open("renvalor://com.renvalor.conch/credit/result");
        assertTrue(AppHost.waitUntil(() -> again.failedView != null && again.failedView.isShown(), 5000));
        QuotaApplyActivity failed = open("renvalor://com.renvalor.conch/credit/apply");
        assertTrue(AppHost.waitUntil(() -> failed.failedView != null && failed.failedView.isShown(), 5000));
    }
}
