/*
 * Keeps the member's in-progress loan application as a LoanConfig plus five per-order parts (ID
 * card, contact, real person, scene, promise), restored from LoanStorage by the config's id, with
 * a blank object filling any part that is missing. Requests go out through getApi() or ApiConfig,
 * and each callback writes its results into those objects or into storage, then reports through
 * sendEvent with an event whose errorCode and errorMessage are filled on failure. The plain
 * setters for ID card, contact, scene and promise fields change memory only. The update* methods,
 * updateStep and saveRealPerson write to storage. A successful submit wipes the whole draft
 * through deleteAll. Award, code and final rate are kept as PrefUtils strings rather than in
 * LoanStorage.
 */
package com.renvalor.conch.loan.storage;

import android.content.Context;
import android.text.TextUtils;

import com.renvalor.conch.account.AccountManager;
import com.renvalor.conch.account.storage.Account;
import com.renvalor.conch.callback.ApiCallback;
import com.renvalor.conch.config.AppConfig;
import com.renvalor.conch.config.api.ApiConfig;
import com.renvalor.conch.core.BaseModel;
import com.renvalor.conch.goodsloan.storage.GoodsLoanStore;
import com.renvalor.conch.loan.R;
import com.renvalor.conch.loan.event.AddressEvent;
import com.renvalor.conch.loan.event.AddressListEvent;
import com.renvalor.conch.loan.event.ContactEvent;
import com.renvalor.conch.loan.event.CouponsEvent;
import com.renvalor.conch.loan.event.GoodsDetailEvent;
import com.renvalor.conch.loan.event.LoadPromiseEvent;
import com.renvalor.conch.loan.event.LoanInfoEvent;
import com.renvalor.conch.loan.event.LoanSubmitEvent;
import com.renvalor.conch.loan.event.SesameEvent;
import com.renvalor.conch.loan.gson.AddContactsResponse;
import com.renvalor.conch.loan.gson.AvailableCouponsEntityList;
import com.renvalor.conch.loan.gson.GoodsDetailModel;
import com.renvalor.conch.loan.gson.LoadingPromiseResponse;
import com.renvalor.conch.loan.gson.LoanSubmitResponse;
import com.renvalor.conch.loan.gson.SesameScore;
import com.renvalor.conch.storage.AvailableCoupon;
import com.renvalor.conch.util.AppUtil;
import com.renvalor.conch.util.PrefUtils;

import java.util.Collections;
import java.util.List;

public class LoanModel extends BaseModel {

    /**
     * Shared storage singleton; every read and write of the loan parts in this class goes through
     * it.
     */
    LoanStorage mStorage = LoanStorage.getInstance();
    /**
     * Order header. Its id is the key under which the five part objects are read and written in
     * storage.
     */
    LoanConfig mLoanConfig;

    LoanIDCard mLoanIDCard;
    private LoanContact mLoanContact;
    private LoanRealPerson mLoanRealPerson;
    private LoanScene mLoanScene;
    LoanPromise mLoanPromise;
    /**
     * Starts as an instance rather than null, so getCouponList has something to return before
     * loadCouponsInfo succeeds.
     */
    AvailableCouponsEntityList mAvailableCouponsEntityList = new AvailableCouponsEntityList();
    /**
     * Chosen coupon id. It is held in memory only: nothing here persists it, and deleteAll does
     * not reset it.
     */
    long mCouponId = 0;

    private Context mContext;

    /**
     * Restores the draft saved for the current member, or starts a new one, and leaves every part
     * object non-null.
     */
    public LoanModel(Context context) {
        mContext = context;

        // The lookup is by member id. Each part is then fetched by the config's own id.
        mLoanConfig = mStorage.getLoanConfig(AccountManager.getMemberId());
        if (mLoanConfig != null) {//原来创建过的订单
            long configId = mLoanConfig.getId();
            mLoanIDCard = mStorage.getLoanIDCard(configId);
            mLoanContact = mStorage.getLoanContact(configId);
            mLoanRealPerson = mStorage.getLoanRealPerson(configId);
            mLoanScene = mStorage.getLoanScene(configId);
            mLoanPromise = mStorage.getLoanPromise(configId);
        } else {//新创建的
            mLoanConfig = new LoanConfig();
        }
        // Each part is filled independently, so a saved order that lacks some part (or a brand-new
        // order) still gives the accessors below an object to dereference without null checks.
        if (mLoanIDCard == null) {
            mLoanIDCard = new LoanIDCard();
        }
        if (mLoanContact == null) {
            mLoanContact = new LoanContact();
        }
        if (mLoanRealPerson == null) {
            mLoanRealPerson = new LoanRealPerson();
        }
        if (mLoanScene == null) {
            mLoanScene = new LoanScene();
        }
        if (mLoanPromise == null) {
            mLoanPromise = new LoanPromise();
        }

    }
    /**
     * Leaves mContext, mLoanConfig and the five parts unset. getLoanConfig can load the config
     * lazily, but methods that read the part objects or mContext expect the values that only the
     * Context constructor builds.
     */
    public LoanModel(){}


