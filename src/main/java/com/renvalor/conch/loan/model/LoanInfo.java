/*
 * Observable state of the loan-amount page: the allowed amount range, period options with their
 * rates, step links, and the user's chosen money and month. Only setMoney and setMonth call
 * notifyChange, so bindings refresh when those two change; writing any field directly, money or
 * month included, raises no event.
 */
package com.renvalor.conch.loan.model;

import android.databinding.BaseObservable;

import java.util.ArrayList;
import java.util.List;

public class LoanInfo extends BaseObservable {

    /**
     * 用户状态
     */
    public int user_status;
    public String user_status_des = "";
    /**
     * 金额范围 最小值
     */
    public double min_amount;
    /**
     * 金额范围 最大值
     */
    public double max_amount;
    /**
     * 满减服务费金额
     */
    public int reduce_service_fee_money = 0;
    public int reduce_service_fee_scene = 1;
    public double max_loan = 0;
    public double max_period ;//最大期数
    /**
     * 支持分期
     */
    public List<PeriodsEntity> periods = new ArrayList<>();

    /**
     * 下一步跳转
     */
    public String step_next;
    /**
     * 返回上一步
     */
    public String step_prev;
    /**
     * 借款可能支持的最大借款金额
     */
    public double loan_limit;

    /**
     * 金额
     */
    public String money = "0";
    /**
     * 分期数
     */
    public int month;
    /**
     * 日利率
     */
    public double rate = 0;
    /**
     * 服务费
     */
    public double fee_rate = 0;
    /**
     * 运营费(月利率)
     */
    public double operation_rate = 0;
    /**
     * Starts at -1 until a value is assigned.
     */
    public int usage = -1;

    /**
     * notifyChange signals every property of this object, not just money, so all of its bindings
     * re-read.
     */
    public void setMoney(String money) {
        this.money = money;
        notifyChange();
    }

    public String getMoney() {
        return money;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
        notifyChange();
    }

    public static class PeriodsEntity {

        /**
         * 月期数
         */
        public int month;
        /**
         * Whether this period can be picked; it defaults to false.
         */
        public boolean enable;
        /**
         * 日月利息
         */
        public double final_rate;
        /**
         * 日月服务费
         */
        public double final_fee_rate;

    }
}
