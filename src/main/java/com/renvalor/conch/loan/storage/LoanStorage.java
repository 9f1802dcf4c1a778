/*
 * Caches a member's loan application data in two stores: a greenDAO SQLite database named
 * "loan-db" holds addresses, loan config and per-ticket records, and the inherited KeyValueStorage
 * holds JSON lists and a max month value. One lazily created instance opens the writable database
 * in its constructor and keeps one DaoSession that every database method shares. Per-ticket saves
 * first stamp the ticket id on the entity, look up a row by that id, then update it in place or
 * insert a new one. Reading a member's loan config wipes the loan tables and two JSON configs when
 * that member has no row. Goods details are kept only in memory.
 */
package com.renvalor.conch.loan.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.SparseArray;

import com.renvalor.conch.core.KeyValueStorage;
import com.renvalor.conch.util.AppUtil;
import com.renvalor.conch.loan.gson.GoodsDetailModel;
import com.renvalor.conch.widget.base.util.StringUtils;

import de.greenrobot.dao.query.DeleteQuery;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.WhereCondition;

import java.util.ArrayList;
import java.util.List;

/**
 * 借款核心数据缓存存储器
 */

public class LoanStorage extends KeyValueStorage {
    private static final String NAME = "loan";
    private static final String LOAN_SCENE_CONFIG = "load_scene_config";
    private static final String LOAN_PERIODS_CONFIG = "load_periods_config";
    private static final String LOAN_TASK_AWARD_CONFIG = "load_task_award_config";
    private static final String LOAN_MAX_MONTH="loan_max_month";
    /**
     * volatile is needed for the double-checked locking in getInstance, so another thread cannot
     * see a reference to a half-built instance.
     */
    private static volatile LoanStorage sInstance = null;
    private DaoMaster.OpenHelper mDbHelper = null;
    private DaoMaster mDaoMaster;
    private DaoSession mDaoSession;
    /**
     * Keyed by goods id and held only in memory, so it is empty again after the process restarts
     * and is not cleared by deleteAll.
     */
    private SparseArray<GoodsDetailModel> mGoodsInfo=new SparseArray<>();
    private LoanStorage(Context context) {
        super(NAME, context);
        // The file name is built from NAME, giving "loan-db". greenDAO's DevOpenHelper drops and
        // recreates its tables when the schema version changes, so cached rows do not survive an
        // upgrade.
        mDbHelper = new DaoMaster.DevOpenHelper(context.getApplicationContext(), String.format("%s-db", NAME), null);
        // Opens, and if needed creates, the database on the calling thread, so the first
        // getInstance call does disk I/O.
        SQLiteDatabase db = mDbHelper.getWritableDatabase();
        mDaoMaster = new DaoMaster(db);
        mDaoSession = mDaoMaster.newSession();

    }

    /**
     * The second null check inside the lock stops two threads that both saw null from building two
     * instances and two database connections.
     */
    public static LoanStorage getInstance() {
        if (sInstance == null) {
            synchronized (LoanStorage.class) {
                if (sInstance == null) {
                    sInstance = new LoanStorage(AppUtil.getContext());
                }
            }
        }
        return sInstance;
    }

    /**
     * 获取收获地址列表
     */
    public List<Address> getAddressList(int memberId) {
        AddressDao dao = mDaoSession.getAddressDao();
        // Returns every address row for the member, in no explicit order.
        Query<Address> query = dao.queryBuilder().where(AddressDao.Properties.MemberId.eq(memberId)).build();
        List<Address> addresses = query.list();
        return addresses;
    }

    /**
     * 库里没有的插入，有的更新。用addressId
     */
    public void createOrUpdate(Address address){
        AddressDao dao=mDaoSession.getAddressDao();
        // A row is replaced only when both addressId and memberId match, so the same addressId
        // stored under another member is left alone.
        DeleteQuery<Address> query=dao.queryBuilder().where(AddressDao.Properties.AddressId.eq(address.getAddressId()),AddressDao.Properties.MemberId.eq(address.getMemberId())).buildDelete();
        // forCurrentThread is required because a built greenDAO query is bound to the thread that
        // built it. Deleted entities stay attached in the session's identity scope.
        query.forCurrentThread().executeDeleteWithoutDetachingEntities();
        // The delete and this insert run as separate statements, so a failed insert leaves the old
        // row already removed.
        dao.insertInTx(address);
    }

