package com.renvalor.conch.goodsloan.storage;

import de.greenrobot.dao.Property;

/**
 * Properties of entity LoanConfig.<br/>
 * Can be used for QueryBuilder and for referencing column names.
 */
public class LoanConfigDao$Properties {
    /**
     * Ordinals and column names must match createTable and the readEntity offsets. Order_id is the
     * only primary key.
     */
    public final static Property Order_id = new Property(0, Long.class, "order_id", true, "ORDER_ID");
    public final static Property User_status = new Property(1, Integer.class, "user_status", false, "USER_STATUS");
    public final static Property Account_money = new Property(2, Double.class, "account_money", false, "ACCOUNT_MONEY");
    public final static Property Loan_limit = new Property(3, Double.class, "loan_limit", false, "LOAN_LIMIT");
    public final static Property Rate = new Property(4, Double.class, "rate", false, "RATE");
    public final static Property Fast_away = new Property(5, Integer.class, "fast_away", false, "FAST_AWAY");
    public final static Property Max_month = new Property(6, Integer.class, "max_month", false, "MAX_MONTH");
    public final static Property Step = new Property(7, Integer.class, "step", false, "STEP");
    public final static Property Goods_order_id = new Property(8, Long.class, "goods_order_id", false, "GOODS_ORDER_ID");
}
