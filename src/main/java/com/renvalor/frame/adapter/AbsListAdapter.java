package com.renvalor.frame.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

/**
 * 列表控件数据适配器父类
 * <p>
 * 实现了一些常用的方法，用于搭配 {@link CommonViewHolder} 类可快速实现一个通用的 Adapter 类。
 * <p/>
 * <pre>
 * public class Adapter extends AbsListAdapter&lt;DataItem&gt; {
 * ...
 * 	{@literal @}Override
 * 	public void convert(CommonViewHolder holder, DataItem item) {
 *
 * 		ImageView item_image = holder.findView(R.id.item_image);
 * 		// 其它控件...
 *
 * 		//执行操作...
 * 		item_image.setImageResource(item.resId);
 * 		// ...
 *
 * 	}
 *
 * }
 * </pre>
 * <p/>
 * {@link #getView(int, View, ViewGroup)} 方法调用 {@link #convert(CommonViewHolder, Object)}
 * 时，使用的 CommonViewHolder 将会被复用。
 *
 * @param <T> 列表项数据类型
 */
public abstract class AbsListAdapter<T> extends BaseAdapter implements AbsListView.OnScrollListener {

    protected Collection<T> data;
    /**
     * 列表项布局ID
     **/
    protected final int layoutId;

    /**
     * ListView 视图
     */
    protected AbsListView listView;

    /**
     * listView 监听滚动对象
     */
    private AbsListView.OnScrollListener scrollListener;

    /**
     * 上下文对象
     */
    protected Context context;

    /**
     * 布局填充器
     */
    protected LayoutInflater inflater;

    /**
     * ListView 的滚动状态
     */
    protected boolean isScrolling;

    /**
     * 构造函数
     *
     * @param view   The ListView 关联的ListView
     * @param data   The List 列表数据
     * @param itemId 列表项的布局ID
     */
    public AbsListAdapter(AbsListView view, Collection<T> data, int itemId) {

        // null becomes an empty list. Any other collection is kept by reference, so caller changes
        // appear after a notify.
        this.data = (data == null) ? new ArrayList<T>(0) : data;
        this.layoutId = itemId;
        this.listView = view;
        this.context = this.listView.getContext();

        inflater = LayoutInflater.from(this.context);
        // Takes over the list's scroll listener. Extra listeners must go through
        // addOnScrollListener.
        this.listView.setOnScrollListener(this);
    }

    /**
     * The ListView 添加滚动监听
     *
     * @param onScrollListener 滚动监听对象
     */
    public void addOnScrollListener(OnScrollListener onScrollListener) {
        // Replaces the previous listener; only one is kept.
        scrollListener = onScrollListener;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        if (data instanceof List)
            return ((List<T>) data).get(position);
        else if (data instanceof Set) {
            // A Set is copied on every call, so lookups are linear, and order follows its
            // iterator.
            return new ArrayList<>(data).get(position);
        }
        // Other collection types yield null items.
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The position is the ID, so IDs are not stable across data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder holder = CommonViewHolder.get(convertView, parent, layoutId, position);
        getItem(position);
        convert(holder, getItem(position));//填充数据和显示方式
        return holder.getConvertView();
    }

    /**
     * 填充数据和显示方式
     *
     * @param holder The ViewHolder
     * @param item   The 当前数据项
     */
    public void convert(CommonViewHolder holder, T item) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        //判断当前 ListVIew 是否停止滚动,如果停止滚动则更新数据.
        if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
            isScrolling = false;
            // Rebinds all visible rows when scrolling stops; isScrolling is already false during
            // that rebind.
            notifyDataSetChanged();
        } else {
            isScrolling = true;
        }

        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {

        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }

    }
}
