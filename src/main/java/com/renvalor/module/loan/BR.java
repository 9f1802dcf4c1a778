package com.renvalor.module.loan;

/**
 * Variable ids of the data-binding layouts. They agree with the ids the generated bindings pass to
 * setVariable/notifyPropertyChanged and with DataBinderMapper's name table. coupon (variable of
 * item_mine_coupon_list/item_mine_coupon_history_list) and auditProgress (activity_loan_audit_progress)
 * come after the main ones.
 */
public class BR {
    public static final int _all = 0;
    public static final int info = 1;
    public static final int loanconfig = 2;
    public static final int member = 3;
    public static final int quota = 4;
    public static final int trustscore = 5;
    public static final int coupon = 6;
    public static final int auditProgress = 7;
}
