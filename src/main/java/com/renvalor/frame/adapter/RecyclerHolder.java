package com.renvalor.frame.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * RecyclerView 适配器中的 Holder 类
 */
public class RecyclerHolder extends RecyclerView.ViewHolder {

    /**
     * View存储器
     */
    private final SparseArray<View> views;

    public RecyclerHolder(View itemView) {
        super(itemView);
        // 8 is only the initial capacity; more views can be cached.
        this.views = new SparseArray<View>(8);
    }

    /**
     * 特定ID的View获取
     *
     * @param viewId 特定的ID
     * @return T extends View
     */
    @SuppressWarnings("unchecked")
    public final <T extends View> T findView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            // A null lookup is stored too, but get then returns null, so it is searched again next
            // time.
            views.put(viewId, view);
        }
        return (T) view;
    }

    /**
     * 根据ID获取textView的控件，并设置内容
     *
     * @param textViewId          textViewId
     * @param charSequenceContent 内容
     * @return RecyclerHolder
     */
    public final RecyclerHolder setText2(int textViewId, String charSequenceContent) {
        TextView tv = findView(textViewId);
        // Throws if the ID is not in the item layout or is not a TextView.
        tv.setText(charSequenceContent);
        return this;
    }
}
