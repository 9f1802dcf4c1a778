/*
 * Shows up to three call-log entries whose number ends with the phone number passed in the
 * intent's "phone" extra, and closes with RESULT_OK once one is tapped. initData starts an
 * asynchronous query on the call-log provider. When the query completes, CallLogQueryHandler
 * refills the shared callLogs list and notifies CallLogAdapter, which renders each entry through a
 * recycled view holder. Until the adapter reports rows, the list shows the empty view.
 */
package com.renvalor.conch.loan;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.CallLog.Calls;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renvalor.conch.loan.model.CallLogBean;
import com.renvalor.frame.core.TitleActivity;
import com.renvalor.module.loan.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.CopyOnWriteArrayList;

public class CallLogListActivity extends TitleActivity {

	private ListView listView;
	CallLogQueryHandler queryHandler = null;
	/**
	 * Filled by onQueryComplete and read by every adapter method, so its size is the number of
	 * rows shown.
	 */
	private CopyOnWriteArrayList<CallLogBean> callLogs = new CopyOnWriteArrayList<CallLogBean>();
	String phone = "";
	CallLogAdapter adapter = new CallLogAdapter();

    @Override
    public final void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
		// 通过Layout文件关联Activity
		setContentView(R.layout.activity_callloglist);
		// AsyncQueryHandler delivers onQueryComplete on the thread that created it, here the UI
		// thread, so the callback can notify the adapter directly.
		queryHandler = new CallLogQueryHandler(getContentResolver());
		phone = getIntent().getStringExtra("phone");
		// The selection argument puts two percent wildcards before the phone, so LIKE matches any
		// number ending in it; for example, phone 1234 matches both 1234 and +861234. Rows come
		// back in the provider's default sort order.
		queryHandler.startQuery(0, null, Calls.CONTENT_URI, new String[] {
						Calls.DURATION, Calls.DATE, Calls.NUMBER, Calls.TYPE, Calls.CACHED_NAME, Calls._ID},
				"number like ? ", new String[] {"%%" + phone},
				Calls.DEFAULT_SORT_ORDER);
		listView = (ListView) findViewById(R.id.list);
		View emtpyView = findViewById(R.id.empty);
		listView.setEmptyView(emtpyView);
		listView.setAdapter(adapter);
	}
	// 异步查询数据库类
	public final class CallLogQueryHandler extends AsyncQueryHandler {

		public CallLogQueryHandler(ContentResolver cr) {
			super(cr);
		}

		// 查询结束的回调函数
		@Override
		protected final void onQueryComplete(int token, Object cookie, final Cursor cursor) {
			try {
				// A null or empty result leaves the previous list and adapter untouched.
				if (cursor != null && cursor.getCount() > 0) {
					// Clearing first means a repeated query replaces the rows instead of appending
					// duplicates.
					callLogs.clear();
					cursor.moveToFirst(); // 游标移动到第一项
					for (int i = 0; i < cursor.getCount(); i++) {
						cursor.moveToPosition(i);
						long duration = cursor.getLong(cursor.getColumnIndex(Calls.DURATION));
						long date = cursor.getLong(cursor.getColumnIndex(Calls.DATE));
						String number = cursor.getString(cursor.getColumnIndex(Calls.NUMBER));
						int type = cursor.getInt(cursor.getColumnIndex(Calls.TYPE));
						String name = cursor.getString(cursor.getColumnIndex(Calls.CACHED_NAME));
						int id = cursor.getInt(cursor.getColumnIndex(Calls._ID));
						CallLogBean logBean = new CallLogBean();
						logBean.setId(id);
						logBean.setNumber(number);
						logBean.setName(name);
						// Falls back to the number when there is no cached contact name, so the
						// displayed name is empty only if the number is.
						if (name == null || "".equals(name)) {
							logBean.setName(number);
						}
						logBean.setType(type);
						logBean.setDuration(duration);
						logBean.setDate(date);
						callLogs.add(logBean);
						// Only the first three matching rows are kept; with five matches the loop
						// stops after i = 2.
						if (callLogs.size() >= 3) {
							break;
						}
					}

					adapter.notifyDataSetChanged();
				}
			} catch (Exception ignore) {
			} finally {
				// Closing in finally releases the cursor whether or not reading the rows threw.
				if (cursor != null) {
					cursor.close();
				}

			}

		}
	}

	private final class CallLogAdapter extends BaseAdapter {

		public CallLogAdapter() {
		}

		@Override
		public int getCount() {
			return callLogs.size();
		}

		@Override
		public Object getItem(int position) {
			return callLogs.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Ids are row positions, not call-log _ID values.
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			final CallLogBean info = callLogs.get(position);
			// 记住这个holder，可以大大地提高listView的执行效率
			CallLogViewHolder holder = null;
			// A view is inflated only when there is none to recycle, and its holder is cached in
			// the tag so later reuse skips the findViewById calls.
			if (convertView == null) {
				convertView = LayoutInflater.from(CallLogListActivity.this).inflate(R.layout.adapter_calllog, null);
				holder = new CallLogViewHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (CallLogViewHolder) convertView.getTag();
			}

			// 处理日期格式化问题
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
			// The stored date is epoch milliseconds and is formatted in the device's default time
			// zone.
			String date = dateFormat.format(new Date(info.getDate()));
			holder.timeText.setText(date);
			holder.phoneText.setText(info.getNumber());
			// The check state is reset because a recycled view may still be checked from an
			// earlier row.
			holder.selectBox.setChecked(false);
			if (info.getType() == Calls.INCOMING_TYPE) {
				holder.typeText.setText("来电");
			} else if (info.getType() == Calls.OUTGOING_TYPE) {
				holder.typeText.setText("拨出");
			} else if (info.getType() == Calls.MISSED_TYPE) {
				holder.typeText.setText("未接");
			}

			// The anonymous listener needs an effectively final reference to this row's holder.
			final CallLogViewHolder clickedHolder = holder;
			View.OnClickListener listener = new View.OnClickListener() {

				@Override
				@Instrumented
				public void onClick(View v) {
					VdsAgent.onClick(this, v);
					clickedHolder.selectBox.setChecked(true);
					// The result carries no data, so the caller only learns that some row was
					// chosen.
					setResult(RESULT_OK);
					finish();
				}
			};
			holder.container.setOnClickListener(listener);
			// The row container and the checkbox share one listener, so tapping either finishes
			// the screen.
			holder.selectBox.setOnClickListener(listener);
			return convertView;
		}

		// 优化listView执行效率的内部类
		final class CallLogViewHolder {
			TextView timeText;
			TextView phoneText;
			CheckBox selectBox;
			TextView typeText;
			RelativeLayout container;

			CallLogViewHolder(View v) {
				timeText = (TextView) v.findViewById(R.id.time);
				phoneText = (TextView) v.findViewById(R.id.phone);
				selectBox = (CheckBox) v.findViewById(R.id.select);
				typeText = (TextView) v.findViewById(R.id.type);
				container = (RelativeLayout) v.findViewById(R.id.container);
			}
		}
	}
}
