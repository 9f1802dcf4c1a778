/*
 * Shows two tabs of account records, withdrawals first and then recharges, in a sliding tab strip
 * linked to a view pager. onInit sets the layout, looks up the pager and tab strip, and then calls
 * setupViewPager. That method fills a FragmentTabAdapter, attaches it to the pager, and binds the
 * tab strip to the pager. The tab strip takes its labels from the adapter's getPageTitle.
 */
package com.renvalor.module.member.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;
import com.renvalor.frame.core.TitleActivity;
import com.renvalor.frame.widget.NoSwipeViewPager;
import com.renvalor.module.member.R;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/member/accountDetail")
public class AccountDetailActivity extends TitleActivity {

    NoSwipeViewPager viewPager;
    SlidingTabLayout tabLayout;

    private List<AccountRechargeFragment> rechargeFragments = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();

    @Override
    public void onInit(Bundle savedInstanceState) {
        super.onInit(savedInstanceState);
        setContentView(R.layout.activity_account_detail);
        setTitleFlag(false);
        viewPager = (NoSwipeViewPager) findView(R.id.view_pager_account_detail);
        tabLayout = (SlidingTabLayout) findView(R.id.stl_account_detail);

        // setupViewPager uses viewPager and tabLayout directly, so it must run after both views
        // are looked up.
        setupViewPager();

    }

    private void setupViewPager() {
        viewPager.setPagingEnabled(true);
        FragmentTabAdapter adapter = new FragmentTabAdapter(getSupportFragmentManager());

        // The order of the addFragment calls sets the tab order: the withdraw records are position
        // 0 and the recharge records are position 1.
        adapter.addFragment(new AccountWithdrawFragment(), "提现记录");
        adapter.addFragment(new AccountRechargeFragment(), "充值记录");

        // There are only two pages, so a limit of 2 keeps both fragments alive. Each list keeps
        // its loaded records when the user switches tabs.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(adapter);
        // The tab strip reads its page count and titles from the pager's adapter, so the adapter
        // has to be set first.
        tabLayout.setViewPager(viewPager);

        // 自己加分割线
        tabLayout.setDividerWidth(1f);
        tabLayout.setDividerColor(Color.parseColor("#E0E0E0"));

    }

    /**
     * Holds two parallel lists. addFragment appends to both at once, so index i in fragments
     * always matches index i in titles.
     */
    static class FragmentTabAdapter extends FragmentPagerAdapter {

        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();

        public FragmentTabAdapter(FragmentManager fm) {
            super(fm);
        }

        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // The count comes from fragments alone, which is valid because addFragment is the only
            // method that grows either list.
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
