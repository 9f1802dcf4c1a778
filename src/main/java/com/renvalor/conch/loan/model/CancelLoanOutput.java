package com.renvalor.conch.loan.model;

/**
 * 取消订单返回
 */
public class CancelLoanOutput {
    /**
     * 订单ID
     */
    public String id;
    /**
     * 订单编号
     */
    public String order_id;
}
