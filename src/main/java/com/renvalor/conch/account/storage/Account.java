/*
 * Represents one member's account as it is read from JSON and cached locally. @SerializedName maps
 * snake_case JSON keys onto camelCase fields; fields without it, such as mobile, token, score,
 * role and tmpLoanLimit, use their own names as keys. The Long id is a local row key that
 * AccountStore assigns on insert. It is a mutable bean with no checks, so values are stored
 * exactly as given.
 */
package com.renvalor.conch.account.storage;

import com.google.gson.annotations.SerializedName;
import com.renvalor.conch.account.storage.bean.MyOrder;

public class Account {

    /**
     * Codes for role; only these two values are defined, but setRole accepts any int.
     */
    public static final int ROLE_NORMAL = 0;
    public static final int ROLE_AGENT = 1;//代理

    /**
     * Codes for chsiStatus, from not submitted through querying to success, failure and wrong
     * information. An Account built without a status starts at 0, CHS_UNDO, because int fields
     * default to zero.
     */
    public static final int CHS_UNDO = 0;//未提交
    public static final int CHS_DOING = 1;//查询中
    public static final int CHS_SUCCESS = 2;//查询成功
    public static final int CHS_FAIL = 3;//查询失败
    public static final int CHS_INFO_ERROR = 4;//信息错误

    private Long id;
    /**
     * 用户ID
     */
    @SerializedName("member_id")
    private int memberId;

    /**
     * 学校ID
     */
    @SerializedName("school_id")
    private int schoolId;

    /**
     * 学校名称
     */
    @SerializedName("school_name")
    private String schoolName;

    /**
     * 入学时间
     */
    @SerializedName("school_entry_date")
    private String schoolBeginDate;

    /**
     * 离校时间
     */
    @SerializedName("school_entry_leave")
    private String schoolLeaveDate;

    /**
     * 学信网状态
     * 0 未提交1查询中2成功3失败4信息错误
     */
    @SerializedName("chsi_status")
    private int chsiStatus;

    /**
     * 真实姓名
     */
    @SerializedName("real_name")
    private String realName;


    /**
     * 身份证号
     */
    @SerializedName("idcard_num")
    private String idNumber;

    /**
     * 头像
     */
    @SerializedName("head_img")
    private String portrait;

    /**
     * 余额
     */
    @SerializedName("balance_money")
    private double balanceMoney;

    /**
     * 最大可贷金额
     */
    @SerializedName("loan_limit")
    private int loanLimit;

    /**
     * 当前手机绑定的手机号
     */
    private String mobile;

    /**
     * 绑定的银行卡
     */
    @SerializedName("bankcard_num")
    private String bankcardNumber;

    /**
     * 绑定的银行卡所属的银行
     */
    @SerializedName("bankcard_title")
    private String bankName;

    /**
     * 还款提醒
     */
    @SerializedName("repayment_tips")
    private String repaymentTips;

    /**
     * token
     */
    private String token;

    /**
     * 用户积分
     */
    private float score;

    /**
     * 0普通用户 1代理
     */
    private int role;
    /**
     * 可使用优惠券张数
     */

    @SerializedName("coupon_count")
    private int couponCount;
    /**
     * 信用评分
     */
    @SerializedName("trust_scores")
    private int trustScores;
    /**
     * 临时额度
     */
    private int tmpLoanLimit;
    /**
     * 月还款款项
     */
    @SerializedName("monthly_debt")
    private double monthlyDebt;

    /**
     * 下月还款金额
     */
    @SerializedName("next_debt")
    private double nextMonthlyDebt;

    /**
     * 活跃订单数
     */
    @SerializedName("active_order")
    private int activeOrder;

    /**
     * 活跃优惠券数量
     */
    @SerializedName("active_coupon")
    private int activeCoupon;

    /**
     * 心情短语
     */
    @SerializedName("user_phrase")
    private String userPhrase;

    /**
     * 今日是否签到
     * 1是，0否
     */
    @SerializedName("is_sign")
    private Integer isSign;


/**
 * Maps the JSON key card_image_url; it is the last value the full constructor takes.
 */
@SerializedName("card_image_url")
private String cardImageUrl;

    /**
     * 我的订单
     */
    @SerializedName("my_order")
    private MyOrder myOrder;

    /**
     * Leaves every field at its Java default: id, the strings, isSign and myOrder are null, and
     * the numbers are zero.
     */
    public Account() {
    }

    /**
     * Sets only the local key; every other field keeps its default.
     */
    public Account(Long id) {
        this.id = id;
    }

    /**
     * Sets every field except myOrder, which stays null until setMyOrder is called. Parameters
     * follow the field declaration order, so positional callers need updating whenever a field is
     * inserted.
     */
    public Account(Long id, int memberId, int schoolId, String schoolName, String schoolBeginDate, String schoolLeaveDate, int chsiStatus, String realName, String idNumber, String portrait, double balanceMoney, int loanLimit, String mobile, String bankcardNumber, String bankName, String repaymentTips, String token, float score, int role, int couponCount, int trustScores, int tmpLoanLimit, double monthlyDebt, double nextMonthlyDebt, int activeOrder, int activeCoupon, String userPhrase, Integer isSign, String cardImageUrl) {
        this.id = id;
        this.memberId = memberId;
        this.schoolId = schoolId;
        this.schoolName = schoolName;
        this.schoolBeginDate = schoolBeginDate;
        this.schoolLeaveDate = schoolLeaveDate;
        this.chsiStatus = chsiStatus;
        this.realName = realName;
        this.idNumber = idNumber;
        this.portrait = portrait;
        this.balanceMoney = balanceMoney;
        this.loanLimit = loanLimit;
        this.mobile = mobile;
        this.bankcardNumber = bankcardNumber;
        this.bankName = bankName;
        this.repaymentTips = repaymentTips;
        this.token = token;
        this.score = score;
        this.role = role;
        this.couponCount = couponCount;
        this.trustScores = trustScores;
        this.tmpLoanLimit = tmpLoanLimit;
        this.monthlyDebt = monthlyDebt;
        this.nextMonthlyDebt = nextMonthlyDebt;
        this.activeOrder = activeOrder;
        this.activeCoupon = activeCoupon;
        this.userPhrase = userPhrase;
        this.isSign = isSign;
        this.cardImageUrl = cardImageUrl;
    }

