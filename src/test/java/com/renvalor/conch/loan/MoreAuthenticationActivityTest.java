package com.renvalor.conch.loan;

import static com.renvalor.conch.loan.IDCardActivityTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;

import com.renvalor.conch.AppHost;
import com.renvalor.module.loan.R;
import com.renvalor.server.CreditEndpoints;
import com.renvalor.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MoreAuthenticationActivityTest {
    @Test
    public void trustTasksOpenWhatIsLeftAndWhenAllAreDoneTheQuotaResult() throws Exception {
        AppHost.server();
        Store.Account user = AppHost.login();
        CreditEndpoints.stepsDone(user, 2);
        MoreAuthenticationActivity screen = open("renvalor://com.renvalor.conch/trust/score");
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.content_layout);
        assertTrue(AppHost.waitUntil(() -> list.getAdapter().getItemCount() == 3 && list.getChildCount() == 3, 5000));
        assertTrue(AppHost.texts(list).contains("活体认证"));
        AppHost.screenshot(screen, "credit_trust");
        screen.findViewById(R.id.next).performClick();
        assertEquals("请先完成活体认证", ShadowToast.getTextOfLatestToast());
        list.getChildAt(2).performClick();
        assertEquals(LiveActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        CreditEndpoints.stepsDone(user, 3);
        MoreAuthenticationActivity done = open("renvalor://com.renvalor.conch/trust/score");
        assertTrue(AppHost.waitUntil(() -> done.findViewById(R.id.next).isEnabled(), 5000));
        done.findViewById(R.id.next).performClick();
        assertEquals(QuotaSuccessActivity.class.getName(), shadowOf(done).getNextStartedActivity().getComponent().getClassName());
    }
}
