/*
 * One step of a StepFragment flow, where the user supplies a counselor, a roommate and a father or
 * mother as contacts, plus a home area, a detail address and a dorm room number, and confirms a
 * call-log entry with the roommate. User picks and edits are pushed into ContactsPresenter: parent
 * type, area text, room number and activity results. The presenter writes back through the
 * ContactsView setters, which fill the views. The presenter is created and registered in onCreate
 * and unregistered in onDestroy, and onViewCreated asks it to load contacts. Every click passes a
 * permission check first; a valid submit sends all fields to presenter.submitContacts, and
 * onFinish advances the flow host.
 */
package com.renvalor.conch.loan.view;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renvalor.conch.loan.R;
import com.renvalor.conch.loan.contract.ContactsView;
import com.renvalor.conch.loan.presenter.ContactsPresenter;
import com.renvalor.conch.loan.widget.AreaCallback;
import com.renvalor.conch.loan.widget.AreaDialog;
import com.renvalor.conch.loan.widget.AreaSelectListener;
import com.renvalor.conch.permission.PermissionCallback;
import com.renvalor.conch.permission.PermissionRequest;
import com.renvalor.conch.permission.PermissionUtils;
import com.renvalor.conch.storage.bean.City;
import com.renvalor.conch.storage.bean.County;
import com.renvalor.conch.storage.bean.Province;
import com.renvalor.conch.util.PhoneUtils;
import com.renvalor.conch.util.ToastUtils;
import com.renvalor.conch.widget.MyCleanEditText;

public class ContactsFragment extends StepFragment implements View.OnClickListener, ContactsView, AreaSelectListener {

    private MyCleanEditText teacherNameView; //老师姓名
    private ImageView teacherImageView;//老师头像
    /**
     * The phone fields are plain TextViews; they are filled by setTeacherInfo, setRoommateInfo and
     * setParentInfo.
     */
    private TextView teacherPhoneView;//老师电话

    private MyCleanEditText roommateNameView;//舍友姓名
    private ImageView roommateImageView;//舍友头像
    private TextView roommatePhoneView;//舍友电话

    private MyCleanEditText parentNameView;//父母姓名
    private ImageView parentImageView;//父母头像
    private TextView parentPhoneView;//父母电话
    private TextView addressView;//省市区
    private LinearLayout addressLayout;//省市区布局
    private MyCleanEditText detailAddressView;//详细地址
    /**
     * Each edit to this field is forwarded to the presenter by roomNumberWatcher.
     */
    private MyCleanEditText roomNumberView;

    private Button submitButton;//提交按钮

    /**
     * Shown or hidden by setCallLogResult, together with the text and colour of callLogButton.
     */
    private ImageView callIconView;

    private TextView fatherButton, motherButton;
    private TextView callLogButton;

    ContactsPresenter presenter = null;
    /**
     * 1 means father and 2 means mother. The default is stored without calling selectParent, so
     * the presenter is not told and the button styles are whatever the layout declares.
     */
    private int selectedParent = 1;


    /**
     * The presenter receives this view, the inherited loanId and the host activity, and is
     * registered here so it exists before any view callback needs it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new ContactsPresenter(ContactsFragment.this, loanId, getActivity());
        presenter.register();
    }

    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy, mirroring the registration in onCreate.
        presenter.unregister();
        super.onDestroy();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout parameters from the XML are not
        // applied against the container.
        View view = inflater.inflate(R.layout.activity_pettyloan_contacts, null);
        /* 找到对应的按钮*/
        teacherNameView = (MyCleanEditText) view.findViewById(R.id.teacher_name);
        teacherImageView = (ImageView) view.findViewById(R.id.teacher_image);
        teacherPhoneView = (TextView) view.findViewById(R.id.teacher_phone);

        roommateNameView = (MyCleanEditText) view.findViewById(R.id.roommate_name);
        roomNumberView = (MyCleanEditText) view.findViewById(R.id.roomid);
        roommateImageView = (ImageView) view.findViewById(R.id.roommate_image);
        roommatePhoneView = (TextView) view.findViewById(R.id.roommate_phone);

        fatherButton = (TextView) view.findViewById(R.id.parent_father);
        motherButton = (TextView) view.findViewById(R.id.parent_mother);
        parentNameView = (MyCleanEditText) view.findViewById(R.id.parent_name);
        parentImageView = (ImageView) view.findViewById(R.id.parent_image);
        parentPhoneView = (TextView) view.findViewById(R.id.parent_phone);

