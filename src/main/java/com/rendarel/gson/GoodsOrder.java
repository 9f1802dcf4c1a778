/*
 * Holds one goods order as plain public fields with no behaviour or checks, so any field not set
 * keeps its default of null or zero.
 */
package com.rendarel.gson;

public class GoodsOrder {

    public String img;
    public int status;
    public int periods;
    public double money;
    public double month_rate;
    public String title;
    public String goods_spec;
    public String seller_icon;
    public String seller;
    public String express_number;
    public String created_at;
    public int order_id;
    public String seller_name;
    public String express_url;
    public String order_detail_url;
}
