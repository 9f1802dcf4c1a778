package com.renvalor.module.bill.model;

import android.databinding.BaseObservable;

/**
 * One repayment voucher of the bill list response (bound by bill_item_coupon_list).
 * type: 2 抵用券 (deduction = amount), 3 折扣券 (deduction = percentage).
 */
public class VouchersEntity extends BaseObservable {
    private int id;
    private int type;
    private String title;
    private String deduction;
    private String comment;
    private String startDate;
    private String expireDate;
    /** Chosen in the voucher chooser; local state only. */
    public boolean isSelect;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getDeduction() {
        return deduction;
    }

    public String getComment() {
        return comment;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getExpireDate() {
        return expireDate;
    }

    @Override
    public String toString() {
        return "VouchersEntity{id=" + id + ", type=" + type + ", title=" + title + ", deduction=" + deduction
                + ", startDate=" + startDate + ", expireDate=" + expireDate + ", isSelect=" + isSelect + "}";
    }
}
