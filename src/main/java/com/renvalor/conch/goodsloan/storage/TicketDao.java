/*
 * Maps Ticket objects to rows of the TICKET SQLite table through greenDAO's AbstractDao.
 * createTable defines six columns, bindValues copies an entity's fields into a reused insert or
 * update statement by position, and the two readEntity methods rebuild or refresh an entity from
 * the same positions in a cursor. COUPON_ID is the key, and the row id from an insert is written
 * back into the entity. One query on ORDER_ID is built once, cached in a field and reused on later
 * calls.
 */
package com.renvalor.conch.goodsloan.storage;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

/**
 * DAO for table "TICKET".
*/
public class TicketDao extends AbstractDao<Ticket, Long> {

    public static final String TABLENAME = "TICKET";

    /**
     * Built lazily on first use by _queryLoanConfig_Tickets and then kept for the life of this
     * DAO, guarded by synchronizing on this.
     */
    private Query<Ticket> loanConfig_TicketsQuery;

    public TicketDao(DaoConfig config) {
        super(config);
    }
    
    public TicketDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, calling this on a database that already has the table does
        // nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // This column order must match three other places: the 1-based bind positions in
        // bindValues, the 0-based cursor offsets in readEntity, and the ordinals in
        // Properties.
        db.execSQL("CREATE TABLE " + constraint + "\"TICKET\" (" + //
                "\"COUPON_ID\" INTEGER PRIMARY KEY ," + // 0: couponId
                "\"AMOUNT\" REAL NOT NULL ," + // 1: amount
                "\"CREATED\" TEXT," + // 2: created
                "\"EXPIRED\" TEXT," + // 3: expired
                "\"SELECTED\" INTEGER," + // 4: selected
                "\"ORDER_ID\" INTEGER);"); // 5: order_id
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TICKET\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Ticket entity) {
        // Statements are reused between entities, so old bindings are cleared first; a null field
        // left unbound is then stored as NULL rather than carrying over the previous entity's
        // value.
        stmt.clearBindings();
 
        Long couponId = entity.getCouponId();
        if (couponId != null) {
            stmt.bindLong(1, couponId);
        }
        // Amount is a primitive and its column is NOT NULL, so it is bound on every call.
        stmt.bindDouble(2, entity.getAmount());
 
        String created = entity.getCreated();
        if (created != null) {
            stmt.bindString(3, created);
        }
 
        String expired = entity.getExpired();
        if (expired != null) {
            stmt.bindString(4, expired);
        }
 
        Boolean selected = entity.getSelected();
        if (selected != null) {
            // Booleans are stored as integers: true becomes 1, false becomes 0, and null stays
            // NULL.
            stmt.bindLong(5, selected ? 1L: 0L);
        }
 
        Long order_id = entity.getOrder_id();
        if (order_id != null) {
            stmt.bindLong(6, order_id);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Ticket readEntity(Cursor cursor, int offset) {
        // Reads columns offset+0 through offset+5 in table order; offset lets the entity's columns
        // start partway through a wider cursor row. Nullable columns are checked first so NULL
        // maps to null, and selected is true for any nonzero stored value.
        Ticket entity = new Ticket( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // couponId
            cursor.getDouble(offset + 1), // amount
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // created
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // expired
            cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0, // selected
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5) // order_id
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Ticket entity, int offset) {
        // Refreshes an existing instance in place, using the same column mapping as the
        // constructing form.
        entity.setCouponId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAmount(cursor.getDouble(offset + 1));
        entity.setCreated(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setExpired(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSelected(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
        entity.setOrder_id(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Ticket entity, long rowId) {
        // COUPON_ID is declared INTEGER PRIMARY KEY, so it aliases SQLite's rowid: inserting a
        // ticket whose couponId is null and getting row id 7 leaves couponId set to 7.
        entity.setCouponId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Ticket entity) {
        if(entity != null) {
            return entity.getCouponId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "tickets" to-many relationship of LoanConfig. */
    public List<Ticket> _queryLoanConfig_Tickets(Long selected) {
        // Only the lazy build is synchronized; once the cached query exists, callers go straight
        // to forCurrentThread.
        synchronized (this) {
            if (loanConfig_TicketsQuery == null) {
                QueryBuilder<Ticket> queryBuilder = queryBuilder();
                // The condition holds a placeholder on ORDER_ID; the value given here is replaced
                // by setParameter on every call.
                queryBuilder.where(Properties.Order_id.eq(null));
                loanConfig_TicketsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives each thread its own query instance, so setting parameter 0 here
        // cannot change the value another thread is using.
        Query<Ticket> query = loanConfig_TicketsQuery.forCurrentThread();
        query.setParameter(0, selected);
        return query.list();
    }

    /**
     * Properties of entity Ticket.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property CouponId = new Property(0, Long.class, "couponId", true, "COUPON_ID");
        public final static Property Amount = new Property(1, double.class, "amount", false, "AMOUNT");
        public final static Property Created = new Property(2, String.class, "created", false, "CREATED");
        public final static Property Expired = new Property(3, String.class, "expired", false, "EXPIRED");
        public final static Property Selected = new Property(4, Boolean.class, "selected", false, "SELECTED");
        public final static Property Order_id = new Property(5, Long.class, "order_id", false, "ORDER_ID");
    }
}
