/*
 * Gson-mapped category entry: title, icon, order count, status code and target URL, each read from
 * its @SerializedName key.
 */
package com.renvalor.conch.account.storage.bean;

import com.google.gson.annotations.SerializedName;

public class OrderCategory {

    @SerializedName("title")
    public String title;
    @SerializedName("icon_url")
    public String iconUrl;
    @SerializedName("order_num")
    public int orderNum;
    @SerializedName("order_status")
    public int orderStatus;
    @SerializedName("target_url")
    public String targetUrl;

}
