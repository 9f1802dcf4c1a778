package com.renvalor.conch.loan.storage;

import de.greenrobot.dao.Property;

/**
 * Properties of entity LoanIDCard.<br/>
 * Can be used for QueryBuilder and for referencing column names.
 */
public class LoanIDCardDao$Properties {
    /**
     * Each ordinal is the column's position in createTable and each name is the LoanIDCard field;
     * only Id is flagged as primary key, stored as "_id". Changing a column name here without
     * changing the table breaks queries built from it.
     */
    public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    public final static Property Loan_id = new Property(1, Long.class, "loan_id", false, "LOAN_ID");
    public final static Property Idcard_key = new Property(2, String.class, "idcard_key", false, "IDCARD_KEY");
    public final static Property Idcard_back_key = new Property(3, String.class, "idcard_back_key", false, "IDCARD_BACK_KEY");
    public final static Property Idcard_path = new Property(4, String.class, "idcard_path", false, "IDCARD_PATH");
    public final static Property Idcard_back_path = new Property(5, String.class, "idcard_back_path", false, "IDCARD_BACK_PATH");
    public final static Property Sesame_status = new Property(6, Integer.class, "sesame_status", false, "SESAME_STATUS");
    public final static Property Sesame_authUrl = new Property(7, String.class, "sesame_authUrl", false, "SESAME_AUTH_URL");
    public final static Property Sesame_score = new Property(8, Integer.class, "sesame_score", false, "SESAME_SCORE");
    public final static Property Sesame_error_msg = new Property(9, String.class, "sesame_error_msg", false, "SESAME_ERROR_MSG");
    public final static Property BindCardSuccess = new Property(10, Boolean.class, "bindCardSuccess", false, "BIND_CARD_SUCCESS");
}
