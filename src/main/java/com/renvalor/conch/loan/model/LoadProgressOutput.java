/*
 * Describes one loan's progress for display: request, completion, audit and withdrawal times, a
 * status code, amount, periods and rates as strings, a button label with its target, and
 * appointment time slots. Text fields default to empty strings and appointment_time to an empty
 * list, so a fresh instance can be read without null checks on those fields.
 */
package com.renvalor.conch.loan.model;

import android.databinding.BaseObservable;

import java.util.ArrayList;
import java.util.List;

/**
 * 借款进度查询
 */
public class LoadProgressOutput extends BaseObservable {
    /**
     * An int flag with no initializer, so it reads 0 until set; no values are defined here.
     */
    public int is_appointment;
    public boolean is_bank_card;//是否要使用银行卡
    /**
     * 借款编号
     */
    public String id;
    /**
     * 申请/预约时间
     */
    public String request_time = "";
    /**
     * 申请完成时间
     */
    public String task_done_time = "";
    /**
     * 审核完成时间
     */
    public String audit_done_time = "";
    /**
     * 提现时间
     */
    public String update_time = "";
    /**
     * 驳回理由
     */
    public String reject_reason = "";
    /***
     * 贷款状态
     */
    public int status = 0;
    /**
     * 借款标题
     */
    public String title = "";
    /**
     * 借款金额
     */
    public String req_money = "";
    /**
     * 借款期数
     */
    public String periods = "";
    /**
     * 借款日利率(月利率)
     */
    public String operation_rate = "";
    /**
     * 日利率(月利率)
     */
    public String rate = "";
    /**
     * 服务费费率(月利率)
     */
    public String fee_rate = "";
    /**
     * 审核信息(显示文字)
     */
    public String twice_audit_msg = "";

    /**
     * 下一步跳转地址
     */
    public String bank_card_next = "";
    /***
     * 按钮文字
     */
    public String but_text = "";
    /***
     * 按钮的下一步
     */
    public String but_step_next = "";
    /**
     * 审核成功后提货链接
     */
    public String goods_url = "";
    /**
     * 是否可以取消订单，true：可以，false：不可以
     */
    public boolean is_allow_cancel = false;
    /**
     * 预约时间段
     */
    public List<TimeEntity> appointment_time = new ArrayList<>();
    /**
     * Order type, starting at 1; no other values are defined here.
     */
    public int order_type = 1;
    /**
     * 是否为提现订单（对应JSON数据：is_withdraw）
     */
    public boolean is_withdraw;

    /**
     * One appointment day with a list of hour strings and a single minute value; hour starts as an
     * empty list while day stays null until set.
     */
    public static class TimeEntity {
        public String day;
        public List<String> hour = new ArrayList<>();
        public int minute;
    }

}