        addressView = (TextView) view.findViewById(R.id.addr1);
        addressLayout = (LinearLayout) view.findViewById(R.id.addresslayout);
        detailAddressView = (MyCleanEditText) view.findViewById(R.id.detail_address);
        submitButton = (Button) view.findViewById(R.id.submitContacts);
        callLogButton = (TextView) view.findViewById(R.id.selectCallLog);
        callIconView = (ImageView) view.findViewById(R.id.callIcon);
        /* 给按钮设置点击事件*/
        callLogButton.setOnClickListener(this);
        teacherImageView.setOnClickListener(this);
        roommateImageView.setOnClickListener(this);
        parentImageView.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        addressLayout.setOnClickListener(this);
        fatherButton.setOnClickListener(this);
        motherButton.setOnClickListener(this);

        // The watcher is a single field instance. Removing it before adding it keeps it attached
        // only once if onCreateView runs again on the same fragment.
        roomNumberView.removeTextChangedListener(roomNumberWatcher);
        roomNumberView.addTextChangedListener(roomNumberWatcher);
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hides any loading indicator when the page stops being visible, so it is not left
        // showing.
        if (!isVisibleToUser)   // 界面对用户不可见
        {
            hideLoading();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        /* 设置页面标题*/
        setPageTitle("联系人");
        submitButton.setText("继续");

        // Runs after all views are found, because the presenter fills the views back through the
        // setters.
        presenter.loadContacts();
    }

    /**
     * Stores the choice, tells the presenter, and restyles both buttons: the chosen one in red
     * with its red background, the other in grey, and the name hint switched to match.
     */
    private void selectParent(int parent) {
        selectedParent = parent;
        presenter.setParentType(selectedParent);

        if (parent == 1) {
            fatherButton.setTextColor(getResources().getColor(R.color.loan_request_red));
            fatherButton.setBackgroundResource(R.drawable.parent_father_red_bg);
            motherButton.setTextColor(getResources().getColor(R.color.c9));
            motherButton.setBackgroundResource(R.drawable.parent_mother_gray_bg);
            parentNameView.setHint("父亲姓名");
        } else {
            fatherButton.setTextColor(getResources().getColor(R.color.c9));
            fatherButton.setBackgroundResource(R.drawable.parent_father_gray_bg);
            motherButton.setTextColor(getResources().getColor(R.color.loan_request_red));
            motherButton.setBackgroundResource(R.drawable.parent_mother_red_bg);
            parentNameView.setHint("母亲姓名");
        }
    }

