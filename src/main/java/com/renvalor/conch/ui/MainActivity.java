/*
 * Hosts the app's three main tabs in a paging view kept in step with a radio-button tab bar, and
 * handles permission and location requests while in front. On creation it refreshes the login
 * token if a user is signed in and builds the pager with home, task pool and personal fragments.
 * Each resume asks for at most one missing permission and starts location updates, whose results
 * the static listener copies into ApiClient. Back needs two presses within two seconds to exit,
 * and location updates stop when the activity is destroyed.
 */
package com.renvalor.conch.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.view.KeyEvent;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.baidu.location.BDLocation;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renvalor.conch.R;
import com.renvalor.conch.account.AccountManager;
import com.renvalor.conch.bus.EventBus;
import com.renvalor.conch.core.TitleActivity;
import com.renvalor.conch.data.api.ApiClient;
import com.renvalor.conch.event.EventMessage;
import com.renvalor.conch.permission.PermissionCallback;
import com.renvalor.conch.permission.PermissionRequest;
import com.renvalor.conch.permission.PermissionUtils;
import com.renvalor.conch.task.pools.PoolsFragment;
import com.renvalor.conch.util.LocationHelper;
import com.renvalor.conch.util.LocationListener;
import com.renvalor.conch.util.ToastUtils;
import com.renvalor.conch.widget.NoSwipeViewPager;

public class MainActivity extends TitleActivity {

    RelativeLayout rootView;
    RadioGroup tabGroup;
    NoSwipeViewPager viewPager;
    /**
     * Time in milliseconds of the last back press that showed the exit hint; 0 means there has
     * been none yet.
     */
    private long lastBackPressTime = 0;

    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // CLEAR_TOP brings an existing MainActivity forward and drops the activities above it
        // instead of stacking a second copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    public MainActivity() {
        super("main");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setTitleBarVisible(false);

        rootView = (RelativeLayout) findViewById(R.id.rootview);
        tabGroup = (RadioGroup) findViewById(R.id.tabgroup);
        viewPager = (NoSwipeViewPager) findViewById(R.id.viewpager);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }

        // A token refresh is only attempted for a signed-in account.
        if (AccountManager.isLoggedIn()) {
            AccountManager.getInstance().refreshToken();
        }

        viewPager.setPagingEnabled(true);
        // The order of fragments fixes the page index: 0 is home, 1 is the task pool, 2 is
        // personal. The tab switch below relies on this order.
        MainPagerAdapter adapter = new MainPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new HomeFragment(), "renvalor");
        adapter.addFragment(new PoolsFragment(), "taskpools");
        adapter.addFragment(new MineFragment(), "wo");
        // A limit of 3 covers both neighbours of any page among three, so no fragment is torn down
        // when switching tabs.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Relies on the radio group's child order matching the page order; the click
                // re-enters onCheckedChanged, which sets the page that is already current.
                tabGroup.getChildAt(position).performClick();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        tabGroup = (RadioGroup) findViewById(R.id.tabgroup);
        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            @Instrumented
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                VdsAgent.onCheckedChanged(this, radioGroup, id);
                switch (id) {
                    case R.id.tab1:
                        // Passing false switches pages without the scroll animation.
                        viewPager.setCurrentItem(0, false);
                        break;
                    case R.id.tab2:
                        // Posts an empty EventMessage on the bus before showing page 1; tab 3 does
                        // the same, tab 1 does not.
                        EventBus.getInstance().post(new EventMessage());
                        viewPager.setCurrentItem(1, false);
                        break;
                    case R.id.tab3:
                        EventBus.getInstance().post(new EventMessage());
                        viewPager.setCurrentItem(2, false);
                        break;
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Later checks overwrite earlier ones, so only the last missing permission is asked for:
        // phone state first, then storage, then location, with contacts as the default. Example:
        // if location and phone state are both missing, the dialog asks for phone state only.
        String message = "任我花需要使用通讯录";
        String permission = Manifest.permission.READ_CONTACTS;
        if (!PermissionUtils.hasPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            message = "任我花需要使用位置服务";
            permission = Manifest.permission.ACCESS_FINE_LOCATION;
        }
        if (!PermissionUtils.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            message = "任我花需要保存数据到SD卡";
            permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        }
        if (!PermissionUtils.hasPermission(this, Manifest.permission.READ_PHONE_STATE)) {
            message = "任我花需要使用手机状态";
            permission = Manifest.permission.READ_PHONE_STATE;
        }
        PermissionRequest permissionsResult = PermissionRequest.with(this)
                .setPositiveButton("允许")
                .setMessage(message)
                .setPermission(permission);
        permissionsResult.setParentView(rootView)
                .setCallback(new PermissionCallback() {
                    @Override
                    public void onPermissionGranted() {
                    }

                    @Override
                    public void onPermissionDenied() {
                    }
                });
        // Location starts either when request() returns true or when fine location is already
        // held, even if the permission being asked for is a different one.
        if (permissionsResult.request()
                || PermissionUtils.hasPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)) { // 初始化或启动定位
            LocationHelper.start(locationListener, true);
        }
    }

    /**
     * Back is consumed in onKeyDown, which returns true for the back key, so this empty override
     * leaves no default finish.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Declared static so it holds no reference to the activity; it only writes latitude, longitude
     * and location type into ApiClient.
     */
    private static LocationListener locationListener = new LocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            ApiClient.setLatitude(location.getLatitude());
            ApiClient.setLongitude(location.getLongitude());
            ApiClient.setLocType(location.getLocType());
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long timres = System.currentTimeMillis();
            // Example: a first press at 10000 ms is stored and shows the hint; a second at 11500
            // ms (1500 ≤ 2000) finishes, while one at 12500 ms shows the hint again and becomes
            // the new reference. Because lastBackPressTime starts at 0, the first press always
            // shows the hint.
            if (timres - lastBackPressTime <= 2000) {
                finish();
            } else {
                lastBackPressTime = timres;
                ToastUtils.show(R.string.retry_twice_to_exit);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results go only to PermissionUtils, not to the superclass.
        PermissionUtils.onRequestPermissionsResult(requestCode, grantResults);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with LocationHelper.start in onResume.
        LocationHelper.stop();
    }
}
