package com.renvalor.conch.loan;

import static com.renvalor.conch.loan.IDCardActivityTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.widget.ListView;

import com.renvalor.conch.AppHost;
import com.renvalor.conch.loan.model.ContactLoading;
import com.renvalor.conch.loan.widget.AreaDialog;
import com.renvalor.lib.contacts.ContactsActivity;
import com.renvalor.module.loan.R;
import com.renvalor.server.CreditEndpoints;
import com.renvalor.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ContactActivityTest {

    /** The phone's contacts and its call log: three people, one call with the roommate. */
    public static final class Phone extends ContentProvider {
        static final String[][] PEOPLE = {{"1", "王老师", "139-0000-0001"}, {"2", "李舍友", "+86 13900000002"}, {"3", "张妈妈", "13900000003"}};

        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            if (uri.getAuthority().equals(CallLog.AUTHORITY)) {
                MatrixCursor calls = new MatrixCursor(projection);
                if (args[0].endsWith("13900000002")) {
                    java.util.Map<String, Object> call = new java.util.HashMap<>();
                    call.put(CallLog.Calls._ID, 1);
                    call.put(CallLog.Calls.NUMBER, "13900000002");
                    call.put(CallLog.Calls.CACHED_NAME, "李舍友");
                    call.put(CallLog.Calls.TYPE, CallLog.Calls.OUTGOING_TYPE);
                    call.put(CallLog.Calls.DURATION, 65L);
                    call.put(CallLog.Calls.DATE, System.currentTimeMillis());
                    Object[] row = new Object[projection.length];
                    for (int i = 0; i < row.length; i++) row[i] = call.get(projection[i]);
                    calls.addRow(row);
                }
                return calls;
            }
            boolean phones = uri.toString().startsWith(ContactsContract.CommonDataKinds.Phone.CONTENT_URI.toString());
            MatrixCursor rows = new MatrixCursor(phones ? new String[] {ContactsContract.CommonDataKinds.Phone.NUMBER}
                    : new String[] {ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME});
            for (String[] person : PEOPLE) {
                if (!phones) rows.addRow(new Object[] {person[0], person[1]});
                else if (selection.endsWith("=" + person[0])) rows.addRow(new Object[] {person[2]});
            }
            return rows;
        }

        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /** Presses the view; in the contacts picker it starts, ticks the person at the row and confirms. */
    static void pick(Activity screen, int viewId, int row) {
        screen.findViewById(viewId).performClick();
        Intent started = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(ContactsActivity.class.getName(), started.getComponent().getClassName());
        ContactsActivity picker = Robolectric.buildActivity(ContactsActivity.class, started).setup().get();
        ListView list = (ListView) picker.findViewById(com.renvalor.frame.R.id.lv_contact);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        list.performItemClick(list.getChildAt(row), row, row);
        picker.findViewById(com.renvalor.frame.R.id.btn_sure).performClick();
        shadowOf(screen).receiveResult(started, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    @Test
    public void contactsArePickedProvedByACallAndSubmittedThenLivenessFollows() throws Exception {
        AppHost.server();
        Store.Account user = AppHost.login();
        CreditEndpoints.stepsDone(user, 1);
        Phone phone = new Phone();
        ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, phone);
        ShadowContentResolver.registerProviderInternal(CallLog.AUTHORITY, phone);

        ContactActivity screen = open("renvalor://com.renvalor.conch/credit/contact");
        assertTrue(AppHost.waitUntil(() -> AppHost.texts(screen.binding.getRoot()).contains("提交"), 5000));
        pick(screen, R.id.teacher_image, 0);
        pick(screen, R.id.roommate_image, 1);
        pick(screen, R.id.parent_image, 2);
        AppHost.waitUntil(() -> false, 100);
        assertEquals("13900000001", screen.binding.teacherPhone.getText().toString());
        assertEquals("13900000002", screen.binding.roommatePhone.getText().toString());
        screen.findViewById(R.id.parent_mother).performClick();
        screen.findViewById(R.id.qq).performClick();
        screen.binding.roomid.setText("7号楼302");
        screen.binding.imAccount.setText("123456");
        screen.binding.detailAddress.setText("幸福路1号");

        screen.findViewById(R.id.addresslayout).performClick();
        assertTrue(AppHost.waitUntil(() -> screen.getSupportFragmentManager().findFragmentByTag("area") != null, 2000));
        AreaDialog area = (AreaDialog) screen.getSupportFragmentManager().findFragmentByTag("area");
        area.getView().findViewById(R.id.ok).performClick();
        AppHost.waitUntil(() -> false, 100);
        String region = screen.binding.addr1.getText().toString();
        assertTrue(region, region.length() > 1);

        screen.findViewById(R.id.calllog_container).performClick();
        Intent callLog = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals("13900000002", callLog.getStringExtra("phone"));
        CallLogListActivity calls = Robolectric.buildActivity(CallLogListActivity.class, callLog).setup().get();
        ListView list = (ListView) calls.findViewById(R.id.list);
        assertTrue(AppHost.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1, 3000));
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        list.getChildAt(0).performClick();
        shadowOf(screen).receiveResult(callLog, shadowOf(calls).getResultCode(), null);
        assertEquals("  选择成功", screen.binding.selectCallLog.getText().toString());
        AppHost.screenshot(screen, "credit_contact");

        shadowOf(screen).clearNextStartedActivities();
        screen.findViewById(R.id.submit).performClick();
        assertTrue(AppHost.waitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null, 5000));
        assertEquals(LiveActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        java.util.Map<String, Object> saved = CreditEndpoints.contactOf(user);
        assertEquals("张妈妈", saved.get("parent_name"));
        assertEquals(2, saved.get("parent_type"));
        assertEquals(2, saved.get("im_type"));
        assertEquals("7号楼302", saved.get("classmate_address"));
        assertEquals(region, saved.get("address1"));
    }

    @Test
    public void contactChecksStopTheSubmitWithTheirMessage() throws Exception {
        AppHost.server();
        Store.Account user = AppHost.login();
        CreditEndpoints.stepsDone(user, 1);
        ContactActivity screen = open("renvalor://com.renvalor.conch/credit/contact");
        assertTrue(AppHost.waitUntil(() -> AppHost.texts(screen.binding.getRoot()).contains("提交"), 5000));
        screen.findViewById(R.id.submit).performClick();
        assertEquals("请输入辅导员姓名", ShadowToast.getTextOfLatestToast());

        // the call log can't be looked at before the roommate's number is known
        screen.findViewById(R.id.calllog_container).performClick();
        assertEquals("请先选择舍友的联系方式", ShadowToast.getTextOfLatestToast());

        ContactLoading info = screen.info;
        info.teacher_name = "王老师";
        info.teacher_mobile = "1390000000";
        screen.findViewById(R.id.submit).performClick();
        assertEquals("请输入正确的辅导员手机号码", ShadowToast.getTextOfLatestToast());
        info.teacher_mobile = "13900000001";
        info.classmate_name = "李舍友";
        info.classmate_mobile = "13900000002";
        info.classmate_address = "7号楼302";
        screen.findViewById(R.id.submit).performClick();
        assertEquals("请选择与舍友的通话记录", ShadowToast.getTextOfLatestToast());

        screen.onActivityResult(19, Activity.RESULT_OK, null);
        info.parent_name = "张妈妈";
        info.parent_mobile = "13900000001";
        info.im_account = "123456";
        info.address1 = "北京市东城区";
        info.live_address = "幸福路1号";
        screen.findViewById(R.id.submit).performClick();
        assertEquals("手机号码不能相同", ShadowToast.getTextOfLatestToast());

        // the server refuses the user's own number as a contact
        info.parent_mobile = user.phone;
        screen.findViewById(R.id.submit).performClick();
        assertTrue(AppHost.waitUntil(() -> "联系人不能是本人".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertTrue(CreditEndpoints.contactOf(user).isEmpty());
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
    }
}