    /**
     * Results from the contact picks (codes 1, 2 and 3) and from the call-log screen (code 19) are
     * all passed to the presenter unchanged; super is not called.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        /* 在这里获取通讯录数据*/
        presenter.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the request code and grant results reach PermissionUtils; the permission names are
        // dropped.
        PermissionUtils.handleResult(requestCode, grantResults);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);

        // Contacts, phone state and call log are checked in that order, and each missing one
        // overwrites the previous choice, so the last missing one is requested. For example, with
        // contacts and call log both missing, READ_CALL_LOG is asked for. With all granted, the
        // READ_CONTACTS defaults remain.
        String notice = "示例应用需要使用通讯录";
        String permission = Manifest.permission.READ_CONTACTS;
        if (!PermissionUtils.hasPermission(getActivity(), Manifest.permission.READ_CONTACTS)) {
            notice = "示例应用需要使用通讯录";
            permission = Manifest.permission.READ_CONTACTS;
        }
        if (!PermissionUtils.hasPermission(getActivity(), Manifest.permission.READ_PHONE_STATE)) {
            notice = "示例应用需要使用手机状态";
            permission = Manifest.permission.READ_PHONE_STATE;
        }
        if (!PermissionUtils.hasPermission(getActivity(), Manifest.permission.READ_CALL_LOG)) {
            notice = "示例应用需要使用通话记录";
            permission = Manifest.permission.READ_CALL_LOG;
        }
        PermissionRequest request = PermissionRequest.with(this).setPositiveText("允许").setMessage(notice).setPermission(permission);
        // Both callbacks are empty, so nothing reruns the click after a grant. Only the
        // request.check() result below decides whether the tapped action proceeds.
        request.setView(v).setCallback(new PermissionCallback() {
            @Override
            public void onGranted() {

            }

            @Override
            public void onDenied() {

            }
        });
        /* 提交数据*/
        if (request.check()) {
            if (v.getId() == R.id.addresslayout) {

                // A new dialog is created on each tap, so its listener and callback always point
                // at the current fragment.
                final AreaDialog areaDialog = new AreaDialog();
                areaDialog.setAreaSelectListener(this);
                areaDialog.setAreaCallback(new AreaCallback() {
                    @Override
                    public void onAreaPicked() {
                        // Null levels are skipped and names are joined without separators. The
                        // text goes to the presenter, not to the label; the label is written only
                        // through setAddressText.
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

                        presenter.setAddress(text);
                    }
                });
                if (!areaDialog.isVisible()) {
                    FragmentManager fragmentManager = getFragmentManager();
                    if (!(areaDialog instanceof DialogFragment)) {
                        areaDialog.show(fragmentManager, "area");
                    } else {
                        VdsAgent.showDialogFragment((DialogFragment) areaDialog, fragmentManager, "area");
                    }
                }

            } else if (v.getId() == R.id.teacher_image) {
                // The request codes 1, 2 and 3 tell the teacher, roommate and parent picks apart
                // when the result returns through onActivityResult.
                Intent intent = new Intent(Intent.ACTION_PICK,
                        ContactsContract.Contacts.CONTENT_URI);
                startActivityForResult(intent, 1);
            } else if (v.getId() == R.id.roommate_image) {
                Intent intent = new Intent(Intent.ACTION_PICK,
                        ContactsContract.Contacts.CONTENT_URI);
                startActivityForResult(intent, 2);
            } else if (v.getId() == R.id.parent_image) {
                Intent intent = new Intent(Intent.ACTION_PICK,
                        ContactsContract.Contacts.CONTENT_URI);
                startActivityForResult(intent, 3);
            } else if (v.getId() == R.id.submitContacts) {
                // The checks run as a chain guarded by pass: counselor name and phone, roommate
                // name and phone, parent name and phone, area, detail address, and then room
                // number. The first failure shows one toast and skips the rest.
                boolean pass = true;
                String msg = null;
                String roommateName = null;
                String roommatePhone = null;
                String teacherName = null;
                String teacherPhone = null;
                String pName = null;
                String pPhone = null;
                String pAddress = null;
                String pDetailAddress = null;
                String roomNo = null;
                /* 判断老师格式*/
                if (TextUtils.isEmpty(teacherNameView.getText())) {
                    pass = false;
                    msg = "请输入辅导员姓名";
                    ToastUtils.show(msg);
                } else {
                    // The text is cast to CharSequence to call isMobile; an empty phone field
                    // fails this check.
                    if (!PhoneUtils.isMobile((CharSequence) teacherPhoneView.getText().toString())) {
                        pass = false;
                        msg = "请输入正确的辅导员手机号码";
                        ToastUtils.show(msg);
                    }
                }
                /* 判断舍友的格式*/
                if (pass) {
                    if (TextUtils.isEmpty(roommateNameView.getText())) {
                        pass = false;
                        msg = "请输入舍友姓名";
                        ToastUtils.show(msg);
                    } else {
                        if (!PhoneUtils.isMobile((CharSequence) roommatePhoneView.getText().toString())) {
                            pass = false;
                            msg = "请输入正确的舍友手机号码";
                            ToastUtils.show(msg);
                        }
                    }
                }
                /*判断父母的格式*/
                if (pass) {
                    if (TextUtils.isEmpty(parentNameView.getText())) {
                        pass = false;
                        msg = "请输入父母姓名";
                        ToastUtils.show(msg);
                    } else {
                        if (!PhoneUtils.isMobile((CharSequence) parentPhoneView.getText().toString())) {
                            pass = false;
                            msg = "请输入正确的父母手机号码";
                            ToastUtils.show(msg);
                        }
                    }
                }
                /* 判断省的格式*/
                if (pass) {
                    if (TextUtils.isEmpty(addressView.getText().toString())) {
                        pass = false;
                        msg = "请选择省市";
                        ToastUtils.show(msg);
                    }
                }
                /* 判断详细地址的格式*/
                if (pass) {
                    if (TextUtils.isEmpty(detailAddressView.getText().toString())) {
                        pass = false;
                        msg = "请输入详细地址";
                        ToastUtils.show(msg);
                    }
                }

                if (pass) {
                    if (TextUtils.isEmpty(roomNumberView.getText().toString())) {
                        pass = false;
                        msg = "请输入宿舍楼和宿舍号";
                        ToastUtils.show(msg);
                    }
                }

                // Values are read only after every check has passed, so the strings used in the
                // duplicate check below are never null.
                if (pass) {
                    /* 提交数据*/
                    roommateName = roommateNameView.getText().toString();
                    roommatePhone = roommatePhoneView.getText().toString();
                    teacherName = teacherNameView.getText().toString();
                    teacherPhone = teacherPhoneView.getText().toString();
                    pName = parentNameView.getText().toString();
                    pPhone = parentPhoneView.getText().toString();
                    pAddress = addressView.getText().toString();
                    pDetailAddress = detailAddressView.getText().toString();
                    roomNo = roomNumberView.getText().toString();
                }
                // Any two of the three phones being equal blocks the submit. For example, a
                // roommate phone equal to the counselor's shows the toast and sends nothing.
                if (pass)
                    if (roommatePhone.equals(pPhone) || roommatePhone.equals(teacherPhone)
                            || teacherPhone.equals(pPhone)) {
                        ToastUtils.show("手机号码不能相同");
                    } else {
                        //开启联系人提交网络请求
                        presenter.submitContacts(roommateName, roommatePhone, teacherName, teacherPhone, pName, pPhone, pAddress, pDetailAddress, roomNo);
                    }
            } else if (v.getId() == R.id.parent_father) {
                // The codes match selectedParent: 1 is father and 2 is mother.
                selectParent(1);
            } else if (v.getId() == R.id.parent_mother) {
                selectParent(2);
            } else if (v.getId() == R.id.selectCallLog) {
                // The call-log screen opens only for a non-empty roommate phone that passes
                // isMobile. It receives the number as the "phone" extra and returns with request
                // code 19 through onActivityResult.
                String phone = roommatePhoneView.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.show("请先选择舍友的联系方式");
                } else {
                    if (!PhoneUtils.isMobile((CharSequence) roommatePhoneView.getText().toString())) {
                        ToastUtils.show("请输入正确的舍友手机号码");
                    } else {
                        Intent intent = new Intent(getActivity(), CallLogListActivity.class);
                        intent.putExtra("phone", phone);
                        startActivityForResult(intent, 19);
                    }
                }
            }
        }
    }

    @Override
    public final void setTeacherInfo(String name, String phone) {
        teacherNameView.setText(name);
        teacherPhoneView.setText(phone);
    }

    @Override
    public final void setRoommateInfo(String name, String phone, String number) {
        roommateNameView.setText(name);
        roommatePhoneView.setText(phone);
        roomNumberView.setText(number);
    }

    @Override
    public final void setParentInfo(String name, String phone) {
        parentNameView.setText(name);
        parentPhoneView.setText(phone);
    }

    @Override
    public final void setAddressText(String address) {
        addressView.setText(address);
    }

    /**
     * flowHost is inherited from StepFragment; without one, finishing this step does nothing.
     */
    @Override
    public final void onFinish() {
        if (flowHost != null)
            flowHost.nextStep(this);
    }

    @Override
    public final void setDetailAddress(String detailAddress) {
        detailAddressView.setText(detailAddress);
    }

    @Override
    public final void setCallLogResult(int i) {
        // RESULT_OK shows the success icon with green text. Any other code hides the icon with
        // INVISIBLE, which keeps its space, and shows the red prompt text.
        if (i == Activity.RESULT_OK) {
            callIconView.setImageResource(R.drawable.ic_success);
            callIconView.setVisibility(View.VISIBLE);
            callLogButton.setText("  选择成功");
            callLogButton.setTextColor(getResources().getColor(R.color.green));
        } else {
            callIconView.setVisibility(View.INVISIBLE);
            callIconView.setImageResource(R.drawable.ir_state_fail);
            callLogButton.setText("  请选择与舍友的通话记录");
            callLogButton.setTextColor(getResources().getColor(R.color.red));
        }
    }

    @Override
    public final void onAreaSelected(String s, String s1, String s2) {
        /* 同时设置地址*/
        presenter.setAddress(s + s1 + s2);
    }

    /**
     * Clears the loading indicator.
     */
    @Override
    public final void onCancel() {
        hideLoading();
    }

    /**
     * Every edit sends the whole current text to the presenter, including an empty string when the
     * field is cleared.
     */
    public final TextWatcher roomNumberWatcher = new TextWatcher() {
        @Override
        public final void beforeTextChanged(final CharSequence charSequence, final int start,
                final int before, final int count) {

        }

        @Override
        public final void onTextChanged(final CharSequence charSequence, final int start,
                final int before, final int count) {

        }

        @Override
        public final void afterTextChanged(final Editable editable) {
            final String number = editable.toString();
            presenter.setRoomNumber(number);
        }
    };

}
