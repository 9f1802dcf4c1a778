package com.renvalor.frame.adapter;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 通用的 Adapter.ViewHolder
 * <p>其他名称：通用的列表项ViewHolder</p>
 */
public final class CommonViewHolder {

    /**
     * 列表项视图
     */
    private final View convertView;

    /**
     * 该 ViewHolder 资源保存对象
     */
    private final SparseArray<View> views;

    /**
     * 当前数据项在列表数据列表中的位置
     */
    private final int position;

    /**
     * 构造函数，
     * <ol>
     * <li>配置列表项ID
     * <li>配置当前数据在列表中的位置
     * </ol>
     */
    private CommonViewHolder(ViewGroup parent, int layoutId, int position) {
        this.position = position;
        this.views = new SparseArray<>();
        convertView = LayoutInflater.from(parent.getContext()).inflate(layoutId,
                parent, false);
        // The tag links the view to its holder so get() can recover it from a recycled
        // convertView.
        convertView.setTag(this);
    }

    /**
     * 新建或获取列表项ViewHolder
     *
     * @param convertView (ListView)下标为{@code position}的列表项视图
     * @param parent      当前列表项的父视图
     * @param layoutId    当前列表项的布局ID
     * @param position    当前列表项的下标位置
     * @return 返回当前列表项的 ViewHolder 对象
     */
    public static CommonViewHolder get(View convertView, ViewGroup parent, int layoutId, int position) {
        // A reused convertView keeps the holder with the position it was created for; position is
        // not updated.
        CommonViewHolder holder = convertView == null ?
                new CommonViewHolder(parent, layoutId, position)//新建ViewHolder对象
                : (CommonViewHolder) convertView.getTag(); // 获取ViewHolder对象
        return holder;
    }

    /**
     * 获取列表项视图
     *
     * @return 返回当前ViewHolder的列表项视图
     */
    public final View getConvertView() {
        return convertView;
    }

    /**
     * 根据ID获取当前ViewHolder的对应的组件对象
     *
     * @param viewId 组件ID
     * @return 返回该ID对应的组件对象
     */
    @SuppressWarnings("unchecked")
    public final <T extends View> T findView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            // Lookups are cached per holder, so each ID is searched once while it resolves.
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    /**
     * 设置文本显示
     *
     * @param viewId 组件ID
     * @param text   文本内容
     * @return this
     */
    public final CommonViewHolder setText3(int viewId, CharSequence text) {
        TextView tv = findView(viewId);
        // Throws if the ID is missing or is not a TextView.
        tv.setText(text);
        return this;
    }

}
