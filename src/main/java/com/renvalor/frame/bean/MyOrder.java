/*
 * Holds the parsed "my orders" section: a header icon and title, links to the full order list and
 * to several filtered order lists, and the per-category entries in order_category.
 */
package com.renvalor.frame.bean;

import com.google.gson.annotations.SerializedName;
import com.renvalor.frame.core.NoProguard;

import java.util.ArrayList;
import java.util.List;

/**
 * <p/>
 * 我的订单
 */
public class MyOrder implements NoProguard {
    @SerializedName("icon_url")
    public String icon_url;                //图标
    @SerializedName("title")
    public String title;                   //标题
    @SerializedName("all_order_list_url")
    public String all_order_list_url;      //“全部订单”列表所在的地址

    /**
     * Starts as an empty list, so it is only replaced when the parsed data carries this key.
     */
    @SerializedName("order_category")
    public List<OrderCategory> order_category = new ArrayList<OrderCategory>();   // 订单的分类
    @SerializedName("pending_payment_order_url")
    public String pending_payment_order_url; //“待付款订单”列表页地址
    @SerializedName("pending_confirm_order_url")
    public String pending_confirm_order_url; //“待确认订单”列表页地址
    @SerializedName("pending_audit_order_url")
    public String pending_audit_order_url;    //“待审核订单”列表页地址
    @SerializedName("pending_distribute_order_url")
    public String pending_distribute_order_url; //“待分配订单”列表页地址
    @SerializedName("return_goods_order_url")
    public String return_goods_order_url;    //“退货订单”列表页地址
    @SerializedName("order_list_url")
    public String order_list_url;
}
