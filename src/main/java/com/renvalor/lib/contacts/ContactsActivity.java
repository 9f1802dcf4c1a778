/*
 * Lets the user pick phone contacts from a checkable list and hands the picks back to the calling
 * activity as JSON. initData queries every contact and then each contact's numbers, builds the
 * list once and binds it to a ContactsAdapter that shares the selectedContacts list. A row tap
 * adds the contact to that list or removes it. Confirm serializes the list into the GET_CONTACT
 * result extra, and cancel returns RESULT_CANCELED.
 */
package com.renvalor.lib.contacts;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renvalor.frame.R;
import com.renvalor.frame.core.TitleActivity;
import com.renvalor.frame.interceptor.Clear;
import com.renvalor.frame.log.Logger;
import com.renvalor.frame.member.AuthInterceptor;
import com.renvalor.frame.util.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@Clear({AuthInterceptor.class})
public class ContactsActivity extends TitleActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * contact list
     */
    private List<Contact> contacts;


    /**
     * button cancel
     */
    private Button cancelButton;

    /**
     * button confirm
     */
    private Button confirmButton;

    /**
     * list view
     */
    private ListView listView;

    /**
     * adapter
     */
    private ContactsAdapter adapter;

    /**
     * current contact
     */
    private Contact currentContact;


    /**
     * selected contact
     */
    private List<Contact> selectedContacts = new ArrayList<Contact>();

    HashMap<Integer, List<Contact>> groupedContacts = new HashMap<Integer, List<Contact>>();

    // Index 0 is the contacts table, read for ids and names; index 1 is the phone-number table,
    // queried once per contact.
    private Uri[] contentUris = {ContactsContract.Contacts.CONTENT_URI, ContactsContract.CommonDataKinds.Phone.CONTENT_URI};

    /**
     * init data
     * @param savedInstanceState
     */
    @Override
    public final void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setContentView(R.layout.activity_contacts);


        listView = (ListView) findViewById(R.id.lv_contact);
        confirmButton = (Button) findViewById(R.id.btn_sure);
        confirmButton.setOnClickListener(this);
        cancelButton = (Button) findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(this);

        // adapter is non-null only when initData runs again on the same instance; then the list is
        // just redrawn and no query is repeated.
        if (adapter == null) {
            contacts = new ArrayList<Contact>();
            ContentResolver resolver = getContentResolver();
            //获取手机联系人
            Cursor phoneCursor = resolver.query(contentUris[0], null, null, null, null);
            while (phoneCursor.moveToNext()) {
                // A new Contact is made for each row, so after the loop currentContact holds the
                // last contact read.
                currentContact = new Contact();
                //得到联系人ID
                String contactId = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.Contacts._ID));
                //得到联系人名称
                String userName = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                currentContact.setUserName(userName);

                //得到联系人电话号码
                Cursor numCursor = resolver.query(contentUris[1], null,
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + contactId, null, null);


                // The number query selects rows whose contact id equals this contact's id; each
                // matching row is read in cursor order.
                while (numCursor.moveToNext()) {
                    String PhoneNum = numCursor.getString(numCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    // Dashes and spaces are stripped, then the +86 prefix is removed: "+86
                    // 138-0000-0000" becomes "+8613800000000" and then "13800000000".
                    PhoneNum = PhoneNum.replace("-", "").replace(" ", "");
                    if (PhoneNum.startsWith("+86")) {
                        PhoneNum = PhoneNum.replace("+86", "");
                    }
                    currentContact.setPhoneNum(PhoneNum);
                }

                // Each per-contact cursor is closed before the next contact is read.
                numCursor.close();

                contacts.add(currentContact);
            }

            phoneCursor.close();

            // The adapter gets the same selectedContacts list that onItemClick changes, so rebound
            // rows show the current check state.
            adapter = new ContactsAdapter(this, contacts, selectedContacts);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(this);
        } else {
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    @Instrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VdsAgent.onItemClick(this, parent, view, position, id);
        // The box on the tapped row is set directly, so it updates without a data refresh; on a
        // rebind the adapter sets the same state from selectedContacts.
        CheckBox checkBox = (CheckBox) view.findViewById(R.id.cb_check);
        Contact contact = contacts.get(position);
        // Membership is tested with contains, which goes through Contact's equals.
        if (!selectedContacts.contains(contact)) {
            selectedContacts.add(contact);
            checkBox.setChecked(true);
        } else {
            selectedContacts.remove(contact);
            checkBox.setChecked(false);
        }
    }

    public static Intent createIntent(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, ContactsActivity.class);
        return intent;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        int i = view.getId();
        // Cancel and confirm are tested separately with no else, and each ends with finish.
        if (i == R.id.btn_cancel) {
            setResult(Activity.RESULT_CANCELED);
            finish();
        }
        if (i == R.id.btn_sure) {
            Intent data = new Intent();
            // The picks are serialized in the order they were added; an empty selection still
            // returns RESULT_OK with an empty list.
            String str = JsonUtils.toJson(selectedContacts);
            Logger.info("GET_CONTACT", str);
            data.putExtra("GET_CONTACT", str);
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    }
}
