/*
 * Holds a payment screen's data: locked and available balance, fee and limit values, a tips block
 * and the linked card. The nested tips and card objects start non-null, so their fields can be
 * read before any data fills them.
 */
package com.renvalor.module.pay.storage;

import com.renvalor.frame.core.NoProguard;

public class LoadingPayInfo implements NoProguard {

    public double balanceMoneyLock;//冻结资产
    public String lockReason;//冻结资产原因
    public double payMinLimit;//显示金额限制
    public String balanceMoney;//资金余额

    public String payFee;//手续费

    public String withdrawFee;//手续费

    /**
     * A boxed Double, unlike the other limit, so it can be null when no value is set.
     */
    public Double withdrawMinLimit;//限额信息

    public TipsEntity tips = new TipsEntity();

    public static class TipsEntity implements NoProguard {
        public String payNotice;
        public String payLink;//支付提示信息连接
    }

    public CardInfoEntity cardInfo = new CardInfoEntity();

    public static class CardInfoEntity implements NoProguard {
        public String bankName;//银行名称

        public int id;

        public String bg;

        public String phone;

        public int active;//2-正常, 1-冻结

        public String source;//来源

        public String paymentDate;//到账时间

        public String cardType;//卡类型

        public String bankCard;//银行卡卡号

        public String bankIcon;//银行卡图片url
    }

}
