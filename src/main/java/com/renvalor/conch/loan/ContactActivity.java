package com.renvalor.conch.loan;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.renvalor.conch.loan.model.ContactLoading;
import com.renvalor.conch.loan.widget.AreaDialog;
import com.renvalor.frame.network.ApiClient;
import com.renvalor.frame.network.ApiException;
import com.renvalor.frame.network.ApiRequest;
import com.renvalor.frame.network.JsonCallback;
import com.google.gson.reflect.TypeToken;
import com.renvalor.frame.util.JsonUtils;
import com.renvalor.frame.util.TimeUtils;
import com.renvalor.lib.contacts.Contact;
import com.renvalor.lib.contacts.ContactsActivity;
import com.renvalor.module.loan.R;
import com.renvalor.module.loan.databinding.LoanActivityContactBinding;

import java.util.List;

/**
 * 完善联系人: counselor, roommate (with dormitory and a call-log proof), a parent, an IM account
 * and the home address. The form is loaded from and submitted to the server; the reply's
 * step_next opens the next step.
 */
public class ContactActivity extends LoanBaseActivity {

    // Request codes: 1 counselor, 2 roommate, 3 parent (phone contacts picker), 19 call log.
    private static final int REQUEST_TEACHER = 1;
    private static final int REQUEST_ROOMMATE = 2;
    private static final int REQUEST_PARENT = 3;
    private static final int REQUEST_CALL_LOG = 19;

    LoanActivityContactBinding binding;
    ContactLoading info = new ContactLoading();
    private boolean callLogSelected;

