/*
 * Maps layout resources to their generated binding classes for the Android data binding library. A
 * root view's tag string goes through getLayoutId to become a layout resource id. That id then
 * goes through getDataBinder, which calls the matching generated class's static bind with the view
 * and the binding component. Both lookups are closed switches over the same set of layouts, so the
 * two lists must stay in step: a layout missing from either side yields 0 or null instead of a
 * binding. convertBrIdToString turns a numeric binding-variable id back into its name through a
 * fixed array indexed by that id, and no method keeps per-instance state.
 */
package android.databinding;

import android.view.View;

import com.renvalor.conch.R;
import com.renvalor.conch.databinding.ActivityGuidePointBinding;
import com.renvalor.conch.databinding.CouponNoticeDialogBinding;
import com.renvalor.conch.databinding.DialogMainDetailBinding;
import com.renvalor.conch.databinding.FragmentMineNewBinding;
import com.renvalor.conch.databinding.FragmentRenvalorNewBinding;
import com.renvalor.module.bill.databinding.BillActivityMyBillDetailsBinding;
import com.renvalor.module.bill.databinding.BillActivityVoucherChooseBinding;
import com.renvalor.module.bill.databinding.BillItemCouponListBinding;
import com.renvalor.module.loan.databinding.ActivityCouponHistoryListBinding;
import com.renvalor.module.loan.databinding.ActivityCouponListBinding;
import com.renvalor.module.loan.databinding.ActivityLiveBinding;
import com.renvalor.module.loan.databinding.ActivityLoanAuditProgressBinding;
import com.renvalor.module.loan.databinding.ActivityLoanGoodsBinding;
import com.renvalor.module.loan.databinding.ActivityLoanProgressDetailBinding;
import com.renvalor.module.loan.databinding.ActivitySchoolRoll3Binding;
import com.renvalor.module.loan.databinding.ActivitySchoolRollBinding;
import com.renvalor.module.loan.databinding.ItemMineCouponHistoryListBinding;
import com.renvalor.module.loan.databinding.ItemMineCouponListBinding;
import com.renvalor.module.loan.databinding.ItemMyauthBinding;
import com.renvalor.module.loan.databinding.LoanActivityConfirmBinding;
import com.renvalor.module.loan.databinding.LoanActivityContactBinding;
import com.renvalor.module.loan.databinding.LoanActivityIdcardBinding;
import com.renvalor.module.loan.databinding.LoanActivityLoanRequestBinding;
import com.renvalor.module.loan.databinding.LoanActivityPictureBinding;
import com.renvalor.module.loan.databinding.LoanActivityQuotaBinding;
import com.renvalor.module.loan.databinding.LoanActivityQuotaSuccessBinding;
import com.renvalor.module.loan.databinding.LoanMyauthenticationBinding;
import com.renvalor.module.loan.databinding.ProgressBangkaBinding;
import com.renvalor.module.loan.databinding.ProgressEmptyBinding;
import com.renvalor.module.loan.databinding.ProgressFailedBinding;
import com.renvalor.module.loan.databinding.ProgressFailedGoodsBinding;
import com.renvalor.module.loan.databinding.ProgressInitBinding;
import com.renvalor.module.loan.databinding.ProgressInitGoodsBinding;
import com.renvalor.module.loan.databinding.ProgressMujiBinding;
import com.renvalor.module.loan.databinding.ProgressTaskdoingBinding;
import com.renvalor.module.loan.databinding.ProgressTaskokBinding;
import com.renvalor.module.loan.databinding.ProgressTaskokGoodsBinding;
import com.renvalor.module.loan.databinding.ProgressTixianBinding;
import com.renvalor.module.loan.databinding.ProgressTopHeaderBinding;
import com.renvalor.module.loan.databinding.ProgressTopHeaderFailedBinding;
import com.renvalor.module.loan.databinding.ProgressVideoBinding;
import com.renvalor.module.loan.databinding.ProgressVideoRetryBinding;
import com.renvalor.module.loan.databinding.ProgressVideoShenhezhongBinding;
import com.renvalor.module.loan.databinding.ProgressYiquxiaoBinding;
import com.renvalor.module.loan.databinding.QuotaApplyingBinding;
import com.renvalor.module.loan.databinding.QuotaFailed2Binding;
import com.renvalor.module.loan.databinding.QuotaFailedBinding;
import com.renvalor.module.loan.databinding.QuotaInitBinding;
import com.renvalor.module.loan.databinding.QuotaRetryBinding;
import com.renvalor.module.loan.databinding.QuotaSuccessBinding;
import com.renvalor.module.member.databinding.AccountDetailFragmentBinding;
import com.renvalor.module.member.databinding.AccountWithdrawFragmentBinding;
import com.renvalor.module.member.databinding.FragmentPlatformFragmentBinding;
import com.renvalor.module.member.databinding.FragmentPlatformRewardBinding;
import com.renvalor.module.member.databinding.FragmentPlatformUnRewardBinding;
import com.renvalor.module.member.databinding.MemberActivityForgetBinding;
import com.renvalor.module.member.databinding.MemberActivityLoginBinding;
import com.renvalor.module.member.databinding.MemberActivityRegisterBinding;
import com.renvalor.module.pay.databinding.ActivityAddBank2Binding;
import com.renvalor.module.pay.databinding.ActivityAddBankBinding;
import com.renvalor.module.pay.databinding.ActivityMyAccountBinding;
import com.renvalor.module.pay.databinding.ActivityRechargeBinding;
import com.renvalor.module.pay.databinding.ActivityWithdrawBinding;
import com.renvalor.module.task.databinding.ActivityMineTrustScoresBinding;
import com.renvalor.module.task.databinding.ActivityMineTrustScoresDefaultBinding;
import com.renvalor.module.task.databinding.ActivityMineTrustScoresNoProductBinding;
import com.renvalor.module.task.databinding.ActivityMineTrustScoresRetryBinding;
import com.renvalor.module.task.databinding.ActivityTrustScoresBinding;

