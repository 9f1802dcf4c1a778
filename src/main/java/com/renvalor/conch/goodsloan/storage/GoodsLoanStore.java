/*
 * Keeps the goods-loan configuration in a local SQLite database through greenDAO. A lazily created
 * process-wide instance opens the "goodsloan-db" database once and holds a single DaoSession that
 * every method shares. saveLoanConfig replaces whatever config is stored: it clears the config and
 * its child tables, stamps the product's goods order id onto the config and each child, inserts
 * the children, then inserts the config. getLoanConfig reads the first stored row back, and
 * updateLoanStep rewrites only its step. deleteAll clears the tables and swallows any exception.
 */
package com.renvalor.conch.goodsloan.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.renvalor.conch.core.KeyValueStorage;
import com.renvalor.conch.util.AppUtil;

import java.util.List;

/**
 * 借款相关的存储
 */
public class GoodsLoanStore extends KeyValueStorage {

    /**
     * Serves both as the name passed to KeyValueStorage and as the stem of the database file name,
     * "goodsloan-db".
     */
    private  static final String NAME = "goodsloan";

    /**
     * Volatile so the unlocked first check in getInstance never sees a reference to a half-built
     * store.
     */
    private static volatile GoodsLoanStore sInstance = null;

    private DaoMaster.OpenHelper mDbHelper = null;

    private final DaoMaster mDaoMaster;
    private final DaoSession mDaoSession;

    /**
     * Double-checked locking: only the first calls contend for the class lock, and the inner
     * re-check stops two threads that both saw null from each building a store.
     */
    public static GoodsLoanStore getInstance() {
        if(sInstance == null)
        {
            synchronized (GoodsLoanStore.class)
            {
                if(sInstance == null)
                    sInstance = new GoodsLoanStore(AppUtil.getContext());

            }
        }
        return sInstance;
    }

    public GoodsLoanStore(Context context) {
        super(NAME,context);
        mDbHelper = new DaoMaster.DevOpenHelper(context.getApplicationContext(), String.format("%s-db",NAME), null);
        // Opening the writable database creates the file and its tables if needed, so the first
        // getInstance call does disk I/O on the calling thread.
        SQLiteDatabase db = mDbHelper.getWritableDatabase();
        mDaoMaster = new DaoMaster(db);
        mDaoSession = mDaoMaster.newSession();
    }

    /**
     * Because any exception is caught and ignored, a failure part way leaves the tables before it
     * emptied and those after it untouched.
     */
    public void deleteAll() {
        try {
            mDaoSession.getProductDao().deleteAll();
            mDaoSession.getAwardsDao().deleteAll();
            mDaoSession.getTaskCostDao().deleteAll();
            mDaoSession.getPeriodDao().deleteAll();
            mDaoSession.getTaskSceneDao().deleteAll();
            mDaoSession.getTicketDao().deleteAll();
            mDaoSession.getLoanConfigDao().deleteAll();

            mDaoSession.getProductDao().deleteAll();
        } catch (Exception e) {

        }
    }

    /**
     * The config must carry a product set through setProduct. A new config has no session, so
     * getProduct would otherwise throw DaoException. Example: a product with goods order id 1234
     * makes the config key 1234, every child's order_id 1234, and the returned row id 1234.
     */
    public long saveLoanConfig(LoanConfig config) {

        LoanConfigDao loanConfigDao = mDaoSession.getLoanConfigDao();

        // The list is fetched only to learn whether any config exists; clearing first keeps the
        // new primary key from clashing with an old row.
        List<LoanConfig> loanConfigs = loanConfigDao.queryBuilder().build().list();
        if(loanConfigs != null && loanConfigs.size()>0)
        {
            mDaoSession.getProductDao().deleteAll();
            mDaoSession.getAwardsDao().deleteAll();
            mDaoSession.getTaskCostDao().deleteAll();
            mDaoSession.getPeriodDao().deleteAll();
            mDaoSession.getTaskSceneDao().deleteAll();
            mDaoSession.getTicketDao().deleteAll();
            loanConfigDao.deleteAll();

            mDaoSession.getProductDao().deleteAll();
        }


        // 关联数据
        config.setGoods_order_id(config.getProduct().getGoods_order_id());
        // The config's primary key becomes the product's goods order id, and the children below
        // are linked by that same value.
        config.setOrder_id(config.getProduct().getGoods_order_id());

        // The product row goes in under its own goods order id, which is the key the config's
        // goods_order_id points at.
        mDaoSession.getProductDao().insert(config.getProduct());

        for (TaskCost taskCost:config.getAwards())
        {
            taskCost.setOrder_id(config.getOrder_id());

            for (Awards awards:taskCost.getAwards())
            {
                awards.setLeft_val(taskCost.getLeft_val());
                // The award id is built from the cost's left_val combined with the award's own
                // value.
                awards.setAward_id(taskCost.getLeft_val()+awards.getAward());
            }
            // Each cost's awards go in as their own transaction, and the costs themselves are
            // inserted after the loop.
            mDaoSession.getAwardsDao().insertInTx(taskCost.getAwards());
        }
        mDaoSession.getTaskCostDao().insertInTx(config.getAwards());


        for (Period period:config.getPeriods())
        {
            period.setOrder_id(config.getOrder_id());
        }
        mDaoSession.getPeriodDao().insertInTx(config.getPeriods());

        for (TaskScene taskScene:config.getTask_scenes())
        {
            taskScene.setOrder_id(config.getOrder_id());
        }

        mDaoSession.getTaskSceneDao().insertInTx(config.getTask_scenes());

        for (Ticket ticket:config.getTickets())
        {
            ticket.setOrder_id(config.getOrder_id());
        }

        mDaoSession.getTicketDao().insertInTx(config.getTickets());

        // This is the last step, so the config row only exists once all its children are in.
        return loanConfigDao.insert(config);
    }

    public LoanConfig getLoanConfig() {
        LoanConfigDao loanConfigDao = mDaoSession.getLoanConfigDao();

        List<LoanConfig> loanConfigs = loanConfigDao.queryBuilder().build().list();
        if(loanConfigs != null && loanConfigs.size() > 0)
        {
            // No ordering is applied. A row read this way has null child lists, which load lazily
            // by order_id through the session attached on load.
            return loanConfigs.get(0);
        }
        return null;
    }

    public void updateLoanStep(int step)
    {
        LoanConfigDao loanConfigDao = mDaoSession.getLoanConfigDao();

        LoanConfig loanConfig = getLoanConfig();
        if(loanConfig!=null)
        {
            loanConfig.setStep(step);
            // The update matches on ORDER_ID, so only the step of the stored row changes.
            loanConfigDao.update(loanConfig);
        }
    }
}
