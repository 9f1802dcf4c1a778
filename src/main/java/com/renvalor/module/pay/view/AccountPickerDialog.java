package com.renvalor.module.pay.view;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.renvalor.frame.adapter.BaseRecyclerAdapter;
import com.renvalor.frame.adapter.RecyclerHolder;
import com.renvalor.module.pay.R;
import com.zenbevio.pay.model.MyAccountModel;

import java.util.List;

/**
 * The withdraw screen's account list: one row per account (title and subtitle); picking a row
 * hands it to the listener and closes the list.
 */
public class AccountPickerDialog extends Dialog {

    private final BaseRecyclerAdapter<MyAccountModel.AccountInfo> adapter;

    public AccountPickerDialog(Context context) {
        super(context);
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        adapter = new BaseRecyclerAdapter<MyAccountModel.AccountInfo>(list, R.layout.item_account_picker) {
            @Override
            public void convert(RecyclerHolder holder, MyAccountModel.AccountInfo item) {
                holder.setText(R.id.tv_account_title, item.mainTitle).setText(R.id.tv_account_sub, item.subTitle);
            }
        };
        list.setAdapter(adapter);
        setContentView(list);
    }

    public AccountPickerDialog setData(List<MyAccountModel.AccountInfo> data) {
        adapter.setData(data);
        return this;
    }

    public AccountPickerDialog setOnItemClickListener(final BaseRecyclerAdapter.OnItemClickListener listener) {
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object data, int position) {
                listener.onItemClick(view, data, position);
                dismiss();
            }
        });
        return this;
    }
}