    /**
     * Loads lazily on first use. The result is whatever storage holds for the member, so it can
     * still be null when nothing was saved.
     */
    public LoanConfig getLoanConfig() {
        if (mLoanConfig == null) {
            mLoanConfig = mStorage.getLoanConfig(AccountManager.getMemberId());
        }
        return mLoanConfig;
    }

    /**
     * Each update* method writes one in-memory object to storage, keyed by the current config's
     * id. They run only when called, so setter changes are lost unless the matching update
     * follows.
     */
    public void updateLoanConfig() {
        long configId = mLoanConfig.getId();
        mStorage.updateLoanConfig(configId,mLoanConfig);
    }

    public void updateLoanPromise() {
        long configId = mLoanConfig.getId();
        mStorage.updateLoanPromise(configId,mLoanPromise);
    }

    public void updateLoanIDCard() {
        long configId = mLoanConfig.getId();
        mStorage.updateLoanIDCard(configId,mLoanIDCard);
    }

    public void updateLoanContact() {
        long configId = mLoanConfig.getId();
        mStorage.updateLoanContact(configId,mLoanContact);
    }

    public void updateLoanRealPerson() {
        long configId = mLoanConfig.getId();
        mStorage.updateLoanRealPerson(configId,mLoanRealPerson);
    }

    public void updateLoanScene() {
        long configId = mLoanConfig.getId();
        mStorage.updateLoanScene(configId,mLoanScene);
    }

    /**
     * Only a fast_way of exactly 1 counts as true. The value is copied from the server response in
     * loadLoanInfo.
     */
    public boolean isFastWay() {
        return mLoanConfig.fast_way == 1;
    }

    /**
     * Prepares the loan terms for a loan type. A logged-out user, or a matching stored draft, is
     * answered immediately with code 1000. Otherwise the terms are fetched, saved and then
     * reported. The event is sent in every path, including errors.
     */
    public void loadLoanInfo(final int loan_type, final int member_id, int goodsId, int productId, int goods_address_id) {
        final LoanInfoEvent event = new LoanInfoEvent();

        // Without login, the request parameters are only remembered in memory and success is
        // reported at once, with no storage or network access.
        if (!AccountManager.isLogin()) {
            event.errorCode = 1000;
            event.errorMessage = "";

            mLoanConfig.setLoanType(loan_type);
            mLoanConfig.setMember_id(member_id);
            mLoanConfig.setGoodsId(goodsId);
            mLoanConfig.setProduct_id(productId);
            mLoanConfig.setGoods_address_id(goods_address_id);
            sendEvent(event);
            return;
        }



        final LoanConfig storeLoanConfig = mStorage.getLoanConfig(AccountManager.getMemberId());
        // A stored draft of a different loan type is wiped, which also replaces mLoanConfig with a
        // blank one, and the fetch below runs. For example, a stored type 3 with a requested type
        // 1 leads to deleteAll and then getLoanInfo.
        if (storeLoanConfig!=null&&storeLoanConfig.loanType!=loan_type){//如果借款类型都不一样 先删除
            deleteAll();
        }else {
            // With the same type, a stored draft whose step is 0 or more is adopted as-is and the
            // new goods/product/address arguments are ignored. A null draft or a negative step
            // falls through to a fresh fetch.
            if (storeLoanConfig != null && storeLoanConfig.getStep() >= 0) {//已保存订单的步数不小于0时直接使用已保存的配置
                this.mLoanConfig = storeLoanConfig;
                event.errorCode = 1000;
                event.errorMessage = "";
                this.sendEvent(event);
                return;
            }
        }
        // The request parameters are written into the config first because getLoanInfo reads them
        // back from it.
        mLoanConfig.goodsId = goodsId;
        mLoanConfig.product_id = productId;
        mLoanConfig.goods_address_id = goods_address_id;
        mLoanConfig.loanType = loan_type;
        getApi().getLoanInfo(member_id, mLoanConfig.loanType, mLoanConfig.goodsId, mLoanConfig.product_id).enqueue(new ApiCallback<LoanInfo>(LoanInfo.class) {

            @Override
            public void onSuccess(LoanInfo response) {
                // Copies the server's terms and selections over the config. Periods uses the
                // selectedPeriods value, while periodsList keeps the full list.
                mLoanConfig.month_rate = response.month_rate;
                mLoanConfig.loan_limit = response.loan_limit;
                mLoanConfig.allow_loan = response.allow_loan;
                mLoanConfig.user_status = response.user_status;
                mLoanConfig.money = response.money;
                mLoanConfig.periods = response.selectedPeriods;
                mLoanConfig.usage = response.usage;
                mLoanConfig.fast_way = response.fast_way;
                mLoanConfig.member_id = member_id;
                mLoanConfig.periodsList = response.getPeriods();
                mLoanConfig.reduce_service_fee_money=response.reduce_service_fee_money;
                mLoanConfig.reduce_service_fee_scene=response.reduce_service_fee_scene;

                // The id returned by saveLoanConfig keys the contact row written just below.
                long configId = mStorage.saveLoanConfig(member_id, mLoanConfig);

                // Only the contact ids from the response are stored here. The in-memory
                // mLoanContact object is not replaced by this write.
                LoanContact loanContact = new LoanContact();
                loanContact.loan_id = configId;
                loanContact.address_id = response.contacts.address_id;
                loanContact.parent_id = response.contacts.parent_id;
                loanContact.friend_id = response.contacts.friend_id;
                loanContact.teacher_id = response.contacts.teacher_id;

                mStorage.updateLoanContact(configId, loanContact);
                // These saves take no config id. They are kept once in storage and read back by
                // getScenes, getMaxMonth, getTaskAwards and getPeriodsList.
                mStorage.saveLoanSceneConfig(response.scenes);

                mStorage.saveMaxMonth(response.max_month);

                mStorage.saveLoanTaskAwardConfig(response.task_awards);

                mStorage.savePeriodsList(response.getPeriods());

                // 1000 is the code this class sends for success in each early-return path and
                // after a completed fetch.
                event.errorCode = 1000;
                event.errorMessage = "";
                sendEvent(event);
            }

            // Failures keep the config fields set above but save nothing. The server's code and
            // message are forwarded on the same event.
            @Override
            protected void onError(String tag, int errorCode, String errorMessage) {
                super.onError(tag, errorCode, errorMessage);

                event.errorCode = errorCode;
                event.errorMessage = errorMessage;
                sendEvent(event);
            }
        });

    }

