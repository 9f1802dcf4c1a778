/*
 * Field holder for one loan order: order number and type, amount, periods, usage, service cost,
 * dealer details, audit text, timestamps, status, linked goods order, coupon, place and rate.
 * Strings start as empty strings and numbers as zero, so an unset value reads as "" or 0 rather
 * than null.
 */
package com.renvalor.conch.loan.gson;

public class LargeLoanInfoModel {
    /**
     * 订单编号
     */
    public String order_no = "";
    /**
     * 借款金额
     */
    public double loan_money;
    /**
     * 订单类型
     */
    public int order_type;
    /**
     * 借款期限
     */
    public int periods;
    /**
     * 借款用途
     */
    public int usage;

    /**
     * 服务费
     */
    public double service_cost;

    public int fee_id;

    /**
     * 代办信息ID
     */
    public int dealer_id;

    public String dealer_name = "";

    public String head_url = "";

    public int dealer_sex;

    public String audit_desc = "";

    public String dealer_mobile = "";

    public String order_create_time = "";


    public String task_complete_time = "";

    public String order_complete_time = "";

    /**
     * 订单状态
     */
    public int status;


    public String goods_order_id = "";
    public int goods_order_status = 0;


    public int coupon_id;
    public String place = "";
    public String place_desc = "";

    public int is_remark;
    public int dealer_grade;

    /**
     * Place coordinates as decimal numbers; both are 0.0 when unset.
     */
    public double place_gis_lat;
    public double place_gis_lng;
    public double month_rate;
    public int time_limit;
}
