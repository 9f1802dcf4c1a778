/*
 * Ties the seven DAOs of this package to one SQLite database. The constructor registers each DAO
 * class so the base class can build its config, and newSession hands those configs to a
 * DaoSession, which creates the working DAOs. OpenHelper creates all tables when the database file
 * is first made, and DevOpenHelper handles a version change by dropping every table and recreating
 * it.
 */
package com.renvalor.conch.loan.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {

    /**
     * Passed to SQLiteOpenHelper; raising it makes an existing database run onUpgrade on its next
     * open.
     */
    public static final int SCHEMA_VERSION = 5;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        AddressDao.createTable(db, ifNotExists);
        LoanConfigDao.createTable(db, ifNotExists);
        LoanContactDao.createTable(db, ifNotExists);
        LoanIDCardDao.createTable(db, ifNotExists);
        LoanPromiseDao.createTable(db, ifNotExists);
        LoanRealPersonDao.createTable(db, ifNotExists);
        LoanSceneDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        AddressDao.dropTable(db, ifExists);
        LoanConfigDao.dropTable(db, ifExists);
        LoanContactDao.dropTable(db, ifExists);
        LoanIDCardDao.dropTable(db, ifExists);
        LoanPromiseDao.dropTable(db, ifExists);
        LoanRealPersonDao.dropTable(db, ifExists);
        LoanSceneDao.dropTable(db, ifExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        // Each registration adds a DaoConfig to daoConfigMap; a DAO left out here has no entry,
        // and DaoSession's constructor would fail with a NullPointerException when it looks that
        // class up.
        registerDaoClass(AddressDao.class);
        registerDaoClass(LoanConfigDao.class);
        registerDaoClass(LoanContactDao.class);
        registerDaoClass(LoanIDCardDao.class);
        registerDaoClass(LoanPromiseDao.class);
        registerDaoClass(LoanRealPersonDao.class);
        registerDaoClass(LoanSceneDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // The Session scope caches loaded entities by key, so loading one row twice within a
        // session yields the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    

    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, DaoMaster.SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            DaoMaster.createAllTables(db, false);
        }
    }

    public static class DevOpenHelper extends OpenHelper {

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            StringBuilder str = new StringBuilder();
            str.append("Upgrading schema from version ")
                    .append(oldVersion)
                    .append(" to ")
                    .append(newVersion)
                    .append(" by dropping all tables");
            // ifExists is true so a table missing from the old schema doesn't stop the drop; every
            // stored row is lost before onCreate rebuilds empty tables.
            DaoMaster.dropAllTables(db, true);
            onCreate(db);
        }
    }
}
