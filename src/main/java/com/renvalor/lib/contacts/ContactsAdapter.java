/*
 * Binds a list of Contact objects to rows showing name, phone and a checkbox, which is checked
 * when the contact is in the selection list the owner passes in. getView inflates a row only when
 * no recycled view is given and stores its child views in a ViewHolder tag, so later binds skip
 * the lookups.
 */
package com.renvalor.lib.contacts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.renvalor.frame.R;

import java.util.HashMap;
import java.util.List;

public final class ContactsAdapter extends BaseAdapter {

    private List<Contact> contacts;
    private Context context;
    HashMap<Integer, List<Contact>> groupedContacts = new HashMap<Integer, List<Contact>>();
    /** The activity's selection, kept by reference: each bind checks the row's box from it. */
    private final List<Contact> selectedContacts;

    public ContactsAdapter(Context context, List<Contact> contacts, List<Contact> selectedContacts) {
        this.context = context;
        this.contacts = contacts;
        this.selectedContacts = selectedContacts;
    }

    @Override
    public int getCount() {
        // A null list shows as empty.
        return contacts == null ? 0 : contacts.size();
    }

    @Override
    public Object getItem(int position) {
        return contacts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an id follows the row's place in the list, not the
        // contact.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item, null);
            viewHolder = new ViewHolder();
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.phoneView = (TextView) convertView.findViewById(R.id.tv_phone);
            viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_check);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

            Contact contact = (Contact) getItem(position);
            viewHolder.nameView.setText(contact.getUserName());
            viewHolder.phoneView.setText(contact.getPhoneNum());
            // The box is set on every bind because a recycled row still carries the previous
            // contact's check state.
            viewHolder.checkBox.setChecked(selectedContacts.contains(contact));

        return convertView;
    }

    public static final class ViewHolder {
        TextView nameView;
        TextView phoneView;
        CheckBox checkBox;
    }

}
