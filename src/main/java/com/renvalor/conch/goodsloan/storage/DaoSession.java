/*
 * Holds one DAO per entity for a single session over a shared database. The constructor copies
 * each DaoConfig from the master's map, initializes each copy's identity scope for the requested
 * type, builds the DAOs on those copies and registers each under its entity class. Sessions thus
 * share the database and table metadata but not cached objects, and clear empties only this
 * session's caches.
 */
package com.renvalor.conch.goodsloan.storage;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig loanConfigDaoConfig;
    private final DaoConfig taskCostDaoConfig;
    private final DaoConfig awardsDaoConfig;
    private final DaoConfig productDaoConfig;
    private final DaoConfig periodDaoConfig;
    private final DaoConfig ticketDaoConfig;
    private final DaoConfig taskSceneDaoConfig;

    private final LoanConfigDao loanConfigDao;
    private final TaskCostDao taskCostDao;
    private final AwardsDao awardsDao;
    private final ProductDao productDao;
    private final PeriodDao periodDao;
    private final TicketDao ticketDao;
    private final TaskSceneDao taskSceneDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity scope out of the master's config, so two sessions
        // never share cached entities. daoConfigMap.get returns null for an unregistered DAO, and
        // clone then throws NullPointerException.
        loanConfigDaoConfig = daoConfigMap.get(LoanConfigDao.class).clone();
        loanConfigDaoConfig.initIdentityScope(type);

        taskCostDaoConfig = daoConfigMap.get(TaskCostDao.class).clone();
        taskCostDaoConfig.initIdentityScope(type);

        awardsDaoConfig = daoConfigMap.get(AwardsDao.class).clone();
        awardsDaoConfig.initIdentityScope(type);

        productDaoConfig = daoConfigMap.get(ProductDao.class).clone();
        productDaoConfig.initIdentityScope(type);

        periodDaoConfig = daoConfigMap.get(PeriodDao.class).clone();
        periodDaoConfig.initIdentityScope(type);

        ticketDaoConfig = daoConfigMap.get(TicketDao.class).clone();
        ticketDaoConfig.initIdentityScope(type);

        taskSceneDaoConfig = daoConfigMap.get(TaskSceneDao.class).clone();
        taskSceneDaoConfig.initIdentityScope(type);

        // Configs must be ready before the DAOs are built, since each DAO takes its config and
        // this session.
        loanConfigDao = new LoanConfigDao(loanConfigDaoConfig, this);
        taskCostDao = new TaskCostDao(taskCostDaoConfig, this);
        awardsDao = new AwardsDao(awardsDaoConfig, this);
        productDao = new ProductDao(productDaoConfig, this);
        periodDao = new PeriodDao(periodDaoConfig, this);
        ticketDao = new TicketDao(ticketDaoConfig, this);
        taskSceneDao = new TaskSceneDao(taskSceneDaoConfig, this);

        // Registering by entity class lets the session's generic insert, load and delete pick the
        // right DAO from an object's type.
        registerDao(LoanConfig.class, loanConfigDao);
        registerDao(TaskCost.class, taskCostDao);
        registerDao(Awards.class, awardsDao);
        registerDao(Product.class, productDao);
        registerDao(Period.class, periodDao);
        registerDao(Ticket.class, ticketDao);
        registerDao(TaskScene.class, taskSceneDao);
    }
    
    /**
     * After this, loads read fresh rows from the database; objects already handed to callers are
     * not changed.
     */
    public void clear() {
        loanConfigDaoConfig.getIdentityScope().clear();
        taskCostDaoConfig.getIdentityScope().clear();
        awardsDaoConfig.getIdentityScope().clear();
        productDaoConfig.getIdentityScope().clear();
        periodDaoConfig.getIdentityScope().clear();
        ticketDaoConfig.getIdentityScope().clear();
        taskSceneDaoConfig.getIdentityScope().clear();
    }

    /**
     * Each getter returns the same DAO for the session's whole life.
     */
    public LoanConfigDao getLoanConfigDao() {
        return loanConfigDao;
    }

    public TaskCostDao getTaskCostDao() {
        return taskCostDao;
    }

    public AwardsDao getAwardsDao() {
        return awardsDao;
    }

    public ProductDao getProductDao() {
        return productDao;
    }

    public PeriodDao getPeriodDao() {
        return periodDao;
    }

    public TicketDao getTicketDao() {
        return ticketDao;
    }

    public TaskSceneDao getTaskSceneDao() {
        return taskSceneDao;
    }

}
