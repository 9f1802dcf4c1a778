/*
 * Serializable page of withdrawal records in the same paging shape: counters, flags and a list of
 * ListBean rows. Each row holds bank and account details, a numeric money amount, audit and action
 * times as text, an integer status, order and platform identifiers, callback text and
 * created/updated timestamps.
 */
package com.renvalor.module.member.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Desc ${提现记录}
 */
public class AccountWithdrawModel implements Serializable {

    public int pageNow;
    public int pageSize;
    public boolean hasPre;
    public boolean hasLast;
    public boolean hasFirst;
    public int startPos;
    public boolean hasNext;
    public int totalCount;
    public int totalPageCount;
    /**
     * The list starts as an empty ArrayList, so iterating it works even when no rows were ever
     * assigned.
     */
    public List<ListBean> list = new ArrayList<>();

    public static class ListBean {

        public int id;
        public String memberId;
        public String platformOrderId;
        public String platformSubId;
        public String withdrawId;
        public String bankname;
        public String bankaccount;
        public String bankaddress;
        public String bankcity;
        public String account;
        public String realName;
        /**
         * The withdrawal amount is a double, while fineMoney below is kept as text, so the two
         * need different handling in arithmetic or display.
         */
        public double money;
        public String actionTime; // 操作时间
        /**
         * Integer status code, kept apart from the text in message.
         */
        public int status;
        public String auditTime; // 审核时间
        public String message; // 这笔提现,提现成功,提现失败...这应该就是提现状态值.
        public String fineMoney;
        /**
         * 订单 id
         */
        public String orderId;
        /**
         * 平台
         */
        public String platform;
        public String regTime;
        public String ordersubject;
        /**
         * 来源
         */
        public String source;
        /**
         * 回调数据
         */
        public String callData;
        public long createdAt;
        public long updatedAt;
    }
}
