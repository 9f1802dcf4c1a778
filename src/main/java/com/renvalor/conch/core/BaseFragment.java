/*
 * Fragment base that adds helpers acting on the host activity: setting its title, finishing it,
 * showing or hiding its loading dialog, and a slide transition on every startActivity. Lifecycle
 * and visibility changes are forwarded to VdsAgent after the superclass has handled them. The
 * title and close helpers skip a null activity, while showLoading, hideLoading and startActivity
 * assume a host is attached.
 */
package com.renvalor.conch.core;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renvalor.conch.util.ToastUtils;
import com.seawind.corelib.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Fragment基类
 */
@Instrumented
public abstract class BaseFragment extends Fragment {

	/**
	 * Walked and then set to null in onDestroyView, so any later call there sees null and returns
	 * early.
	 */
	private List<com.android.volley.b.d> pendingTasks = new ArrayList<com.android.volley.b.d>();

	public final void setPageTitle(String title) {
		Activity activity = getActivity();
		if (activity != null) {
			activity.setTitle(title);
		}
	}


	public final void closeActivity() {

		Activity activity = getActivity();
		if (activity != null) {
			activity.finish();
		}
	}

	/**
	 * Depends on getView, so it only works between onCreateView and onDestroyView; the caller
	 * chooses the return type and the cast is unchecked.
	 */
	public final <T extends View> T findView(int paramInt) {

		return (T) getView().findViewById(paramInt);
	}

	@SuppressWarnings("unchecked")
    @Override
	public void onDestroyView() {
		super.onDestroyView();
		// An empty or already released list returns before any iteration.
		if ((this.pendingTasks == null) || (this.pendingTasks.size() <= 0)) {
			return;
		}
		Object iterator = this.pendingTasks.iterator();
		com.android.volley.b.d request;
        while (true) {
			if (!((Iterator) iterator).hasNext()) {
				this.pendingTasks.clear();
				this.pendingTasks = null;
				return;
			}
			request = (com.android.volley.b.d) ((Iterator) iterator).next();
			request.a();
		}
	}

	@Override
	public void startActivity(Intent paramIntent) {
		super.startActivity(paramIntent);
		// Applied after the launch, so the new screen slides in from the right while this one
		// leaves to the left.
		getActivity().overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
	}

	public final void showLoading() {

		// The host must be a TitleActivity; any other host makes this cast throw
		// ClassCastException, and hideLoading has the same rule.
		TitleActivity activity = (TitleActivity) getActivity();
		activity.showLoadingDialog();
	}

	public final void hideLoading() {
		TitleActivity activity = (TitleActivity) getActivity();
		activity.dismissLoadingDialog();
	}

	public final void showToast(String str) {

		ToastUtils.show(str);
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
