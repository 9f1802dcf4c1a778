/*
 * Shows the notice list with the same pull-to-refresh layout and presenter callbacks as the
 * message tab, backed by NoticePresenter and NoticeAdapter. The empty and error states depend on
 * AccountManager.isLoggedIn. When the user is logged out, both states show a not-logged-in message
 * with type 3, and tapping the empty layout opens LoginActivity instead of refreshing.
 */
package com.renvalor.conch.ui.message;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renvalor.conch.R;
import com.renvalor.conch.listener.CardClickListener;
import com.renvalor.conch.account.AccountManager;
import com.renvalor.conch.account.view.LoginActivity;
import com.renvalor.conch.core.SwipeRefreshFragment;

import java.util.List;

public class NoticeFragment extends SwipeRefreshFragment implements CardClickListener {

    NoticePresenter presenter;

    NoticeAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_swipe_recycler_view, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Everything the presenter calls back into is wired before start and loadFromCache, so a
        // result that arrives at once finds the adapter set.
        adapter = new NoticeAdapter(this, recyclerView);
        emptyLayout.setOnLayoutClickListener(clickListener);
        recyclerView.setAdapter(adapter);
        setRefreshListener(this);
        adapter.setClickListener(this);

        presenter = new NoticePresenter(this);
        presenter.start();
        presenter.loadFromCache();
    }

    @Override
    public void onRefresh() {
        presenter.refresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is released after the superclass teardown.
        presenter.destroy();
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            if (v.getId() == R.id.empty_layout) {
                // A logged-in user retries by refreshing, and the layout goes to type 2. A
                // logged-out user is sent to login, and nothing reloads here until a later
                // refresh.
                if (AccountManager.isLoggedIn()) {
                    presenter.refresh();
                    emptyLayout.setErrorType(2);
                } else {
                    startActivity(LoginActivity.newIntent(getActivity()));
                }
            }
        }
    };

    /**
     * Tapping a notice does nothing.
     */
    @Override
    public void onItemClick(View view, Object object, int position) {

    }

    /**
     * Appends the loaded page when loading more, otherwise replaces the list.
     */
    void showNotices(List list) {
        // Clears any empty or error state, then appends the page when loading more and otherwise
        // replaces the list.
        emptyLayout.dismiss();
        if (presenter.isLoadMore()) {
            adapter.addData(list);
        } else {
            adapter.setData(list);
        }
    }

    void setRefreshing(boolean refreshing) {
        if (refreshing) {
            showRefreshing();
        } else {
            hideRefreshing();
        }
    }

    void showEmpty() {
        // Being logged in is checked first, so a logged-out user sees the login prompt rather than
        // the no-notice text.
        if (!AccountManager.isLoggedIn()) {
            emptyLayout.setErrorType(3);
            emptyLayout.setErrorMessage("你还没有登录");
            emptyLayout.setErrorImag(R.drawable.ic_empty);
        } else {
            emptyLayout.setErrorType(3);
            emptyLayout.setErrorMessage(getResources().getString(R.string.no_notice));
            emptyLayout.setErrorImag(R.drawable.ic_empty);
        }
    }

    void showError() {
        // When the user is logged out, a failed load shows the same type 3 login prompt as an
        // empty one, not the type 1 network error.
        if (!AccountManager.isLoggedIn()) {
            emptyLayout.setErrorType(3);
            emptyLayout.setErrorMessage("你还没有登录");
            emptyLayout.setErrorImag(R.drawable.ic_empty);
        } else {
            emptyLayout.setErrorType(1);
            emptyLayout.setErrorMessage("网络错误");
            emptyLayout.setErrorImag(R.drawable.ic_empty);
        }
    }
}
