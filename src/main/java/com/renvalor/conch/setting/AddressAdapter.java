/*
 * Binds a list of Address objects to list rows that show receiver, mobile number and address text.
 * The adapter keeps the caller's list reference, so count, items and row ids follow that list
 * whenever they are read. getView recycles rows by storing a ViewHolder in each row's tag.
 */
package com.renvalor.conch.setting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renvalor.conch.R;

import java.util.ArrayList;
import java.util.List;

public final class AddressAdapter extends BaseAdapter{
    private Context context = null;
    /**
     * The constructor replaces this with its argument, so the adapter reads the caller's list
     * directly rather than a copy.
     */
    private List<Address> addresses = new ArrayList<>();

    public AddressAdapter(Context context, List<Address> addresses) {
        this.context = context;
        this.addresses = addresses;
    }

    @Override
    public final int getCount() {
        return addresses.size();
    }

    @Override
    public final Object getItem(int position) {
        return addresses.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Row ids come from the stored address id rather than from the position.
        return addresses.get(position).getAddressId();
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A recycled row already carries its ViewHolder tag, so the three findViewById lookups run
        // only once per inflated row.
        if(convertView == null){
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_member_address, null);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.name);
            viewHolder.phoneView = (TextView) convertView.findViewById(R.id.phone);
            viewHolder.addressView = (TextView) convertView.findViewById(R.id.address);
            convertView.setTag(viewHolder);
        }
        else{
            viewHolder = (ViewHolder)convertView.getTag();
        }
        Address address = addresses.get(position);
        viewHolder.nameView.setText(address.getReceiver());
        viewHolder.phoneView.setText(address.getMobile());
        viewHolder.addressView.setText(address.getAddress());
        return convertView;
    }


    static final class ViewHolder {
        TextView nameView;      //名字
        TextView phoneView;     //电话
        TextView addressView;   //地址
    }
}
