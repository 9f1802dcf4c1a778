/*
 * Lists call-log entries whose number ends with the phone passed in the "phone" extra. onCreate
 * starts an asynchronous call-log query through CallLogQueryHandler, asking for duration, date,
 * number, type, cached name and id in the default sort order. It then binds callLogAdapter to the
 * list, with an empty view shown while the adapter has no rows.
 */
package com.renvalor.conch.loan.view;

import android.os.Bundle;
import android.provider.CallLog;
import android.view.View;
import android.widget.ListView;

import com.renvalor.conch.core.TitleActivity;
import com.renvalor.conch.loan.R;
import com.renvalor.conch.loan.model.CallLogBean;

import java.util.concurrent.CopyOnWriteArrayList;

public class CallLogListActivity extends TitleActivity {

    CallLogQueryHandler queryHandler = null;
    /**
     * A copy-on-write list, so it can be iterated while another thread replaces its contents.
     */
    CopyOnWriteArrayList<CallLogBean> callLogs = new CopyOnWriteArrayList<CallLogBean>();
    String phone="";
    CallLogAdapter callLogAdapter = new CallLogAdapter();
    private ListView listView;


    public CallLogListActivity() {
        super("calllog");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_callloglist);
        queryHandler = new CallLogQueryHandler(this,
                getContentResolver());
        // The extra is used as-is in the LIKE pattern below. A missing extra makes the pattern end
        // in "null".
        phone = getIntent().getStringExtra("phone");

        // 查询通话记录
        queryHandler.startQuery(0, null,
                CallLog.Calls.CONTENT_URI,
                new String[] { CallLog.Calls.DURATION,
                        CallLog.Calls.DATE, CallLog.Calls.NUMBER,
                        CallLog.Calls.TYPE, CallLog.Calls.CACHED_NAME,
                        CallLog.Calls._ID }, "number like ? ", new String[]{"%%"+phone}, CallLog.Calls.DEFAULT_SORT_ORDER);
        // The list is bound after the query has started; the adapter is the field instance.
        listView = (ListView) findViewById(R.id.list);
        View emptyView = findViewById(R.id.empty);
        listView.setEmptyView(emptyView);
        listView.setAdapter(callLogAdapter);
    }
}
