/*
 * Single generic activity that hosts one fragment chosen by class name from its intent. start
 * packs the class name, an arguments Bundle and a title into extras; onCreate shows the title or
 * hides the title bar when it is empty, then either reuses a fragment already registered under the
 * class name or creates one by reflection and adds it to R.id.simple_content.
 */
package com.renvalor.conch.ext;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.renvalor.conch.core.TitleActivity;
import com.renvalor.conch.util.LogUtil;
import com.seawind.corelib.R;

/**
 *         普通单activity容器
 */
public class SimpleActivity extends TitleActivity {

    // 标示
    public SimpleActivity() {
        super("simple_activity", true, false, false);
    }

    //启动 activity fragment并携带参数
    public static void start(Context context, String contentClassName,
                             Bundle bundle) {
        // Passes an empty title, which makes onCreate hide the title bar.
        start(context, contentClassName, "", bundle);
    }

    //启动 activity fragment 并携带参数
    public static void start(Context context, String contentClassName,
                             String title, Bundle bundle) {
        Intent intent = new Intent(context, SimpleActivity.class);
        intent.putExtra("extrasimplecontent", contentClassName);
        intent.putExtra("extrasimpledata", bundle);
        intent.putExtra("extrasimpletitle", title);
        context.startActivity(intent);
    }

    protected Fragment currentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.aty_simple);

        Intent intent = getIntent();
        String title = intent.getStringExtra("extrasimpletitle");
        if (TextUtils.isEmpty(title)) {
            hideTitleBar();
        } else {
            setTitle(title);
        }

        String className = intent.getStringExtra("extrasimplecontent");
        // With no class name the activity shows only its bare layout.
        if (TextUtils.isEmpty(className))
            return;

        try {
            Class<?> classTag = Class.forName(className);
            // After a recreation the fragment manager restores the fragment added under this tag,
            // so reusing it avoids a second copy stacked in the container.
            Fragment restored = getSupportFragmentManager().findFragmentByTag(classTag.getName());
            if (restored != null) {
                currentFragment = restored;
                return;
            }
            // The class needs an accessible no-argument constructor; otherwise
            // InstantiationException or IllegalAccessException is logged below.
            Fragment fragment = (Fragment) classTag.newInstance();
            if (intent.getBundleExtra("extrasimpledata") != null)
                fragment.setArguments(intent.getBundleExtra("extrasimpledata"));
            int containerId = R.id.simple_content;
            // On a fresh onCreate currentFragment is still null here, so the new fragment is
            // always added, shown and committed.
            if (!fragment.equals(currentFragment)) {
                FragmentTransaction transaction = getSupportFragmentManager()
                        .beginTransaction();
                if (!fragment.isAdded()) {
                    // Tagging with the class name is what lets the lookup by tag above find it
                    // after recreation.
                    transaction.add(containerId, fragment, fragment.getClass()
                            .getName());
                }
                if (fragment.isHidden()) {
                    transaction.show(fragment);
                }
                if (currentFragment != null && currentFragment.isVisible()) {
                    transaction.hide(currentFragment);
                }
                currentFragment = fragment;
                transaction.commit();
            }

        } catch (ClassNotFoundException e) {
            // Failures are only logged; the activity stays open with an empty container.
            LogUtil.error("content error : " + className + "; e:" + e);
        } catch (InstantiationException e) {
            LogUtil.error("content error : " + className + "; e:" + e);
        } catch (IllegalAccessException e) {
            LogUtil.error("content error : " + className + "; e:" + e);
        }
    }
}
