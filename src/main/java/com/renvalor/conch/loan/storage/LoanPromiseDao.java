/*
 * Maps LoanPromise objects to the LOAN_PROMISE SQLite table through greenDAO's AbstractDao, using
 * the Long id as the primary key. createTable and dropTable manage the table. bindValues writes
 * the nine fields into a prepared statement by 1-based index, and readKey and both readEntity
 * methods read them back from a cursor by 0-based position from offset. updateKeyAfterInsert puts
 * the new row id on the object, and Properties gives each column's position and name for queries.
 */
package com.renvalor.conch.loan.storage;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class LoanPromiseDao extends AbstractDao<LoanPromise, Long> {

    /**
     * Repeats the table name quoted in createTable and dropTable; renaming the table needs all
     * three changed.
     */
    public static final String TABLENAME = "LOAN_PROMISE";


    public LoanPromiseDao(DaoConfig config) {
        super(config);
    }

    public LoanPromiseDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists false, execSQL throws when the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Order must stay in step with bindValues, both readEntity methods and
        // Properties.
        db.execSQL("CREATE TABLE " + constraint + "\"LOAN_PROMISE\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"LOAN_ID\" INTEGER," + // 1: loan_id
                "\"PROMISE_DEMOPATH\" TEXT," + // 2: promise_demopath
                "\"PROMISE_DEMOPIC\" TEXT," + // 3: promise_demopic
                "\"PROMISE_TEXT\" TEXT," + // 4: promise_text
                "\"PROMISE_PATH\" TEXT," + // 5: promise_path
                "\"PROMISE_KEY\" TEXT," + // 6: promise_key
                "\"PROMISE_URL\" TEXT," + // 7: promise_url
                "\"PROMISE_VIDEO_TIME\" INTEGER);"); // 8: promise_video_time
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false and no such table, execSQL throws an SQLException.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOAN_PROMISE\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, LoanPromise entity) {
        // Resets all parameters to NULL so that a null field skipped below cannot carry over a
        // value bound for an earlier entity on a reused statement.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so SQLite assigns the key.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long loan_id = entity.getLoan_id();
        if (loan_id != null) {
            stmt.bindLong(2, loan_id);
        }

        String promise_demopath = entity.getPromise_demopath();
        if (promise_demopath != null) {
            stmt.bindString(3, promise_demopath);
        }

        String promise_demopic = entity.getPromise_demopic();
        if (promise_demopic != null) {
            stmt.bindString(4, promise_demopic);
        }

        String promise_text = entity.getPromise_text();
        if (promise_text != null) {
            stmt.bindString(5, promise_text);
        }

        String promise_path = entity.getPromise_path();
        if (promise_path != null) {
            stmt.bindString(6, promise_path);
        }

        String promise_key = entity.getPromise_key();
        if (promise_key != null) {
            stmt.bindString(7, promise_key);
        }

         String promise_url = entity.getPromise_url();
        if (promise_url != null) {
            stmt.bindString(8, promise_url);
        }

        // A new object's limit of 20 is bound as 20 at index 9 and read back by getInt at offset +
        // 8.
        Integer promise_video_time = entity.getPromise_video_time();
        if (promise_video_time != null) {
            stmt.bindLong(9, promise_video_time);
        }

    }

    /**
     * @inheritdoc
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // _id sits at offset + 0, where offset is the first column of this entity in the row; NULL
        // gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public LoanPromise readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow the column order; a NULL column becomes null, not the class
        // default of "" or 20.
        LoanPromise entity = new LoanPromise(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // loan_id
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // promise_demopath
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // promise_demopic
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // promise_text
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // promise_path
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // promise_key
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // promise_url
                cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8) // promise_video_time
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, LoanPromise entity, int offset) {
        // Overwrites every field on the given object, id included, so holders of that instance see
        // the row's values.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLoan_id(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setPromise_demopath(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPromise_demopic(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPromise_text(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPromise_path(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPromise_key(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPromise_url(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPromise_video_time(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected Long updateKeyAfterInsert(LoanPromise entity, long rowId) {
        // The row id of an INTEGER PRIMARY KEY table equals _id, so this records the assigned key
        // on the object and returns it.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(LoanPromise entity) {
        // A null entity yields a null key instead of throwing.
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
        // Declares that existing LoanPromise objects may be changed in place, as the second
        // readEntity does.
        return true;
    }

    /**
     * Properties of entity LoanPromise.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the cursor position and true marks the key column. Names match
         * createTable, so Promise_url.eq(x) compares "PROMISE_URL".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Loan_id = new Property(1, Long.class, "loan_id", false, "LOAN_ID");
        public final static Property Promise_demopath = new Property(2, String.class, "promise_demopath", false, "PROMISE_DEMOPATH");
        public final static Property Promise_demopic = new Property(3, String.class, "promise_demopic", false, "PROMISE_DEMOPIC");
        public final static Property Promise_text = new Property(4, String.class, "promise_text", false, "PROMISE_TEXT");
        public final static Property Promise_path = new Property(5, String.class, "promise_path", false, "PROMISE_PATH");
        public final static Property Promise_key = new Property(6, String.class, "promise_key", false, "PROMISE_KEY");
        public final static Property Promise_url = new Property(7, String.class, "promise_url", false, "PROMISE_URL");
        public final static Property Promise_video_time = new Property(8, Integer.class, "promise_video_time", false, "PROMISE_VIDEO_TIME");

    }
}
