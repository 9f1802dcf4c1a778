package com.renvalor.conch.account.storage.dao;

import de.greenrobot.dao.Property;

/**
 * Properties of entity Account.<br/>
 * Can be used for QueryBuilder and for referencing column names.
 */
public class AccountDao$Properties {
    /**
     * Each ordinal equals the column's position in CREATE TABLE and the cursor offset used when
     * reading. Only Id is marked as primary key; its column name "_id" is the name Android cursor
     * adapters expect.
     */
    public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    /**
     * MEMBER_ID is UNIQUE, so a query on MemberId returns at most one row.
     */
    public final static Property MemberId = new Property(1, int.class, "memberId", false, "MEMBER_ID");
    public final static Property SchoolId = new Property(2, int.class, "schoolId", false, "SCHOOL_ID");
    public final static Property SchoolName = new Property(3, String.class, "schoolName", false, "SCHOOL_NAME");
    public final static Property SchoolBeginDate = new Property(4, String.class, "schoolBeginDate", false, "SCHOOL_BEGIN_DATE");
    public final static Property SchoolLeaveDate = new Property(5, String.class, "schoolLeaveDate", false, "SCHOOL_LEAVE_DATE");
    public final static Property ChsiStatus = new Property(6, int.class, "chsiStatus", false, "CHSI_STATUS");
    public final static Property RealName = new Property(7, String.class, "realName", false, "REAL_NAME");
    public final static Property IdNumber = new Property(8, String.class, "idNumber", false, "ID_NUMBER");
    public final static Property Portrait = new Property(9, String.class, "portrait", false, "PORTRAIT");
    public final static Property BalanceMoney = new Property(10, double.class, "balanceMoney", false, "BALANCE_MONEY");
    public final static Property LoanLimit = new Property(11, int.class, "loanLimit", false, "LOAN_LIMIT");
    public final static Property Mobile = new Property(12, String.class, "mobile", false, "MOBILE");
    public final static Property BankcardNumber = new Property(13, String.class, "bankcardNumber", false, "BANKCARD_NUMBER");
    public final static Property BankName = new Property(14, String.class, "bankName", false, "BANK_NAME");
    public final static Property RepaymentTips = new Property(15, String.class, "repaymentTips", false, "REPAYMENT_TIPS");
    public final static Property Token = new Property(16, String.class, "token", false, "TOKEN");
    /**
     * Typed float although the column is REAL, matching how the DAO reads it with getFloat.
     */
    public final static Property Score = new Property(17, float.class, "score", false, "SCORE");
    public final static Property Role = new Property(18, int.class, "role", false, "ROLE");
    public final static Property CouponCount = new Property(19, int.class, "couponCount", false, "COUPON_COUNT");
    public final static Property TrustScores = new Property(20, int.class, "trustScores", false, "TRUST_SCORES");
    public final static Property TmpLoanLimit = new Property(21, int.class, "tmpLoanLimit", false, "TMP_LOAN_LIMIT");
    public final static Property MonthlyDebt = new Property(22, double.class, "monthlyDebt", false, "MONTHLY_DEBT");
    public final static Property NextMonthlyDebt = new Property(23, double.class, "nextMonthlyDebt", false, "NEXT_MONTHLY_DEBT");
    public final static Property ActiveOrder = new Property(24, int.class, "activeOrder", false, "ACTIVE_ORDER");
    public final static Property ActiveCoupon = new Property(25, int.class, "activeCoupon", false, "ACTIVE_COUPON");
    public final static Property UserPhrase = new Property(26, String.class, "userPhrase", false, "USER_PHRASE");
    /**
     * Integer rather than int because the column may hold NULL; compare with isNull to find unset
     * rows.
     */
    public final static Property IsSign = new Property(27, Integer.class, "isSign", false, "IS_SIGN");
    public final static Property CardImageUrl = new Property(28, String.class, "cardImageUrl", false, "CARD_IMAGE_URL");
}
