package com.renvalor.conch.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.renvalor.conch.MainActivity;
import com.renvalor.conch.R;
import com.renvalor.frame.cache.CacheManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {
    @Test
    public void threePagesThenTheEnterButtonStoresTheFlagAndOpensMain() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pager = guide.findViewById(R.id.view_pager);
        View enter = guide.findViewById(R.id.guide_indicate_btn);
        assertEquals(3, pager.getAdapter().getCount());
        for (int page = 0; page < 3; page++) {
            pager.setCurrentItem(page);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(page == 2 ? View.VISIBLE : View.GONE, enter.getVisibility());
            // one indicator a page; the current page's is the selected point
            ViewGroup indicators = guide.findViewById(R.id.indicater_layout);
            assertEquals(3, indicators.getChildCount());
            for (int i = 0; i < 3; i++) {
                assertEquals(i == page ? R.drawable.point_selected : R.drawable.point_normal,
                        shadowOf(((ImageView) indicators.getChildAt(i)).getDrawable()).getCreatedFromResId());
            }
        }
        enter.performClick();
        assertEquals("true", CacheManager.getInstance().get("isLearned3", String.class));
        assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }
}