    /**
     * 缓存/更新从服务器获取到的地址列表
     */
    public void saveAddressList(int memberId, List<Address> addresses) {
        AddressDao dao = mDaoSession.getAddressDao();
        DeleteQuery<Address> query = dao.queryBuilder().where(AddressDao.Properties.MemberId.eq(memberId)).buildDelete();
        query.forCurrentThread().executeDeleteWithoutDetachingEntities();
        // The whole member list is replaced. An empty list leaves the member with no addresses,
        // and passing true writes the generated keys back onto the entities.
        dao.insertInTx(addresses, true);
    }

    /**
     * 更新工单的借款配置信息
     *
     * @param tid  ---关联的工单ID
     * @param loan ---工单对应的借款配置信息
     */
    public void updateLoanConfig(long tid, LoanConfig loan) {
        if (loan == null) {
            return;
        }
        LoanConfigDao loanConfigDao = mDaoSession.getLoanConfigDao();
        // The lookup matches on the entity's own id, so only a config already carrying a stored id
        // is updated; otherwise a new row is inserted.
        List<LoanConfig> list = loanConfigDao.queryBuilder().where(LoanConfigDao.Properties.Id.eq(loan.getId())).build().list();
        if (list.size() > 0) {
            loan.setId(list.get(0).getId());
            loanConfigDao.update(loan);
        } else {
            loanConfigDao.insert(loan);
        }
    }

    /**
     * Always inserts, so repeated calls add more rows for the member and getLoanConfig then
     * returns the first one. Returns the new row id.
     */
    public long saveLoanConfig(int memberId, LoanConfig data){
        LoanConfigDao loanConfigDao = mDaoSession.getLoanConfigDao();
        data.setMember_id(memberId);
        return loanConfigDao.insert(data);
    }
    /**
     * 获取会员对应的借款配置信息，没有记录时清空全部借款缓存
     *
     * @param memberId ---会员ID
     * @return ---对应的借款配置信息
     */
    public LoanConfig getLoanConfig(int memberId) {
        LoanConfigDao loanConfigDao = mDaoSession.getLoanConfigDao();
        List<LoanConfig> list = loanConfigDao.queryBuilder().where(LoanConfigDao.Properties.Member_id.eq(memberId)).build().list();
        LoanConfig config=null;
        // A member with no config row triggers deleteAll, which clears every loan table and resets
        // the scene and task award configs, then null is returned.
        if (list.size()==0){
            deleteAll();
        } else {
            config = list.get(0);
        }
        return config;
    }

    /**
     * 保存/更新工单的步骤信息
     * @param member_id
     * @param step
     */
    public void updateLoanStep(int member_id,int step){
        LoanConfigDao loanConfigDao = mDaoSession.getLoanConfigDao();
        // Going through getLoanConfig means a missing config wipes the caches and the step is
        // silently not stored.
        LoanConfig config = getLoanConfig(member_id);
        if (config!=null){
            config.setStep(step);
            loanConfigDao.update(config);
        }
    }

    /**
     * 保存/更新工单的联系信息
     *
     * @param tid     ---关联的工单ID
     * @param contact ---工单对应的联系信息
     */
    public void updateLoanContact(long tid, LoanContact contact) {
        if (contact == null) {
            return;
        }
        // The ticket id is written before the lookup so both the query and the saved row use tid.
        contact.setLoan_id(tid);
        LoanContactDao loanSelfInfoDao = mDaoSession.getLoanContactDao();
        List<LoanContact> list = loanSelfInfoDao.queryBuilder().
                where(LoanContactDao.Properties.Loan_id.eq(contact.getLoan_id())).build().list();
        if (list.size() > 0) {
            // Copying the existing id makes update target that row; if several rows share the loan
            // id, only the first is changed.
            contact.setId(list.get(0).getId());
            loanSelfInfoDao.update(contact);
        } else {
            loanSelfInfoDao.insert(contact);
        }
    }

