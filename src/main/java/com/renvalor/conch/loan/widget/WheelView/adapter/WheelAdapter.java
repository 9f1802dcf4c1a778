package com.renvalor.conch.loan.widget.WheelView.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Wheel adapter.
 */
public interface WheelAdapter {
	/**
	 * 获取元素的个数
	 * @return the count of wheel items
	 */
	public int getItemCount();
	
    /**
     * 获取index对应的元素的view
     * 
     * @param index
     *            the item index
     * @param convertView
     *            the old view to reuse if possible
     * @param parent
     *            the parent that this view will eventually be attached to
     * @return the wheel item View
     */
    public View getView(int index, View convertView, ViewGroup parent);

    /**
     * 获取空白view
     * 
     * @return the empty item View
     */
    public View getEmptyView(View convertView, ViewGroup parent);

    /**
     * 注册数据变化观察者
     * 
     * @param observer
     *            the observer
     */
    public void registerDataSetObserver(DataSetObserver observer);

    /**
     * 反注册数据变化观察者
     * 
     * @param observer
     *            the observer
     */
    public void unregisterDataSetObserver(DataSetObserver observer);
}
