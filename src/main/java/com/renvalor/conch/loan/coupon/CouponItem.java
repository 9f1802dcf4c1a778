package com.renvalor.conch.loan.coupon;

import com.renvalor.frame.core.NoProguard;

/**
 * 抵用券: one voucher of the member (home notice dialog, voucher center).
 * voucher_type: 1, 2 or 3 (each shown in its own colour).
 */
public class CouponItem implements NoProguard {
    public int voucher_id;
    public int voucher_type;
    /** 抵扣金额 */
    public double deduction;
    public String title;
    public String title_des;
    public String start_time;
    public String expire_time;
    /** Chosen in the voucher center; not from the server. */
    public boolean isSelect;

    public int getVoucher_id() {
        return voucher_id;
    }

    public int getVoucher_type() {
        return voucher_type;
    }
}
