/*
 * Carries a credit-limit result: a status starting at 1, the maximum limit, selectable periods,
 * rates, a failure message and the next step, mostly as strings. It extends BaseObservable, yet
 * nothing here calls a notify method, so writing a field raises no change event.
 */
package com.renvalor.conch.loan.model;

import android.databinding.BaseObservable;

import com.renvalor.frame.core.NoProguard;

public class LimitInfoModel extends BaseObservable implements NoProguard {

    /**
     * 流程状态
     */
    public int status = 1;
    /**
     * 最大额度
     */
    public String sum_limit = "";
    /**
     * 可选择的分期数
     */
    public String allow_periods = "";
    /**
     * 基本日(月)利率
     */
    public String rate = "";
    /**
     * 服务费月利率
     */
    public String fee_rate = "";
    /**
     * 收取服务费月利率
     */
    public String charge_fee_rate = "";
    /**
     * 限额失败提示
     */
    public String fail_msg = "";
    /**
     * 下一步跳转
     */
    public String next_step = "";
}
