/*
 * Gson-mapped holder for order menu data: each field is filled from the JSON key named in its
 * @SerializedName, so the Java names can change but those keys must stay. The URLs and the
 * category list are plain public fields with no checks.
 */
package com.renvalor.conch.account.storage.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class MyOrder {

    @SerializedName("title")
    public String title;
    @SerializedName("icon_url")
    public String iconUrl;
    @SerializedName("order_list_url")
    public String orderListUrl;
    @SerializedName("all_order_list_url")
    public String allOrderListUrl;
    @SerializedName("pending_payment_order_url")
    public String pending_payment_order_url;
    @SerializedName("pending_confirm_order_url")
    public String pending_confirm_order_url;
    @SerializedName("pending_audit_order_url")
    public String pending_audit_order_url;
    @SerializedName("pending_distribute_order_url")
    public String pending_distribute_order_url;
    @SerializedName("return_goods_order_url")
    public String return_goods_order_url;
    /**
     * Starts as an empty list, so when Gson builds the object without this key the field stays
     * empty instead of null.
     */
    @SerializedName("order_category")
    public List<OrderCategory> orderCategory = new ArrayList<OrderCategory>();

}
