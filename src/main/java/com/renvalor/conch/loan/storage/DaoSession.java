/*
 * Holds one working set of the seven DAOs for a database. The constructor copies each DAO's config
 * from the map built by DaoMaster, gives the copy an identity scope of the requested type, creates
 * the DAO with that config and this session, and registers it under its entity class. clear
 * empties every scope, so later loads read rows again from the database.
 */
package com.renvalor.conch.loan.storage;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies, kept so clear can reach each DAO's identity scope.
     */
    private final DaoConfig addressDaoConfig;
    private final DaoConfig loanConfigDaoConfig;
    private final DaoConfig loanContactDaoConfig;
    private final DaoConfig loanIDCardDaoConfig;
    private final DaoConfig loanPromiseDaoConfig;
    private final DaoConfig loanRealPersonDaoConfig;
    private final DaoConfig loanSceneDaoConfig;

    private final AddressDao addressDao;
    private final LoanConfigDao loanConfigDao;
    private final LoanContactDao loanContactDao;
    private final LoanIDCardDao loanIDCardDao;
    private final LoanPromiseDao loanPromiseDao;
    private final LoanRealPersonDao loanRealPersonDao;
    private final LoanSceneDao loanSceneDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning before initIdentityScope gives this session its own entity cache while the
        // master's shared config stays untouched, so two sessions never hand out each other's
        // cached objects.
        addressDaoConfig = daoConfigMap.get(AddressDao.class).clone();
        addressDaoConfig.initIdentityScope(type);

        loanConfigDaoConfig = daoConfigMap.get(LoanConfigDao.class).clone();
        loanConfigDaoConfig.initIdentityScope(type);

        loanContactDaoConfig = daoConfigMap.get(LoanContactDao.class).clone();
        loanContactDaoConfig.initIdentityScope(type);

        loanIDCardDaoConfig = daoConfigMap.get(LoanIDCardDao.class).clone();
        loanIDCardDaoConfig.initIdentityScope(type);

        loanPromiseDaoConfig = daoConfigMap.get(LoanPromiseDao.class).clone();
        loanPromiseDaoConfig.initIdentityScope(type);

        loanRealPersonDaoConfig = daoConfigMap.get(LoanRealPersonDao.class).clone();
        loanRealPersonDaoConfig.initIdentityScope(type);

        loanSceneDaoConfig = daoConfigMap.get(LoanSceneDao.class).clone();
        loanSceneDaoConfig.initIdentityScope(type);

        // DAOs are built only after every config is ready; passing this lets each DAO reach the
        // session.
        addressDao = new AddressDao(addressDaoConfig, this);
        loanConfigDao = new LoanConfigDao(loanConfigDaoConfig, this);
        loanContactDao = new LoanContactDao(loanContactDaoConfig, this);
        loanIDCardDao = new LoanIDCardDao(loanIDCardDaoConfig, this);
        loanPromiseDao = new LoanPromiseDao(loanPromiseDaoConfig, this);
        loanRealPersonDao = new LoanRealPersonDao(loanRealPersonDaoConfig, this);
        loanSceneDao = new LoanSceneDao(loanSceneDaoConfig, this);

        // Maps each entity class to its DAO so the session's generic insert, update and load
        // calls, which take only an entity or a class, find the right DAO.
        registerDao(Address.class, addressDao);
        registerDao(LoanConfig.class, loanConfigDao);
        registerDao(LoanContact.class, loanContactDao);
        registerDao(LoanIDCard.class, loanIDCardDao);
        registerDao(LoanPromise.class, loanPromiseDao);
        registerDao(LoanRealPerson.class, loanRealPersonDao);
        registerDao(LoanScene.class, loanSceneDao);
    }
    
    /**
     * Only cached objects are dropped; rows in the database and entity objects the caller still
     * holds are unchanged.
     */
    public void clear() {
        addressDaoConfig.getIdentityScope().clear();
        loanConfigDaoConfig.getIdentityScope().clear();
        loanContactDaoConfig.getIdentityScope().clear();
        loanIDCardDaoConfig.getIdentityScope().clear();
        loanPromiseDaoConfig.getIdentityScope().clear();
        loanRealPersonDaoConfig.getIdentityScope().clear();
        loanSceneDaoConfig.getIdentityScope().clear();
    }

    public AddressDao getAddressDao() {
        return addressDao;
    }

    public LoanConfigDao getLoanConfigDao() {
        return loanConfigDao;
    }

    public LoanContactDao getLoanContactDao() {
        return loanContactDao;
    }

    public LoanIDCardDao getLoanIDCardDao() {
        return loanIDCardDao;
    }

    public LoanPromiseDao getLoanPromiseDao() {
        return loanPromiseDao;
    }

    public LoanRealPersonDao getLoanRealPersonDao() {
        return loanRealPersonDao;
    }

    public LoanSceneDao getLoanSceneDao() {
        return loanSceneDao;
    }

}
