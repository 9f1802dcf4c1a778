package com.renvalor.conch.loan.storage;

import de.greenrobot.dao.Property;

/**
 * Properties of entity LoanContact.<br/>
 * Can be used for QueryBuilder and for referencing column names.
*/
public class LoanContactDao$Properties {
    /**
     * The first argument is the ordinal and must equal the column's index in createTable and its
     * cursor offset. The last argument is the SQL column name used by QueryBuilder. Only Id is the
     * primary key, mapped to "_id".
     */
    public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    public final static Property Loan_id = new Property(1, Long.class, "loan_id", false, "LOAN_ID");
    public final static Property Teacher_name = new Property(2, String.class, "teacher_name", false, "TEACHER_NAME");
    public final static Property Teacher_phone = new Property(3, String.class, "teacher_phone", false, "TEACHER_PHONE");
    public final static Property Teacher_id = new Property(4, Integer.class, "teacher_id", false, "TEACHER_ID");
    public final static Property Dormitory = new Property(5, String.class, "dormitory", false, "DORMITORY");
    public final static Property Dormitory_id = new Property(6, Integer.class, "dormitory_id", false, "DORMITORY_ID");
    public final static Property Friend_name = new Property(7, String.class, "friend_name", false, "FRIEND_NAME");
    public final static Property Friend_phone = new Property(8, String.class, "friend_phone", false, "FRIEND_PHONE");
    public final static Property Friend_id = new Property(9, Integer.class, "friend_id", false, "FRIEND_ID");
    public final static Property Parent_type = new Property(10, Integer.class, "parent_type", false, "PARENT_TYPE");
    public final static Property Parent_name = new Property(11, String.class, "parent_name", false, "PARENT_NAME");
    public final static Property Parent_phone = new Property(12, String.class, "parent_phone", false, "PARENT_PHONE");
    public final static Property Parent_id = new Property(13, Integer.class, "parent_id", false, "PARENT_ID");
    public final static Property Home_city = new Property(14, String.class, "home_city", false, "HOME_CITY");
    public final static Property Home_location = new Property(15, String.class, "home_location", false, "HOME_LOCATION");
    /**
     * The highest ordinal is 16, giving 17 columns. This must match the 17 bind parameters and the
     * 17 cursor reads in the DAO.
     */
    public final static Property Address_id = new Property(16, Integer.class, "address_id", false, "ADDRESS_ID");
}
