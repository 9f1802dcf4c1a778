/*
 * Generic RecyclerView adapter over a List. It inflates one item layout per holder, hands each
 * holder and its item to convert for filling, and wires a click listener that reports the item and
 * its position. Subclasses override convert(holder, item), or the positional overload when they
 * need the index. Data enters through the constructor, addData or setData, and each of these ends
 * with notifyDataSetChanged so the list redraws.
 */
package com.renvalor.frame.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * List 数据适配器父类
 *
 * @param <T> 泛型 T,任意类型
 */

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter {

    /**
     * 列表数据
     **/
    protected List<T> data = new ArrayList<>();

    /**
     * 列表项布局ID
     **/
    protected final int layoutId;

    /**
     * 上下文
     **/
    protected Context context;
    /**
     * 列表项点击回调对象
     **/
    OnItemClickListener itemClickListener;

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * 构造函数
     *
     * @param view         使用该适配器的 RecyclerView
     * @param layoutItemId 列表项布局ID
     */
    public BaseRecyclerAdapter(final RecyclerView view, int layoutItemId) {
        // The RecyclerView only supplies the context; the adapter does not attach itself to it, so
        // callers still set it as the adapter.
        layoutId = layoutItemId;
        context = view.getContext();
    }

    /**
     * 构造函数，带初始数据
     */
    public BaseRecyclerAdapter(final RecyclerView view, Collection<T> data, int layoutItemId) {
        this(view, layoutItemId);
        // A null collection leaves the list empty.
        addData(data);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((RecyclerHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateHolder(parent, viewType);
    }

    /**
     * 新建一个ViewHolder
     *
     * @param viewType ViewType的值。默认为0
     * @return ViewHolder
     */
    public RecyclerHolder onCreateHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view itself; the parent is
        // still passed so the layout's params resolve against it.
        View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new RecyclerHolder(itemView);
    }

    /**
     * 绑定Holder的布局
     *
     * @param holder   - 通用ViewHolder,参考 ViewHolder
     * @param position - 当前数据项在List中的下标
     */
    public void bindHolder(RecyclerHolder holder, final int position) {
        // Subclasses that fill views through the three-argument convert get the index; its default
        // ends in the two-argument one.
        convert(holder, data.get(position), position);
        // A new listener is set on every bind; it keeps the position from this bind and looks the
        // item up again at click time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(@Nullable View v) {
                // Reports the click to the GrowingIO agent before the app callback runs.
                VdsAgent.onClick(this, v);
                if (itemClickListener != null && v != null) {
                    itemClickListener.onItemClick(v, data.get(position), position);
                }
            }
        });
    }

    /**
     * 填充view数据
     *
     * @param holder 通用ViewHolder,参考 ViewHolder
     * @param item   数据
     */
    public void convert(RecyclerHolder holder, T item) {
    }

    /**
     * 填充view数据，带下标；默认同 convert(holder, item)
     */
    public void convert(RecyclerHolder holder, T item, int position) {
        convert(holder, item);
    }

    /**
     * 设置列表项的点击事件监听者
     */
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * 获取列表数据
     */
    public final List<T> getData() {
        return data;
    }

    /**
     * 添加数据
     */
    public final BaseRecyclerAdapter<T> addData(Collection<T> data) {
        // Null input, or a current list that is empty, takes the replace path instead of merging.
        if (data == null || this.data == null || this.data.isEmpty()) {
            if (data == null) {
                // Null input returns without notifying.
                return this;
            }
            if (data instanceof List) {
                // The caller's List is adopted, not copied, so later changes made by the caller
                // show through the adapter.
                this.data = (List<T>) data;
            } else {
                this.data = new ArrayList<T>(data);
            }
        } else {
            for (T datum : data) {
                // Skips items already present by equals, so adding [b, c] to [a, b] yields [a, b,
                // c]; each contains check scans the whole list.
                if (!this.data.contains(datum)) {
                    this.data.add(datum);
                }
            }
        }
        notifyDataSetChanged();
        return this;
    }

    /**
     * 更新数据
     *
     * @param data 集合数据
     * @return 返回当前类对象 this
     */
    public final BaseRecyclerAdapter<T> setData(Collection<T> data) {
        // Same replace path as addData for null input or an empty current list.
        if (data == null || this.data == null || this.data.isEmpty()) {
            if (data == null) {
                return this;
            }
            if (data instanceof List) {
                this.data = (List<T>) data;
            } else {
                this.data = new ArrayList<T>(data);
            }
        } else {
            // Clears and refills the existing list in place. The incoming data is copied first,
            // so passing getData() keeps its items.
            List<T> copy = new ArrayList<T>(data);
            // Clearing in place also empties any caller list adopted earlier, since the adapter
            // holds that list by reference.
            this.data.clear();
            this.data.addAll(copy);
        }
        notifyDataSetChanged();
        return this;
    }

    /**
     * 列表项点击回调接口
     */
    public interface OnItemClickListener {

        /**
         * 点击回调
         *
         * @param view     列表项对象
         * @param data     点击的列表项数据对象
         * @param position 当前点击的列表项的位置
         */
        void onItemClick(View view, Object data, int position);

    }
}
