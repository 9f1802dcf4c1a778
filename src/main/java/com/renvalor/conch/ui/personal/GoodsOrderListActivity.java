/*
 * Lists goods orders for the status given in the "order_status" extra (default 0), fetched in
 * pages from getGoodsOrders and keyed by the last order id seen. loadOrders runs once in onCreate
 * and again whenever the adapter reports load state 1. Each non-empty page moves lastOrderId so
 * the next call continues after it. Tapping an order opens its order_detail_url in
 * WebPageActivity.
 */
package com.renvalor.conch.ui.personal;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.rendarel.gson.GoodsOrder;
import com.rendarel.gson.GoodsOrderList;
import com.renvalor.conch.R;
import com.renvalor.conch.listener.CardClickListener;
import com.renvalor.conch.listener.LoadStateListener;
import com.renvalor.conch.core.TitleActivity;
import com.renvalor.conch.net.api.ApiConfig;
import com.renvalor.conch.http.ApiCallback;
import com.zenvaro.web.WebPageActivity;

public class GoodsOrderListActivity extends TitleActivity {

    protected RecyclerView recyclerView;

    GoodsOrderAdapter adapter;
    private int orderStatus;
    /**
     * The paging cursor: 0 for the first request, then the order_id of the last order in the
     * latest non-empty page.
     */
    int lastOrderId = 0;

    public GoodsOrderListActivity() {
        super("good_order_list", true, false, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_order_list);
        orderStatus = getIntent().getIntExtra("order_status", 0);

        recyclerView = (RecyclerView) findViewById(R.id.goods_order_list);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter = new GoodsOrderAdapter(this, recyclerView);
        adapter.setLoadStateListener(new LoadStateListener() {
            @Override
            public void onLoadStateChanged(int state) {
                // Only state 1 from the adapter triggers another request; other states are
                // ignored.
                if (1 == state) {
                    loadOrders();
                }
            }
        });
        adapter.setClickListener(new CardClickListener() {
            @Override
            public void onItemClick(View view, Object item, int position) {
                // Ignores taps while the adapter holds no data; position indexes the adapter's
                // data directly.
                if (adapter.getData() != null && adapter.getData().size() > 0) {
                    GoodsOrder goodsOrder = (GoodsOrder) adapter.getData().get(position);
                    Intent intent = WebPageActivity.newIntent(context, goodsOrder.order_detail_url);
                    startActivity(intent);
                }
            }
        });
        recyclerView.setAdapter(adapter);
        // State 0 is set before the first request goes out.
        setLoadState(0);
        loadOrders();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    final void loadOrders() {
        ApiConfig.getService().getGoodsOrders(orderStatus, lastOrderId).enqueue(new ApiCallback<GoodsOrderList>() {
            @Override
            public void onSuccess(GoodsOrderList orderList) {
                if (orderList.size() > 0) {
                    setLoadState(1);
                    recyclerView.setVisibility(View.VISIBLE);
                    // A page of fewer than 10 orders is taken as the last one, and the footer goes
                    // to state 2. For example, 7 orders set it and 10 do not.
                    if (orderList.size() < 10) {
                        adapter.setFooterState(2);
                    }
                    adapter.setData(orderList);
                    // The id of the page's final order becomes the cursor for the next request.
                    lastOrderId = ((GoodsOrder) orderList.get(orderList.size() - 1)).order_id;
                } else {
                    // An empty page always puts the footer in state 2. The screen-wide state 2 is
                    // set only when the adapter holds nothing, so an empty later page leaves the
                    // earlier orders visible.
                    adapter.setFooterState(2);
                    if (adapter.getData() == null || adapter.getData().size() == 0) {
                        setLoadState(2);
                    }
                    if (orderList.size() < 10) {
                        adapter.setFooterState(2);
                    }
                }
            }

            @Override
            protected void onError(String url, int status, String msg) {
                // Any failure sets state 3, whether or not orders are already shown.
                setLoadState(3);
            }
        });
    }
}
