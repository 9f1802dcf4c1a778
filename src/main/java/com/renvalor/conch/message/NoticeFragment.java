/*
 * Shows the paged notice list in a RecyclerView inside a SwipeRefreshFragment, paging by the last
 * notice id through MessageRequest.loadNotices. Its loader works like the message fragment's:
 * refresh restarts from id 0 and replaces the data, while loadMore continues from the cursor and
 * appends. Login state changes the empty layout. A tap opens login when the member is logged out
 * and reloads otherwise, and empty or failed replies show a not-logged-in message instead of the
 * usual one. Item taps do nothing.
 */
package com.renvalor.conch.message;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renvalor.conch.R;
import com.renvalor.frame.adapter.BaseRecyclerAdapter;
import com.renvalor.frame.adapter.RecyclerHolder;
import com.renvalor.frame.core.SwipeRefreshFragment;
import com.renvalor.frame.core.ViewStateBase;
import com.renvalor.frame.member.MemberSession;

public class NoticeFragment extends SwipeRefreshFragment implements BaseRecyclerAdapter.OnItemClickListener {

    private NoticeAdapter adapter;
    private NoticeLoader loader;

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        @Instrumented
        public final void onClick(View view) {
            VdsAgent.onClick(this, view);
            // When logged out, the tap opens the login screen and sends no request. When logged
            // in, it reloads from the first page.
            if (view.getId() == R.id.empty_layout) {
                //登陆状态
                if (!MemberSession.isLoggedIn()) {
                    MemberSession.openLogin(getActivity());
                } else {
                    loader.refresh();
                    emptyLayout.setErrorType(2);
                }
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        return inflater.inflate(R.layout.layout_swipe_refresh, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new NoticeAdapter(recyclerView);
        //空白页的点击事件
        emptyLayout.setOnLayoutClickListener(clickListener);
        recyclerView.setAdapter(adapter);
        //设置刷新监听事件
        setOnRefreshListener(this);
        //设置adapter的item的点击事件
        adapter.setOnItemClickListener(this);
        //第一次加载消息
        if (loader != null) {
            // A loader left from an earlier view is unregistered before it is replaced, so a
            // recreated view does not leave two loaders registered.
            loader.unregister();
        }
        loader = new NoticeLoader();
        loader.register();
        loader.loadMore();
    }
    /**
     * 注销事件监听
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        loader.unregister();
    }
    /**
     * Required by OnItemClickListener; taps on notices are ignored.
     */
    @Override
    public final void onItemClick(View view, Object data, int position) {
    }
    @Override
    public void onRefresh() {
        loader.refresh();
    }
    private final class NoticeAdapter extends BaseRecyclerAdapter {
        @Override
        public final void convert(RecyclerHolder holder, Object data) {
            Notices notices = (Notices) data;
            // Binds only the title and the time; the notice's type field is not shown.
            holder.setText2(R.id.item_message_content, notices.title);
            holder.setText2(R.id.item_message_time, notices.noticeTime);
        }
        public NoticeAdapter(RecyclerView recyclerView) {
            super(recyclerView, R.layout.item_message);
        }
    }
    private final class NoticeLoader extends ViewStateBase {
        private com.renvalor.conch.message.MessageRequest noticeRequest = new com.renvalor.conch.message.MessageRequest();
        /**
         * Set to true by refresh and to false by loadMore. onEvent uses it to replace rather than
         * append.
         */
        private boolean loading;
        private int lastNoticeId;
        private int pageSize = 20;
        public final void refresh() {
            loading = true;
            noticeRequest.loadNotices(0, pageSize);
        }
        public final void loadMore() {
            loading = false;
            startRefreshing();
            noticeRequest.loadNotices(lastNoticeId, pageSize);
        }
        public final boolean isRefreshing() {
            return loading;
        }
        public final void onEvent(NoticeResult event) {
            stopRefreshing();
            if (event.code == 1000) {
                if (event.notices != null && event.notices.size() != 0) {
                    // The last notice of the page becomes the cursor: a page that ends with notice
                    // id 12 makes the next loadMore send notice_id 12.
                    lastNoticeId = event.notices.get(event.notices.size() - 1).noticeId;
                    NoticeFragment.this.emptyLayout.dismiss();
                    //刷新
                    if (NoticeFragment.this.loader.isRefreshing()) {
                        adapter.setData(event.notices);
                    } else {
                        adapter.addData(event.notices);
                    }
                } else {
                    // An empty page is handled by login state: a logged-out member sees the
                    // not-logged-in message, a logged-in member sees the no-more message.
                    if (!MemberSession.isLoggedIn()) {
                        emptyLayout.setErrorType(3);
                        emptyLayout.setErrorMessage("你还没有登录");
                        emptyLayout.setErrorImag(R.drawable.id_no_message);
                    } else {
                        //没有更多数据
                        emptyLayout.setErrorType(3);
                        emptyLayout.setErrorMessage(getResources().getString(R.string.message_nomore));
                        emptyLayout.setErrorImag(R.drawable.id_no_message);
                    }

                }
            } else {
                // Failures also check login first, so a logged-out member sees the login message
                // rather than the network error. Unlike the message list, no toast is shown.
                if (!MemberSession.isLoggedIn()) {
                    emptyLayout.setErrorType(3);
                    emptyLayout.setErrorMessage("你还没有登录");
                    emptyLayout.setErrorImag(R.drawable.id_no_message);
                } else {
                    emptyLayout.setErrorType(1);
                    emptyLayout.setErrorMessage("网络错误");
                    emptyLayout.setErrorImag(R.drawable.id_no_message);
                }
            }
        }
    }
}
