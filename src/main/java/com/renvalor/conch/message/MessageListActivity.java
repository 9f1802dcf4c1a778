/*
 * Shows a screen with two swipeable tabs, messages and notices, each a fragment held by a pager
 * adapter, plus a customer-service phone link. initData builds the layout and fills the adapter
 * with both fragments and their titles in tab order. It then hands the adapter to the ViewPager,
 * links the tab strip to the pager, and wires the phone link to dial the configured number.
 */
package com.renvalor.conch.message;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renvalor.conch.R;
import com.renvalor.frame.core.TitleActivity;
import com.renvalor.frame.interceptor.Clear;
import com.renvalor.frame.member.AuthInterceptor;
import com.renvalor.frame.util.PhoneUtils;
import com.renvalor.frame.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

@Clear(AuthInterceptor.class)
public class MessageListActivity extends TitleActivity {
    PagerSlidingTabStrip tabStrip;
    ViewPager viewPager;
    private FragmentTabsAdapter pagerAdapter;

    @Override
    public final void initData(Bundle extras)  {
        super.initData(extras);
        // The content view must be set before findViewById, or the lookups find no views.
        setContentView(R.layout.activity_message_list);
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        pagerAdapter = new FragmentTabsAdapter(getSupportFragmentManager());
        pagerAdapter.addTab(new MessageFragment(), getString(R.string.tab_notice_str));
        pagerAdapter.addTab(new NoticeFragment(), getString(R.string.tab_tip_str));

        // The pager gets its adapter before the tab strip is linked to it, so the strip attaches
        // to a pager that already holds both pages.
        viewPager.setAdapter(pagerAdapter);
        tabStrip.setViewPager(viewPager);


        for (int i = 0; i < 3; i++) {
            tabStrip.setHideCircle(i, true);
        }
        //消息页面的客服电话点击事件
        findViewById(R.id.message_service_phone_tv).setOnClickListener(this.phoneClickListener);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }



    View.OnClickListener phoneClickListener = new View.OnClickListener() {
        @Override
        @Instrumented
        public final void onClick(View view) {
            VdsAgent.onClick(this, view);
            PhoneUtils.call(MessageListActivity.this, getResources().getString(R.string.customer_service_phone_value));
        }
    };

    /**
     * Adapter for the tabs
     */
    static final class FragmentTabsAdapter extends FragmentPagerAdapter {
        /**
         * fragments and titles are parallel lists. addTab appends to both, so index n holds the
         * page and the title of tab n: position 0 is the message tab and position 1 the notice
         * tab.
         */
        private final List<Fragment> fragments = new ArrayList<Fragment>();
        private final List<String> titles = new ArrayList<String>();

        public FragmentTabsAdapter(FragmentManager fm) {
            super(fm);
        }

        public final void addTab(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public final Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public final int getCount() {
            return fragments.size();
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
