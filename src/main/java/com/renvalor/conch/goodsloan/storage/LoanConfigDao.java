/*
 * Maps LoanConfig to the LOAN_CONFIG table for greenDAO. createTable defines nine columns, with
 * ORDER_ID as the key. bindValues writes entity fields to statement positions 1–9, and readEntity
 * reads them back from the same cursor offsets in that order. Properties exposes the same ordinals
 * for query builders. attachEntity hands the session to each loaded entity so its lazy relations
 * can query. The deep-load methods join PRODUCT on GOODS_ORDER_ID and fill the config's product
 * from the same cursor row.
 */
package com.renvalor.conch.goodsloan.storage;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.internal.SqlUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * DAO for table "LOAN_CONFIG".
*/
public class LoanConfigDao extends AbstractDao<LoanConfig, Long> {

    public static final String TABLENAME = "LOAN_CONFIG";

    /**
     * Set only by the two-argument constructor. Attached entities and the deep queries need it to
     * reach other DAOs, so they require a DAO built with a session.
     */
    private DaoSession daoSession;


    public LoanConfigDao(DaoConfig config) {
        super(config);
    }
    
    public LoanConfigDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, which is
        // harmless to run against an existing database.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Declaring ORDER_ID as INTEGER PRIMARY KEY makes it the SQLite rowid alias. A row
        // inserted with no order id is given one by SQLite.
        db.execSQL("CREATE TABLE " + constraint + "\"LOAN_CONFIG\" (" + //
                "\"ORDER_ID\" INTEGER PRIMARY KEY ," + // 0: order_id
                "\"USER_STATUS\" INTEGER," + // 1: user_status
                "\"ACCOUNT_MONEY\" REAL," + // 2: account_money
                "\"LOAN_LIMIT\" REAL," + // 3: loan_limit
                "\"RATE\" REAL," + // 4: rate
                "\"FAST_AWAY\" INTEGER," + // 5: fast_away
                "\"MAX_MONTH\" INTEGER," + // 6: max_month
                "\"STEP\" INTEGER," + // 7: step
                "\"GOODS_ORDER_ID\" INTEGER);"); // 8: goods_order_id
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOAN_CONFIG\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, LoanConfig entity) {
        // Resets every parameter to NULL, so a value skipped below is never left over from an
        // earlier use of the statement.
        stmt.clearBindings();
 
        // Only order_id can reach the statement as null, because the other getters turn null into
        // 0. Example: a config with a null rate is stored with RATE 0.0 and reads back as 0.0.
        Long order_id = entity.getOrder_id();
        if (order_id != null) {
            stmt.bindLong(1, order_id);
        }
 
        Integer user_status = entity.getUser_status();
        if (user_status != null) {
            stmt.bindLong(2, user_status);
        }
 
        Double account_money = entity.getAccount_money();
        if (account_money != null) {
            stmt.bindDouble(3, account_money);
        }
 
        Double loan_limit = entity.getLoan_limit();
        if (loan_limit != null) {
            stmt.bindDouble(4, loan_limit);
        }
 
        Double rate = entity.getRate();
        if (rate != null) {
            stmt.bindDouble(5, rate);
        }
 
        Integer fast_away = entity.getFast_away();
        if (fast_away != null) {
            stmt.bindLong(6, fast_away);
        }
 
        Integer max_month = entity.getMax_month();
        if (max_month != null) {
            stmt.bindLong(7, max_month);
        }
 
        Integer step = entity.getStep();
        if (step != null) {
            stmt.bindLong(8, step);
        }
 
        Long goods_order_id = entity.getGoods_order_id();
        if (goods_order_id != null) {
            stmt.bindLong(9, goods_order_id);
        }
    }

    @Override
    protected void attachEntity(LoanConfig entity) {
        super.attachEntity(entity);
        // Gives the entity the session so its getProduct, getAwards and update calls work after
        // loading.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the row, at offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public LoanConfig readEntity(Cursor cursor, int offset) {
        // The nine-argument constructor sets the four child lists to null, so each is queried from
        // the database on first access.
        LoanConfig entity = new LoanConfig( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // order_id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // user_status
            cursor.isNull(offset + 2) ? null : cursor.getDouble(offset + 2), // account_money
            cursor.isNull(offset + 3) ? null : cursor.getDouble(offset + 3), // loan_limit
            cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4), // rate
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // fast_away
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // max_month
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // step
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8) // goods_order_id
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, LoanConfig entity, int offset) {
        // Refreshes an existing entity through its setters only. Cached child lists stay as they
        // were. A changed goods_order_id makes the next getProduct reload.
        entity.setOrder_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUser_status(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setAccount_money(cursor.isNull(offset + 2) ? null : cursor.getDouble(offset + 2));
        entity.setLoan_limit(cursor.isNull(offset + 3) ? null : cursor.getDouble(offset + 3));
        entity.setRate(cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4));
        entity.setFast_away(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setMax_month(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setStep(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setGoods_order_id(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(LoanConfig entity, long rowId) {
        // Because ORDER_ID aliases the rowid, this equals the bound order_id when one was given.
        // Otherwise it is the id SQLite chose, now copied into the entity.
        entity.setOrder_id(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(LoanConfig entity) {
        if(entity != null) {
            return entity.getOrder_id();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets update and refresh write and read rows for this entity by key.
        return true;
    }
    
    /**
     * The join SQL is built once, on first use, and reused.
     */
    private String selectDeep;
    
    protected String getSelectDeep() {
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            // LoanConfig columns come first under alias T, and Product columns follow under alias
            // T0; loadCurrentDeep relies on that order.
            SqlUtils.appendColumns(builder, "T0", daoSession.getProductDao().getAllColumns());
            builder.append(" FROM LOAN_CONFIG T");
            builder.append(" LEFT JOIN PRODUCT T0 ON T.\"GOODS_ORDER_ID\"=T0.\"GOODS_ORDER_ID\"");
            // The trailing space lets callers append their clause directly after the join.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    protected LoanConfig loadCurrentDeep(Cursor cursor, boolean lock) {
        LoanConfig entity = loadCurrent(cursor, 0, lock);
        // Product columns start right after LoanConfig's nine columns, so the product is read from
        // offset 9.
        int offset = getAllColumns().length;

        Product product = loadCurrentOther(daoSession.getProductDao(), cursor, offset);
        // setProduct also copies the product's goods order id into the config and marks it
        // resolved, so getProduct returns it without another load.
        entity.setProduct(product);

        return entity;    
    }

    public LoanConfig loadDeep(Long key) {
        // Deep loading by key works only with a single-column primary key, which is ORDER_ID here.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Matches T."ORDER_ID" against the single ? bound from key.toString().
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                // More than one matching row is an error, not a silent pick of the first.
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // lock is true because this single read does not already hold the identity scope lock.
            return loadCurrentDeep(cursor, true);
        } finally {
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new LoanConfig objects. */
    public List<LoanConfig> loadAllDeepFromCursor(Cursor cursor) {
        int count = cursor.getCount();
        List<LoanConfig> list = new ArrayList<LoanConfig>(count);
        
        if (cursor.moveToFirst()) {
            if (identityScope != null) {
                // The identity scope is locked once for the whole loop and sized for count rows,
                // so each row below is loaded with lock false.
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        return list;
    }
    
    protected List<LoanConfig> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<LoanConfig> queryDeep(String where, String... selectionArg) {
        // The where text is appended straight after the join, so it must start with its own
        // keyword, for example "WHERE T.\"STEP\"=?" with args "2".
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 

    /**
     * Properties of entity LoanConfig.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal matches the column's position in createTable and its cursor offset in
         * readEntity. Only Order_id is marked as the primary key.
         */
        public final static Property Order_id = new Property(0, Long.class, "order_id", true, "ORDER_ID");
        public final static Property User_status = new Property(1, Integer.class, "user_status", false, "USER_STATUS");
        public final static Property Account_money = new Property(2, Double.class, "account_money", false, "ACCOUNT_MONEY");
        public final static Property Loan_limit = new Property(3, Double.class, "loan_limit", false, "LOAN_LIMIT");
        public final static Property Rate = new Property(4, Double.class, "rate", false, "RATE");
        public final static Property Fast_away = new Property(5, Integer.class, "fast_away", false, "FAST_AWAY");
        public final static Property Max_month = new Property(6, Integer.class, "max_month", false, "MAX_MONTH");
        public final static Property Step = new Property(7, Integer.class, "step", false, "STEP");
        public final static Property Goods_order_id = new Property(8, Long.class, "goods_order_id", false, "GOODS_ORDER_ID");
    }
}
