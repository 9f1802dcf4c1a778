/*
 * Lists the user's shipping addresses in a recycler view with dividers, and the add button opens
 * AddAddressActivity. An AddressPresenter is built in the field initialiser and started at the end
 * of onCreate, after the adapter is attached. A LoanModel built in the constructor reloads
 * addresses on every onResume, so returning from the add screen fetches them again.
 */
package com.renvalor.conch.ui.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renvalor.conch.R;
import com.renvalor.conch.core.TitleActivity;
import com.renvalor.conch.loan.storage.LoanModel;
import com.renvalor.conch.loan.view.AddAddressActivity;
import com.renvalor.conch.widget.DividerDecoration;
import com.renvalor.conch.widget.EmptyLayout;

public class AddressListActivity extends TitleActivity {

    protected RecyclerView recyclerView;

    protected EmptyLayout emptyLayout;

    AddressAdapter adapter;

    /**
     * Field initialisers run before the constructor body, so the presenter holds this activity
     * before any view exists.
     */
    AddressPresenter presenter = new AddressPresenter(this);
    private LoanModel loanModel = null;

    public AddressListActivity() {
        super("address_list");
        // The LoanModel gets the activity before onCreate, but it is only used from onResume,
        // which comes after the views are set up.
        loanModel = new LoanModel(this);
    }

    public static Intent getAddressListIntent(Activity activity) {
        return new Intent(activity, AddressListActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_list);

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        emptyLayout = (EmptyLayout) findViewById(R.id.empty_layout);
        // Sets the text shown when no address has been loaded.
        emptyLayout.setNoDataContent("还没有添加收货地址");

        findViewById(R.id.add_address_btn).setOnClickListener(new View.OnClickListener() {//点击添加收货地址
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                startActivity(AddAddressActivity.newIntent(context));
            }
        });

        adapter = new AddressAdapter(this, recyclerView);
        recyclerView.setAdapter(adapter);

        recyclerView.addItemDecoration(new DividerDecoration(context, 1));

        // Started last, so the recycler view and adapter are ready for whatever the presenter
        // does.
        presenter.start();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first show and on every return, including coming back from AddAddressActivity.
        loanModel.loadAddresses();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.destroy();
    }
}
