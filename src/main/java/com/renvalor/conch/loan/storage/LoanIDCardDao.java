/*
 * Maps LoanIDCard objects to the LOAN_IDCARD SQLite table through greenDAO's AbstractDao, with the
 * Long id as the primary key. createTable and dropTable manage the table. On writes, bindValues
 * copies each field into a prepared statement; on reads, readKey and the two readEntity methods
 * pull the same columns back by position from a cursor. After an insert, updateKeyAfterInsert
 * stores the new row id on the object, and Properties names the columns for queries. Every method
 * here shares the same column positions, so bind index n always matches cursor position offset + n
 * - 1.
 */
package com.renvalor.conch.loan.storage;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class LoanIDCardDao extends AbstractDao<LoanIDCard, Long> {

    /**
     * Must match the quoted table name written out in createTable and dropTable; none of the three
     * is derived from the others.
     */
    public static final String TABLENAME = "LOAN_IDCARD";


    public LoanIDCardDao(DaoConfig config) {
        super(config);
    }

    public LoanIDCardDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists false, running this against an existing table makes execSQL throw
        // instead of skipping.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // This column order must stay in step with bindValues, both readEntity methods and
        // Properties; a column added in only one place shifts every later field.
        db.execSQL("CREATE TABLE " + constraint + "\"LOAN_IDCARD\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"LOAN_ID\" INTEGER," + // 1: loan_id
                "\"IDCARD_KEY\" TEXT," + // 2: idcard_key
                "\"IDCARD_BACK_KEY\" TEXT," + // 3: idcard_back_key
                "\"IDCARD_PATH\" TEXT," + // 4: idcard_path
                "\"IDCARD_BACK_PATH\" TEXT," + // 5: idcard_back_path
                "\"SESAME_STATUS\" INTEGER," + // 6: sesame_status
                "\"SESAME_AUTH_URL\" TEXT," + // 7: sesame_authUrl
                "\"SESAME_SCORE\" INTEGER," + // 8: sesame_score
                "\"SESAME_ERROR_MSG\" TEXT," + // 9: sesame_error_msg
                "\"BIND_CARD_SUCCESS\" INTEGER);"); // 10: bindCardSuccess
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false and no such table, execSQL throws an SQLException.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOAN_IDCARD\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, LoanIDCard entity) {
        // Clearing first means any field skipped below as null is sent as NULL. Without it, a
        // reused statement could keep a value bound for an earlier entity.
        stmt.clearBindings();

        // A null id leaves parameter 1 as NULL, so SQLite assigns the INTEGER PRIMARY KEY itself;
        // a set id is written as given.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long loan_id = entity.getLoan_id();
        if (loan_id != null) {
            stmt.bindLong(2, loan_id);
        }

        String idcard_key = entity.getIdcard_key();
        if (idcard_key != null) {
            stmt.bindString(3, idcard_key);
        }

        String idcard_back_key = entity.getIdcard_back_key();
        if (idcard_back_key != null) {
            stmt.bindString(4, idcard_back_key);
        }

        String idcard_path = entity.getIdcard_path();
        if (idcard_path != null) {
            stmt.bindString(5, idcard_path);
        }

        String idcard_back_path = entity.getIdcard_back_path();
        if (idcard_back_path != null) {
            stmt.bindString(6, idcard_back_path);
        }

        // Integer fields go through bindLong. For example, a sesame_status of 1 is bound as 1 at
        // index 7 and read back with getInt from offset + 6.
        Integer sesame_status = entity.getSesame_status();
        if (sesame_status != null) {
            stmt.bindLong(7, sesame_status);
        }

        String sesame_authUrl = entity.getSesame_authUrl();
        if (sesame_authUrl != null) {
            stmt.bindString(8, sesame_authUrl);
        }

        Integer sesame_score = entity.getSesame_score();
        if (sesame_score != null) {
            stmt.bindLong(9, sesame_score);
        }

        String sesame_error_msg = entity.getSesame_error_msg();
        if (sesame_error_msg != null) {
            stmt.bindString(10, sesame_error_msg);
        }

        // Stored as 1 or 0 because SQLite has no boolean column type.
        Boolean bindCardSuccess = entity.getBindCardSuccess();
        if (bindCardSuccess != null) {
            stmt.bindLong(11, bindCardSuccess ? 1L : 0L);
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so _id is at offset + 0;
        // a NULL key yields null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public LoanIDCard readEntity(Cursor cursor, int offset) {
        // Builds a new object through the full constructor, which takes its arguments in column
        // order. Each NULL column becomes a null field rather than the class default, and the last
        // column turns 1 or 0 back into true or false via getShort != 0.
        LoanIDCard entity = new LoanIDCard(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // loan_id
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // idcard_key
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // idcard_back_key
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // idcard_path
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // idcard_back_path
                cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // sesame_status
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // sesame_authUrl
                cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // sesame_score
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // sesame_error_msg
                cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0 // bindCardSuccess
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, LoanIDCard entity, int offset) {
        // Overwrites every field of an existing object in place, id included, so anything holding
        // that instance sees the row's values.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLoan_id(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setIdcard_key(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIdcard_back_key(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIdcard_path(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIdcard_back_path(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSesame_status(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setSesame_authUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSesame_score(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setSesame_error_msg(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        // getShort(...) != 0 turns the stored 1 or 0 back into true or false; NULL becomes null.
        entity.setBindCardSuccess(cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected Long updateKeyAfterInsert(LoanIDCard entity, long rowId) {
        // In a table with an INTEGER PRIMARY KEY, the SQLite row id is the _id value. This writes
        // the assigned key onto the object and returns it as the entity's key.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(LoanIDCard entity) {
        // A null entity gives a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    protected boolean isEntityUpdateable() {
        // Returning true declares that existing LoanIDCard objects may have their fields changed,
        // as the in-place readEntity does.
        return true;
    }

    /**
     * Properties of entity LoanIDCard.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column position used by the cursor reads, and true marks _id
         * as the primary key. Column names must match createTable, so Loan_id.eq(x) in a
         * QueryBuilder compares "LOAN_ID".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Loan_id = new Property(1, Long.class, "loan_id", false, "LOAN_ID");
        public final static Property Idcard_key = new Property(2, String.class, "idcard_key", false, "IDCARD_KEY");
        public final static Property Idcard_back_key = new Property(3, String.class, "idcard_back_key", false, "IDCARD_BACK_KEY");
        public final static Property Idcard_path = new Property(4, String.class, "idcard_path", false, "IDCARD_PATH");
        public final static Property Idcard_back_path = new Property(5, String.class, "idcard_back_path", false, "IDCARD_BACK_PATH");
        public final static Property Sesame_status = new Property(6, Integer.class, "sesame_status", false, "SESAME_STATUS");
        public final static Property Sesame_authUrl = new Property(7, String.class, "sesame_authUrl", false, "SESAME_AUTH_URL");
        public final static Property Sesame_score = new Property(8, Integer.class, "sesame_score", false, "SESAME_SCORE");
        public final static Property Sesame_error_msg = new Property(9, String.class, "sesame_error_msg", false, "SESAME_ERROR_MSG");
        public final static Property BindCardSuccess = new Property(10, Boolean.class, "bindCardSuccess", false, "BIND_CARD_SUCCESS");
    }
}
