/*
 * Maps LoanContact objects to rows of the LOAN_CONTACT SQLite table through the greenDAO
 * AbstractDao hooks. createTable fixes seventeen columns, and their order ties the other methods
 * together. bindValues fills statement parameter n + 1 from column n, both readEntity forms and
 * readKey read cursor column offset + n, and Properties records each column's position and name
 * for queries. Text columns go through bindString and getString, integer ones through bindLong and
 * getInt or getLong. An insert stores the generated row id back in the entity, and getKey then
 * returns that id for later updates and deletes.
 */
package com.renvalor.conch.loan.storage;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "LOAN_CONTACT".
*/
public class LoanContactDao extends AbstractDao<LoanContact, Long> {

    /**
     * Matches the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "LOAN_CONTACT";

    public LoanContactDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Also passes the owning DaoSession to the base class.
     */
    public LoanContactDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // True produces CREATE TABLE IF NOT EXISTS "LOAN_CONTACT", which makes the call harmless
        // when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id INTEGER PRIMARY KEY is SQLite's rowid alias, so inserting with a null id lets the
        // database assign one. The position noted beside each column is the offset that both
        // readEntity methods use for it.
        db.execSQL("CREATE TABLE " + constraint + "\"LOAN_CONTACT\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"LOAN_ID\" INTEGER," + // 1: loan_id
                "\"TEACHER_NAME\" TEXT," + // 2: teacher_name
                "\"TEACHER_PHONE\" TEXT," + // 3: teacher_phone
                "\"TEACHER_ID\" INTEGER," + // 4: teacher_id
                "\"DORMITORY\" TEXT," + // 5: dormitory
                "\"DORMITORY_ID\" INTEGER," + // 6: dormitory_id
                "\"FRIEND_NAME\" TEXT," + // 7: friend_name
                "\"FRIEND_PHONE\" TEXT," + // 8: friend_phone
                "\"FRIEND_ID\" INTEGER," + // 9: friend_id
                "\"PARENT_TYPE\" INTEGER," + // 10: parent_type
                "\"PARENT_NAME\" TEXT," + // 11: parent_name
                "\"PARENT_PHONE\" TEXT," + // 12: parent_phone
                "\"PARENT_ID\" INTEGER," + // 13: parent_id
                "\"HOME_CITY\" TEXT," + // 14: home_city
                "\"HOME_LOCATION\" TEXT," + // 15: home_location
                "\"ADDRESS_ID\" INTEGER);"); // 16: address_id
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without IF EXISTS, execSQL throws when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOAN_CONTACT\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, LoanContact entity) {
        // Resets all seventeen parameters to NULL so that a field skipped below because it is null
        // does not carry over the previous entity's value from a reused statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long loan_id = entity.getLoan_id();
        // loan_id is a Long and binds directly; the Integer fields below are unboxed and widened
        // to long by bindLong.
        if (loan_id != null) {
            stmt.bindLong(2, loan_id);
        }
 
        String teacher_name = entity.getTeacher_name();
        if (teacher_name != null) {
            // Strings are bound as text. An empty string, which is the entity's default, is stored
            // as an empty value, not NULL.
            stmt.bindString(3, teacher_name);
        }
 
        String teacher_phone = entity.getTeacher_phone();
        if (teacher_phone != null) {
            stmt.bindString(4, teacher_phone);
        }
 
        Integer teacher_id = entity.getTeacher_id();
        if (teacher_id != null) {
            stmt.bindLong(5, teacher_id);
        }
 
        String dormitory = entity.getDormitory();
        if (dormitory != null) {
            stmt.bindString(6, dormitory);
        }
 
        Integer dormitory_id = entity.getDormitory_id();
        if (dormitory_id != null) {
            stmt.bindLong(7, dormitory_id);
        }
 
        String friend_name = entity.getFriend_name();
        if (friend_name != null) {
            stmt.bindString(8, friend_name);
        }
 
        String friend_phone = entity.getFriend_phone();
        if (friend_phone != null) {
            stmt.bindString(9, friend_phone);
        }
 
        Integer friend_id = entity.getFriend_id();
        if (friend_id != null) {
            stmt.bindLong(10, friend_id);
        }
 
        Integer parent_type = entity.getParent_type();
        if (parent_type != null) {
            // A fresh LoanContact writes 1 here because of its field default, unlike the other
            // integer fields, whose default is 0.
            stmt.bindLong(11, parent_type);
        }
 
        String parent_name = entity.getParent_name();
        if (parent_name != null) {
            stmt.bindString(12, parent_name);
        }
 
        String parent_phone = entity.getParent_phone();
        if (parent_phone != null) {
            stmt.bindString(13, parent_phone);
        }
 
        Integer parent_id = entity.getParent_id();
        if (parent_id != null) {
            stmt.bindLong(14, parent_id);
        }
 
        String home_city = entity.getHome_city();
        if (home_city != null) {
            stmt.bindString(15, home_city);
        }
 
        String home_location = entity.getHome_location();
        if (home_location != null) {
            // Example: home_location sits at column position 15, so it is bound to parameter 16.
            stmt.bindString(16, home_location);
        }
 
        Integer address_id = entity.getAddress_id();
        if (address_id != null) {
            // Parameter 17 is the last; a new column needs a binding here and a read at its new
            // offset in both readEntity methods.
            stmt.bindLong(17, address_id);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Only the key column is read, at the caller's offset; a NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public LoanContact readEntity(Cursor cursor, int offset) {
        // Builds a new entity through the full constructor. A NULL column arrives as null and
        // replaces the field default, so loaded entities can hold nulls that freshly constructed
        // ones never start with.
        LoanContact entity = new LoanContact(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // loan_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // teacher_name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // teacher_phone
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // teacher_id
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // dormitory
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // dormitory_id
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // friend_name
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // friend_phone
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // friend_id
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // parent_type
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // parent_name
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // parent_phone
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // parent_id
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // home_city
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // home_location
            cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16) // address_id
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, LoanContact entity, int offset) {
        // Overwrites every field of an existing instance from the row, id included, using the same
        // offsets as the constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLoan_id(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setTeacher_name(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTeacher_phone(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTeacher_id(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setDormitory(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDormitory_id(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setFriend_name(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setFriend_phone(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setFriend_id(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setParent_type(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setParent_name(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setParent_phone(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setParent_id(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setHome_city(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setHome_location(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setAddress_id(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(LoanContact entity, long rowId) {
        // Because _id aliases the rowid, the insert's row id is the new key; writing it into the
        // entity lets later updates find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(LoanContact entity) {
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
        // Tells the base class that LoanContact instances may be modified in place, which the key
        // write-back and the refilling readEntity depend on.
        return true;
    }
    

    /**
     * Properties of entity LoanContact.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals equal column positions, and only Id carries the primary-key flag. The column
         * name strings must match createTable exactly for queries built from these to work.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Loan_id = new Property(1, Long.class, "loan_id", false, "LOAN_ID");
        public final static Property Teacher_name = new Property(2, String.class, "teacher_name", false, "TEACHER_NAME");
        public final static Property Teacher_phone = new Property(3, String.class, "teacher_phone", false, "TEACHER_PHONE");
        public final static Property Teacher_id = new Property(4, Integer.class, "teacher_id", false, "TEACHER_ID");
        public final static Property Dormitory = new Property(5, String.class, "dormitory", false, "DORMITORY");
        public final static Property Dormitory_id = new Property(6, Integer.class, "dormitory_id", false, "DORMITORY_ID");
        public final static Property Friend_name = new Property(7, String.class, "friend_name", false, "FRIEND_NAME");
        public final static Property Friend_phone = new Property(8, String.class, "friend_phone", false, "FRIEND_PHONE");
        public final static Property Friend_id = new Property(9, Integer.class, "friend_id", false, "FRIEND_ID");
        public final static Property Parent_type = new Property(10, Integer.class, "parent_type", false, "PARENT_TYPE");
        public final static Property Parent_name = new Property(11, String.class, "parent_name", false, "PARENT_NAME");
        public final static Property Parent_phone = new Property(12, String.class, "parent_phone", false, "PARENT_PHONE");
        public final static Property Parent_id = new Property(13, Integer.class, "parent_id", false, "PARENT_ID");
        public final static Property Home_city = new Property(14, String.class, "home_city", false, "HOME_CITY");
        public final static Property Home_location = new Property(15, String.class, "home_location", false, "HOME_LOCATION");
        public final static Property Address_id = new Property(16, Integer.class, "address_id", false, "ADDRESS_ID");
    }
}
