package com.renvalor.conch.goodsloan.storage;

import de.greenrobot.dao.Property;

/**
 * Properties of entity Ticket.<br/>
 * Can be used for QueryBuilder and for referencing column names.
 */
public class TicketDao$Properties {
    /**
     * Each ordinal must equal the column's position in createTable and readEntity. The true flag
     * marks the primary key.
     */
    public final static Property CouponId = new Property(0, Long.class, "couponId", true, "COUPON_ID");
    public final static Property Amount = new Property(1, double.class, "amount", false, "AMOUNT");
    public final static Property Created = new Property(2, String.class, "created", false, "CREATED");
    public final static Property Expired = new Property(3, String.class, "expired", false, "EXPIRED");
    public final static Property Selected = new Property(4, Boolean.class, "selected", false, "SELECTED");
    public final static Property Order_id = new Property(5, Long.class, "order_id", false, "ORDER_ID");
}
