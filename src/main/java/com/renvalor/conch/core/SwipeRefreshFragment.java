/*
 * Base for list screens: it inflates a layout holding a SwipeRefreshLayout, a RecyclerView with a
 * vertical LinearLayoutManager and default animator, and an EmptyLayout, and exposes them to
 * subclasses. The views are looked up in onViewCreated, so showRefreshing, hideRefreshing and
 * setRefreshListener only work after it. The class implements OnRefreshListener but leaves
 * onRefresh to subclasses, and a pull reaches a listener only once one is set through
 * setRefreshListener. Visibility and lifecycle changes are forwarded to VdsAgent.
 */
package com.renvalor.conch.core;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renvalor.conch.widget.EmptyLayout;
import com.seawind.corelib.R;

@Instrumented
public abstract class SwipeRefreshFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

	protected SwipeRefreshLayout  swipeRefresh;
	protected RecyclerView        recyclerView;
	/**
	 * Assigned in onViewCreated and null before it.
	 */
	public    EmptyLayout emptyLayout;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated without a parent, so the view is not attached here and the root's layout
		// parameters are not resolved against the container.
		return inflater.inflate(R.layout.layout_swipe_refresh, null);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		this.swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
		// The four colors are cycled by the refresh spinner.
		this.swipeRefresh.setColorSchemeResources(R.color.base_swiperefresh_color1,
                R.color.base_swiperefresh_color2,
                R.color.base_swiperefresh_color3,
                R.color.base_swiperefresh_color4);

		this.recyclerView = (RecyclerView) view.findViewById(R.id.content_layout);
		this.recyclerView.setItemAnimator(new DefaultItemAnimator());
		this.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		this.emptyLayout = (EmptyLayout) view.findViewById(R.id.empty_layout);
	}

	/**
	 * Also disables the gesture, so a second pull cannot start while the spinner is showing;
	 * hideRefreshing restores both the spinner state and the gesture.
	 */
	public final void showRefreshing() {
		this.swipeRefresh.setRefreshing(true);
		this.swipeRefresh.setEnabled(false);
	}

	public final void hideRefreshing() {
		this.swipeRefresh.setRefreshing(false);
		this.swipeRefresh.setEnabled(true);
	}

	public final void setRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
		this.swipeRefresh.setOnRefreshListener(listener);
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
