package com.renvalor.conch.loan.storage;

import de.greenrobot.dao.Property;

/**
 * Properties of entity Address.<br/>
 * Can be used for QueryBuilder and for referencing column names.
 */
public class AddressDao$Properties {
    /**
     * The ordinals must match createTable and readEntity. The primitive types long, int and
     * boolean mark columns that are always bound.
     */
    public final static Property LocalId = new Property(0, Long.class, "localId", true, "LOCAL_ID");
    public final static Property AddressId = new Property(1, long.class, "addressId", false, "ADDRESS_ID");
    public final static Property Receiver = new Property(2, String.class, "receiver", false, "RECEIVER");
    public final static Property Mobile = new Property(3, String.class, "mobile", false, "MOBILE");
    public final static Property MemberId = new Property(4, int.class, "memberId", false, "MEMBER_ID");
    public final static Property Address = new Property(5, String.class, "address", false, "ADDRESS");
    public final static Property Selected = new Property(6, boolean.class, "selected", false, "SELECTED");
}
