/*
 * Maps Address objects to rows of the ADDRESS SQLite table through greenDAO's AbstractDao.
 * createTable builds seven columns plus an index on ADDRESS_ID; bindValues writes an entity into a
 * reused statement by position, and the readEntity methods read the same positions back. LOCAL_ID
 * is the key and is filled from the row id after an insert, while ADDRESS_ID must be unique across
 * rows.
 */
package com.renvalor.conch.loan.storage;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "ADDRESS".
*/
public class AddressDao extends AbstractDao<Address, Long> {

    public static final String TABLENAME = "ADDRESS";


    public AddressDao(DaoConfig config) {
        super(config);
    }
    
    public AddressDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here fixes the 1-based bind positions in bindValues, the 0-based cursor
        // offsets in readEntity and the Properties ordinals, so all four change together. A second
        // row with an ADDRESS_ID already stored fails the UNIQUE constraint.
        db.execSQL("CREATE TABLE " + constraint + "\"ADDRESS\" (" + //
                "\"LOCAL_ID\" INTEGER PRIMARY KEY ASC ," + // 0: localId
                "\"ADDRESS_ID\" INTEGER NOT NULL UNIQUE ," + // 1: addressId
                "\"RECEIVER\" TEXT NOT NULL ," + // 2: receiver
                "\"MOBILE\" TEXT," + // 3: mobile
                "\"MEMBER_ID\" INTEGER NOT NULL ," + // 4: memberId
                "\"ADDRESS\" TEXT," + // 5: address
                "\"SELECTED\" INTEGER NOT NULL );"); // 6: selected
        // The index also takes the IF NOT EXISTS prefix, so a repeated call with ifNotExists true
        // skips it instead of failing.
        db.execSQL("CREATE INDEX " + constraint + "IDX_ADDRESS_ADDRESS_ID ON ADDRESS" +
                " (\"ADDRESS_ID\");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ADDRESS\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Address entity) {
        // Clearing first keeps an unbound optional column from inheriting the previous entity's
        // value, so it is stored as NULL instead.
        stmt.clearBindings();
 
        Long localId = entity.getLocalId();
        if (localId != null) {
            stmt.bindLong(1, localId);
        }
        stmt.bindLong(2, entity.getAddressId());
        // Receiver is bound without a null check to match its NOT NULL column; Android's
        // bindString throws IllegalArgumentException on null, so a receiver must be set before
        // insert or update.
        stmt.bindString(3, entity.getReceiver());
 
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(4, mobile);
        }
        stmt.bindLong(5, entity.getMemberId());
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(6, address);
        }
        // selected is a primitive boolean stored as 1 or 0, so this column is never NULL.
        stmt.bindLong(7, entity.getSelected() ? 1L: 0L);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Address readEntity(Cursor cursor, int offset) {
        // NOT NULL columns are read without a null check; only localId, mobile and address can
        // come back null.
        Address entity = new Address( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // localId
            cursor.getLong(offset + 1), // addressId
            cursor.getString(offset + 2), // receiver
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // mobile
            cursor.getInt(offset + 4), // memberId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // address
            cursor.getShort(offset + 6) != 0 // selected
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Address entity, int offset) {
        entity.setLocalId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAddressId(cursor.getLong(offset + 1));
        entity.setReceiver(cursor.getString(offset + 2));
        entity.setMobile(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMemberId(cursor.getInt(offset + 4));
        entity.setAddress(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSelected(cursor.getShort(offset + 6) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Address entity, long rowId) {
        // LOCAL_ID is INTEGER PRIMARY KEY ASC, which still aliases SQLite's rowid, so the row id
        // returned by an insert is the local id.
        entity.setLocalId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Address entity) {
        if(entity != null) {
            return entity.getLocalId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    

    /**
     * Properties of entity Address.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property LocalId = new Property(0, Long.class, "localId", true, "LOCAL_ID");
        public final static Property AddressId = new Property(1, long.class, "addressId", false, "ADDRESS_ID");
        public final static Property Receiver = new Property(2, String.class, "receiver", false, "RECEIVER");
        public final static Property Mobile = new Property(3, String.class, "mobile", false, "MOBILE");
        public final static Property MemberId = new Property(4, int.class, "memberId", false, "MEMBER_ID");
        public final static Property Address = new Property(5, String.class, "address", false, "ADDRESS");
        /**
         * Ordinals match the column positions in createTable; the primitive types here mark the
         * NOT NULL columns.
         */
        public final static Property Selected = new Property(6, boolean.class, "selected", false, "SELECTED");
    }
}