    public Long getId() {
        return id;
    }

    /**
     * AccountStore.save stores the id returned by insert here, and createOrUpdate copies an
     * existing row's id here before update, so that update targets that row.
     */
    public void setId(Long id) {
        this.id = id;
    }

    /**
     * AccountStore looks accounts up by this value rather than by id. If two rows share a
     * memberId, getAccountByMemberId returns only the first match.
     */
    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public int getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(int schoolId) {
        this.schoolId = schoolId;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getSchoolBeginDate() {
        return schoolBeginDate;
    }

    public void setSchoolBeginDate(String schoolBeginDate) {
        this.schoolBeginDate = schoolBeginDate;
    }

    public String getSchoolLeaveDate() {
        return schoolLeaveDate;
    }

    public void setSchoolLeaveDate(String schoolLeaveDate) {
        this.schoolLeaveDate = schoolLeaveDate;
    }

    /**
     * Holds one of the CHS_ codes, 0 to 4, when the source follows them; nothing here rejects
     * other values.
     */
    public int getChsiStatus() {
        return chsiStatus;
    }

    public void setChsiStatus(int chsiStatus) {
        this.chsiStatus = chsiStatus;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getIdNumber() {
        return idNumber;
    }

    /**
     * AccountStore.updateIdNumber sets this together with realName for the signed-in member.
     */
    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    /**
     * AccountStore.updateBalanceMoney subtracts from this value and does not clamp it at zero.
     */
    public double getBalanceMoney() {
        return balanceMoney;
    }

    public void setBalanceMoney(double balanceMoney) {
        this.balanceMoney = balanceMoney;
    }

    public int getLoanLimit() {
        return loanLimit;
    }

    public void setLoanLimit(int loanLimit) {
        this.loanLimit = loanLimit;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getBankcardNumber() {
        return bankcardNumber;
    }

    public void setBankcardNumber(String bankcardNumber) {
        this.bankcardNumber = bankcardNumber;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getRepaymentTips() {
        return repaymentTips;
    }

    public void setRepaymentTips(String repaymentTips) {
        this.repaymentTips = repaymentTips;
    }

    public String getToken() {
        return token;
    }

    /**
     * AccountStore keeps the login token separately in key-value storage, and getLoginData does
     * not read this copy.
     */
    public void setToken(String token) {
        this.token = token;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    /**
     * Compare with ROLE_NORMAL and ROLE_AGENT; any other int passes through unchanged.
     */
    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public int getCouponCount() {
        return couponCount;
    }

    public void setCouponCount(int couponCount) {
        this.couponCount = couponCount;
    }

    public int getTrustScores() {
        return trustScores;
    }

    public void setTrustScores(int trustScores) {
        this.trustScores = trustScores;
    }

    public int getTmpLoanLimit() {
        return tmpLoanLimit;
    }

    public void setTmpLoanLimit(int tmpLoanLimit) {
        this.tmpLoanLimit = tmpLoanLimit;
    }

    public double getMonthlyDebt() {
        return monthlyDebt;
    }

    public void setMonthlyDebt(double monthlyDebt) {
        this.monthlyDebt = monthlyDebt;
    }

    public double getNextMonthlyDebt() {
        return nextMonthlyDebt;
    }

    public void setNextMonthlyDebt(double nextMonthlyDebt) {
        this.nextMonthlyDebt = nextMonthlyDebt;
    }

    public int getActiveOrder() {
        return activeOrder;
    }

    public void setActiveOrder(int activeOrder) {
        this.activeOrder = activeOrder;
    }

    public int getActiveCoupon() {
        return activeCoupon;
    }

    public void setActiveCoupon(int activeCoupon) {
        this.activeCoupon = activeCoupon;
    }

    public String getUserPhrase() {
        return userPhrase;
    }

    public void setUserPhrase(String userPhrase) {
        this.userPhrase = userPhrase;
    }

    /**
     * Returns a boxed Integer that stays null unless is_sign was set, so unboxing it to int
     * without a null check throws NullPointerException.
     */
    public Integer getIsSign() {
        return isSign;
    }

    public void setIsSign(Integer isSign) {
        this.isSign = isSign;
    }

    public String getCardImageUrl() {
        return cardImageUrl;
    }

    public void setCardImageUrl(String cardImageUrl) {
        this.cardImageUrl = cardImageUrl;
    }

    public MyOrder getMyOrder() {
        return myOrder;
    }

    /**
     * The only way to attach an order summary to an object built by either constructor.
     */
    public void setMyOrder(MyOrder myOrder) {
        this.myOrder = myOrder;
    }
}
