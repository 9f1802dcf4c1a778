package com.renvalor.frame.core;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renvalor.frame.R;

/**
 * The VdsAgent calls below pass fragment toasts, pause, resume and visibility changes to
 * GrowingIO; each hook calls super first.
 */
@Instrumented
public class BaseFragment extends Fragment {

    public final void showToast(String msg) {
        VdsAgent.showToast(Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // getActivity() is null once the fragment is detached, so this throws if called then.
        getActivity().overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
    }

    /**
     * 加载动画
     */
    public final void refreshTitle() {
        ((TitleActivity) getActivity()).showLoading();
    }

    /**
     * 关闭加载动画
     */
    public final void hideTitle() {
        ((TitleActivity) getActivity()).hideLoading();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        VdsAgent.onFragmentHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        VdsAgent.onFragmentPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        VdsAgent.onFragmentResume(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
    }
}
