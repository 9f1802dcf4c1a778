/*
 * Hosts two tabbed pages in a ViewPager whose tabs are drawn by a PagerSlidingTabStrip. Fragments
 * are added to the pager adapter in order, so the message tab sits at index 0 and the notice tab
 * at index 1. A button in the activity layout only shows a confirmation toast.
 */
package com.renvalor.conch.ui.message;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renvalor.conch.R;
import com.renvalor.conch.core.TitleActivity;
import com.renvalor.conch.util.ToastUtils;
import com.renvalor.conch.widget.PagerSlidingTabStrip;

public class MessageListActivity extends TitleActivity {
    /**
     * Tab指示器
     */
    PagerSlidingTabStrip tabStrip;
    ViewPager viewPager;
    private MessagePagerAdapter pagerAdapter;

    public MessageListActivity() {
        super("message");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_list);
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tab_strip);
        viewPager = (ViewPager) findViewById(R.id.vp_content);

        pagerAdapter = new MessagePagerAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(new MessageFragment(), getString(R.string.tab_message));
        pagerAdapter.addFragment(new NoticeFragment(), getString(R.string.tab_notice));
        viewPager.setAdapter(pagerAdapter);
        // The strip reads its tabs from the pager, so the adapter must be set on the pager before
        // this call.
        tabStrip.setViewPager(viewPager);
        // Turns the circle marker off for tab indices 0, 1 and 2.
        for (int i = 0; i < 3; i++) {
            tabStrip.setHideCircle(i, true);
        }
        findViewById(R.id.empty_layout_right_btn).setOnClickListener(clickListener);
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            // Only a toast with the clear-success string is shown; no list is changed from here.
            ToastUtils.showToast(context, getResources().getString(R.string.clear_success));
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
