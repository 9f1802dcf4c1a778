/*
 * Holds one bound card summary and a list of card items, both serializable and both created as
 * non-null objects before any data is set.
 */
package com.renvalor.module.pay.storage;

import com.renvalor.frame.core.NoProguard;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BindCardInfo implements NoProguard, Serializable {
    /**
     * Starts as an empty summary whose fields are null or zero, rather than leaving the summary
     * itself null.
     */
    public BankCardSummary rwhBankCard = new BankCardSummary();

    public static class BankCardSummary implements Serializable {
        public String bankName;
        public String bankCard;
        public String bankIcon;
        public String paymentDate;
        public String source;
        public String cardType;
        public String bg;
        public int active;
        public int id;
    }

    public List<BankCardItem> list = new ArrayList<>();

    /**
     * 银行卡条目，字段带有默认示例值
     */
    public static class BankCardItem implements Serializable {
        /**
         * Every field here starts with a sample value, so an item built by its constructor that is
         * never filled shows these values instead of null or zero.
         */
        public String bg = "http://storage.example/201607121319/bank/bk_ICBC_bg.png";
        public String cardType = "储蓄卡";//卡类型
        public String cgType = "电子账户";//通道名称
        public int pwdStatus = 1;
        public int khStatus = 2;
        public int id = 36;
        public String bankName = "工商银行";
        public String cgBankName = "永利宝存管账户·江西银行";
        public String source = "永利宝存管账户·江西银行";
        public String bankCard = "6222000000000000000";
        public String bankIcon = "http://storage.example/bank_s_icon/bk_ICBC_s.png";
        public String jxAccount = "6222000000000000000";
        public String jxBankIcon = "http://storage.example/bank_s_icon/bk_ICBC_s.png";
        public String paymentDate = "2小时到账";
    }
}
