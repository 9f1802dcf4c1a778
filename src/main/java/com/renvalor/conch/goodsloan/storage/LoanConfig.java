package com.renvalor.conch.goodsloan.storage;

import de.greenrobot.dao.DaoException;

import java.util.ArrayList;
import java.util.List;

/**
 * Row of LOAN_CONFIG keyed by order_id. It has a to-one link to Product through goods_order_id and
 * to-many links to child rows by order_id.
 */
public class LoanConfig {

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient LoanConfigDao myDao;

    private Long order_id;
    private Integer user_status;
    private Double account_money;
    private Double loan_limit;
    private Double rate;
    private Integer fast_away;
    private Integer max_month;
    private Integer step;
    private Long goods_order_id;


    /**
     * These lists start empty rather than null on a new config, so the to-many getters return the
     * in-memory list. An entity read from the database starts them null, so they are queried on
     * first access.
     */
    private List<TaskCost> awards = new ArrayList<>();
    private List<Period> periods = new ArrayList<>();
    private List<Ticket> tickets = new ArrayList<>();
    private List<TaskScene> task_scenes = new ArrayList<>();

    private Product product;
    private Long product__resolvedKey;

    public LoanConfig() {

    }

    public LoanConfig(Long order_id) {
        this.order_id = order_id;
    }

    public LoanConfig(Long order_id, Integer user_status, Double account_money, Double loan_limit, Double rate, Integer fast_away, Integer max_month, Integer step, Long goods_order_id) {
        this.order_id = order_id;
        this.user_status = user_status;
        this.account_money = account_money;
        this.loan_limit = loan_limit;
        this.rate = rate;
        this.fast_away = fast_away;
        this.max_month = max_month;
        this.step = step;
        this.goods_order_id = goods_order_id;
        // Read from the database (LoanConfigDao.readEntity): the child rows are loaded on demand.
        this.awards = null;
        this.periods = null;
        this.tickets = null;
        this.task_scenes = null;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // A null session detaches the entity, and delete, update and refresh then throw.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getLoanConfigDao() : null;
    }

    public Long getOrder_id() {
        return order_id;
    }

    public void setOrder_id(Long order_id) {
        this.order_id = order_id;
    }

    /**
     * This and the other wrapper getters give 0 for an unset field, so callers never get null.
     * LoanConfigDao then stores 0, not NULL.
     */
    public Integer getUser_status() {
        return user_status == null ? 0 : user_status;
    }

    public void setUser_status(Integer user_status) {
        this.user_status = user_status;
    }

    public Double getAccount_money() {
        return account_money == null ? 0 : account_money;
    }

    public void setAccount_money(Double account_money) {
        this.account_money = account_money;
    }

    public Double getLoan_limit() {
        return loan_limit == null ? 0 : loan_limit;
    }

    public void setLoan_limit(Double loan_limit) {
        this.loan_limit = loan_limit;
    }

    public Double getRate() {
        return rate == null ? 0 : rate;
    }

    public void setRate(Double rate) {
        this.rate = rate;
    }

    public Integer getFast_away() {
        return fast_away == null ? 0 : fast_away;
    }

    public void setFast_away(Integer fast_away) {
        this.fast_away = fast_away;
    }

    public Integer getMax_month() {
        return max_month == null ? 0 : max_month;
    }

    public void setMax_month(Integer max_month) {
        this.max_month = max_month;
    }

    public Integer getStep() {
        return step == null ? 0 : step;
    }

    public void setStep(Integer step) {
        this.step = step;
    }

    public Long getGoods_order_id() {
        return goods_order_id == null ? 0 : goods_order_id;
    }

    public void setGoods_order_id(Long goods_order_id) {
        this.goods_order_id = goods_order_id;
    }

    /** To-one relationship, resolved on first access and again after goods_order_id changes. */
    public Product getProduct() {
        // A product set through setProduct is returned as is while goods_order_id still matches.
        // A load happens only when goods_order_id differs from the key last resolved.
        Long __key = this.goods_order_id;
        if (product == null || (product__resolvedKey == null ? __key != null : !product__resolvedKey.equals(__key))) {
            if (product__resolvedKey == null || !product__resolvedKey.equals(__key)) {
                if (daoSession == null) {
                    throw new DaoException("Entity is detached from DAO context");
                }
                // Loaded outside the lock. Product and its resolved key are then set together
                // under the lock, so they always describe the same row.
                Product productNew = daoSession.getProductDao().load(__key);
                synchronized (this) {
                    product = productNew;
                	product__resolvedKey = __key;
                }
            }
        }
        return product;
    }

    /**
     * Also copies the product's goods_order_id into this config and marks it resolved, so
     * getProduct won't reload it. A null product clears goods_order_id.
     */
    public void setProduct(Product product) {
        synchronized (this) {
            this.product = product;
            goods_order_id = product == null ? null : product.getGoods_order_id();
            product__resolvedKey = goods_order_id;
        }
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<TaskCost> getAwards() {
        if (awards == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // Queried outside the lock. The second null check keeps whichever result was stored
            // first if two threads race.
            List<TaskCost> awardsNew = daoSession.getTaskCostDao()._queryLoanConfig_Awards(order_id);
            synchronized (this) {
                if(awards == null) {
                    awards = awardsNew;
                }
            }
        }
        return awards;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetAwards() {
        awards = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<Period> getPeriods() {
        if (periods == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            List<Period> periodsNew = daoSession.getPeriodDao()._queryLoanConfig_Periods(order_id);
            synchronized (this) {
                if(periods == null) {
                    periods = periodsNew;
                }
            }
        }
        return periods;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetPeriods() {
        periods = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<Ticket> getTickets() {
        if (tickets == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            List<Ticket> ticketsNew = daoSession.getTicketDao()._queryLoanConfig_Tickets(order_id);
            synchronized (this) {
                if(tickets == null) {
                    tickets = ticketsNew;
                }
            }
        }
        return tickets;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetTickets() {
        tickets = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<TaskScene> getTask_scenes() {
        if (task_scenes == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            List<TaskScene> task_scenesNew = daoSession.getTaskSceneDao()._queryLoanConfig_Task_scenes(order_id);
            synchronized (this) {
                if(task_scenes == null) {
                    task_scenes = task_scenesNew;
                }
            }
        }
        return task_scenes;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetTask_scenes() {
        task_scenes = null;
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

}
