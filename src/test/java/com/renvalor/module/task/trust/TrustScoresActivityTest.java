package com.renvalor.module.task.trust;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.renvalor.conch.AppHost;
import com.renvalor.frame.core2.AppConfig;
import com.renvalor.module.task.R;
import com.renvalor.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;
import java.util.function.Supplier;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TrustScoresActivityTest {
    private ActivityController<TrustScoresActivity> controller;

    /** Comes back to the screen (it asks the server again) and waits for the state view. */
    private View show(Supplier<View> state) throws Exception {
        controller.pause().resume();
        assertTrue(AppHost.waitUntil(() -> state.get() != null && state.get().getVisibility() == View.VISIBLE, 5000));
        return state.get();
    }

    private static String dial(View state) throws Exception {
        Field value = ProgressPanelView.class.getDeclaredField("valueText");
        value.setAccessible(true);
        return (String) value.get(state.findViewById(R.id.trust_scores_ppv));
    }

    @Test
    public void fourStatesWithTheScoreOnTheDial() throws Exception {
        Store.Account user = AppHost.login();
        controller = Robolectric.buildActivity(TrustScoresActivity.class).setup();
        TrustScoresActivity activity = controller.get();

        View notVerified = show(() -> activity.defaultView);
        assertEquals("600°", dial(notVerified));
        notVerified.findViewById(R.id.btn_raise_trust_scores).performClick();
        assertEquals("com.renvalor.conch.loan.QuotaApplyActivity", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        notVerified.findViewById(R.id.trust_scores_tip_tv).performClick();
        assertEquals(AppConfig.getInstance().getBaseUrl() + "/member/trustIntroduction", shadowOf(activity).getNextStartedActivity().getStringExtra("url"));

        user.realName = "张三";
        View offer = show(() -> activity.trustScoreView);
        assertEquals("3000", ((TextView) offer.findViewById(R.id.tv_trust_scores_money_limit)).getText().toString());
        AppHost.screenshot(activity, "trust_score_offer");
        // a new score in the same state: the offer and the dial follow it
        user.creditScore = 700;
        controller.pause().resume();
        TextView limit = (TextView) offer.findViewById(R.id.tv_trust_scores_money_limit);
        assertTrue(AppHost.waitUntil(() -> limit.getText().toString().equals("3500"), 5000));
        assertEquals("700°", dial(offer));
        offer.findViewById(R.id.btn_raise_trust_scores).performClick();
        assertEquals("com.renvalor.module.task.pools.PoolsActivity", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        user.creditScore = 450;
        View retry = show(() -> activity.retryView);
        assertEquals("450°", dial(retry));
        assertEquals(View.GONE, offer.getVisibility());
        assertTrue(((TextView) retry.findViewById(R.id.tv_show_context)).getText().toString().contains("600"));

        user.creditScore = 380;
        assertEquals("380°", dial(show(() -> activity.noProductView)));
        user.creditScore = 420;
        assertEquals("420°", dial(show(() -> activity.retryView)));
    }

    @Test
    public void dialLaidOutBeforeItsScoreTakesItsSize() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout frame = new FrameLayout(activity);
        ProgressPanelView dial = new ProgressPanelView(activity);
        frame.addView(dial, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        activity.setContentView(frame);
        assertTrue(AppHost.waitUntil(() -> frame.getWidth() > 0, 5000));
        assertEquals(0, dial.getWidth());
        dial.setProgress(600);
        assertTrue(AppHost.waitUntil(() -> dial.getWidth() > 0 && dial.getHeight() == dial.getWidth(), 5000));
    }
}
