/*
 * Shows platform cost records on three tabbed pages: a pending-reward list, a rewarded list and an
 * expired list, held in a pager linked to a sliding tab strip. initView finds the pager and tab
 * views, and setupViewPager fills a private adapter, attaches it, and then binds the tab strip to
 * the pager.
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
import com.renvalor.module.member.fragment.PlatformFragment;
import com.renvalor.module.member.fragment.PlatformRewardFragment;
import com.renvalor.module.member.fragment.PlatformUnRewardFragment;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/member/platform")
public class PlatformCostsActivity extends TitleActivity {

  NoSwipeViewPager viewPager;
  SlidingTabLayout tabLayout;

  private List<PlatformFragment> fragments = new ArrayList<>();
  private List<String> titles = new ArrayList<>();

  @Override
  public void initView(Bundle savedInstanceState) {
    super.initView(savedInstanceState);
    setContentView(R.layout.activity_platform_costs);
    setTitleDividerVisible(false);
    viewPager = (NoSwipeViewPager) findViewById(R.id.view_pager);
    tabLayout = (SlidingTabLayout) findViewById(R.id.tablayout);
    setupViewPager();
  }

  private void setupViewPager() {
    viewPager.setPagingEnabled(true);
    PlatformPagerAdapter adapter = new PlatformPagerAdapter(getSupportFragmentManager());
    adapter.addFragment(new PlatformUnRewardFragment(),"待奖励");
    adapter.addFragment(new PlatformRewardFragment(),"已奖励");
    adapter.addFragment(new PlatformFragment(),"已失效");
    // With only three pages, a limit of 3 keeps every page alive when switching tabs instead of
    // recreating the off-screen ones.
    viewPager.setOffscreenPageLimit(3);
    viewPager.setAdapter(adapter);
    // The tab strip reads page titles from the pager's adapter, so it must be bound after
    // setAdapter; the divider settings follow.
    tabLayout.setViewPager(viewPager);
    tabLayout.setDividerWidth(1);
    tabLayout.setDividerColor(Color.parseColor("#E0E0E0"));
  }

  /**
   * Keeps fragments and titles in two parallel lists, so index i of each describes the same page;
   * every page must be added before the adapter is set, since nothing here notifies the pager of
   * later additions.
   */
  private class PlatformPagerAdapter extends FragmentPagerAdapter {

    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();

    public PlatformPagerAdapter(FragmentManager fm) {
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
      return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
      return titles.get(position);
    }

  }
}
