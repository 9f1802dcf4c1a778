/*
 * greenDAO mapping between Awards objects and the AWARDS table. Column positions follow one fixed
 * order, award_id, award, task_award, text, left_val, used alike by the Properties ordinals,
 * CREATE TABLE, the 1-based statement bindings and the 0-based cursor offsets, so a new column
 * must take the same place in all four. Inserts leave an unset id unbound and write the assigned
 * row id back; the relationship query used by TaskCost selects awards by LEFT_VAL.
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
 * 奖励库
 */
public class AwardsDao extends AbstractDao<Awards, Long> {

    public static final String TABLENAME = "AWARDS";

    /**
     * Properties of entity Awards.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The fourth argument marks AWARD_ID as the primary key.
         */
        public final static Property Award_id = new Property(0, Long.class, "award_id", true, "AWARD_ID");
        public final static Property Award = new Property(1, int.class, "award", false, "AWARD");
        public final static Property Task_award = new Property(2, int.class, "task_award", false, "TASK_AWARD");
        public final static Property Text = new Property(3, String.class, "text", false, "TEXT");
        public final static Property Left_val = new Property(4, Long.class, "left_val", false, "LEFT_VAL");
    }

    private Query<Awards> taskCost_AwardsQuery;

    public AwardsDao(DaoConfig config) {
        super(config);
    }

    public AwardsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // INTEGER PRIMARY KEY makes AWARD_ID SQLite's row id, so an insert without it receives the
        // next row id.
        db.execSQL("CREATE TABLE " + constraint + "\"AWARDS\" (" + //
                "\"AWARD_ID\" INTEGER PRIMARY KEY ," + // 0: award_id
                "\"AWARD\" INTEGER NOT NULL ," + // 1: award
                "\"TASK_AWARD\" INTEGER NOT NULL ," + // 2: task_award
                "\"TEXT\" TEXT NOT NULL ," + // 3: text
                "\"LEFT_VAL\" INTEGER);"); // 4: left_val
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AWARDS\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Awards entity) {
        // Clearing first stops a previous entity's values staying bound in a reused statement,
        // which matters for the positions skipped when a value is null.
        stmt.clearBindings();

        Long award_id = entity.getAward_id();
        // An unset id is left unbound, so the database assigns one.
        if (award_id != null) {
            stmt.bindLong(1, award_id);
        }
        stmt.bindLong(2, entity.getAward());
        stmt.bindLong(3, entity.getTask_award());
        // TEXT is NOT NULL and SQLiteStatement.bindString throws IllegalArgumentException on null,
        // so text must be set before an insert.
        stmt.bindString(4, entity.getText());

        Long left_val = entity.getLeft_val();
        // getLeft_val turns null into 0, so this branch always binds and an unset left_val is
        // stored as 0, not NULL.
        if (left_val != null) {
            stmt.bindLong(5, left_val);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor, which lets one row also carry
        // columns of joined tables.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public Awards readEntity(Cursor cursor, int offset) {
        // Only the id and left_val columns are null-checked; the other three are NOT NULL columns
        // and are read directly.
        Awards entity = new Awards( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // award_id
                cursor.getInt(offset + 1), // award
                cursor.getInt(offset + 2), // task_award
                cursor.getString(offset + 3), // text
                cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4) // left_val
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, Awards entity, int offset) {
        // Refills an existing instance from the cursor in the same column order, instead of
        // allocating a new one.
        entity.setAward_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAward(cursor.getInt(offset + 1));
        entity.setTask_award(cursor.getInt(offset + 2));
        entity.setText(cursor.getString(offset + 3));
        entity.setLeft_val(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected Long updateKeyAfterInsert(Awards entity, long rowId) {
        // Writes the row id into the entity so it can be updated or deleted by key afterwards.
        entity.setAward_id(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(Awards entity) {
        if (entity != null) {
            return entity.getAward_id();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Internal query to resolve the "awards" to-many relationship of TaskCost.
     */
    public List<Awards> _queryTaskCost_Awards(Long left_val) {
        synchronized (this) {
            // The query is built once under the lock; eq(null) is only a placeholder that
            // setParameter fills on each call.
            if (taskCost_AwardsQuery == null) {
                QueryBuilder<Awards> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.Left_val.eq(null));
                taskCost_AwardsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a copy for the calling thread, so the parameter set here cannot
        // clash with other threads using the same query. Example: left_val 5 lists every award
        // whose LEFT_VAL is 5.
        Query<Awards> query = taskCost_AwardsQuery.forCurrentThread();
        query.setParameter(0, left_val);
        return query.list();
    }

}
