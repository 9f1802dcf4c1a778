package com.renvalor.conch.loan.model;

import java.io.Serializable;

/**
 * 借款信息
 */
public class LoanApply implements Serializable {
    /**
     * '借款金额'
     */
    public double loanMoney;
    /***
     * 借款人令牌
     */
    public String person_token;

    /**
     * 分期数
     */
    public int month;
    /**
     * This is a long here, while Ticket.couponId is an int.
     */
    public long coupon_id;  //优惠券ID
    public int task_award;  //任务奖赏

    public double goods_period_discount;  //分期数 折扣
    public double goods_price; //商品价格
    public int goods_order_id; //商品订单ID

    /**
     * Amounts are doubles, unlike the string amounts in other models.
     */
    public double use_balance;
}
