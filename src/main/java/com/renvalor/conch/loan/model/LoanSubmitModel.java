/*
 * Result of submitting a loan: order id and number, a task reward id and an order detail link, all
 * defaulting to empty strings or 0.
 */
package com.renvalor.conch.loan.model;

import android.databinding.BaseObservable;

import com.renvalor.frame.core.NoProguard;

public class LoanSubmitModel extends BaseObservable implements NoProguard {
    /**
     * 借款的ID
     */
    public String order_id = "";
    /**
     * 订单号
     */
    public String order_no = "";
    /**
     * 任务奖励ID
     */
    public int task_id = 0;

    /***
     * 订单详情地址
     */
    public String my_order_url = "";

}
