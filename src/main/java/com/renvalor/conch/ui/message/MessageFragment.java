/*
 * Shows a pull-to-refresh list of message items, driven by a MessagePresenter that is created only
 * once the view exists. The presenter reports back through showMessages, setRefreshing, showEmpty
 * and showError. showMessages appends or replaces the list depending on the presenter's
 * isLoadMore. Swipe refresh and a tap on the empty layout both lead to presenter.refresh, and
 * tapping an item with a non-blank url opens it in a web page.
 */
package com.renvalor.conch.ui.message;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renvalor.conch.R;
import com.renvalor.conch.listener.CardClickListener;
import com.renvalor.conch.core.SwipeRefreshFragment;
import com.renvalor.conch.util.ToastUtils;
import com.zenvaro.web.WebPageActivity;

import java.util.List;

public class MessageFragment extends SwipeRefreshFragment implements CardClickListener {

    MessagePresenter presenter;

    MessageAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without a parent, so the container's layout params are not
        // applied; recyclerView and emptyLayout are inherited fields and are only touched after
        // super.onViewCreated.
        return inflater.inflate(R.layout.fragment_swipe_recycler_view, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The adapter and listeners are in place before the presenter starts and loads from cache,
        // so showMessages has an adapter to fill as soon as the first result arrives.
        adapter = new MessageAdapter(this, recyclerView);
        emptyLayout.setOnLayoutClickListener(clickListener);
        recyclerView.setAdapter(adapter);
        setRefreshListener(this);
        adapter.setClickListener(this);

        presenter = new MessagePresenter(this);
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
        // The presenter is released after the superclass teardown; it exists only if onViewCreated
        // ran.
        presenter.destroy();
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            if (v.getId() == R.id.empty_layout_right_btn) {
                ToastUtils.showToast(getActivity(), getResources().getString(R.string.clear_success));
            } else if (v.getId() == R.id.empty_layout) {
                // This is a retry from the empty layout: a refresh is requested and the layout is
                // switched to type 2.
                presenter.refresh();
                emptyLayout.setErrorType(2);
            }
        }
    };

    @Override
    public void onItemClick(View view, Object object, int position) {
        MessageItem item = (MessageItem) object;
        // Items whose url is blank after trimming ignore the tap.
        if (!TextUtils.isEmpty(item.url.trim())) {
            startActivity(WebPageActivity.newIntentWithMenus(getActivity(), item.url, ""));
        }
    }

    /**
     * Appends the loaded page when loading more, otherwise replaces the list.
     */
    void showMessages(List list) {
        // The empty layout is hidden for any delivered list, even one with no items, so an earlier
        // empty or error state is cleared.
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
        emptyLayout.setErrorType(3);
        emptyLayout.setErrorMessage(getResources().getString(R.string.no_message));
        emptyLayout.setErrorImag(R.drawable.ic_empty);
    }

    void showError() {
        emptyLayout.setErrorType(1);
        emptyLayout.setErrorMessage("网络错误");
        emptyLayout.setErrorImag(R.drawable.ic_empty);
    }
}
