/*
 * Keeps the signed-in member's credentials and cached account rows in two stores. Member id, token
 * and uuid go into the inherited key-value storage under fixed keys, while full Account records go
 * into a greenDAO SQLite database named account-db. getInstance returns the shared store. The
 * update helpers find a row by memberId, change fields in memory and write the whole entity back,
 * doing nothing when no row matches.
 */
package com.renvalor.conch.account.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.renvalor.conch.account.storage.bean.Login;
import com.renvalor.conch.account.storage.dao.AccountDao;
import com.renvalor.conch.account.storage.dao.DaoMaster;
import com.renvalor.conch.account.storage.dao.DaoSession;
import com.renvalor.conch.core.KeyValueStorage;
import com.renvalor.conch.util.AppUtil;

import de.greenrobot.dao.query.DeleteQuery;
import de.greenrobot.dao.query.Query;

import java.util.List;

public class AccountStore extends KeyValueStorage {
    private static final String NAME = "account";

    /**
     * volatile so that the double-checked locking in getInstance publishes a fully constructed
     * store to other threads.
     */
    private static volatile AccountStore sInstance = null;

    private static final String MEMBER_ID = "member_id"; //会员ID
    private static final String MEMBER_TOKEN = "member_token"; //token
    private static final String MEMBER_UUID = "member_uuid"; //用户uuid

    private final DaoMaster mDaoMaster;

    private final DaoSession mDaoSession;

    private DaoMaster.OpenHelper mDbHelper = null;

    /**
     * A single Login object is reused: getLoginData overwrites and returns this same instance, so
     * a caller holding an earlier result sees it change.
     */
    private Login mLogin = new Login();

    public static AccountStore getInstance() {
        if (null == sInstance) {
            synchronized (AccountStore.class) {
                if (null == sInstance) {
                    sInstance = new AccountStore(AppUtil.getContext());
                }
            }
        }

        return sInstance;
    }

    public AccountStore(Context context) {
        super(NAME, context);
        // greenDAO's DevOpenHelper drops and recreates all tables when the schema version rises,
        // so cached accounts are lost on upgrade. The application context keeps the helper from
        // holding the caller's Activity.
        mDbHelper = new DaoMaster.DevOpenHelper(context.getApplicationContext(), String.format("%s-db", NAME), null);
        // Opens the database in the constructor on the calling thread, so the first getInstance
        // call does disk work.
        SQLiteDatabase db = mDbHelper.getWritableDatabase();
        mDaoMaster = new DaoMaster(db);
        mDaoSession = this.mDaoMaster.newSession();
    }

    public Login getLoginData() {
        // Missing values read back as member_id -1 and an empty token and uuid. These are the same
        // values saveLoginData(null) writes, so -1 marks that no member is signed in.
        mLogin.member_id = getInt(MEMBER_ID, -1);
        mLogin.token = getString(MEMBER_TOKEN, "");
        mLogin.uuid = getString(MEMBER_UUID, "");
        return mLogin;
    }

    public void saveLoginData(Login login) {
        // Passing null signs out by writing the sentinel values rather than removing the keys.
        if (null == login) {
            setInt(MEMBER_ID, -1);
            setString(MEMBER_TOKEN, "");
            setString(MEMBER_UUID, "");
        } else {
            setInt(MEMBER_ID, login.member_id);
            setString(MEMBER_TOKEN, login.token);
            setString(MEMBER_UUID, login.uuid);
        }
    }

    /**
     * 保存用户
     *
     * @return ID
     */
    public long save(Account account) {
        AccountDao dao = mDaoSession.getAccountDao();
        // insert returns the new row id, which is copied into the account so that later update
        // calls can find the row.
        long id = dao.insert(account);
        account.setId(id);
        return id;
    }

    public void updateAccount(Account account) {
        AccountDao dao = mDaoSession.getAccountDao();
        dao.update(account);
    }


    public Account getAccountByMemberId(int memberId) {
        AccountDao dao = mDaoSession.getAccountDao();
        Query<Account> query = dao.queryBuilder().where(AccountDao.Properties.MemberId.eq(memberId)).build();
        List<Account> list = query.list();
        // Returns null when no row has this memberId; if several rows do, the first one the query
        // returns is used.
        if (list.isEmpty()) {
            return null;
        } else {
            return list.get(0);
        }
    }

    /**
     * 保存用户（在数据库中如果存在则更新，否则保存）
     */
    public void createOrUpdate(Account account) {
        AccountDao dao = mDaoSession.getAccountDao();
        // The match is by memberId, not by the local id the incoming object may carry.
        Account existAccount = getAccountByMemberId(account.getMemberId());
        if (existAccount != null) {//如果数据库中存在，则用新的数据替换
            // Copying the stored id makes update replace that row. Every column is overwritten,
            // including any nulls in the new data.
            account.setId(existAccount.getId());
            dao.update(account);
        } else {
            dao.insert(account);
        }
    }

    /**
     * 根据用户ID删除用户
     */
    public void deleteAccountByMemberId(int memberId) {
        AccountDao dao = mDaoSession.getAccountDao();
        DeleteQuery<Account> query = dao.queryBuilder().where(AccountDao.Properties.MemberId.eq(memberId)).buildDelete();
        // Deletes matching rows in SQL without detaching them, so Account objects already loaded
        // stay in the session's identity scope.
        query.executeDeleteWithoutDetachingEntities();
    }


    /**
     * 更新真实姓名、身份证号
     */
    public void updateIdNumber(String realName, String idNumber) {
        Login login = getLoginData();
        // When no one is signed in, member_id is -1, which matches no row unless one has memberId
        // -1, so nothing is updated.
        if (login != null) {
            AccountDao dao = mDaoSession.getAccountDao();
            Account account = getAccountByMemberId(login.member_id);
            if (account != null) {
                account.setIdNumber(idNumber);
                account.setRealName(realName);
                dao.update(account);
            }
        }
    }

    /**
     * 更新学信网
     */
    public void updateChsiStatus(int chsiStatus) {
        Login login = getLoginData();
        if (login != null) {
            AccountDao dao = mDaoSession.getAccountDao();
            Account account = getAccountByMemberId(login.member_id);
            if (account != null) {
                account.setChsiStatus(chsiStatus);
                dao.update(account);
            }
        }
    }


    /**
     * 更新头像
     */
    public void updatePortrait(String portrait, int id) {
        // Unlike updateIdNumber, this takes the memberId from the caller instead of the stored
        // login.
        AccountDao dao = mDaoSession.getAccountDao();
        Account account = getAccountByMemberId(id);
        if (account != null) {
            account.setPortrait(portrait);
            dao.update(account);
        }
    }

    /**
     * 更新银行卡
     */
    public void updateBankCard(String bankCard, String bankName, int id) {
        AccountDao dao = mDaoSession.getAccountDao();
        Account account = getAccountByMemberId(id);
        if (account != null) {
            account.setBankcardNumber(bankCard);
            account.setBankName(bankName);
            dao.update(account);
        }
    }


    /**
     * 更新余额（从余额中扣除给定金额）
     */
    public void updateBalanceMoney(double balanceMoney, int id) {
        AccountDao dao = mDaoSession.getAccountDao();
        Account account = getAccountByMemberId(id);
        if (account != null) {
            // Subtracts rather than replaces: a stored balance of 100.0 with balanceMoney 30.0
            // leaves 70.0, and a larger amount makes the balance negative.
            account.setBalanceMoney(account.getBalanceMoney() - balanceMoney);
            dao.update(account);
        }
    }
}
