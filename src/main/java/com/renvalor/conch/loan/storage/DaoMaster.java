package com.renvalor.conch.loan.storage;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Each schema version is defined by the DAOs registered in the constructor and created in
 * createAllTables.
 */
public class DaoMaster extends AbstractDaoMaster {

    /**
     * Raising this number makes the open helper run onUpgrade. For DevOpenHelper, that drops and
     * recreates every table.
     */
    public static final int SCHEMA_VERSION = 5;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists false, this fails if a table already exists. onCreate passes false.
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

    /**
     * Every DAO must be registered here. Otherwise DaoSession gets null when it looks up that
     * DAO's config, and the session constructor throws.
     */
    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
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
        // The default session caches entities per session, so loading the same key twice in one
        // session returns the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
