package com.renvalor.conch.gson;

import com.renvalor.frame.core.NoProguard;

/**
 * 商品订单
 */
public class GoodsOrder implements NoProguard {

    /**
     * No constructor: numbers start at 0 and strings at null until filled, so check strings before
     * use.
     */
    public int order_id;//订单ID
    public String title;//商品名称
    public int status;//订单状态
    public String img;//商品图片
    public String seller_name;//商家名称
    public String seller_icon;//商家像片
    public String seller;//商家详情跳转地址
    public String order_detail_url;//订单跳转地址
    public String express_url;//物流信息跳转地址
    public String express_number;//物流单号
    public double money;//金额
    public String goods_spec;//商品规格文本描述
    public int periods;//分期期数
    public double month_rate;//月利率
    public String created_at;//下单时间
}
