/*
 * Holds what the loan confirmation page shows and collects: amount, period count and fee breakdown
 * as strings defaulting to "0" or "1", the task reward tiers, the coupon list and the user's
 * selections. TaskAwardsEntity groups rewards under an amount range given by left_val and
 * right_val, and each AwardsEntity carries a text, an amount and an id.
 */
package com.renvalor.conch.loan.model;

import android.databinding.BaseObservable;

import com.renvalor.frame.core.NoProguard;

import java.util.ArrayList;
import java.util.List;

/**
 * 借款确认信息需要输入的内容
 */
public class LoanConfirmModel extends BaseObservable implements NoProguard {

    /**
     * 下一步跳转
     */
    public String step_next;
    /**
     * 返回上一步
     */
    public String step_prev;
    /**
     * 金额
     */
    public String money = "0";

    /**
     * 任务中心数据
     */
    public List<TaskAwardsEntity> task_awards = new ArrayList<>();
    /**
     * 已选择的任务ID串，例如：1,2,3
     */
    public String selectedTaskwards;
    /**
     * Id of the chosen coupon; it starts at 0 before any coupon is picked.
     */
    public int selectedCouponId = 0 ;
    // 优惠券的
    public List<Ticket> ticket =   new ArrayList<>();
    /**
     * 分期数
     */
    public String periods = "1";
    /**
     * 总费用
     */
    public String total_price = "0";
    /**
     * 利息
     */
    public String rate_price = "0";
    /**
     * 服务费
     */
    public String fee_price = "0";


    public static class TaskAwardsEntity {
        /**
         * 任务金额左值
         */
        public int left_val;
        /**
         * 任务金额右值
         */
        public int right_val;
        /**
         * 任务数据
         */
        public List<AwardsEntity> awards = new ArrayList<>();

    }

    public static class AwardsEntity {
        /**
         * 任务标题
         */
        public String text;
        /**
         * 任务金额
         */
        public int award;
        /**
         * 任务ID
         */
        public int task_award;


    }
}
