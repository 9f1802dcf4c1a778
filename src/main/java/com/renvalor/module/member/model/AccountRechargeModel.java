/*
 * Serializable page of recharge records. It holds paging counters and flags, plus a list of
 * ListBean rows. Each row carries order identifiers, order and pay times as text, the total as
 * text, an integer state and created/updated timestamps as longs.
 */
package com.renvalor.module.member.model;

import java.io.Serializable;
import java.util.List;

/**
 * @description 充值记录字符串
 */
public class AccountRechargeModel implements Serializable {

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
     * There is no initializer, so this stays null until something assigns it, and callers must
     * check it before iterating.
     */
    public List<ListBean> list;

    public static class ListBean {

        public int id;
        public String memberId;
        public String account;
        public String orderstype;
        public String ordersubject;
        public String ordernum;
        public String tradenum;
        public String ordertime;
        public String paytime;
        public String total;
        public String source;
        public String target;
        public String targetId;
        public int state;
        public String cardno;
        public String message;
        public long createdAt;
        public long updatedAt;
    }
}