    @Override
    public final void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.loan_activity_contact, null);
        setContentView(view);
        binding = DataBindingUtil.bind(view);
        binding.setInfo(info);
        setTitle("联系人");

        showParentType();
        showImType();

        switchState(0);
        ApiRequest request = new ApiRequest();
        request.setPath("/loanProcess/loadContact");
        ApiClient.getInstance().enqueueLogged(request, new JsonCallback<ContactLoading>() {
            @Override
            public void onResponse(ContactLoading response) {
                switchState(1);
                info = response;
                binding.setInfo(info);
                info.notifyChange();
                showParentType();
                showImType();
            }

            @Override
            public void onError(ApiException error) {
                super.onError(error);
                switchState(3);
            }
        });
    }

    @Override
    public void onViewClick(View v) {
        int id = v.getId();
        if (id == R.id.teacher_image) {
            pickContact(REQUEST_TEACHER);
        } else if (id == R.id.roommate_image) {
            pickContact(REQUEST_ROOMMATE);
        } else if (id == R.id.parent_image) {
            pickContact(REQUEST_PARENT);
        } else if (id == R.id.parent_father) {
            info.parent_type = 1;
            showParentType();
        } else if (id == R.id.parent_mother) {
            info.parent_type = 2;
            showParentType();
        } else if (id == R.id.weixin) {
            info.im_type = 1;
            showImType();
        } else if (id == R.id.qq) {
            info.im_type = 2;
            showImType();
        } else if (id == R.id.addresslayout) {
            showAreaDialog();
        } else if (id == R.id.selectCallLog || id == R.id.calllog_container) {
            // The call log is filtered by the roommate's number, so that number must be set first.
            String phone = info.classmate_mobile;
            if (TextUtils.isEmpty(phone)) {
                showToast("请先选择舍友的联系方式");
            } else if (!TimeUtils.isMobileNumber(phone)) {
                showToast("请输入正确的舍友手机号码");
            } else {
                Intent intent = new Intent(this, CallLogListActivity.class);
                intent.putExtra("phone", phone);
                startActivityForResult(intent, REQUEST_CALL_LOG);
            }
        } else if (id == R.id.submit) {
            submit();
        }
    }

    private void pickContact(int requestCode) {
        startActivityForResult(ContactsActivity.createIntent(this), requestCode);
    }

    private void showParentType() {
        highlight(binding.parentFather, info.parent_type == 1);
        highlight(binding.parentMother, info.parent_type == 2);
        binding.parentName.setHint(info.parent_type == 2 ? "母亲姓名" : "父亲姓名");
    }

    private void showImType() {
        highlight(binding.weixin, info.im_type == 1);
        highlight(binding.qq, info.im_type == 2);
        binding.imAccount.setHint(info.im_type == 2 ? "QQ号" : "微信号");
    }

    private void highlight(TextView view, boolean selected) {
        view.setTextColor(getResources().getColor(selected ? R.color.loan_request_red : R.color.gray));
    }

    private void showAreaDialog() {
        final AreaDialog areaDialog = new AreaDialog();
        areaDialog.setOnConfirmListener(new AreaDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                info.address1 = areaDialog.getSelectedArea();
                info.notifyChange();
            }
        });
        FragmentManager fragmentManager = getSupportFragmentManager();
        areaDialog.show(fragmentManager, "area");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CALL_LOG) {
            callLogSelected = resultCode == Activity.RESULT_OK;
            binding.callIcon.setVisibility(callLogSelected ? View.VISIBLE : View.INVISIBLE);
            binding.selectCallLog.setText(callLogSelected ? "  选择成功" : "  请选择与舍友的通话记录");
            return;
        }
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        // The picker hands back the ticked contacts; the first one is taken.
        List<Contact> picked = JsonUtils.fromJsonType(data.getStringExtra("GET_CONTACT"), new TypeToken<List<Contact>>() {
        }.getType());
        if (picked == null || picked.isEmpty()) {
            return;
        }
        String[] contact = {picked.get(0).getUserName(), picked.get(0).getPhoneNum()};
        if (requestCode == REQUEST_TEACHER) {
            info.teacher_name = contact[0];
            info.teacher_mobile = contact[1];
        } else if (requestCode == REQUEST_ROOMMATE) {
            info.classmate_name = contact[0];
            info.classmate_mobile = contact[1];
            // A new roommate number needs a new call-log proof.
            callLogSelected = false;
            binding.callIcon.setVisibility(View.INVISIBLE);
            binding.selectCallLog.setText("  请选择与舍友的通话记录");
        } else if (requestCode == REQUEST_PARENT) {
            info.parent_name = contact[0];
            info.parent_mobile = contact[1];
        }
        info.notifyChange();
    }

    private void submit() {
        if (TextUtils.isEmpty(info.teacher_name)) {
            showToast("请输入辅导员姓名");
        } else if (!TimeUtils.isMobileNumber(info.teacher_mobile)) {
            showToast("请输入正确的辅导员手机号码");
        } else if (TextUtils.isEmpty(info.classmate_name)) {
            showToast("请输入舍友姓名");
        } else if (!TimeUtils.isMobileNumber(info.classmate_mobile)) {
            showToast("请输入正确的舍友手机号码");
        } else if (TextUtils.isEmpty(info.classmate_address)) {
            showToast("请输入宿舍楼和宿舍号");
        } else if (!callLogSelected) {
            showToast("请选择与舍友的通话记录");
        } else if (TextUtils.isEmpty(info.parent_name)) {
            showToast("请输入父母姓名");
        } else if (!TimeUtils.isMobileNumber(info.parent_mobile)) {
            showToast("请输入正确的父母手机号码");
        } else if (TextUtils.isEmpty(info.im_account)) {
            showToast(info.im_type == 2 ? "请输入QQ号" : "请输入微信号");
        } else if (TextUtils.isEmpty(info.address1)) {
            showToast("请选择省市");
        } else if (TextUtils.isEmpty(info.live_address)) {
            showToast("请输入详细地址");
        } else if (info.classmate_mobile.equals(info.parent_mobile) || info.classmate_mobile.equals(info.teacher_mobile)
                || info.teacher_mobile.equals(info.parent_mobile)) {
            showToast("手机号码不能相同");
        } else {
            ApiRequest request = new ApiRequest();
            request.setPath("/loanProcess/submitContact");
            request.addStringParam("teacher_name", info.teacher_name);
            request.addStringParam("teacher_mobile", info.teacher_mobile);
            request.addStringParam("classmate_name", info.classmate_name);
            request.addStringParam("classmate_mobile", info.classmate_mobile);
            request.addStringParam("classmate_address", info.classmate_address);
            request.addIntParam("parent_type", info.parent_type);
            request.addStringParam("parent_name", info.parent_name);
            request.addStringParam("parent_mobile", info.parent_mobile);
            request.addIntParam("im_type", info.im_type);
            request.addStringParam("im_account", info.im_account);
            request.addStringParam("address1", info.address1);
            request.addStringParam("live_address", info.live_address);
            showLoading();
            ApiClient.getInstance().enqueueLogged(request, new JsonCallback<ContactLoading>() {
                @Override
                public void onResponse(ContactLoading response) {
                    hideLoading();
                    openNextStep(response.step_next);
                }

                @Override
                public void onError(ApiException error) {
                    super.onError(error);
                    hideLoading();
                }
            });
        }
    }
}
