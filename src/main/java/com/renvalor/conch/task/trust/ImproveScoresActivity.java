/*
 * Hosts ImproveScoresFragment under the 提升靠谱° title inside task_pools_content. onCreate reuses the
 * fragment the manager already holds under the fragment's class-name tag, or creates one. In a
 * single transaction it then adds the fragment if needed, shows it if hidden, hides any other
 * visible fragment and records it in currentFragment.
 */
package com.renvalor.conch.task.trust;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.renvalor.conch.core.TitleActivity;
import com.renvalor.conch.task.R$id;
import com.renvalor.conch.task.R$layout;

public class ImproveScoresActivity extends TitleActivity {

    /**
     * The fragment last shown by onCreate. A fragment equal to it gets no transaction.
     */
    protected Fragment currentFragment;

    public ImproveScoresActivity() {
        super("task_pools", true, false, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R$layout.aty_task_pools);

        setTitle("提升靠谱°");

        int content = R$id.task_pools_content;

        // currentFragment is still null in onCreate; a fragment restored by the system is reused,
        // otherwise the transaction below adds a fresh instance.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(ImproveScoresFragment.class.getName());
        if (fragment == null) {
            fragment = new ImproveScoresFragment();
        }

        if (!fragment.equals(currentFragment)) {
            FragmentManager fpm = getSupportFragmentManager();

            FragmentTransaction transaction = fpm.beginTransaction();
            // The class name used as the tag is the key findFragmentByTag looks up above, so a
            // recreated activity finds this instance instead of adding a second one.
            if (!fragment.isAdded()) {
                // 隐藏当前的fragment，add下一个到Activity中
                transaction.add(content, fragment, fragment.getClass().getName());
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
    }
}
