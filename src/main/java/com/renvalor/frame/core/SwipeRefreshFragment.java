package com.renvalor.frame.core;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renvalor.frame.R;
import com.renvalor.frame.widget.EmptyLayout;

/**
 * List screen base: a SwipeRefreshLayout, a vertical RecyclerView and an EmptyLayout, all taken
 * from layout_swipe_refresh.
 */
public abstract class SwipeRefreshFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    protected SwipeRefreshLayout swipeRefresh;
    protected RecyclerView recyclerView;
    public EmptyLayout emptyLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_swipe_refresh, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        this.recyclerView = (RecyclerView) view.findViewById(R.id.content_layout);
        this.recyclerView.setItemAnimator(new DefaultItemAnimator());
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        this.emptyLayout = (EmptyLayout) view.findViewById(R.id.empty_layout);
    }

    /**
     * Swiping is disabled while refreshing so a second pull cannot start.
     */
    public final void startRefreshing() {
        this.swipeRefresh.setRefreshing(true);
        this.swipeRefresh.setEnabled(false);
    }

    public final void stopRefreshing() {
        this.swipeRefresh.setRefreshing(false);
        this.swipeRefresh.setEnabled(true);
    }

    public final void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        this.swipeRefresh.setOnRefreshListener(listener);
    }
}
