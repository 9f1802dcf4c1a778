/*
 * Collects a delivery address and sends it through loanModel.addAddress. The name and phone fields
 * are prefilled from the current account. The area label is filled from a single AreaDialog,
 * either by the AreaCallback, which builds the text from the dialog's province, city and county
 * objects, or by the AreaSelectListener string callback. On confirm, the area and detail fields
 * are checked, then joined and sent. In onCreate, helper is registered and the presenter is
 * started last; helper is unregistered in onDestroy.
 */
package com.renvalor.conch.loan.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renvalor.conch.account.AccountManager;
import com.renvalor.conch.account.storage.Account;
import com.renvalor.conch.core.TitleActivity;
import com.renvalor.conch.loan.R;
import com.renvalor.conch.loan.model.AddressPresenter;
import com.renvalor.conch.loan.storage.LoanModel;
import com.renvalor.conch.loan.widget.AreaCallback;
import com.renvalor.conch.loan.widget.AreaDialog;
import com.renvalor.conch.loan.widget.AreaSelectListener;
import com.renvalor.conch.storage.bean.City;
import com.renvalor.conch.storage.bean.County;
import com.renvalor.conch.storage.bean.Province;
import com.renvalor.conch.util.ToastUtils;
import com.renvalor.conch.widget.MyCleanEditText;

import java.util.List;

public class AddAddressActivity extends TitleActivity implements View.OnClickListener, AreaSelectListener {
    /**
     * Built during field initialisation with this activity, before onCreate runs; it is the only
     * path by which the address leaves the screen.
     */
    private LoanModel loanModel = new LoanModel(this);
    private Account account;

    private MyCleanEditText usernameView, phoneView;
    private TextView areaView;
    private EditText detailView;

    private Button confirmButton;

    private AreaDialog areaDialog;

    public AddAddressActivity() {
        super("add_address", true, false, false);
    }

    /**
     * Carries no extras, so the only prefilled values are the ones read from the account in
     * onCreate.
     */
    public static Intent newIntent(Activity activity) {
        return new Intent(activity, AddAddressActivity.class);
    }

    List<Province> provinces;
    private AddressPresenter presenter = new AddressPresenter();
    /**
     * Its register call in onCreate and unregister call in onDestroy bracket the activity's
     * lifetime; keep them paired when moving either one.
     */
    private AddressHelper helper = new AddressHelper(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_address_add2);
        usernameView = (MyCleanEditText) findViewById(R.id.username_tv);
        phoneView = (MyCleanEditText) findViewById(R.id.phone_tv);
        areaView = (TextView) findViewById(R.id.area_tv);
        detailView = (EditText) findViewById(R.id.detail_et);
        confirmButton = (Button) findViewById(R.id.bt_ok);


        areaView.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        // Requires a logged-in account, because the result is dereferenced right away to prefill
        // the name and phone.
        account = AccountManager.getInstance().getAccount();
        usernameView.setText(account.getRealName());
        phoneView.setText(account.getMobile());

        helper.register();

        // One dialog instance is reused for every tap on the area label, so the getters in the
        // callback read whatever that instance last picked.
        areaDialog = new AreaDialog();
        areaDialog.setAreaSelectListener(this);
        areaDialog.setAreaCallback(new AreaCallback() {
            @Override
            public void onAreaPicked() {
                // Levels that are null are skipped and the names are joined with no separator. For
                // example, province "A", city "B" and a null county give "A" + "B" = "AB", and a
                // province alone gives just its name.
                String text = "";
                Province p = areaDialog.getProvince(); // 省
                if (p != null) {
                    text = p.getName();
                }

                City c = areaDialog.getCity(); // 市或区
                if (c != null) {
                    text += c.getName();
                }

                County d = areaDialog.getCounty(); // 县或区
                if (d != null) {
                    text += d.getName();
                }

                areaView.setText(text);
            }
        });

        presenter.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        helper.unregister();
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        if (view.getId() == R.id.area_tv) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            // Both branches show the same dialog under the tag "area". The DialogFragment branch
            // routes the call through VdsAgent.showDialogFragment so the analytics hook sees it.
            if (!(areaDialog instanceof DialogFragment)) {
                areaDialog.show(fragmentManager, "area");
            } else {
                VdsAgent.showDialogFragment((DialogFragment) areaDialog, fragmentManager, "area");
            }
        } else if (view.getId() == R.id.bt_ok) {
            // Checks run in order, area first and then detail, and only the first missing field is
            // reported. Name and phone are sent as typed, without being checked.
            String area = areaView.getText().toString();
            if (TextUtils.isEmpty(area)) {
                ToastUtils.show("地址没有选!");
            } else {
                String detail = detailView.getText().toString();
                if (TextUtils.isEmpty(detail)) {
                    ToastUtils.show("详细地址没有填!");
                } else {
                    String username = usernameView.getText().toString();
                    String phone = phoneView.getText().toString();

                    showLoading();
                    // Area and detail are joined with no separator. For example, area "XY" with
                    // detail "Room 5" is sent as "XYRoom 5".
                    loanModel.addAddress(username, phone, area + detail);
                }
            }
        }
    }

    /**
     * A second way to set the label: the three strings are joined with no separator and replace
     * any text the AreaCallback wrote earlier.
     */
    @Override
    public final void onAreaSelected(String province, String city, String area) {
        areaView.setText(province + city + area);
    }
}
