/*
 * Collects a new shipping address and posts it to /member/addAddress. The recipient name and phone
 * are prefilled from the current member, while the area text is filled through AreaDialog
 * callbacks. On submit, onClick checks the area, the detail and the phone, then sends the name,
 * the phone and the area joined to the detail. A successful response returns RESULT_OK to the
 * caller and closes the screen.
 */
package com.renvalor.conch.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renvalor.conch.R;
import com.renvalor.conch.loan.helper.AppHelper;
import com.renvalor.conch.loan.model.Province;
import com.renvalor.conch.loan.widget.AreaDialog;
import com.renvalor.frame.core.TitleActivity;
import com.renvalor.frame.member.Member;
import com.renvalor.frame.member.MemberSession;
import com.renvalor.frame.network.ApiClient;
import com.renvalor.frame.network.ApiException;
import com.renvalor.frame.network.ApiRequest;
import com.renvalor.frame.network.JsonCallback;
import com.renvalor.frame.util.ValidationUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 收货地址添加
 */
public class AddAddressActivity extends TitleActivity implements View.OnClickListener, AreaDialog.OnAreaChangedListener {

    /**
     * The member is read once in initData and used only to prefill the name and phone fields;
     * edits made here go into the request, not into this object.
     */
    Member member;

    EditText usernameEdit;
    EditText phoneEdit;
    TextView areaText;
    EditText detailEdit;
    Button submitButton;

    private AreaDialog areaDialog;
    /**
     * Replaced in initData by the list parsed from the area_json string resource, or by a fresh
     * empty list if parsing fails.
     */
    private List<Province> provinces = new ArrayList<>();

    public static Intent newIntent(Activity activity) {
        return new Intent(activity, AddAddressActivity.class);
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        super.setContentView(R.layout.activity_add_address);
        usernameEdit = (EditText) findViewById(R.id.username_tv);
        phoneEdit = (EditText) findViewById(R.id.phone_tv);
        areaText = (TextView) findViewById(R.id.area_tv);
        detailEdit = (EditText) findViewById(R.id.detail_et);
        submitButton = (Button) findViewById(R.id.bt_ok);

        areaText.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        member = MemberSession.getMember();
        usernameEdit.setText(member.real_name);
        phoneEdit.setText(member.mobile);

        // Both of the dialog's listeners write into areaText: onAreaChanged writes the joined
        // names as the selection changes, and onConfirm writes the dialog's selected area.
        areaDialog = new AreaDialog();
        areaDialog.setOnAreaChangedListener(this);
        // The joined area only fills the area text, which onClick then requires to be non-empty.
        areaDialog.setOnConfirmListener(new AreaDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                areaText.setText(areaDialog.getSelectedArea());
            }
        });

        // Any exception while reading or parsing the bundled JSON is swallowed and leaves
        // provinces empty, so a bad resource cannot stop the screen from opening.
        try {
            provinces = (List<Province>) AppHelper.fromJson2(AppHelper.getContext().getResources().getString(R.string.area_json), new TypeToken<List<Province>>() {
            }.getType());
        } catch (Exception e) {
            provinces = new ArrayList<>();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);

        // The area text opens the dialog under the fragment tag "area"; the submit button runs the
        // checks below.
        if (v.getId() == R.id.area_tv) {
            VdsAgent.showDialogFragment(areaDialog, getSupportFragmentManager(), "area");
        } else if (v.getId() == R.id.bt_ok) {
            // Checks run in the order area, detail, phone, and the first failure shows a toast and
            // returns without sending anything. The name field is sent as typed and is never
            // checked.
            String area = areaText.getText().toString();
            if (TextUtils.isEmpty(area)) {
                showToast("地址没有选!");
                return;
            }
            String detail = detailEdit.getText().toString();
            if (TextUtils.isEmpty(detail)) {
                showToast("详细地址没有填!");
                return;
            }
            String username = usernameEdit.getText().toString();
            String phone = phoneEdit.getText().toString();
            if (!ValidationUtils.isPhoneNumber(phone)) {
                showToast("请输入正确的手机号!");
                return;
            }
            // Area and detail are joined with no separator, so an area of "AB" and a detail of "C"
            // are sent as "ABC".
            String address = area + detail;
            ApiRequest request = new ApiRequest();
            request.setPath("/member/addAddress");
            request.addStringParam("receiver_realname", username);
            request.addStringParam("receiver_mobile", phone);
            request.addStringParam("receiver_address", address);
            // The request is queued before showLoading is called, and both callbacks call
            // hideLoading, so the indicator is cleared whether the request succeeds or fails.
            ApiClient.getInstance().enqueueLogged(request, new JsonCallback<Object>() {
                @Override
                public void onResponse(Object response) {
                    hideLoading();
                    showToast("添加成功");
                    // RESULT_OK is set before finish so that a caller started for a result can
                    // tell that an address was added.
                    setResult(RESULT_OK);
                    finish();
                }

                @Override
                public void onError(ApiException exception) {
                    hideLoading();
                    // The inherited error handling runs only after the loading indicator has been
                    // hidden.
                    super.onError(exception);
                }
            });
            showLoading();
        }
    }

    @Override
    public final void onAreaChanged(String province, String city, String county) {
        StringBuilder sb = new StringBuilder();
        sb.append(province).append(city).append(county);
        areaText.setText(sb.toString());
    }
}
