package com.renvalor.conch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;

import com.renvalor.module.task.pools.PoolsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void tabsSwitchPagesAndBackTwiceExits() throws Exception {
        AppHost.server();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        // logged-out users stay on it
        assertFalse(main.isFinishing());
        ViewPager pager = (ViewPager) main.findViewById(R.id.viewpager);
        int[] tabs = {R.id.tab2, R.id.tab3, R.id.tab1};
        Class<?>[] pages = {PoolsFragment.class, MineFragment.class, NewHomeFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            assertEquals(pages[i], main.getSupportFragmentManager().getFragments().get(pager.getCurrentItem()).getClass());
        }

        main.onBackPressed();
        assertEquals(main.getString(R.string.retry_twice_to_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
