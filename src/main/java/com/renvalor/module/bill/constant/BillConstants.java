package com.renvalor.module.bill.constant;

/**
 * Voucher types as the bill list and the voucher chooser read them.
 */
public final class BillConstants {
    /** 抵用券: a fixed amount off the repayment */
    public static final int VOUCHER_DEDUCTION = 2;
    /** 折扣券: a percentage off the service fee */
    public static final int VOUCHER_DISCOUNT = 3;
}
