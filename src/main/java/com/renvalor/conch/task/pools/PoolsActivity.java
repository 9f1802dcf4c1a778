/*
 * Hosts the task pools screen by placing one PoolsFragment into the task_pools_content container.
 * onCreate reuses a fragment restored under its class-name tag or creates one with is_back set,
 * then adds, shows and records it as currentFragment in a single transaction.
 */
package com.renvalor.conch.task.pools;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.renvalor.conch.core.TitleActivity;
import com.renvalor.conch.task.R;

public class PoolsActivity extends TitleActivity {

    protected Fragment currentFragment;

    public PoolsActivity() {
        super("task_pools", true, false, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_task_pools);
        initTitleBar();
        // The lookup uses the same class-name tag that the add below applies, so after recreation
        // the restored fragment is reused rather than a second one being added.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(PoolsFragment.class.getName());
        if (fragment == null) {
            fragment = new PoolsFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("is_back", true);
            fragment.setArguments(bundle);
        }
        int PF_STUB = R.id.task_pools_content;
        // currentFragment is null in each new activity, so this transaction runs on every
        // onCreate; the add is skipped for an already attached fragment.
        if (!fragment.equals(currentFragment)) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (!fragment.isAdded()) { // 先判断是否被add过
                transaction.add(PF_STUB, fragment,
                        fragment.getClass().getName()); // add下一个到Activity中
            }
            if (fragment.isHidden()) {
                transaction.show(fragment); // 显示下一个
            }
            if (currentFragment != null && currentFragment.isVisible()) {
                transaction.hide(currentFragment);
            }
            currentFragment = fragment;
            transaction.commit();
        }
    }
}
