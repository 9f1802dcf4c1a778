/*
 * ViewHolder that caches child views by id in a SparseArray, so each findViewById runs once per
 * holder and later lookups hit the cache. getView and the text and image helpers all go through
 * findView; setImage hands loading to Glide.
 */
package com.renvalor.frame.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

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
        // Initial capacity of 8 ids; the SparseArray grows past that as needed.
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
            // An id that is not found stores null, which reads back as absent, so that id is
            // searched again on every call.
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public final <T extends View> T getView(int viewId) {
        return findView(viewId);
    }

    public final RecyclerHolder setText(int textViewId, String content) {
        // Both text setters share one implementation.
        return setText2(textViewId, content);
    }

    /**
     * 加载网络图片到 ImageView
     */
    public final RecyclerHolder setImage(int imageViewId, String url) {
        ImageView imageView = findView(imageViewId);
        // Glide loads asynchronously, so the image can arrive after this method has returned.
        Glide.with(imageView.getContext()).load(url).into(imageView);
        return this;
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
        tv.setText(charSequenceContent);
        return this;
    }
}
