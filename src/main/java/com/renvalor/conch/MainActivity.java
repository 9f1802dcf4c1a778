package com.renvalor.conch;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.RadioGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renvalor.frame.core.TitleActivity;
import com.renvalor.frame.interceptor.Clear;
import com.renvalor.frame.member.AuthInterceptor;
import com.renvalor.frame.widget.NoSwipeViewPager;
import com.renvalor.lib.push.AbstractPushReceiver;
import com.renvalor.lib.push.NotificationReceiver;
import com.renvalor.module.task.pools.PoolsFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页面：首页、任务池、我的 三个标签
 */
@Route(path = "/app/homepage")
@Clear(AuthInterceptor.class)
public class MainActivity extends TitleActivity {

    RadioGroup tabGroup;
    NoSwipeViewPager viewPager;
    private long lastBackPressTime = 0;
    private NotificationReceiver pushReceiver;

    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setContentView(R.layout.activity_main);
        hideActionBar();

        tabGroup = (RadioGroup) findViewById(R.id.tabgroup);
        viewPager = (NoSwipeViewPager) findViewById(R.id.viewpager);

        viewPager.setPagingEnabled(true);
        MainPagerAdapter adapter = new MainPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new NewHomeFragment());
        adapter.addFragment(new PoolsFragment());
        adapter.addFragment(new MineFragment());
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tabGroup.getChildAt(position).performClick();
            }
        });

        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            @Instrumented
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                VdsAgent.onCheckedChanged(this, radioGroup, id);
                switch (id) {
                    case R.id.tab1:
                        viewPager.setCurrentItem(0, false);
                        break;
                    case R.id.tab2:
                        viewPager.setCurrentItem(1, false);
                        break;
                    case R.id.tab3:
                        viewPager.setCurrentItem(2, false);
                        break;
                }
            }
        });
        // 应用内推送：弹出通知对话框
        pushReceiver = new NotificationReceiver(this);
        AbstractPushReceiver.register(this, pushReceiver);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(pushReceiver);
    }

    /**
     * 两秒内连按两次返回键退出
     */
    @Override
    public void onBackPressed() {
        long now = System.currentTimeMillis();
        if (now - lastBackPressTime <= 2000) {
            finish();
        } else {
            lastBackPressTime = now;
            showToast(getString(R.string.retry_twice_to_exit));
        }
    }

    static class MainPagerAdapter extends FragmentPagerAdapter {

        List<Fragment> fragments = new ArrayList<>();

        public MainPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public void addFragment(Fragment fragment) {
            fragments.add(fragment);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
