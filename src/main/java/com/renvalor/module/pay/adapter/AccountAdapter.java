/*
 * Recycler adapter that renders MyAccountModel.AccountInfo rows into the item_account layout. The
 * base class owns the list and the holders. For each position, convert fills the logo, title, note
 * and balance views from one item.
 */
package com.renvalor.module.pay.adapter;

import android.support.v7.widget.RecyclerView;

import com.renvalor.frame.adapter.BaseRecyclerAdapter;
import com.renvalor.frame.adapter.RecyclerHolder;
import com.renvalor.lib.kit.MoneyFormat;
import com.renvalor.module.pay.R;
import com.zenbevio.pay.model.MyAccountModel;

import java.util.Collection;

public class AccountAdapter extends BaseRecyclerAdapter<MyAccountModel.AccountInfo> {

    /**
     * Private, so outside code cannot pick a different item layout; the public constructor below
     * always passes R.layout.item_account.
     */
    private AccountAdapter(RecyclerView recyclerView, Collection<MyAccountModel.AccountInfo> list, int itemLayoutId) {
        super(recyclerView, list, itemLayoutId);
    }

    public AccountAdapter(RecyclerView recyclerView, Collection<MyAccountModel.AccountInfo> list) {
        super(recyclerView, list, R.layout.item_account);
    }

    @Override
    public void convert(RecyclerHolder holder, MyAccountModel.AccountInfo item, int position) {
        holder.setImage(R.id.iv_logo, item.bankIcon);
        holder.setText(R.id.tv_title, item.mainTitle);
        holder.setText(R.id.tv_note, item.subTitle);
        // The balance goes through MoneyFormat.format before it is shown, not straight into the
        // text view.
        holder.setText(R.id.tv_balance, MoneyFormat.format(item.balance));
    }
}
