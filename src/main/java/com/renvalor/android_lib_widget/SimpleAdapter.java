/*
 * Generic RecyclerView adapter that inflates one data-binding layout for every row and hands each
 * item to the binding under a single variable id. onCreateViewHolder inflates layoutId and stores
 * the binding in a SimpleViewHolder; onBindViewHolder sets the item as variableId, calls the
 * onBindItemView hook, attaches a click that routes to onItemClick, then flushes the binding.
 * Subclasses override the two empty hooks to add view work or click handling.
 */
package com.renvalor.android_lib_widget;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 *
 * 提取mda层内部变量 - 更通用的适配器
 */
public class SimpleAdapter<T> extends RecyclerView.Adapter {

    /**
     * 列表内容 & 视图ID & 关联的变量id
     */
    private List<T> items;
    /**
     * layoutId must name a data-binding layout, since createSimpleViewHolder inflates it through
     * DataBindingUtil and reads the binding's root.
     */
    private int layoutId;
    private int variableId;


    /**
     * 视图持有者绑定
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((SimpleViewHolder)holder, position);
    }

    /**
     * 创建关联视图与事件
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createSimpleViewHolder(parent, viewType);
    }

    /**
     *
     * @param items 列表内容
     * @param layoutId 视图ID
     * @param variableId 数据绑定的变量ID
     */
    public SimpleAdapter(List<T> items, int layoutId, int variableId) {
        this.items = items;
        this.layoutId = layoutId;
        this.variableId = variableId;
        notifyDataSetChanged();
    }

    /**
     * 其余设置 - 对外功能/事件
     */
    public void setItems(List<T> items) {
        // A null list is ignored and the old one kept; the new list is used by reference and no
        // change notification is sent here.
        if(items!=null){
            this.items = items;
        }
    }

    public void addItems(List<T> items){
        // Appends into the current list in place, so that list must be non-null and mutable.
        if (items!=null){
            this.items.addAll(items);
        }
    }




    /**
     * 创建内在的viewHolder 再返回 到onCreateViewHolder ---> 被回调
     */
    public SimpleViewHolder createSimpleViewHolder(ViewGroup parent, int viewType){

        // attachToParent is false because RecyclerView adds the row view to the parent itself.
        ViewDataBinding binding =
                DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layoutId, parent, false);
        // 实例化
        SimpleViewHolder simpleViewHolder = new SimpleViewHolder(binding.getRoot());
        // 保存绑定
        simpleViewHolder.setBinding(binding);

        return simpleViewHolder;
    }


    /**
     * 关联holder - 该返回的简易模块
     */
    public void bindItem(final SimpleViewHolder simpleViewHolder, final int position){

        // position comes from RecyclerView and must lie in 0..items.size()-1 of the current list.
        final T item = items.get(position);
        // 通过 -变量ID- 设置数据
        simpleViewHolder.getBinding().setVariable(variableId, item);
        // 留给上层实现(即 获取 操作
        onBindItemView(simpleViewHolder.itemView, item);
        // 这里可以处理绑定事件 ！
        simpleViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // item and position are captured when the row is bound, so a click reports the
                // values from its last bind.
                onItemClick(v, item, position);
            }
        });
        // 立即刷新 变量替代后的刷新
        simpleViewHolder.getBinding().executePendingBindings();

    }

    // 外部实现（预留使用） 默认空
    protected void onBindItemView(View convertView, T item ){

    }

    protected  void onItemClick(View convertView, T item, int position){
    }




    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return null == items?0: items.size();
    }



}
