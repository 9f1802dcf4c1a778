package com.renvalor.conch.storage;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** DAO for table "COUPON". */
public class CouponDao extends AbstractDao<AvailableCoupon, Long> {

    public static final String TABLENAME = "COUPON";

    /**
     * Properties of entity AvailableCoupon.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property couponId = new Property(0, long.class, "couponId", true, "COUPON_ID");
        public final static Property amount = new Property(1, int.class, "amount", false, "AMOUNT");
        public final static Property created = new Property(2, String.class, "created", false, "CREATED");
        public final static Property expired = new Property(3, String.class, "expired", false, "EXPIRED");
        public final static Property selected = new Property(4, boolean.class, "selected", false, "SELECTED");
        public final static Property memberId = new Property(5, int.class, "memberId", false, "MEMBER_ID");
    }


    public CouponDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"COUPON\" (" +
                "\"COUPON_ID\" INTEGER PRIMARY KEY NOT NULL ," + // 0: couponId
                "\"AMOUNT\" INTEGER NOT NULL ," + // 1: amount
                "\"CREATED\" TEXT," + // 2: created
                "\"EXPIRED\" TEXT," + // 3: expired
                "\"SELECTED\" INTEGER NOT NULL ," + // 4: selected
                "\"MEMBER_ID\" INTEGER NOT NULL );"); // 5: memberId
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_COUPON_COUPON_ID ON COUPON" +
                " (\"COUPON_ID\");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COUPON\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, AvailableCoupon entity) {
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.getCouponId());
        stmt.bindLong(2, entity.getAmount());
 
        String created = entity.getCreated();
        if (created != null) {
            stmt.bindString(3, created);
        }
 
        String expired = entity.getExpired();
        if (expired != null) {
            stmt.bindString(4, expired);
        }
        stmt.bindLong(5, entity.getSelected() ? 1L: 0L);
        stmt.bindLong(6, entity.getMemberId());
    }

    /** @inheritdoc */
    @Override
    public Long getKey(AvailableCoupon entity) {
        if(entity != null) {
            return entity.getCouponId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public AvailableCoupon readEntity(Cursor cursor, int offset) {
        AvailableCoupon entity = new AvailableCoupon(
            cursor.getLong(offset + 0), // couponId
            cursor.getInt(offset + 1), // amount
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // created
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // expired
            cursor.getShort(offset + 4) != 0, // selected
            cursor.getInt(offset + 5) // memberId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AvailableCoupon entity, int offset) {
        entity.setCouponId(cursor.getLong(offset + 0));
        entity.setAmount(cursor.getInt(offset + 1));
        entity.setCreated(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setExpired(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSelected(cursor.getShort(offset + 4) != 0);
        entity.setMemberId(cursor.getInt(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(AvailableCoupon entity, long rowId) {
        entity.setCouponId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
