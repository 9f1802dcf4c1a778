/*
 * One order category entry inside MyOrder.order_category: icon, title, order count and status, and
 * a target URL. The two ints stay 0 when their keys are absent.
 */
package com.renvalor.frame.bean;

import com.google.gson.annotations.SerializedName;
import com.renvalor.frame.core.NoProguard;

/**
 * <p/>
 * 订单的分类
 */
public class OrderCategory implements NoProguard {
    @SerializedName("icon_url")
    public String icon_url;                //图标
    @SerializedName("title")
    public String title;                   //标题
    @SerializedName("order_num")
    public int order_num;                  // 各分类订单的数量
    @SerializedName("order_status")
    public int order_status;                  // 各分类订单的状态
    @SerializedName("target_url")
    public String target_url;
}
