/*
 * Maps Repay to the SQLite table REPAY through greenDAO's AbstractDao. Properties gives each
 * column's index and name for queries. createTable and dropTable manage the schema, bindValues
 * copies an entity into the base class's insert or update statement, and the two readEntity
 * methods rebuild an entity from cursor columns starting at an offset. Column positions 0 to 5
 * must agree across Properties, the CREATE TABLE text, the bind indexes (which are position + 1)
 * and the cursor offsets.
 */
package com.renvalor.conch.ui.bill.storage;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "REPAY".
*/
public class RepayDao extends AbstractDao<Repay, Long> {

    /**
     * Table name used by the SQL in createTable and dropTable.
     */
    public static final String TABLENAME = "REPAY";

    /**
     * Properties of entity Repay.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The only property flagged as the primary key. It is stored in the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property OrderId = new Property(1, int.class, "orderId", false, "ORDER_ID");
        public final static Property Contract = new Property(2, String.class, "contract", false, "CONTRACT");
        public final static Property LoanMoney = new Property(3, Double.class, "loanMoney", false, "LOAN_MONEY");
        public final static Property Periods = new Property(4, int.class, "periods", false, "PERIODS");
        public final static Property PassTime = new Property(5, int.class, "passTime", false, "PASS_TIME");
    }


    public RepayDao(DaoConfig config, DaoSession2 daoSession) {
        super(config, daoSession);
    }
    
    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists set, SQLite skips creating a table that already exists instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id INTEGER PRIMARY KEY" makes the column SQLite's rowid, so inserting a row without an
        // id gets a new number automatically.
        db.execSQL("CREATE TABLE " + constraint + "\"REPAY\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"ORDER_ID\" INTEGER NOT NULL ," + // 1: orderId
                "\"CONTRACT\" TEXT," + // 2: contract
                "\"LOAN_MONEY\" REAL," + // 3: loanMoney
                "\"PERIODS\" INTEGER NOT NULL ," + // 4: periods
                "\"PASS_TIME\" INTEGER NOT NULL );"); // 5: passTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"REPAY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Repay entity) {
        // Statements are reused between entities. Clearing first makes any field left unbound
        // below go in as NULL instead of the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id stays unbound and becomes NULL, so SQLite assigns the rowid.
        // updateKeyAfterInsert then copies that rowid back.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getOrderId());
 
        String contract = entity.getContract();
        if (contract != null) {
            stmt.bindString(3, contract);
        }
 
        // getLoanMoney never returns null, so this branch always binds, and a missing amount is
        // written as 0.0.
        Double loanMoney = entity.getLoanMoney();
        if (loanMoney != null) {
            stmt.bindDouble(4, loanMoney);
        }
        stmt.bindLong(5, entity.getPeriods());
        stmt.bindLong(6, entity.getPassTime());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the first column of the block that starts at offset. A NULL value
        // becomes a null Long.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Repay readEntity(Cursor cursor, int offset) {
        // Columns are read at offset + 0 through offset + 5. For example, with offset 6 the id
        // comes from cursor column 6 and passTime from column 11.
        Repay entity = new Repay(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // orderId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // contract
            cursor.isNull(offset + 3) ? null : cursor.getDouble(offset + 3), // loanMoney
            cursor.getInt(offset + 4), // periods
            cursor.getInt(offset + 5) // passTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Repay entity, int offset) {
        // Refills an existing instance with the same column layout. repayPlan is left as it was.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setOrderId(cursor.getInt(offset + 1));
        entity.setContract(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLoanMoney(cursor.isNull(offset + 3) ? null : cursor.getDouble(offset + 3));
        entity.setPeriods(cursor.getInt(offset + 4));
        entity.setPassTime(cursor.getInt(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Repay entity, long rowId) {
        // Stores the rowid from the insert in the entity, so later updates and deletes through
        // getKey can find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Repay entity) {
        // A null entity gives a null key instead of throwing.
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
