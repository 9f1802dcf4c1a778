/*
 * Hosts the task-pool list screen: it sets the layout, hides the action bar and puts a
 * PoolsFragment into the content container. The fragment is looked up by its class name first, so
 * a re-created activity reuses the one the fragment manager restored instead of adding a second.
 */
package com.renvalor.module.task.pools;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.renvalor.frame.core.TitleActivity;
import com.renvalor.module.task.R;

public class PoolsActivity extends TitleActivity {
    @Override
    public final void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setContentView(R.layout.aty_task_pools);
        hideActionBar();
        // This tag matches the one passed to add below, so the lookup finds a fragment added by an
        // earlier instance.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(PoolsFragment.class.getName());
        if (fragment == null) {
            fragment = new PoolsFragment();
            Bundle args = new Bundle();
            // Setting is_back makes the fragment show its back view.
            args.putBoolean("is_back", true);
            fragment.setArguments(args);
        }
        int containerViewId = R.id.task_pools_content;
        // The fragment never equals currentFragment here, so this transaction always
        // runs. It adds the fragment if not yet added and hides any visible previous one.
        if (!fragment.equals(currentFragment)) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

            if (!fragment.isAdded()) {
                // add下一个到Activity中
                transaction.add(containerViewId, fragment, fragment.getClass().getName());

            }

            if (fragment.isHidden()) {
                // 显示下一个
                transaction.show(fragment);
            }

            if (this.currentFragment != null && this.currentFragment.isVisible()) {
                transaction.hide(this.currentFragment);
            }

            currentFragment = fragment;

            transaction.commit();
        }
    }

    /**
     * Holds the fragment last shown, so a later switch can hide it.
     */
    protected Fragment currentFragment;
}
