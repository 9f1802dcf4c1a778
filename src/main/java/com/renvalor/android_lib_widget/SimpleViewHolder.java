/*
 * Row holder that keeps the row view together with its data-binding object, so the adapter can set
 * variables without looking the binding up again; the binding stays null until setBinding is
 * called after construction.
 */
package com.renvalor.android_lib_widget;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 *
 * 提取mda层内部变量 - 存有数据绑定的 - 简易模块
 */
public class SimpleViewHolder extends RecyclerView.ViewHolder {
    /**
     * 自封装
     */
    private ViewDataBinding binding;

    public ViewDataBinding getBinding() {
        return binding;
    }

    public void setBinding(ViewDataBinding binding) {
        this.binding = binding;
    }

    public SimpleViewHolder(View itemView) {
        super(itemView);
    }
}
