/*
 * Wraps a loan configuration response in a Data object holding the user status, amount bounds,
 * rates, period options, a product and order ids. Product describes a goods item with its price
 * and original price, and Period pairs a month count with a discount and a sub-order id. Only the
 * outer data field is created up front; periods and product stay null until filled.
 */
package com.renvalor.conch.loan.model;

import android.databinding.BaseObservable;

import com.renvalor.frame.core.NoProguard;

import java.util.List;

/**
 * 借款基本配置信息
 */
public class LoanConfigOutput implements NoProguard {
    /**
     * Created eagerly, so reading data on a fresh instance never yields null.
     */
    public Data data = new Data();


    /**
     * Extends BaseObservable so it can be bound, but no notify call happens in this class.
     */
    public static class Data extends BaseObservable implements NoProguard {

        /**
         * 流程状态
         */
        public int user_status;
        /**
         * 用户最新结果描述
         */
        public String user_status_des;
        /**
         * 借款金额最小值
         */
        public double account_money;
        /**
         * 借款金额最大值
         */
        public double loan_limit;
        /**
         * 借款日利率
         */
        public double rate;
        /**
         * 服务费费率
         */
        public double fee_rate;
        /**
         * 分期期数
         */
        public List<Period> periods;
        public Product product;
        public int product__resolvedKey;
        /**
         * 借款条件配置步骤
         */
        public int step;
        /**
         * 最新订单ID
         */
        public int order_id;
        /**
         * 商品订单ID
         */
        public int goods_order_id;
    }

    public static class Product implements NoProguard {
        /**
         * 商品ID
         */
        public int goods_order_id;
        /**
         * 商品标题
         */
        public String title;
        /**
         * 商品ICON
         */
        public String icon_url;
        /**
         * 商品尺码
         */
        public String specification;
        /**
         * 商品价格
         */
        public double price;
        /**
         * 商品原价
         */
        public double original_price;
        /**
         * 审核状态
         */
        public int status;
    }

    public static class Period implements NoProguard {
        /**
         * 期数
         */
        public int month;
        /**
         * 折扣率
         */
        public double discount;
        /**
         * 子订单id
         */
        public int order_id;
    }
}
