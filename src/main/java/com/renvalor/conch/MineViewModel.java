/*
 * Data-binding view model for the "mine" screen of MineFragment. It holds the display strings for
 * profile, balance, bill totals, coupons and sign-in state, and calls notifyChange() after each
 * update so bound views refresh. loadUserInfo() is the main entry: when logged out it resets
 * everything through logOut(); otherwise it fires two independent cached requests, profile and
 * bill counts, and each fills its own fields on success. The click listener routes taps to
 * screens, first checking login and, for money screens, the certification flag of the last loaded
 * Member. Avatar upload and sign-in post to the server and then refresh this state.
 */
package com.renvalor.conch;

import android.app.Activity;
import android.content.Intent;
import android.databinding.BaseObservable;
import android.databinding.ObservableField;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.renvalor.conch.loan.coupon.mine.CouponListActivity;
import com.renvalor.conch.setting.SettingActivity;
import com.renvalor.frame.core.LoginHelper;
import com.renvalor.frame.core.Member;
import com.renvalor.frame.http.HttpClient;
import com.renvalor.frame.http.ResponseCallback;
import com.renvalor.frame.model.storage.StorageManager;
import com.renvalor.lib.log.Logger;
import com.renvalor.lib.kit.MoneyFormat;
import com.renvalor.lib.kit.ToastUtil;
import com.renvalor.lib.network.ApiException;
import com.renvalor.lib.network.ApiRequest;
import com.renvalor.module.bill.activity.NewMyBillActivity;
import com.renvalor.module.member.activity.AccountDetailActivity;
import com.renvalor.module.member.model.MineModel2;
import com.renvalor.module.member.model.SignInEntity;

import java.io.File;
import java.util.Calendar;

public class MineViewModel extends BaseObservable {

    public String name;                     // 用户姓名
    /**
     * Shown as the credit score until the profile response replaces it with creditScore.
     */
    public String degree = "0";             // 用户信用分
    public String balance;                  // 用户余额
    /**
     * Empty means nothing is pending; otherwise it holds text such as "2项待认证", built from the
     * bill-count response.
     */
    public String notAuthenticate = "";     // 未认证项
    public String coupon;                   // 优惠券数量
    /**
     * Observable on its own, so set() refreshes the avatar binding even without notifyChange().
     */
    public ObservableField<String> headUrl = new ObservableField<>();  // 头像
    /**
     * Placeholder until the profile loads; the withdraw, recharge and bank-card taps read its
     * certification flag, so before the first response they see the placeholder's value.
     */
    private Member mMember = new Member();       // 用户信息
    private MineModel2 mineModel2 = new MineModel2();
    public boolean signed;


    public String moneyMonth;   // 本月待还金额
    public String moneyAll;     // 还款总额
    public String money7Days;   // 7天内待还金额

    /**
     * Replaced in the constructor by the current month, e.g. March gives Calendar.MONTH 2, plus 1,
     * giving "3月待还".
     */
    public String moneyMonthTitle = "本月待还";

    private MineFragment mineFragment;
    /**
     * Activity the fragment had when this model was built; used as the context for every
     * navigation below.
     */
    private Activity activity;

    public String mobile;

    public MineViewModel(MineFragment mineFragment) {
        this.mineFragment = mineFragment;
        activity = this.mineFragment.getActivity();

        Calendar c = Calendar.getInstance();
        int month = c.get(Calendar.MONTH) + 1;
        moneyMonthTitle = month + "月待还";
    }

    /**
     * Posts to the sign-in path. On success it shows the server's message when non-empty, then
     * marks the user signed through onSignAnimationEnd(). With no onFailure override, failures
     * fall to ResponseCallback's default and leave signed unchanged.
     */
    public void signIn() {

        ApiRequest request = new ApiRequest();
        request.setPath("/coreapi/activity/signin.rwh");

        HttpClient.getInstance().execute(request, new ResponseCallback<SignInEntity>() {

            @Override
            public void onSuccess(SignInEntity data, boolean cache) {
                if (data != null && !TextUtils.isEmpty(data.result)) {
                    ToastUtil.show((CharSequence) data.result);
                }
                onSignAnimationEnd();
            }
        });
    }


