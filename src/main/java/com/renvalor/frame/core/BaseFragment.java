/*
 * Fragment base that wraps toasts, screen opening, loading indicators and event tracking, and
 * derives one visibility state from resume, hidden and user-visible-hint changes. Each of those
 * callbacks forwards to the tracking agent and then to updateVisibility, which fires onLazyLoad
 * once and onVisibilityChanged only when the combined state flips.
 */
package com.renvalor.frame.core;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renvalor.frame.R;
import com.renvalor.frame.account.AccountManager;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

@Instrumented
public class BaseFragment extends Fragment {
    private boolean lazyLoaded = false;
    private boolean visible = false;

    public final void showToast(String msg) {
        // Goes through the tracking agent rather than calling show directly.
        VdsAgent.showToast(Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // Needs an attached activity, because getActivity is null once the fragment is detached.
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

    /**
     * Both loading methods cast the host to TitleActivity and fail with ClassCastException under
     * any other activity.
     */
    public void showLoading() {
        refreshTitle();
    }

    public void hideLoading() {
        hideTitle();
    }

    public AccountManager getAccount() {
        return AccountManager.getInstance();
    }

    public void trackEvent(String eventId) {
        MobclickAgent.onEvent(getActivity(), eventId);
    }

    public void trackEvent(String eventId, Map<String, String> params) {
        MobclickAgent.onEvent(getActivity(), eventId, params);
    }

    public void trackEventWithParams(String eventId, HashMap<String, String> params) {
        MobclickAgent.onEvent(getActivity(), eventId, params);
    }

    /**
     * Runs once, the first time the fragment is resumed while visible to the user.
     */
    protected void onLazyLoad() {
    }

    /**
     * Visible = resumed, not hidden and visible to the user.
     */
    protected void onVisibilityChanged(boolean visible) {
    }

    protected void onUserVisibleChanged(boolean isVisibleToUser) {
    }

    private void updateVisibility() {
        // Example: a resumed, non-hidden fragment in a pager whose hint is false stays invisible
        // until the pager sets the hint to true.
        boolean nowVisible = isResumed() && !isHidden() && getUserVisibleHint();
        // lazyLoaded is never reset, so onLazyLoad runs at most once per instance, even if the
        // view is later recreated.
        if (nowVisible && !lazyLoaded) {
            lazyLoaded = true;
            onLazyLoad();
        }
        // Comparing with the stored state keeps repeated callbacks with the same result from
        // notifying twice.
        if (nowVisible != visible) {
            visible = nowVisible;
            onVisibilityChanged(nowVisible);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        VdsAgent.onFragmentHiddenChanged(this, hidden);
        updateVisibility();
    }

    @Override
    public void onPause() {
        super.onPause();
        VdsAgent.onFragmentPause(this);
        // Pausing forces the state to invisible directly, without recomputing it.
        if (visible) {
            visible = false;
            onVisibilityChanged(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        VdsAgent.onFragmentResume(this);
        updateVisibility();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
        // The raw hint is reported before the combined state is recomputed, so subclasses see
        // both.
        onUserVisibleChanged(isVisibleToUser);
        updateVisibility();
    }
}
