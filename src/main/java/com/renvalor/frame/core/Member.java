/*
 * Holds the member's profile, credit and repayment figures. It extends BaseObservable so
 * data-binding layouts can read it, and code writes the public fields directly. The three
 * repayment totals start at "0.00" rather than null.
 */
package com.renvalor.frame.core;

import android.databinding.BaseObservable;

public class Member extends BaseObservable implements NoProguard {

    public String headImg;

    public String mobile;

    public String realName;

    public String idcardNum;

    public String sex;

    public String bankIcon;

    public String loanLimit;

    public String creditScore;

    public boolean certification;

    public int couponCount;

    // 签到
    public String signin;

    // 今日还款
    public String dayRepayment = "0.00";

    // 累积还款
    public String allRepayment = "0.00";

    // 本月还款
    public String monthRepayment = "0.00";

    // 🐱钱包余额
    public String balanceMoney;
}
