/*
 * Lists the member's shipping addresses fetched from /member/addressList. refresh sends the
 * request. Each success hides the empty layout and builds a new adapter over the returned list,
 * while a failure puts the empty layout into its error state. Tapping the empty layout calls
 * refresh again, and the create button opens AddAddressActivity.
 */
package com.renvalor.conch.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renvalor.conch.R;
import com.renvalor.frame.core.TitleActivity;
import com.renvalor.frame.network.ApiClient;
import com.renvalor.frame.network.ApiException;
import com.renvalor.frame.network.ApiRequest;
import com.renvalor.frame.network.JsonCallback;
import com.renvalor.frame.widget.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 地址列表
 */
public class AddressListActivity extends TitleActivity implements View.OnClickListener {

    private Button createButton;
    ListView addressList;
    EmptyLayout emptyLayout;

    /**
     * Both are replaced together on every successful refresh, so the adapter always wraps the
     * latest response.
     */
    AddressAdapter adapter;
    List<Address> addresses = new ArrayList<>();

    @Override
    public final void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setContentView(R.layout.activity_address_list);

        createButton = (Button) findViewById(R.id.create_address_btn);
        createButton.setOnClickListener(this);
        addressList = (ListView) findViewById(R.id.lv_add_address);
        emptyLayout = (EmptyLayout) findViewById(R.id.address_empty_layout);
        emptyLayout.setOnClickListener(this);
        emptyLayout.setNoDataContent("还没有添加收货地址");
    }

    public static Intent newIntent(Context context) {
        return new Intent(context, AddressListActivity.class);
    }

    @Override
    public final void refresh() {
        super.refresh();
        ApiRequest request = new ApiRequest();
        request.setPath("/member/addressList");
        ApiClient.getInstance().enqueueLogged(request, new JsonCallback<List<Address>>() {
            @Override
            public void onResponse(List<Address> response) {
                emptyLayout.hide();
                // The response list is used directly as the adapter's data, without being copied.
                addresses = response;
                adapter = new AddressAdapter(AddressListActivity.this, addresses);
                addressList.setAdapter(adapter);
            }

            @Override
            public void onError(ApiException exception) {
                // On failure the layout switches to error type 3, and because this activity
                // listens for clicks on it, a tap retries through refresh.
                emptyLayout.setErrorType(3);
            }
        });
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);

        // The create button and the empty layout are handled here. Other views routed to this listener do nothing.
        if (v.getId() == R.id.create_address_btn) {
            startActivity(AddAddressActivity.newIntent(this));
        } else if (v.getId() == R.id.address_empty_layout) {
            refresh();
        }
    }
}