    /**
     * Reads the list saved by the last successful loadLoanInfo, not mLoanConfig.periodsList.
     */
    public List<LoanInfo.PeriodsEntity> getPeriodsList() {
        return mStorage.getLoanPeriodsList();
    }

    /**
     * Clears all stored loan data and resets the six in-memory parts to blank objects. It also
     * empties the award and code prefs and sets the max month to 0. The coupon list and mCouponId
     * are left as they are. An exception is only printed: if mStorage.deleteAll throws, the later
     * resets in this block are skipped.
     */
    public void deleteAll(){
        try{
            mStorage.deleteAll();
            mLoanConfig = new LoanConfig();
            mLoanIDCard = new LoanIDCard();
            mLoanContact = new LoanContact();
            mLoanRealPerson= new LoanRealPerson();
            mLoanScene = new LoanScene();
            mLoanPromise = new LoanPromise();

            // With an empty award string, getAwardMoney falls back to -1.
            PrefUtils.putString("award","");
            PrefUtils.putString("code","");
            mStorage.saveMaxMonth(0);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Returns the awards of the first stored tier whose right_val is at least money, so the stored
     * order decides the result. With tiers of 1000 and 5000, a money of 3000 skips the first and
     * returns the second's awards, while 6000 matches none and gets an empty list.
     */
    public List<LoanInfo.TaskAward> getTaskAwards(double money){
        List<LoanInfo.TaskAwardList> awardLists = mStorage.getLoanTaskAwardConfig();
        for (LoanInfo.TaskAwardList list:awardLists){
            if (money <= list.right_val) {
                return list.awards;
            }
        }
        return Collections.emptyList();
    }

    /**
     * Fetches the member's usable coupons and caches them for getCouponList. On error, the
     * previous cached list stays.
     */
    public void loadCouponsInfo() {
        final CouponsEvent event = new CouponsEvent();
        // The member id is captured before the request so each coupon is stamped with the member
        // who asked, even if the account changes before the reply.
        final int member_id = AccountManager.getMemberId();
        getApi().getAvailableCoupons(member_id).enqueue(new ApiCallback<AvailableCouponsEntityList>(AvailableCouponsEntityList.class) {

            @Override
            public void onSuccess(AvailableCouponsEntityList response) {
                for (AvailableCoupon coupon:response){
                    coupon.setMemberId(member_id);
                }
                // The response object itself becomes the cache, and the same object is put on the
                // event.
                mAvailableCouponsEntityList = response;

                event.coupons = response;
                sendEvent(event);
            }

            @Override
            protected void onError(String tag, int errorCode, String errorMessage) {
                super.onError(tag, errorCode, errorMessage);

                event.errorCode = errorCode;
                event.errorMessage = errorMessage;
                sendEvent(event);
            }
        });

    }

    /**
     * Cache-first lookup. A goods detail already stored is sent without any network call.
     * Otherwise it is fetched, stored under goodsId and then sent, so a stored entry is never
     * refreshed by this method.
     */
    public void loadGoodsDetail(final int goodsId){
        final int memberId = AccountManager.getMemberId();

        GoodsDetailModel detailModel = mStorage.getGoodsById(goodsId);

        final GoodsDetailEvent event = new GoodsDetailEvent();
        if (detailModel != null ){
            event.goodsDetail = detailModel;
            sendEvent(event);
        }else {

            ApiConfig.getInstance().getGoodsDetail(memberId,goodsId).enqueue(new ApiCallback<GoodsDetailModel>() {
                @Override
                public void onSuccess(GoodsDetailModel response) {
                    mStorage.saveGoodsById(goodsId,response);

                    event.goodsDetail = response;
                    sendEvent(event);
                }

                @Override
                protected void onError(String tag, int errorCode, String errorMessage) {
                    super.onError(tag, errorCode, errorMessage);

                    event.errorCode = errorCode;
                    event.errorMessage = errorMessage;
                    sendEvent(event);
                }
            });
        }
    }

    /**
     * May send two events. The local list goes out first, but only when it is non-empty, and a
     * server fetch always follows. The server list replaces the stored list and is sent on the
     * same event object. On error nothing more is sent, so listeners keep only the local result,
     * if any.
     */
    public void loadAddresses() {
        final int memberId = AccountManager.getMemberId();

        List<Address> localAddresses = mStorage.getAddressList(memberId);
        final AddressListEvent event = new AddressListEvent();
        event.addresses = localAddresses;
        if (localAddresses.size()>0) sendEvent(event);

        ApiConfig.getInstance().getAddressList(memberId).enqueue(new ApiCallback<List<Address>>() {

            @Override
            public void onSuccess(List<Address> addresses) {
                // Each address is stamped with the requesting member id before storage, so it is
                // saved under that member.
                for (Address address:addresses){
                    address.setMemberId(memberId);
                }

                mStorage.saveAddressList(memberId,addresses);

                event.addresses = addresses;
                sendEvent(event);
            }

            @Override
            protected void onError(String tag, int errorCode, String errorMessage) {
                super.onError(tag, errorCode, errorMessage);


            }
        });
    }

    /**
     * Creates an address on the server, then stores it locally with the submitted values and
     * reports it. A null or empty receiver is replaced by the mobile number, both for the request
     * and for the stored copy.
     */
    public void addAddress(String _receiver,final String mobile, final String address) {
        final String receiver = TextUtils.isEmpty(_receiver)?mobile:_receiver;
        Account account = AccountManager.getInstance().getAccount();
        final AddressEvent addressEvent = new AddressEvent();
        // The member id comes from the Account object here, while most other methods use
        // AccountManager.getMemberId.
        final int memberId = account.getMemberId();
        ApiConfig.getInstance().addAddress(memberId,receiver,mobile,address).enqueue(new ApiCallback<Address>() {
            @Override
            public void onSuccess(Address addressModel) {
                // The event holds the same object that the next lines modify, so listeners see the
                // submitted address, mobile, receiver, unselected state and member id rather than
                // the raw response values.
                addressEvent.address = addressModel;

                addressModel.setAddress(address);
                addressModel.setMobile(mobile);
                addressModel.setReceiver(receiver);
                addressModel.setSelected(false);
                addressModel.setMemberId(memberId);

                mStorage.createOrUpdate(addressModel);
                sendEvent(addressEvent);
            }

            @Override
            protected void onError(String tag, int errorCode, String errorMessage) {
                super.onError(tag, errorCode, errorMessage);
                addressEvent.errorCode = errorCode;
                addressEvent.errorMessage = errorMessage;
                sendEvent(addressEvent);
            }
        });
    }

    /**
     * Reads a string array resource through mContext, so it needs the Context constructor.
     */
    public String[] getUsageList() {
        return mContext.getResources().getStringArray(R.array.usages);
    }

    public double getLoanMoneyMax() {
        return mLoanConfig.getLoan_limit();
    }

    public double getMonthRate() {
        return mLoanConfig.getMonth_rate();
    }

    /**
     * Stored as text. getFinalMonthRate parses it back.
     */
    public void setFinalMonthRate(double finalRate){
        PrefUtils.putString("finalrate",finalRate+"");
    }

    /**
     * Falls back to 0.0099 when the stored text is missing or cannot be parsed. For example, a
     * stored "0.012" gives 0.012, and nothing stored gives 0.0099. Parse errors are swallowed.
     */
    public double getFinalMonthRate(){
        String s = PrefUtils.getString(AppUtil.getContext(),"finalrate");
        double finalrate = 0.0099;
        try{
            finalrate = Double.parseDouble(s);
        }catch (Exception e){
        }
        return finalrate;
    }

    /**
     * Updates the selection in memory only. It also blanks the promise text, key, path and URL, so
     * a promise recorded for an earlier selection is not kept. Persisting takes updateLoanConfig
     * and updateLoanPromise.
     */
    public void saveUserSelectedData(int loan_type,double moneyToLoan, int periodToLoan, int usageToLoan) {
        mLoanConfig.loanType = loan_type;
        mLoanConfig.setMoney(moneyToLoan);
        mLoanConfig.setPeriods(periodToLoan);
        mLoanConfig.setUsage(usageToLoan);

        mLoanPromise.setPromise_key("");
        mLoanPromise.setPromise_path("");
        mLoanPromise.setPromise_text("");
        mLoanPromise.setPromise_url("");
    }

    public List<LoanInfo.Scene> getScenes() {
        return mStorage.getLoanSceneConfig();
    }

    /**
     * Every value sent comes from the arguments, not from the model's state. On success the order
     * ids are copied to the event. The whole local draft is then deleted and AppConfig is
     * refreshed before the event is sent, so listeners find a blank model.
     */
    public void submit(final int loanType, double moneyToLoan, int periodToLoan, int usageToLoan, int selectedSceneIndex, int teacher_id, int friend_id, int parent_id, int address_id, String receiver, String address,
                   final long coupon_id, int dormitory_id, int room_id,
                   String teacherName, String teacherPhone, int parentTypeId, int homeCityId, int homeLocationId, String parentName, String parentPhone, String parentAddress, String homeAddress) {

        final LoanSubmitEvent event = new LoanSubmitEvent();

        getApi().submitLoan(
                loanType, moneyToLoan, periodToLoan,
                usageToLoan,
                teacher_id, friend_id, parent_id, address_id, receiver, address, coupon_id, dormitory_id, room_id,
                teacherName, teacherPhone, parentTypeId, homeCityId, homeLocationId,
                parentName, parentPhone, parentAddress, homeAddress
        ).enqueue(new ApiCallback<LoanSubmitResponse>(LoanSubmitResponse.class) {

            @Override
            public void onSuccess(LoanSubmitResponse response) {
                event.orderId = response.order_id;
                event.taskId = response.task_id;
                event.orderNo = response.order_no;
                deleteAll();

                AppConfig appConfig = new AppConfig();
                appConfig.refresh();
                sendEvent(event);
            }

            @Override
            protected void onError(String tag, int errorCode, String errorMessage) {
                super.onError(tag, errorCode, errorMessage);
                event.errorCode = errorCode;
                event.errorMessage = errorMessage;
                sendEvent(event);
            }
        });

    }

    /**
     * Returns the cached list object itself, not a copy. It holds whatever the last successful
     * loadCouponsInfo received.
     */
    public List<AvailableCoupon> getCouponList() {
        return mAvailableCouponsEntityList;
    }

    /**
     * Contact names and phones are copied into mLoanContact before the request, so they stay even
     * if it fails. The server ids are set only on success, through saveKey. Neither step writes
     * storage; updateLoanContact does that.
     */
    public void submitContacts(String teacher_name,String teacher_phone,String friend_name,String friend_phone,String parent_name,String parent_phone,int parent_type,String home_city,String home_location,String dormitory) {
        final ContactEvent contactEvent = new ContactEvent();
        // save takes friend before teacher, unlike this method's parameters and the addContacts
        // call, so this line reorders the arguments.
        save(friend_name,friend_phone,teacher_name,teacher_phone,parent_name,parent_phone,parent_type,home_city,home_location,dormitory);
        ApiConfig.getInstance().addContacts(teacher_name,teacher_phone,friend_name,friend_phone,parent_name,parent_phone,parent_type,home_city,home_location,dormitory)
                .enqueue(new ApiCallback<AddContactsResponse>(AddContactsResponse.class) {

                    @Override
                    protected void onError(String tag, int errorCode, String errorMessage) {
                        super.onError(tag, errorCode, errorMessage);
                        contactEvent.errorCode = errorCode;
                        contactEvent.errorMessage = errorMessage;
                        sendEvent(contactEvent);
                    }

                    @Override
                    public void onSuccess(AddContactsResponse response) {
                        // On success the event is sent with its error fields untouched, as the
                        // only signal that the ids were stored in memory.
                        saveKey(response.teacher_id,response.friend_id,response.parent_id,response.address_id,response.dormitory_id);
                        sendEvent(contactEvent);
                    }
                });
    }

    /**
     * Requests promise material for the current money, periods and usage from mLoanConfig, with a
     * fixed last argument of 0. The text, video time, demo path and demo picture land in
     * mLoanPromise in memory only.
     */
    public void requestLoadingPromise() {
        double money = mLoanConfig.getMoney();
        int periods = mLoanConfig.getPeriods();
        int usage = mLoanConfig.getUsage();
        final LoadPromiseEvent loadPromiseEvent = new LoadPromiseEvent();
        ApiConfig
                .getInstance()
                .getLoadingPromise(money, periods, usage, 0)
                .enqueue(new ApiCallback<LoadingPromiseResponse>(LoadingPromiseResponse.class) {

                    @Override
                    public void onSuccess(LoadingPromiseResponse response) {
                        mLoanPromise.setPromise_text(response.text);
                        mLoanPromise.setPromise_video_time(response.max_time);
                        mLoanPromise.setPromise_demopath(response.video_url);
                        mLoanPromise.setPromise_demopic(response.video_img);
                        sendEvent(loadPromiseEvent);

                    }

                    @Override
                    protected void onError(String tag, int errorCode, String errorMessage) {
                        super.onError(tag, errorCode, errorMessage);
                        loadPromiseEvent.errorCode = errorCode;
                        loadPromiseEvent.errorMessage = errorMessage;
                        sendEvent(loadPromiseEvent);
                    }
                });
    }

    /**
     * The int parameter i becomes parent_type.
     */
    private void save(String friend_name,String friend_phone,String teacher_name,String teacher_phone,String parent_name,String parent_phone,
                     int i, String home_city, String home_location,String dormitory){
        mLoanContact.friend_name = friend_name;
        mLoanContact.friend_phone = friend_phone;
        mLoanContact.teacher_name = teacher_name;
        mLoanContact.teacher_phone = teacher_phone;
        mLoanContact.parent_name = parent_name;
        mLoanContact.parent_phone = parent_phone;
        mLoanContact.parent_type = i;
        mLoanContact.home_city = home_city;
        mLoanContact.home_location = home_location;
        mLoanContact.dormitory = dormitory;
    }

    /**
     * Stores the server-assigned contact ids in memory. Persisting them takes updateLoanContact.
     */
    final void saveKey(int teacher_id,int friend_id,int parent_id,int address_id,int dormitory_id){
        mLoanContact.teacher_id = teacher_id;
        mLoanContact.friend_id = friend_id;
        mLoanContact.parent_id = parent_id;
        mLoanContact.address_id = address_id;
        mLoanContact.dormitory_id = dormitory_id;
    }
    /**
     * Fetches the score status, auth URL, score and error text into mLoanIDCard in memory. Unlike
     * the other callbacks here, the error event is sent before super.onError runs.
     */
    public void loanZhima() {
        final SesameEvent event = new SesameEvent();

        ApiConfig.getInstance().getSesameScore().enqueue(new ApiCallback<SesameScore>(SesameScore.class) {

            @Override
            public void onSuccess(SesameScore response) {
                mLoanIDCard.sesame_status = response.status;
                mLoanIDCard.sesame_authUrl = response.authUrl;
                mLoanIDCard.sesame_score = response.score;
                mLoanIDCard.sesame_error_msg = response.error_msg;

                sendEvent(event);
            }

            @Override
            protected void onError(String tag, int errorCode, String errorMessage) {
                event.errorCode = errorCode;
                event.errorMessage = errorMessage;
                sendEvent(event);
                super.onError(tag, errorCode, errorMessage);
            }
        });
    }

    /**
     * Unlike the other part setters, this one persists at once. It links the record to the current
     * config through loan_id and recreates the part if it is null.
     */
    public void saveRealPerson(String realperson_key,String realperson_path,String realperson_url) {
        if (mLoanRealPerson == null)
            mLoanRealPerson = new LoanRealPerson();
        mLoanRealPerson.loan_id = mLoanConfig.id;
        mLoanRealPerson.realperson_key = realperson_key;
        mLoanRealPerson.realperson_path = realperson_path;
        mLoanRealPerson.realperson_url = realperson_url;
        mStorage.updateLoanRealPerson(mLoanConfig.getId(),mLoanRealPerson);
    }

    /**
     * The stored step is updated by member id rather than by config id. loadLoanInfo reuses a
     * stored draft only when its step is 0 or more.
     */
    public void updateStep(int i) {
        mLoanConfig.setStep(i);
        mStorage.updateLoanStep(AccountManager.getMemberId(),i);
    }

    public int getStep() {

        return mLoanConfig.getStep();
    }

    public int getSelectedUsageId() {
        return mLoanConfig.getUsage();
    }

    public double getLoanMoney() {
        return mLoanConfig.getMoney();
    }

    public int getUserStatus() {
        return mLoanConfig.getUser_status();
    }

    public void setBindCardSuccess(boolean b) {
        mLoanIDCard.setBindCardSuccess(b);
    }

    public CharSequence getIdcard_key() {
        return mLoanIDCard.getIdcard_key();
    }

    public CharSequence getIdcard_back_key() {
        return mLoanIDCard.getIdcard_back_key();
    }

    public int getSesame_status() {
        return mLoanIDCard.getSesame_status();
    }

    public boolean isBindCardSuccess() {
        return mLoanIDCard.getBindCardSuccess();
    }

    public void setIdCardKey(String idCardKey) {
        mLoanIDCard.setIdcard_key(idCardKey);
    }

    public void setIdCardPath(String idCardPath) {
        mLoanIDCard.setIdcard_path(idCardPath);
    }

    public void setIdBackCardKey(String idBackCardKey) {
        mLoanIDCard.setIdcard_back_key(idBackCardKey);
    }

    public void setIdBackCardPath(String idCardBackPath) {
        mLoanIDCard.setIdcard_back_path(idCardBackPath);
    }

    public String getSesameAuthUrl() {
        return mLoanIDCard.getSesame_authUrl();
    }

    public String getIdcardPath() {
        return mLoanIDCard.getIdcard_path();
    }

    public String getIdBackCardPath() {
        return mLoanIDCard.getIdcard_back_path();
    }

    public int getSesame_score() {
        return mLoanIDCard.getSesame_score();
    }

    public String getSesame_errorMsg() {
        return mLoanIDCard.getSesame_error_msg();
    }

    public int getTeacherId() {
        return mLoanContact.getTeacher_id();
    }

    public String getDormitory() {
        return mLoanContact.getDormitory();
    }

    public String getteacher_name(){
        return mLoanContact.getTeacher_name();
    }

    public String getteacher_phone(){
        return mLoanContact.getTeacher_phone();
    }

    public String getfriend_name(){
        return mLoanContact.getFriend_name();
    }

    public String getfriend_phone(){
        return mLoanContact.getFriend_phone();
    }

    public String getparent_name(){
        return mLoanContact.getParent_name();
    }

    public String getparent_phone(){
        return mLoanContact.getParent_phone();
    }

    public String gethome_city(){
        return mLoanContact.getHome_city();
    }

    public String gethome_location(){
        return mLoanContact.getHome_location();
    }

    public void setDormitory(String dormitory) {
        mLoanContact.setDormitory(dormitory);
    }

    public int getTaskSceneSelected() {
        return mLoanScene.getTask_scene_id();
    }

    public String getTaskScenePath() {
        return mLoanScene.getTask_scene_path();
    }

    public void setSelectedTaskSceneId(int id) {
        mLoanScene.setTask_scene_id(id);
    }

    public CharSequence gettask_scene_photo() {
        return mLoanScene.getTask_scene_photo();
    }

    public CharSequence gettask_scene_key() {
        return mLoanScene.getTask_scene_key();
    }

    public void settask_scene_photo(String photo) {
        mLoanScene.setTask_scene_photo(photo);
    }

    public void settask_scene_key(String key){
        mLoanScene.setTask_scene_key(key);
    }

    public void settask_scene_path(String path){
        mLoanScene.setTask_scene_path(path);
    }

    public void setpromise_path(String path){
        mLoanPromise.setPromise_path(path);
    }

    public void setpromise_key(String key){
        mLoanPromise.setPromise_key(key);
    }

    public void setpromise_url(String url){
        mLoanPromise.setPromise_url(url);
    }

    public void setpromise_text(String text){
        mLoanPromise.setPromise_text(text);
    }

    public CharSequence getpromise_text(){
        return mLoanPromise.getPromise_text();
    }

    public String getpromise_demopic(){
        return mLoanPromise.getPromise_demopic();
    }

    public String getpromise_path(){
        return mLoanPromise.getPromise_path();
    }

    public CharSequence getpromise_key(){
        return mLoanPromise.getPromise_key();
    }

    public int getpromise_video_time(){
        return mLoanPromise.getPromise_video_time();
    }

    public String getpromise_demopath(){
        return mLoanPromise.getPromise_demopath();
    }

    public int getperiods(){
        return mLoanConfig.getPeriods();
    }

    public int getLoanType(){
        return mLoanConfig.getLoanType();
    }

    public int getgoodsId(){
        return mLoanConfig.getGoodsId();
    }

    public int getfriend_id(){
        return mLoanContact.getFriend_id();
    }

    public int getparent_id(){
        return mLoanContact.getParent_id();
    }

    public int getaddress_id(){
        return mLoanContact.getAddress_id();
    }

    /**
     * Returns the in-memory coupon choice set by setcoupon_id, or 0 if none was set.
     */
    public long getcoupon_id(){
        return mCouponId;
    }

    public int getgoods_address_id(){
        return mLoanConfig.getGoods_address_id();
    }

    public int getproduct_id(){
        return mLoanConfig.getProduct_id();
    }

    public String getrealperson_key() {
        return mLoanRealPerson.getRealperson_key();
    }

    public void setcoupon_id(long id){
        mCouponId = id;
    }

    /**
     * True only for loan type 3 with the same goods id. For example, type 3 with goods 12 matches
     * 12 but not 13, and any other type never matches.
     */
    public boolean hasSameGoodsLoan(int goodsId){
        return mLoanConfig.getLoanType() == 3 && mLoanConfig.getGoodsId() == goodsId;
    }

    /**
     * A goods-loan config type from another package, kept apart from mLoanConfig and filled lazily
     * from GoodsLoanStore.
     */
    private com.renvalor.conch.goodsloan.storage.LoanConfig mGoodsLoanConfig;

    /**
     * Saves to GoodsLoanStore immediately as well as caching the value in memory.
     */
    public void setmGoodsLoanConfig(com.renvalor.conch.goodsloan.storage.LoanConfig mGoodsLoanConfig) {
        this.mGoodsLoanConfig = mGoodsLoanConfig;
        GoodsLoanStore.getInstance().saveLoanConfig(mGoodsLoanConfig);
    }

    /**
     * Loads from GoodsLoanStore only while the cached value is null.
     */
    public com.renvalor.conch.goodsloan.storage.LoanConfig getGoodsLoanConfig(){
        if (mGoodsLoanConfig==null){
            mGoodsLoanConfig = GoodsLoanStore.getInstance().getLoanConfig();
        }
        return mGoodsLoanConfig;
    }

    /**
     * Same flow as submit, with service fee, deposit, month rate and product id sent as well.
     * my_order_url is also copied to the event. Success wipes the local draft and refreshes
     * AppConfig before the event is sent.
     */
    public void submitGoodsLoan(final int loanType, double moneyToLoan, double service_fee, double deposit, int periodToLoan, double month_rate, int usageToLoan, int product_id,int selectedSceneIndex, int teacher_id, int friend_id, int parent_id, int address_id, String receiver, String address,
                                final long coupon_id, int dormitory_id, int room_id,
                                String teacherName, String teacherPhone, int parentTypeId, int homeCityId, int homeLocationId, String parentName, String parentPhone, String parentAddress, String homeAddress){
        final LoanSubmitEvent event = new LoanSubmitEvent();
        getApi().submitGoodsLoan(
                loanType,moneyToLoan,service_fee,deposit,periodToLoan,month_rate,usageToLoan,product_id,
                teacher_id, friend_id, parent_id, address_id, receiver, address, coupon_id, dormitory_id, room_id,
                teacherName, teacherPhone, parentTypeId, homeCityId, homeLocationId,
                parentName, parentPhone, parentAddress, homeAddress
        ).enqueue(new ApiCallback<LoanSubmitResponse>(LoanSubmitResponse.class) {

            @Override
            public void onSuccess(LoanSubmitResponse response) {
                event.orderId = response.order_id;
                event.taskId = response.task_id;
                event.orderNo = response.order_no;
                event.myOrderUrl = response.my_order_url;
                deleteAll();
                AppConfig appConfig = new AppConfig();
                appConfig.refresh();
                sendEvent(event);
            }

            @Override
            protected void onError(String tag, int errorCode, String errorMessage) {
                super.onError(tag, errorCode, errorMessage);
                event.errorCode = errorCode;
                event.errorMessage = errorMessage;
                sendEvent(event);
            }
        });
    }

    /**
     * Stored as text. deleteAll blanks it, and getAwardMoney parses it back.
     */
    public void setAwardMoney(int money){
        PrefUtils.putString("award",""+money);
    }

    /**
     * Returns -1 when the stored award is missing, empty or not an integer. For example, "200"
     * gives 200 and "abc" gives -1.
     */
    public int getAwardMoney(){
        int money = -1;
        String s = PrefUtils.getString(AppUtil.getContext(),"award");
        if (!TextUtils.isEmpty(s)){
            try {
                money = Integer.parseInt(s);
            }catch (Exception e){

            }
        }
        return money;
    }

    /**
     * Concatenating with an empty string stores the text "null" when code is null.
     */
    public void setCode(String code){
        PrefUtils.putString("code",""+code);
    }

    public String getCode(){
        return PrefUtils.getString(AppUtil.getContext(),"code");
    }

    /**
     * Reads the value saved by loadLoanInfo. deleteAll resets it to 0.
     */
    public int getMaxMonth(){
        return mStorage.getMaxMonth();
    }
}
