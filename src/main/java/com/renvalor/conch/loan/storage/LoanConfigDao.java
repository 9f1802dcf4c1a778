/*
 * Maps LoanConfig objects to rows of the LOAN_CONFIG SQLite table through the hooks that the
 * greenDAO AbstractDao base class calls during insert, load, update and query. createTable fixes
 * fifteen columns in a set order, and every other method follows that order. bindValues writes an
 * entity into a prepared statement by position, both readEntity forms and readKey read cursor
 * columns relative to an offset, and Properties names each column for query building. After an
 * insert, updateKeyAfterInsert copies the new row id back into the entity, so later getKey calls
 * return it.
 */
package com.renvalor.conch.loan.storage;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "LOAN_CONFIG".
*/
public class LoanConfigDao extends AbstractDao<LoanConfig, Long> {

    /**
     * The SQL strings below quote this same name literally, so renaming the table means changing
     * them as well.
     */
    public static final String TABLENAME = "LOAN_CONFIG";

    /**
     * Builds the DAO without a session; the DaoConfig carries the database and statement setup
     * that the base class uses.
     */
    public LoanConfigDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Variant that also passes the owning DaoSession to the base class.
     */
    public LoanConfigDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement begins CREATE TABLE IF NOT EXISTS "LOAN_CONFIG", so
        // running it against an existing schema does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here is the contract for the whole class: column n is read at cursor offset
        // + n and bound at statement parameter n + 1. _id is INTEGER PRIMARY KEY, so SQLite treats
        // it as the rowid and assigns a value when none is bound.
        db.execSQL("CREATE TABLE " + constraint + "\"LOAN_CONFIG\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"MONTH_RATE\" REAL," + // 1: month_rate
                "\"LOAN_LIMIT\" INTEGER," + // 2: loan_limit
                "\"ALLOW_LOAN\" INTEGER," + // 3: allow_loan
                "\"MONEY\" INTEGER," + // 4: money
                "\"PERIODS\" INTEGER," + // 5: periods
                "\"USAGE\" INTEGER," + // 6: usage
                "\"FAST_WAY\" INTEGER," + // 7: fast_way
                "\"STEP\" INTEGER," + // 8: step
                "\"GOODS_ID\" INTEGER," + // 9: goodsId
                "\"PRODUCT_ID\" INTEGER," + // 10: product_id
                "\"GOODS_ADDRESS_ID\" INTEGER," + // 11: goods_address_id
                "\"LOAN_TYPE\" INTEGER," + // 12: loanType
                "\"MEMBER_ID\" INTEGER," + // 13: member_id
                "\"USER_STATUS\" INTEGER);"); // 14: user_status
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, execSQL throws when the table is missing; true turns that case into
        // a no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOAN_CONFIG\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, LoanConfig entity) {
        // The base class reuses prepared statements, so clearing first matters: any parameter not
        // bound below stays NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so SQLite picks the next row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Double month_rate = entity.getMonth_rate();
        if (month_rate != null) {
            stmt.bindDouble(2, month_rate);
        }
 
        Double loan_limit = entity.getLoan_limit();
        if (loan_limit != null) {
            stmt.bindDouble(3, loan_limit);
        }
 
        Integer allow_loan = entity.getAllow_loan();
        if (allow_loan != null) {
            stmt.bindLong(4, allow_loan);
        }
 
        // MONEY sits at column position 4 and is therefore parameter 5; unlike the other fields,
        // it is bound without a null check.
        stmt.bindDouble(5, entity.getMoney());
 
        Integer periods = entity.getPeriods();
        if (periods != null) {
            stmt.bindLong(6, periods);
        }
 
        Integer usage = entity.getUsage();
        if (usage != null) {
            stmt.bindLong(7, usage);
        }
 
        Integer fast_way = entity.getFast_way();
        if (fast_way != null) {
            stmt.bindLong(8, fast_way);
        }
 
        Integer step = entity.getStep();
        if (step != null) {
            stmt.bindLong(9, step);
        }
 
        Integer goodsId = entity.getGoodsId();
        if (goodsId != null) {
            stmt.bindLong(10, goodsId);
        }
 
        Integer product_id = entity.getProduct_id();
        if (product_id != null) {
            stmt.bindLong(11, product_id);
        }
 
        Integer goods_address_id = entity.getGoods_address_id();
        if (goods_address_id != null) {
            stmt.bindLong(12, goods_address_id);
        }
 
        Integer loanType = entity.getLoanType();
        if (loanType != null) {
            stmt.bindLong(13, loanType);
        }
 
        Integer member_id = entity.getMember_id();
        if (member_id != null) {
            stmt.bindLong(14, member_id);
        }
 
        Integer user_status = entity.getUser_status();
        if (user_status != null) {
            // Parameter 15 is the last placeholder and matches the fifteen columns of createTable.
            // Adding a column needs a new binding here and a new offset in both readEntity
            // methods.
            stmt.bindLong(15, user_status);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column. The offset shifts every read when this table's columns sit
        // inside a wider cursor; for example, offset 3 reads _id from cursor column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public LoanConfig readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first, so an SQL NULL becomes a Java null instead of
        // a default number. The arguments must stay in the constructor's parameter order, which
        // equals the column order.
        LoanConfig entity = new LoanConfig(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getDouble(offset + 1), // month_rate
            cursor.isNull(offset + 2) ? null : cursor.getDouble(offset + 2), // loan_limit
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // allow_loan
            cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4), // money
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // periods
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // usage
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // fast_way
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // step
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // goodsId
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // product_id
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // goods_address_id
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // loanType
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // member_id
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14) // user_status
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, LoanConfig entity, int offset) {
        // Refills an existing instance field by field with the same offsets as the constructor
        // path, so the two readers must change together.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMonth_rate(cursor.isNull(offset + 1) ? null : cursor.getDouble(offset + 1));
        entity.setLoan_limit(cursor.isNull(offset + 2) ? null : cursor.getDouble(offset + 2));
        entity.setAllow_loan(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setMoney(cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4));
        entity.setPeriods(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setUsage(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setFast_way(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setStep(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setGoodsId(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setProduct_id(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setGoods_address_id(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setLoanType(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setMember_id(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setUser_status(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(LoanConfig entity, long rowId) {
        // The row id returned by the insert is the _id value, because _id aliases SQLite's rowid.
        // Storing it lets the base class track the entity by its key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(LoanConfig entity) {
        // A null entity yields a null key rather than throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets the base class change LoanConfig instances in place, as
        // updateKeyAfterInsert and the refilling readEntity both do.
        return true;
    }
    

    /**
     * Properties of entity LoanConfig.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property pairs an ordinal equal to the column position with the Java property name,
         * a primary-key flag that is true only for Id, and the quoted column name used in
         * generated SQL.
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
        public final static Property User_status = new Property(14, Integer.class, "user_status", false, "USER_STATUS");
    }
}