    /**
     * 获取工单对应的联系信息
     *
     * @param tid ---关联的工单ID
     * @return ---工单对应的联系信息
     */
    public LoanContact getLoanContact(long tid) {
        LoanContactDao loanSelfInfoDao = mDaoSession.getLoanContactDao();
        // Returns the first matching row, or null when the ticket has no contact saved.
        List<LoanContact> list = loanSelfInfoDao.queryBuilder().where(LoanContactDao.Properties.Loan_id.eq(tid)).build().list();
        LoanContact loans = null;
        if (list.size() > 0) {
            loans = list.get(0);
        }
        return loans;
    }

    /**
     * 保存工单的身份证信息
     *
     * @param tid    ---关联的工单ID
     * @param idCard ---身份证信息
     */
    public void updateLoanIDCard(long tid, LoanIDCard idCard) {
        if (idCard == null) {
            return;
        }
        // Same upsert pattern as updateLoanContact, keyed on the ticket id.
        idCard.setLoan_id(tid);
        LoanIDCardDao loanIDCardDao = mDaoSession.getLoanIDCardDao();
        List<LoanIDCard> list = loanIDCardDao.queryBuilder().
                where(LoanIDCardDao.Properties.Loan_id.eq(idCard.getLoan_id())).build().list();
        if (list.size() > 0) {
            idCard.setId(list.get(0).getId());
            loanIDCardDao.update(idCard);
        } else {
            loanIDCardDao.insert(idCard);
        }
    }

    /**
     * 获取身份证信息
     *
     * @param tid ---关联的工单ID
     * @return ---工单对应的身份证信息
     */
    public LoanIDCard getLoanIDCard(long tid) {
        LoanIDCardDao loanIDCardDao = mDaoSession.getLoanIDCardDao();
        // First ID card row for the ticket, or null.
        List<LoanIDCard> list = loanIDCardDao.queryBuilder().where(LoanIDCardDao.Properties.Loan_id.eq(tid)).build().list();
        LoanIDCard loanIDCard = null;
        if (list.size() > 0) {
            loanIDCard = list.get(0);
        }
        return loanIDCard;
    }

    /**
     * 保存/更新工单的承诺信息
     *
     * @param tid     ---关联的工单ID
     * @param promise ---承诺信息
     */
    public void updateLoanPromise(long tid, LoanPromise promise) {
        if (promise == null) {
            return;
        }
        // Stamp then upsert by loan id, as for the other per-ticket records.
        promise.setLoan_id(tid);
        LoanPromiseDao loanPromiseDao = mDaoSession.getLoanPromiseDao();
        List<LoanPromise> list = loanPromiseDao.queryBuilder().
                where(LoanPromiseDao.Properties.Loan_id.eq(promise.getLoan_id())).build().list();
        if (list.size() > 0) {
            promise.setId(list.get(0).getId());
            loanPromiseDao.update(promise);
        } else {
            loanPromiseDao.insert(promise);
        }
    }

    /**
     * 获取承诺信息
     *
     * @param tid ---关联的工单ID
     * @return ---承诺信息
     */
    public LoanPromise getLoanPromise(long tid) {
        LoanPromiseDao loanPromiseDao = mDaoSession.getLoanPromiseDao();
        // First promise row for the ticket, or null.
        List<LoanPromise> list = loanPromiseDao.queryBuilder().where(LoanPromiseDao.Properties.Loan_id.eq(tid)).build().list();
        LoanPromise loanPromise = null;
        if (list.size() > 0) {
            loanPromise = list.get(0);
        }
        return loanPromise;
    }