    /**
     * Taps while logged in go to the switch below. While logged out, only settings opens directly
     * and every other tap starts login.
     */
    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();

            if (LoginHelper.isLogin()) {
                // 已登录
                switch (v.getId()) {
                    case R.id.image_head:

                        // 更换头像
                        mineFragment.changeHeadImage();

                        break;
                    case R.id.tv_signed:
                        signIn();
                        break;

                    case R.id.days_7_bill:

                        // A bill list opens only when its amount string is non-empty, so taps
                        // before the bill-count response (field still null) do nothing.
                        if (TextUtils.isEmpty(money7Days)) {
                        } else {
                            // 跳转最近7天账单
                            NewMyBillActivity.startWithFilter(activity, NewMyBillActivity.SEVEN_DAYS_TYPE);
                        }

                        break;
                    case R.id.month_bill:

                        if (TextUtils.isEmpty(moneyMonth)) {
                        } else {
                            NewMyBillActivity.startWithFilter(activity, NewMyBillActivity.THIRTY_DAYS_TYPE);
                        }

                        break;
                    case R.id.all_bill:

                        if (TextUtils.isEmpty(moneyAll)) {
                        } else {
                            NewMyBillActivity.startWithFilter(activity, NewMyBillActivity.ALL_TYPE);
                        }

                        break;
                    case R.id.rl_my_account:
                        ARouter.getInstance().build("/pay/myaccount").navigation(activity);
                        break;
                    case R.id.rl_mine_auth:
                        ARouter.getInstance().build("/loan/myAuthenList").navigation(activity);
                        break;
                    case R.id.mine_withdraw:
                        // Withdraw, recharge and bank card need a certified member; otherwise the
                        // fragment shows its tip and the method returns without navigating.
                        if (!mMember.certification) {
                            mineFragment.showCertificationTip();
                            return;
                        }
                        ARouter.getInstance().build("/pay/withdraw").navigation(activity);
                        break;
                    case R.id.mine_recharge:
                        if (!mMember.certification) {
                            mineFragment.showCertificationTip();
                            return;
                        }
                        ARouter.getInstance().build("/pay/recharge").withString("money", "0").withString("source_type", "0").withInt("source_id", 0).navigation(activity);
                        break;
                    case R.id.mine_account_history:
                        // 跳转流水账单
                        activity.startActivity(new Intent(activity, AccountDetailActivity.class));
                        break;
                    case R.id.rl_mine_bankcard:
                        if (!mMember.certification) {
                            mineFragment.showCertificationTip();
                            return;
                        }
                        ARouter.getInstance().build("/pay/bankcard").navigation(activity);
                        break;
                    case R.id.rl_mine_setting:
                        activity.startActivity(SettingActivity.newIntent(activity));
                        break;
                    case R.id.rl_mine_coupon:

                        // 我的优惠券
                        CouponListActivity.start(activity, 0);
                        break;
                }

            } else {
                //未登录
                if (id == R.id.rl_mine_setting) {
                    activity.startActivity(SettingActivity.newIntent(activity));
                } else {
                    //User not login.
                    LoginHelper.startLogin(activity);

                }
            }
        }
    };

    /**
     * Resets to the logged-out look: fields get placeholder texts, and a fresh Member clears the
     * certification flag used by the click checks. headUrl is set separately because it is an
     * ObservableField; notifyChange() refreshes the plain fields.
     */
    public void logOut() {
        mMember = new Member();
        mineFragment.setLoginState(false);

        name = "";
        mobile = "";
        notAuthenticate = "";
        headUrl.set("");
        balance = "0";
        signed = false;
        money7Days = "暂无";
        moneyAll = "暂无";
        moneyMonth = "暂无";
        coupon = "暂无优惠券";

        notifyChange();
    }

    /**
     * Without login it only resets through logOut(). Otherwise it issues the profile and bill
     * requests one after the other without waiting, so their callbacks may finish in either order;
     * each one notifies on its own.
     */
    public void loadUserInfo() {
        if (!LoginHelper.isLogin()) {
            // 判断登录
            logOut();
            return;
        }
        mineFragment.setLoginState(true);

        //用户信息
        ApiRequest request = new ApiRequest();
        request.setPath("/userapi/user/info.rwh");
        // 保存用户信息，并缓存
        request.setCache(true);
        HttpClient.getInstance().execute(request, new ResponseCallback<Member>() {

            @Override
            public void onFailure(ApiException e) {
                super.onFailure(e);
                Logger.d(e.toString());
            }

            @Override
            public void onSuccess(Member data, boolean cache) {

                // Saves the whole member under "ext_member_info" and the certification flag under
                // its own key, so other screens can read them from storage.
                StorageManager.getInstance().insert("ext_member_info", data);
                mMember = data;
                name = mMember.realName;
                mobile = mMember.mobile;
                degree = mMember.creditScore;

                StorageManager.getInstance().update("app_mine_certification", mMember.certification);

                headUrl.set(mMember.headImg);

                // An empty balance becomes "0" so parseDouble does not throw on ""; e.g. "" gives
                // 0.0 before MoneyFormat formats it. A non-numeric value would still throw.
                if (TextUtils.isEmpty(mMember.balanceMoney)) {
                    mMember.balanceMoney = "0";
                }
                balance = MoneyFormat.format(Double.parseDouble(mMember.balanceMoney));

                // Calling equals on the literal makes a null signin give false instead of
                // throwing.
                signed = "had".equals(mMember.signin);

                notifyChange();
                ((RenvalorApplication) activity.getApplication()).initPushTags();
            }
        });

        // 账单
        ApiRequest requestBill = new ApiRequest();

        requestBill.setPath("/coreapi/bills/apiFindCount.rwh");

        // 缓存
        requestBill.setCache(true);

        HttpClient.getInstance().execute(requestBill, new ResponseCallback<MineModel2>() {

            @Override
            public void onFailure(ApiException e) {
                super.onFailure(e);
                Logger.d(e.toString());
            }

            @Override
            public void onSuccess(MineModel2 minemodel2, boolean cache) {
                mineModel2 = minemodel2;
                money7Days = minemodel2.dayRepayment;
                moneyAll = minemodel2.allRepayment;

                // The month title is recomputed here so it stays correct if the screen lives past
                // the end of a month.
                Calendar c = Calendar.getInstance();
                int month = c.get(Calendar.MONTH) + 1;
                moneyMonthTitle = month + "月待还";
                moneyMonth = minemodel2.monthRepayment;

                // A count of 0 hides the text; e.g. 2 gives "2项待认证".
                if (minemodel2.notAuthenticate == 0) {
                    notAuthenticate = "";
                } else {
                    notAuthenticate = minemodel2.notAuthenticate + "项待认证";
                }

                // A count of 0 shows "暂无优惠券"; e.g. 3 gives "3张".
                if (minemodel2.vouchers == 0) {
                    coupon = "暂无优惠券";
                } else {
                    coupon = minemodel2.vouchers + "张";
                }

                notifyChange();
            }
        });


    }

    /**
     * Shows loading, then uploads the picture as the multipart part "file". Loading is hidden on
     * both success and failure. On success the returned URL is shown at once, and loadUserInfo()
     * reloads the profile, which sets headUrl again from headImg.
     */
    public void uploadHeadIcon(String headIconPath) {
        mineFragment.showLoading();

        File file = new File(headIconPath);
        ApiRequest request = new ApiRequest();
        request.addFile("file", file);
        request.setPath("/userapi/upload/headPortrait.rwh");


        HttpClient.getInstance().execute(request, new ResponseCallback<HeadPortraitModel>() {


            @Override
            public void onFailure(ApiException e) {
                super.onFailure(e);
                mineFragment.hideLoading();
                Logger.e(e.toString());
            }

            @Override
            public void onSuccess(HeadPortraitModel data, boolean cache) {
                headUrl.set(data.result);
                loadUserInfo();
                notifyChange();
                mineFragment.hideLoading();
            }

        });

    }

    /**
     * Marks today's sign-in done and refreshes the bound views; signIn() calls it after a
     * successful response.
     */
    public void onSignAnimationEnd() {
        this.signed = true;
        notifyChange();
    }
}