/**
 * Package-private, so only code in the android.databinding package can construct or call it. Every
 * method is a lookup whose result depends only on its arguments; the static key table is the only
 * data read, and nothing is written.
 */
class DataBinderMapper {
    /**
     * Compile-time constant for minimum SDK level 15. As a static final int it is inlined into any
     * code that reads it, so changing it requires recompiling those readers.
     */
    final static int TARGET_MIN_SDK = 15;

    /**
     * Holder for the key table. A static nested class is initialized only on first use, so the
     * array is built when convertBrIdToString first touches it, not when DataBinderMapper itself
     * loads.
     */
    private static class InnerBrLookup {
        /**
         * Array position equals binding-variable id: index 0 is "_all", index 1 "info", and so on
         * up to index 5 "trustscore". convertBrIdToString does no search, so this order must match
         * the numeric ids given to these names; inserting a name in the middle would shift every
         * later lookup to the wrong string. The array is static and not final in content, so a
         * write into it changes results for every caller.
         */
        static String[] sKeys = new String[]{
            "_all",
            "info",
            "loanconfig",
            "member",
            "quota",
            "trustscore"    };
    }

    /**
     * Construction does no work and sets no state.
     */
    public DataBinderMapper() {
    }

    /**
     * Returns the binding for a single-root layout. layoutId selects the generated class, and that
     * class's static bind attaches it to view, with bindingComponent handed through unchanged. Any
     * id not listed, including the 0 that getLayoutId returns for an unknown tag, falls past the
     * switch and returns null rather than throwing, so callers must check the result for null.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Case labels must be compile-time constants and distinct. Each R.layout field here
        // resolves through the single imported R class, including layouts whose binding classes
        // sit in other module packages. A duplicate id would fail compilation rather than pick one
        // branch.
        switch(layoutId) {
        // Cases are ordered alphabetically by layout name, in the same order as getLayoutId, so
        // the two lists can be compared line by line. Order has no effect on which branch runs.
        case R.layout.account_detail_fragment:
            return AccountDetailFragmentBinding.bind(view, bindingComponent);
        case R.layout.account_withdraw_fragment:
            return AccountWithdrawFragmentBinding.bind(view, bindingComponent);
        case R.layout.activity_add_bank2:
            return ActivityAddBank2Binding.bind(view, bindingComponent);
        // Resource name and binding class name differ here: layout activity_add_bank_ylb is bound
        // by ActivityAddBankBinding. Renaming either side means updating this case and the
        // matching tag case in getLayoutId together.
        case R.layout.activity_add_bank_ylb:
            return ActivityAddBankBinding.bind(view, bindingComponent);
        case R.layout.activity_coupon_history_list:
            return ActivityCouponHistoryListBinding.bind(view, bindingComponent);
        case R.layout.activity_coupon_list:
            return ActivityCouponListBinding.bind(view, bindingComponent);
        case R.layout.activity_guide_point:
            return ActivityGuidePointBinding.bind(view, bindingComponent);
        case R.layout.activity_live:
            return ActivityLiveBinding.bind(view, bindingComponent);
        case R.layout.activity_loan_audit_progress:
            return ActivityLoanAuditProgressBinding.bind(view, bindingComponent);
        case R.layout.activity_loan_goods:
            return ActivityLoanGoodsBinding.bind(view, bindingComponent);
        case R.layout.activity_loan_progress_detail:
            return ActivityLoanProgressDetailBinding.bind(view, bindingComponent);
        case R.layout.activity_mine_trust_scores:
            return ActivityMineTrustScoresBinding.bind(view, bindingComponent);
        case R.layout.activity_mine_trust_scores_default:
            return ActivityMineTrustScoresDefaultBinding.bind(view, bindingComponent);
        case R.layout.activity_mine_trust_scores_no_product:
            return ActivityMineTrustScoresNoProductBinding.bind(view, bindingComponent);
        case R.layout.activity_mine_trust_scores_retry:
            return ActivityMineTrustScoresRetryBinding.bind(view, bindingComponent);
        case R.layout.activity_my_account:
            return ActivityMyAccountBinding.bind(view, bindingComponent);
        // Layout activity_recharge2 is bound by ActivityRechargeBinding, without the 2 suffix. A
        // lookup by layout name alone would not find this class.
        case R.layout.activity_recharge2:
            return ActivityRechargeBinding.bind(view, bindingComponent);
        case R.layout.activity_school_roll:
            return ActivitySchoolRollBinding.bind(view, bindingComponent);
        case R.layout.activity_school_roll3:
            return ActivitySchoolRoll3Binding.bind(view, bindingComponent);
        case R.layout.activity_trust_scores:
            return ActivityTrustScoresBinding.bind(view, bindingComponent);
        // Layout activity_withdraw2 is bound by ActivityWithdrawBinding. Layout
        // activity_add_bank2, by contrast, keeps its 2 in ActivityAddBank2Binding.
        case R.layout.activity_withdraw2:
            return ActivityWithdrawBinding.bind(view, bindingComponent);
        case R.layout.bill_activity_my_bill_details:
            return BillActivityMyBillDetailsBinding.bind(view, bindingComponent);
        case R.layout.bill_activity_voucher_choose:
            return BillActivityVoucherChooseBinding.bind(view, bindingComponent);
        case R.layout.bill_item_coupon_list:
            return BillItemCouponListBinding.bind(view, bindingComponent);
        case R.layout.coupon_notice_dialog:
            return CouponNoticeDialogBinding.bind(view, bindingComponent);
        case R.layout.dialog_main_detail:
            return DialogMainDetailBinding.bind(view, bindingComponent);
        case R.layout.fragment_mine_new:
            return FragmentMineNewBinding.bind(view, bindingComponent);
        case R.layout.fragment_platform_fragment:
            return FragmentPlatformFragmentBinding.bind(view, bindingComponent);
        case R.layout.fragment_platform_reward:
            return FragmentPlatformRewardBinding.bind(view, bindingComponent);
        case R.layout.fragment_platform_un_reward:
            return FragmentPlatformUnRewardBinding.bind(view, bindingComponent);
        case R.layout.fragment_renvalor_new:
            return FragmentRenvalorNewBinding.bind(view, bindingComponent);
        case R.layout.item_mine_coupon_history_list:
            return ItemMineCouponHistoryListBinding.bind(view, bindingComponent);
        case R.layout.item_mine_coupon_list:
            return ItemMineCouponListBinding.bind(view, bindingComponent);
        case R.layout.item_myauth:
            return ItemMyauthBinding.bind(view, bindingComponent);
        case R.layout.loan_activity_confirm:
            return LoanActivityConfirmBinding.bind(view, bindingComponent);
        case R.layout.loan_activity_contact:
            return LoanActivityContactBinding.bind(view, bindingComponent);
        case R.layout.loan_activity_idcard:
            return LoanActivityIdcardBinding.bind(view, bindingComponent);
        case R.layout.loan_activity_loan_request:
            return LoanActivityLoanRequestBinding.bind(view, bindingComponent);
        case R.layout.loan_activity_picture:
            return LoanActivityPictureBinding.bind(view, bindingComponent);
        case R.layout.loan_activity_quota:
            return LoanActivityQuotaBinding.bind(view, bindingComponent);
        case R.layout.loan_activity_quota_success:
            return LoanActivityQuotaSuccessBinding.bind(view, bindingComponent);
        case R.layout.loan_myauthentication:
            return LoanMyauthenticationBinding.bind(view, bindingComponent);
        case R.layout.member_activity_forget:
            return MemberActivityForgetBinding.bind(view, bindingComponent);
        case R.layout.member_activity_login:
            return MemberActivityLoginBinding.bind(view, bindingComponent);
        case R.layout.member_activity_register:
            return MemberActivityRegisterBinding.bind(view, bindingComponent);
        case R.layout.progress_bangka:
            return ProgressBangkaBinding.bind(view, bindingComponent);
        case R.layout.progress_empty:
            return ProgressEmptyBinding.bind(view, bindingComponent);
        case R.layout.progress_failed:
            return ProgressFailedBinding.bind(view, bindingComponent);
        case R.layout.progress_failed_goods:
            return ProgressFailedGoodsBinding.bind(view, bindingComponent);
        case R.layout.progress_init:
            return ProgressInitBinding.bind(view, bindingComponent);
        case R.layout.progress_init_goods:
            return ProgressInitGoodsBinding.bind(view, bindingComponent);
        case R.layout.progress_muji:
            return ProgressMujiBinding.bind(view, bindingComponent);
        case R.layout.progress_taskdoing:
            return ProgressTaskdoingBinding.bind(view, bindingComponent);
        case R.layout.progress_taskok:
            return ProgressTaskokBinding.bind(view, bindingComponent);
        case R.layout.progress_taskok_goods:
            return ProgressTaskokGoodsBinding.bind(view, bindingComponent);
        case R.layout.progress_tixian:
            return ProgressTixianBinding.bind(view, bindingComponent);
        case R.layout.progress_top_header:
            return ProgressTopHeaderBinding.bind(view, bindingComponent);
        case R.layout.progress_top_header_failed:
            return ProgressTopHeaderFailedBinding.bind(view, bindingComponent);
        case R.layout.progress_video:
            return ProgressVideoBinding.bind(view, bindingComponent);
        case R.layout.progress_video_retry:
            return ProgressVideoRetryBinding.bind(view, bindingComponent);
        case R.layout.progress_video_shenhezhong:
            return ProgressVideoShenhezhongBinding.bind(view, bindingComponent);
        case R.layout.progress_yiquxiao:
            return ProgressYiquxiaoBinding.bind(view, bindingComponent);
        case R.layout.quota_applying:
            return QuotaApplyingBinding.bind(view, bindingComponent);
        case R.layout.quota_failed:
            return QuotaFailedBinding.bind(view, bindingComponent);
        case R.layout.quota_failed2:
            return QuotaFailed2Binding.bind(view, bindingComponent);
        case R.layout.quota_init:
            return QuotaInitBinding.bind(view, bindingComponent);
        case R.layout.quota_retry:
            return QuotaRetryBinding.bind(view, bindingComponent);
        case R.layout.quota_success:
            return QuotaSuccessBinding.bind(view, bindingComponent);
        }
        // Reached for any id not listed above. The null result tells the caller that this mapper
        // has no generated binding for that layout.
        return null;
    }

    /**
     * Multi-root overload. It returns null for every layoutId, including those the single-view
     * overload handles, so an array of views never produces a binding from this mapper.
     */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId) {
        return null;
    }

    /**
     * Translates a root view's tag into a layout resource id. Tags take the form layout/<resource
     * name>_0, as each case shows. For example, "layout/quota_init_0" returns R.layout.quota_init,
     * which getDataBinder then turns into a QuotaInitBinding. An unknown tag returns 0, and so
     * does a tag with another suffix such as "layout/quota_init_1" or one without the layout/
     * prefix.
     */
    int getLayoutId(String tag) {
        // A Java switch on a String calls hashCode on it first, so a null tag would throw
        // NullPointerException. This guard returns the same 0 used for an unknown tag.
        if (tag == null) {
            return 0;
        }
        // Matching is exact and case-sensitive, since each candidate is confirmed with
        // String.equals after the hash check. A tag with extra whitespace or different letter case
        // yields 0.
        switch(tag) {
            // Each label is "layout/" plus the resource name plus "_0". The constant it returns
            // must be the same R.layout field that getDataBinder switches on, or the tag will
            // resolve to an id with no binding.
            case "layout/account_detail_fragment_0":
                return R.layout.account_detail_fragment;
            case "layout/account_withdraw_fragment_0":
                return R.layout.account_withdraw_fragment;
            case "layout/activity_add_bank2_0":
                return R.layout.activity_add_bank2;
            case "layout/activity_add_bank_ylb_0":
                return R.layout.activity_add_bank_ylb;
            case "layout/activity_coupon_history_list_0":
                return R.layout.activity_coupon_history_list;
            case "layout/activity_coupon_list_0":
                return R.layout.activity_coupon_list;
            case "layout/activity_guide_point_0":
                return R.layout.activity_guide_point;
            case "layout/activity_live_0":
                return R.layout.activity_live;
            case "layout/activity_loan_audit_progress_0":
                return R.layout.activity_loan_audit_progress;
            case "layout/activity_loan_goods_0":
                return R.layout.activity_loan_goods;
            case "layout/activity_loan_progress_detail_0":
                return R.layout.activity_loan_progress_detail;
            case "layout/activity_mine_trust_scores_0":
                return R.layout.activity_mine_trust_scores;
            case "layout/activity_mine_trust_scores_default_0":
                return R.layout.activity_mine_trust_scores_default;
            case "layout/activity_mine_trust_scores_no_product_0":
                return R.layout.activity_mine_trust_scores_no_product;
            case "layout/activity_mine_trust_scores_retry_0":
                return R.layout.activity_mine_trust_scores_retry;
            case "layout/activity_my_account_0":
                return R.layout.activity_my_account;
            case "layout/activity_recharge2_0":
                return R.layout.activity_recharge2;
            case "layout/activity_school_roll_0":
                return R.layout.activity_school_roll;
            case "layout/activity_school_roll3_0":
                return R.layout.activity_school_roll3;
            case "layout/activity_trust_scores_0":
                return R.layout.activity_trust_scores;
            case "layout/activity_withdraw2_0":
                return R.layout.activity_withdraw2;
            case "layout/bill_activity_my_bill_details_0":
                return R.layout.bill_activity_my_bill_details;
            case "layout/bill_activity_voucher_choose_0":
                return R.layout.bill_activity_voucher_choose;
            case "layout/bill_item_coupon_list_0":
                return R.layout.bill_item_coupon_list;
            case "layout/coupon_notice_dialog_0":
                return R.layout.coupon_notice_dialog;
            case "layout/dialog_main_detail_0":
                return R.layout.dialog_main_detail;
            case "layout/fragment_mine_new_0":
                return R.layout.fragment_mine_new;
            case "layout/fragment_platform_fragment_0":
                return R.layout.fragment_platform_fragment;
            case "layout/fragment_platform_reward_0":
                return R.layout.fragment_platform_reward;
            case "layout/fragment_platform_un_reward_0":
                return R.layout.fragment_platform_un_reward;
            case "layout/fragment_renvalor_new_0":
                return R.layout.fragment_renvalor_new;
            case "layout/item_mine_coupon_history_list_0":
                return R.layout.item_mine_coupon_history_list;
            case "layout/item_mine_coupon_list_0":
                return R.layout.item_mine_coupon_list;
            case "layout/item_myauth_0":
                return R.layout.item_myauth;
            case "layout/loan_activity_confirm_0":
                return R.layout.loan_activity_confirm;
            case "layout/loan_activity_contact_0":
                return R.layout.loan_activity_contact;
            case "layout/loan_activity_idcard_0":
                return R.layout.loan_activity_idcard;
            case "layout/loan_activity_loan_request_0":
                return R.layout.loan_activity_loan_request;
            case "layout/loan_activity_picture_0":
                return R.layout.loan_activity_picture;
            case "layout/loan_activity_quota_0":
                return R.layout.loan_activity_quota;
            case "layout/loan_activity_quota_success_0":
                return R.layout.loan_activity_quota_success;
            case "layout/loan_myauthentication_0":
                return R.layout.loan_myauthentication;
            case "layout/member_activity_forget_0":
                return R.layout.member_activity_forget;
            case "layout/member_activity_login_0":
                return R.layout.member_activity_login;
            case "layout/member_activity_register_0":
                return R.layout.member_activity_register;
            case "layout/progress_bangka_0":
                return R.layout.progress_bangka;
            case "layout/progress_empty_0":
                return R.layout.progress_empty;
            case "layout/progress_failed_0":
                return R.layout.progress_failed;
            case "layout/progress_failed_goods_0":
                return R.layout.progress_failed_goods;
            case "layout/progress_init_0":
                return R.layout.progress_init;
            case "layout/progress_init_goods_0":
                return R.layout.progress_init_goods;
            case "layout/progress_muji_0":
                return R.layout.progress_muji;
            case "layout/progress_taskdoing_0":
                return R.layout.progress_taskdoing;
            case "layout/progress_taskok_0":
                return R.layout.progress_taskok;
            case "layout/progress_taskok_goods_0":
                return R.layout.progress_taskok_goods;
            case "layout/progress_tixian_0":
                return R.layout.progress_tixian;
            case "layout/progress_top_header_0":
                return R.layout.progress_top_header;
            case "layout/progress_top_header_failed_0":
                return R.layout.progress_top_header_failed;
            case "layout/progress_video_0":
                return R.layout.progress_video;
            case "layout/progress_video_retry_0":
                return R.layout.progress_video_retry;
            case "layout/progress_video_shenhezhong_0":
                return R.layout.progress_video_shenhezhong;
            case "layout/progress_yiquxiao_0":
                return R.layout.progress_yiquxiao;
            case "layout/quota_applying_0":
                return R.layout.quota_applying;
            case "layout/quota_failed_0":
                return R.layout.quota_failed;
            case "layout/quota_failed2_0":
                return R.layout.quota_failed2;
            case "layout/quota_init_0":
                return R.layout.quota_init;
            case "layout/quota_retry_0":
                return R.layout.quota_retry;
            case "layout/quota_success_0":
                return R.layout.quota_success;
        }
        // 0 is never a valid Android resource id, so it serves as the not-found result. If it is
        // passed on to getDataBinder, it matches no case and gives null.
        return 0;
    }

    /**
     * Maps a binding-variable id to its name by direct array index, the reverse of the numbering
     * that InnerBrLookup's order encodes.
     */
    String convertBrIdToString(int id) {
        // Both bounds are checked before indexing, so an out-of-range id returns null instead of
        // throwing ArrayIndexOutOfBoundsException. With six keys, id 0 gives "_all", id 3 gives
        // "member" and id 5 gives "trustscore", while id 6 or -1 gives null.
        return id < 0 || id >= InnerBrLookup.sKeys.length ? null : InnerBrLookup.sKeys[id];
    }
}