    /**
     * 保存/更新工单的真人身份认证信息
     *
     * @param tid       ---关联的工单ID
     * @param realPersn ---真人身份认证信息
     */
    public void updateLoanRealPerson(long tid, LoanRealPerson realPersn) {
        if (realPersn == null) {
            return;
        }
        // Stamp then upsert by loan id.
        realPersn.setLoan_id(tid);
        LoanRealPersonDao loanRealPersonDao = mDaoSession.getLoanRealPersonDao();
        List<LoanRealPerson> list = loanRealPersonDao.queryBuilder().
                where(LoanRealPersonDao.Properties.Loan_id.eq(realPersn.getLoan_id())).build().list();
        if (list.size() > 0) {
            realPersn.setId(list.get(0).getId());
            loanRealPersonDao.update(realPersn);
        } else {
            loanRealPersonDao.insert(realPersn);
        }
    }

    /**
     * 获取真人身份信息
     *
     * @param tid ---关联的工单ID
     * @return ---真人身份信息
     */
    public LoanRealPerson getLoanRealPerson(long tid) {
        LoanRealPersonDao loanRealPersonDao = mDaoSession.getLoanRealPersonDao();
        // First real person row for the ticket, or null.
        List<LoanRealPerson> list = loanRealPersonDao.queryBuilder().where(LoanRealPersonDao.Properties.Loan_id.eq(tid)).build().list();
        LoanRealPerson loanRealPerson = null;
        if (list.size() > 0) {
            loanRealPerson = list.get(0);
        }
        return loanRealPerson;
    }

    /**
     * 保存/更新工单的 场景身份认证
     *
     * @param tid  ---关联的工单ID
     * @param auth ---场景认证信息
     */
    public void updateLoanScene(long tid, LoanScene auth) {
        if (auth == null) {
            return;
        }
        // Stamp then upsert by loan id.
        auth.setLoan_id(tid);
        LoanSceneDao loanSceneDao = mDaoSession.getLoanSceneDao();
        List<LoanScene> list = loanSceneDao.queryBuilder().where(LoanSceneDao.Properties.Loan_id.eq(auth.getLoan_id())).build().list();
        if (list.size() > 0) {
            auth.setId(list.get(0).getId());
            loanSceneDao.update(auth);
        } else {
            loanSceneDao.insert(auth);
        }
    }

    /**
     * 获取场景认证信息
     *
     * @param tid ---关联的工单ID
     * @return ---场景认证信息
     */
    public LoanScene getLoanScene(long tid) {
        LoanSceneDao loanSceneDao = mDaoSession.getLoanSceneDao();
        // First scene row for the ticket, or null.
        List<LoanScene> list = loanSceneDao.queryBuilder().where(LoanSceneDao.Properties.Loan_id.eq(tid)).build().list();
        LoanScene auth = null;
        if (list.size() > 0) {
            auth = list.get(0);
        }
        return auth;
    }

    /**
     * 保存场景认证配置信息
     */
    public void saveLoanSceneConfig(List<LoanInfo.Scene> list) {
        try{
            // If serialization throws, an empty string is stored instead, which getLoanSceneConfig
            // reads back as an empty list.
            setString(LOAN_SCENE_CONFIG, AppUtil.toJson(list));
        }catch (Exception e){
            setString(LOAN_SCENE_CONFIG, "");
        }
    }

    /**
     * 从本地获取场景认证 配置信息
     */
    public List<LoanInfo.Scene> getLoanSceneConfig() {
        List<LoanInfo.Scene> scenes=null;
        try{
            String json = getString(LOAN_SCENE_CONFIG, "");
            if (StringUtils.isNotEmpty(json)) {
                // The TypeToken keeps the generic element type so the JSON is parsed into Scene
                // objects rather than generic maps; the cast is unchecked.
                scenes = (List<LoanInfo.Scene>) AppUtil.fromJson(json,
                        new com.google.gson.reflect.TypeToken<List<LoanInfo.Scene>>() {
                        }.getType());
            }else {
                scenes=new ArrayList<>();
            }
        }catch (Exception e){
            // Any parse failure falls back to an empty list instead of reaching the caller.
            scenes=new ArrayList<>();
        }

        return scenes;
    }

