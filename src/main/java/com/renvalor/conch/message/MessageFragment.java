/*
 * Shows the paged message list in a RecyclerView inside a SwipeRefreshFragment. The inner loader
 * sends requests through MessageRequest, and in onEvent it either replaces or appends the
 * adapter's data and keeps the last message id as the cursor for the next page. Pull-to-refresh
 * and taps on the empty layout restart from id 0, while the first load after the view is created
 * goes through loadMore. Tapping an item that has a URL opens it in BrowserActivity.
 */
package com.renvalor.conch.message;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renvalor.conch.R;
import com.renvalor.frame.adapter.BaseRecyclerAdapter;
import com.renvalor.frame.adapter.RecyclerHolder;
import com.renvalor.frame.core.BrowserActivity;
import com.renvalor.frame.core.SwipeRefreshFragment;
import com.renvalor.frame.core.ViewStateBase;
import com.renvalor.frame.util.ImageUtils;
import com.renvalor.frame.util.PhoneUtils;
import com.renvalor.frame.util.ScreenUtils;
import com.renvalor.frame.util.ToastUtils;

public class MessageFragment extends SwipeRefreshFragment implements BaseRecyclerAdapter.OnItemClickListener {

	private MessageAdapter adapter;
	private MessageLoader loader;
	View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		@Instrumented
		public final void onClick(View view) {
			VdsAgent.onClick(this, view);
			// The phone id passes the service number to PhoneUtils.call. A tap on the empty layout
			// reloads from the first page.
			if (view.getId() == R.id.message_service_phone_tv) {
				PhoneUtils.call(getActivity(), getResources().getString(R.string.customer_service_phone_value));
			} else if (view.getId() == R.id.empty_layout) {
				loader.refresh();
				emptyLayout.setErrorType(2);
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
		adapter = new MessageAdapter(recyclerView);
		//空白页的点击事件
		emptyLayout.setOnLayoutClickListener(clickListener);
		recyclerView.setAdapter(adapter);
		//设置刷新监听事件
		setOnRefreshListener(this);
		//设置adapter的item的点击事件
		adapter.setOnItemClickListener(this);
		//第一次加载消息
		loader = new MessageLoader();
		// The loader is registered before its first request and is unregistered in onDestroy.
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
	@Override
	public final void onItemClick(View view, Object data, int position) {
		//跳转到对应的详情页面
		Message message = (Message) data;
		// Items whose URL is null, empty or only blanks, such as "  ", are ignored.
		if (null != message.url && !TextUtils.isEmpty(message.url.trim())) {
			startActivity(BrowserActivity.newIntent(getActivity(), message.url));
		}
	}
	@Override
	public void onRefresh() {
		loader.refresh();
	}
	private final class MessageLoader extends ViewStateBase {
		private com.renvalor.conch.message.MessageRequest messageRequest = new com.renvalor.conch.message.MessageRequest();
		/**
		 * Set to true by refresh and to false by loadMore. When the reply arrives, onEvent reads
		 * it to choose between replacing and appending.
		 */
		private boolean loading;
		private int lastMessageId;
		private int pageSize = 20;

		public final void refresh() {
			loading = true;
			// Passing 0 instead of lastMessageId restarts paging, and because loading is now true,
			// the reply replaces the adapter data.
			messageRequest.loadMessages(0, pageSize);
		}

		public final void loadMore() {
			loading = false;
			startRefreshing();
			messageRequest.loadMessages(lastMessageId, pageSize);
		}

		public final boolean isRefreshing() {
			return loading;
		}

		public final void onEvent(MessageResult event) {
			stopRefreshing();
			if (event.code == 1000) {
				// Only a non-empty page moves the cursor and changes the adapter. A null or empty
				// list keeps the items already shown and sets the no-more message instead.
				if (event.messages != null && event.messages.size() != 0) {
					// The last message of this page becomes the cursor: a page that ends with id
					// 57 makes the next loadMore send message_id 57.
					lastMessageId = event.messages.get(event.messages.size() - 1).messageId;
					MessageFragment.this.emptyLayout.dismiss();
					//刷新
					if (MessageFragment.this.loader.isRefreshing()) {
						adapter.setData(event.messages);
					} else {
						adapter.addData(event.messages);
					}
				} else {
					//没有更多数据
					emptyLayout.setErrorType(3);
					emptyLayout.setErrorMessage(getResources().getString(R.string.notice_nomore));
					emptyLayout.setErrorImag(R.drawable.id_no_message);
				}
			} else {
				// Any code other than 1000 shows the error text as a toast and puts the empty
				// layout into its network-error state.
				ToastUtils.show(event.message);
				emptyLayout.setErrorType(1);
				emptyLayout.setErrorMessage("网络错误");
				emptyLayout.setErrorImag(R.drawable.id_no_message);
			}
		}
	}

	private final class MessageAdapter extends BaseRecyclerAdapter {
		private LinearLayout.LayoutParams itemLayoutParams;

		@Override
		public final void convert(RecyclerHolder holder, Object data) {
			Message message = (Message) data;
			holder.setText2(R.id.item_notice_tx, message.title);
			holder.setText2(R.id.item_notice_time_tx, message.publishTime);
			ImageView imageView = (ImageView) holder.findView(R.id.item_notice_img);
			imageView.setLayoutParams(itemLayoutParams);
			ImageUtils.loadImage(imageView, message.imgUrl, R.drawable.loading2);
		}

		public MessageAdapter(RecyclerView recyclerView) {
			super(recyclerView, R.layout.item_notice);
			ScreenUtils.getScreenWidth();

			float marginDip = 20;
			// Computes the image width in dp as the screen width minus 20 on each side, divided by
			// the display density. The height keeps a 702:300 ratio using integer division, so a
			// width of 320 gives 320*300/702 = 136.
			int screenWidthDip = (int) (Float.parseFloat(String.valueOf(ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(marginDip * 2))) / Resources.getSystem()
					.getDisplayMetrics().density);

			//图片宽高比 702:300
			itemLayoutParams = new LinearLayout.LayoutParams(ScreenUtils.dpToPx(screenWidthDip),
					ScreenUtils
							.dpToPx(screenWidthDip * 300 / 702));
		}
	}
}
