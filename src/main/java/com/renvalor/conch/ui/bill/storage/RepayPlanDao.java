/*
 * Maps RepayPlan to the SQLite table REPAY_PLAN through greenDAO's AbstractDao, using the same
 * structure as RepayDao. Properties lists the ten columns by index and name. createTable and
 * dropTable manage the schema, bindValues fills insert and update statements, and the readEntity
 * methods rebuild entities from a cursor at an offset. Every column except the key is NOT NULL, so
 * most fields are bound and read with no null handling. The public loanMoney field is never
 * stored.
 */
package com.renvalor.conch.ui.bill.storage;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "REPAY_PLAN".
*/
public class RepayPlanDao extends AbstractDao<RepayPlan, Long> {

    /**
     * Table name used by the SQL in createTable and dropTable.
     */
    public static final String TABLENAME = "REPAY_PLAN";

    /**
     * Properties of entity RepayPlan.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Indexes 0 to 9 must match the CREATE TABLE column order and the cursor offsets in
         * readEntity. The bind indexes are the index + 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property OrderId = new Property(1, int.class, "orderId", false, "ORDER_ID");
        public final static Property RepayId = new Property(2, int.class, "repayId", false, "REPAY_ID");
        public final static Property RepayTime = new Property(3, int.class, "repayTime", false, "REPAY_TIME");
        /**
         * The property types are primitive double and int, so these columns hold no null values.
         */
        public final static Property RepayMoney = new Property(4, double.class, "repayMoney", false, "REPAY_MONEY");
        public final static Property RealTime = new Property(5, int.class, "realTime", false, "REAL_TIME");
        public final static Property Penalty = new Property(6, double.class, "penalty", false, "PENALTY");
        public final static Property Status = new Property(7, int.class, "status", false, "STATUS");
        public final static Property OverdueDays = new Property(8, int.class, "overdueDays", false, "OVERDUE_DAYS");
        public final static Property RepaymentInterest = new Property(9, String.class, "repaymentInterest", false, "REPAYMENT_INTEREST");
    }


    public RepayPlanDao(DaoConfig config, DaoSession2 daoSession) {
        super(config, daoSession);
    }
    
    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists set, an existing table is kept instead of causing an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column but "_id" is NOT NULL. "_id" is the rowid, so SQLite assigns it when the
        // insert leaves it NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"REPAY_PLAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"ORDER_ID\" INTEGER NOT NULL ," + // 1: orderId
                "\"REPAY_ID\" INTEGER NOT NULL ," + // 2: repayId
                "\"REPAY_TIME\" INTEGER NOT NULL ," + // 3: repayTime
                "\"REPAY_MONEY\" REAL NOT NULL ," + // 4: repayMoney
                "\"REAL_TIME\" INTEGER NOT NULL ," + // 5: realTime
                "\"PENALTY\" REAL NOT NULL ," + // 6: penalty
                "\"STATUS\" INTEGER NOT NULL ," + // 7: status
                "\"OVERDUE_DAYS\" INTEGER NOT NULL ," + // 8: overdueDays
                "\"REPAYMENT_INTEREST\" TEXT NOT NULL );"); // 9: repaymentInterest
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists set, dropping a missing table does not fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"REPAY_PLAN\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, RepayPlan entity) {
        // Clearing first keeps a value bound for the previous entity from staying on this reused
        // statement when the id is left unbound.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id stays unbound and becomes NULL, so SQLite assigns a new rowid.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // The primitive fields cannot be null, so they are bound without checks to match their NOT
        // NULL columns.
        stmt.bindLong(2, entity.getOrderId());
        stmt.bindLong(3, entity.getRepayId());
        stmt.bindLong(4, entity.getRepayTime());
        stmt.bindDouble(5, entity.getRepayMoney());
        stmt.bindLong(6, entity.getRealTime());
        stmt.bindDouble(7, entity.getPenalty());
        stmt.bindLong(8, entity.getStatus());
        stmt.bindLong(9, entity.getOverdueDays());
        // This is bound without a null check. A null repaymentInterest makes bindString throw, so
        // the NOT NULL constraint is never reached.
        stmt.bindString(10, entity.getRepaymentInterest());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from column offset + 0, returning null when the column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public RepayPlan readEntity(Cursor cursor, int offset) {
        // Reads ten columns from offset + 0 to offset + 9. For example, with offset 10 the id
        // comes from column 10 and repaymentInterest from column 19.
        RepayPlan entity = new RepayPlan(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // orderId
            cursor.getInt(offset + 2), // repayId
            cursor.getInt(offset + 3), // repayTime
            cursor.getDouble(offset + 4), // repayMoney
            cursor.getInt(offset + 5), // realTime
            cursor.getDouble(offset + 6), // penalty
            cursor.getInt(offset + 7), // status
            cursor.getInt(offset + 8), // overdueDays
            cursor.getString(offset + 9) // repaymentInterest
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, RepayPlan entity, int offset) {
        // Refills an existing instance in the same column order. loanMoney keeps whatever value it
        // already had.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setOrderId(cursor.getInt(offset + 1));
        entity.setRepayId(cursor.getInt(offset + 2));
        entity.setRepayTime(cursor.getInt(offset + 3));
        entity.setRepayMoney(cursor.getDouble(offset + 4));
        entity.setRealTime(cursor.getInt(offset + 5));
        entity.setPenalty(cursor.getDouble(offset + 6));
        entity.setStatus(cursor.getInt(offset + 7));
        entity.setOverdueDays(cursor.getInt(offset + 8));
        entity.setRepaymentInterest(cursor.getString(offset + 9));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(RepayPlan entity, long rowId) {
        // Writes the rowid produced by the insert into the entity, so that getKey returns it
        // afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(RepayPlan entity) {
        // A null entity gives a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets the base class update existing rows for this entity.
        return true;
    }
    
}