    public void savePeriodsList(List<LoanInfo.PeriodsEntity> periodsList) {
        try {
            // Same fallback as the scene config: a failed serialization stores an empty string.
            setString(LOAN_PERIODS_CONFIG, AppUtil.toJson(periodsList));
        }catch (Exception e){
            setString(LOAN_PERIODS_CONFIG, "");
        }
    }

    public List<LoanInfo.PeriodsEntity> getLoanPeriodsList() {
        String json = getString(LOAN_PERIODS_CONFIG, "");
        List<LoanInfo.PeriodsEntity> periodsList;
        if (StringUtils.isNotEmpty(json)) {
            // Unlike getLoanSceneConfig this has no try, so any exception from AppUtil.fromJson
            // reaches the caller.
            periodsList = (List<LoanInfo.PeriodsEntity>) AppUtil.fromJson(json,
                    new com.google.gson.reflect.TypeToken<List<LoanInfo.PeriodsEntity>>() {
                    }.getType());
        } else {
            periodsList = new ArrayList<>();
        }
        return periodsList;
    }

    public void saveLoanTaskAwardConfig(List<LoanInfo.TaskAwardList> taskAwardLists) {
        try {
            // A failed serialization stores an empty string, read back as an empty list.
            setString(LOAN_TASK_AWARD_CONFIG, AppUtil.toJson(taskAwardLists));
        }catch (Exception e){
            setString(LOAN_TASK_AWARD_CONFIG, "");
        }
    }

    public List<LoanInfo.TaskAwardList> getLoanTaskAwardConfig() {
        String json = getString(LOAN_TASK_AWARD_CONFIG, "");
        List<LoanInfo.TaskAwardList> taskAwards;
        if (StringUtils.isNotEmpty(json)) {
            // No try here either, so a parse exception propagates to the caller.
            taskAwards = (List<LoanInfo.TaskAwardList>) AppUtil.fromJson(json,
                    new com.google.gson.reflect.TypeToken<List<LoanInfo.TaskAwardList>>() {
                    }.getType());
        } else {
            taskAwards = new ArrayList<>();
        }
        return taskAwards;
    }

    /**
     * Clears the six loan tables and resets the scene and task award configs to empty lists.
     * Addresses, the periods list, max month and the goods cache are kept.
     */
    public void deleteAll(){
        // Exceptions are swallowed, so a failure partway leaves the later tables and configs
        // uncleared with no signal to the caller.
        try{
            mDaoSession.getLoanConfigDao().deleteAll();
            mDaoSession.getLoanContactDao().deleteAll();
            mDaoSession.getLoanIDCardDao().deleteAll();
            mDaoSession.getLoanPromiseDao().deleteAll();
            mDaoSession.getLoanRealPersonDao().deleteAll();
            mDaoSession.getLoanSceneDao().deleteAll();
            saveLoanSceneConfig(new ArrayList<LoanInfo.Scene>());
            saveLoanTaskAwardConfig(new ArrayList<LoanInfo.TaskAwardList>());
        }catch (Exception e){
            //清理失败时忽略
        }
    }
    public GoodsDetailModel getGoodsById(int goodsId){
        // Returns null when nothing was saved for that goods id.
        return mGoodsInfo.get(goodsId);
    }
    public void saveGoodsById(int goodsId,GoodsDetailModel model){
        // A second save under the same id replaces the earlier model.
        mGoodsInfo.put(goodsId,model);
    }
    public void saveMaxMonth(int maxMonth){
        try{
            // The int is stored as text, for example 12 becomes "12".
            setString(LOAN_MAX_MONTH, maxMonth+"");
        }catch (Exception e){
            setString(LOAN_MAX_MONTH, "");
        }
    }
    public int getMaxMonth(){
        String maxMonth=getString(LOAN_MAX_MONTH,"");
        int result=0;
        // A missing value stays 0. For example "12" parses to 12, while a non-numeric string is
        // caught and also gives 0.
        if (!TextUtils.isEmpty(maxMonth)){
            try{
                result = Integer.parseInt(maxMonth);
            }catch (Exception e){
                result=0;
            }
        }
        return result;
    }

}
