package com.renvalor.conch.goodsloan.storage;

import java.io.Serializable;

/**
 * Plain public fields. Unset values stay at Java defaults: zero for numbers, null for
 * person_token.
 */
public class LoanApply implements Serializable{//借款提交参数


    public int goods_order_id;//订单号
    public String person_token;//用户标识
    public double goods_price;//商品价格
    public int month;//借款的期数
    public int task_award;//任务奖励
    public double goods_period_discount;//借款总额折扣
    public double use_balance;//使用余额
    public double loanMoney;//借款金额
    public long coupon_id;//券ID

}
