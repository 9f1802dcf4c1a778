/*
 * Entry point of the storage schema: it names the seven DAOs, creates or drops all their tables
 * and opens sessions. The OpenHelper subclasses hand SCHEMA_VERSION to SQLiteOpenHelper, which
 * calls onCreate for a new database and onUpgrade when the stored version differs. A DaoMaster
 * must be built on an open database before newSession, because its constructor registers each DAO
 * class and fills daoConfigMap, which DaoSession reads.
 */
package com.renvalor.conch.goodsloan.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * Raising this makes existing installs run onUpgrade; with DevOpenHelper that wipes all stored
     * data.
     */
    public static final int SCHEMA_VERSION = 2;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        LoanConfigDao.createTable(db, ifNotExists);
        TaskCostDao.createTable(db, ifNotExists);
        AwardsDao.createTable(db, ifNotExists);
        ProductDao.createTable(db, ifNotExists);
        PeriodDao.createTable(db, ifNotExists);
        TicketDao.createTable(db, ifNotExists);
        TaskSceneDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        LoanConfigDao.dropTable(db, ifExists);
        TaskCostDao.dropTable(db, ifExists);
        AwardsDao.dropTable(db, ifExists);
        ProductDao.dropTable(db, ifExists);
        PeriodDao.dropTable(db, ifExists);
        TicketDao.dropTable(db, ifExists);
        TaskSceneDao.dropTable(db, ifExists);
    }
    
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // onCreate runs only on a new database or right after dropAllTables, so no table
            // exists yet and IF NOT EXISTS is not needed.
            createAllTables(db, false);
        }
    }
    
    /** Drops all tables on upgrade. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            new StringBuilder("Upgrading schema from version ").append(oldVersion).append(" to ").append(newVersion)
                    .append(" by dropping all tables");
            // Every table is dropped with IF EXISTS and recreated empty; no rows are carried over.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        // DaoSession looks up each of these classes in daoConfigMap, so a DAO left out here makes
        // session creation fail.
        registerDaoClass(LoanConfigDao.class);
        registerDaoClass(TaskCostDao.class);
        registerDaoClass(AwardsDao.class);
        registerDaoClass(ProductDao.class);
        registerDaoClass(PeriodDao.class);
        registerDaoClass(TicketDao.class);
        registerDaoClass(TaskSceneDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // Session scope means that within one session, loading the same row twice returns the same
        // cached object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
