package com.renvalor.conch.loan.storage;

import de.greenrobot.dao.Property;

/**
 * Properties of entity LoanConfig.<br/>
 * Can be used for QueryBuilder and for referencing column names.
*/
public class LoanConfigDao$Properties {
    /**
     * The first argument is the ordinal and must equal the column's index in createTable and its
     * cursor offset. The last argument is the SQL column name that QueryBuilder uses. Only Id is
     * flagged as primary key, and it maps to "_id".
     */
    public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    public final static Property Month_rate = new Property(1, Double.class, "month_rate", false, "MONTH_RATE");
    public final static Property Loan_limit = new Property(2, Integer.class, "loan_limit", false, "LOAN_LIMIT");
    public final static Property Allow_loan = new Property(3, Integer.class, "allow_loan", false, "ALLOW_LOAN");
    public final static Property Money = new Property(4, Integer.class, "money", false, "MONEY");
    public final static Property Periods = new Property(5, Integer.class, "periods", false, "PERIODS");
    public final static Property Usage = new Property(6, Integer.class, "usage", false, "USAGE");
    public final static Property Fast_way = new Property(7, Integer.class, "fast_way", false, "FAST_WAY");
    public final static Property Step = new Property(8, Integer.class, "step", false, "STEP");
    public final static Property GoodsId = new Property(9, Integer.class, "goodsId", false, "GOODS_ID");
    public final static Property Product_id = new Property(10, Integer.class, "product_id", false, "PRODUCT_ID");
    public final static Property Goods_address_id = new Property(11, Integer.class, "goods_address_id", false, "GOODS_ADDRESS_ID");
    public final static Property LoanType = new Property(12, Integer.class, "loanType", false, "LOAN_TYPE");
    public final static Property Member_id = new Property(13, Integer.class, "member_id", false, "MEMBER_ID");
    /**
     * The highest ordinal is 14, giving 15 columns, which must match the 15 bind parameters and 15
     * cursor reads in the DAO.
     */
    public final static Property User_status = new Property(14, Integer.class, "user_status", false, "USER_STATUS");
}
