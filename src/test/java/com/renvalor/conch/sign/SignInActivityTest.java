package com.renvalor.conch.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.renvalor.conch.AppHost;
import com.renvalor.conch.R;
import com.renvalor.server.LocalServer;
import com.renvalor.server.SettingsEndpoints;
import com.renvalor.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

/** Daily check-in against the server: the week's cells, coins, once a day, the 7-day reward. */
@RunWith(RobolectricTestRunner.class)
public class SignInActivityTest {

    private static SignInActivity open(LocalServer server) throws Exception {
        int before = server.calls.size();
        SignInActivity screen = Robolectric.buildActivity(SignInActivity.class).setup().get();
        assertTrue(AppHost.waitUntil(() -> server.calls.subList(before, server.calls.size()).contains("/activity/signinShow")
                && ((Button) screen.findViewById(R.id.sign_in_bt)).getText().toString().startsWith("已签到"), 5000));
        return screen;
    }

    @Test
    public void signingInColoursTheDayAndOnlyOnceADay() throws Exception {
        LocalServer server = AppHost.server();
        AppHost.login();
        SignInActivity screen = open(server);
        Button button = (Button) screen.findViewById(R.id.sign_in_bt);
        assertEquals("已签到0天", button.getText().toString());
        assertTrue(button.isEnabled());
        button.performClick();
        assertTrue(AppHost.waitUntil(() -> "已签到1天".equals(button.getText().toString()), 5000));
        assertEquals("签到成功！", ShadowToast.getTextOfLatestToast());
        assertFalse(button.isEnabled());
        assertEquals("5", ((TextView) screen.findViewById(R.id.bt_sign_in_integral)).getText().toString());
        assertEquals("6", ((TextView) screen.findViewById(R.id.sign_in_leave_days)).getText().toString());
        assertEquals(Color.WHITE, ((TextView) screen.findViewById(R.id.sign_in_day_one)).getCurrentTextColor());
        assertFalse(Color.WHITE == ((TextView) screen.findViewById(R.id.sign_in_day_two)).getCurrentTextColor());

        // the same day, the screen opens already signed
        SignInActivity again = open(server);
        assertEquals("已签到1天", ((Button) again.findViewById(R.id.sign_in_bt)).getText().toString());
        assertFalse(again.findViewById(R.id.sign_in_bt).isEnabled());
    }

    @Test
    public void theSeventhDayGivesTheStageReward() throws Exception {
        LocalServer server = AppHost.server();
        Store.Account user = AppHost.login();
        SettingsEndpoints.signRecord(user).days = 6;
        user.signedDay = LocalDate.now().minusDays(1).toString();
        int score = user.creditScore;
        SignInActivity screen = open(server);
        assertEquals("1元抵用券", ((TextView) screen.findViewById(R.id.dijinquan_tx)).getText().toString());
        screen.findViewById(R.id.sign_in_bt).performClick();
        assertTrue(AppHost.waitUntil(() -> "已签到7天".equals(((Button) screen.findViewById(R.id.sign_in_bt)).getText().toString()), 5000));
        assertEquals("恭喜你获得了1元抵用券和1靠谱°", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, screen.findViewById(R.id.sign_in_leave_days_ll).getVisibility());
        assertEquals(Color.WHITE, ((TextView) screen.findViewById(R.id.sign_in_day_seven)).getCurrentTextColor());
        assertEquals(score + 1, user.creditScore);
    }
}
