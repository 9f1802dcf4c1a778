/*
 * Data-binding class for the bill_activity_my_bill_details layout. It looks up the screen's views
 * once, exposes them as fields and writes six text views from a LoanOrderDetails model. Setting
 * the model through setLoanDetails or setVariable registers it for change notification, sets a
 * dirty bit and requests a rebind. The framework later calls executeBindings, which reads the
 * model's getters, builds the display strings and sets the texts. Dirty bits live in mDirtyFlags
 * and are only read or written under the instance lock.
 */
package com.renvalor.module.bill.databinding;

import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renvalor.module.bill.R;

public class BillActivityMyBillDetailsBinding extends android.databinding.ViewDataBinding  {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the binds array. Slots 7 to 19 are views found only by id; slot 0
     * is the root and slots 1 to 6 are the bound text views. Several ids come from
     * com.renvalor.conch.R rather than this module's R.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(com.renvalor.module.bill.R.id.main_home_layout_sv, 7);
        sViewsWithIds.put(com.renvalor.module.bill.R.id.ll_bill_detail, 8);
        sViewsWithIds.put(com.renvalor.module.bill.R.id.my_bill_details_recycleView, 9);
        sViewsWithIds.put(com.renvalor.module.bill.R.id.rl_details_bottom, 10);
        sViewsWithIds.put(com.renvalor.conch.R.id.detail_checkbox, 11);
        sViewsWithIds.put(com.renvalor.conch.R.id.select_coupon, 12);
        sViewsWithIds.put(com.renvalor.module.bill.R.id.ll_details_all, 13);
        sViewsWithIds.put(com.renvalor.module.bill.R.id.tv_details_all, 14);
        sViewsWithIds.put(com.renvalor.module.bill.R.id.tv_details_sum, 15);
        sViewsWithIds.put(com.renvalor.module.bill.R.id.tv_details_sum_much, 16);
        sViewsWithIds.put(com.renvalor.conch.R.id.tv_details_go_coupon, 17);
        sViewsWithIds.put(com.renvalor.conch.R.id.bt_details_borrow_confirm, 18);
        sViewsWithIds.put(com.renvalor.module.bill.R.id.empty_layout, 19);
    }
    /**
     * Views found by id only; no data is bound to them here, so screen code drives them directly.
     */
    public final android.widget.Button btDetailsBorrowConfirm;
    public final android.widget.CheckBox detailCheckbox;
    public final com.renvalor.frame.widget.EmptyLayout emptyLayout;
    public final android.widget.LinearLayout llBillDetail;
    public final android.widget.LinearLayout llDetailsAll;
    public final android.support.v4.widget.NestedScrollView mainHomeLayoutSv;
    /**
     * Current model; it may be null until set, and a null model produces the fallback texts
     * described in executeBindings.
     */
    private com.renvalor.module.bill.model.LoanOrderDetails mLoanDetails;
    /**
     * Root RelativeLayout in slot 0, kept private because the binding only clears its tag.
     */
    private final android.widget.RelativeLayout mboundView0;
    public final android.support.v7.widget.RecyclerView myBillDetailsRecycleView;
    public final android.widget.LinearLayout rlDetailsBottom;
    public final android.widget.LinearLayout selectCoupon;
    public final android.widget.TextView tvDetailsAll;
    public final android.widget.TextView tvDetailsGoCoupon;
    public final android.widget.TextView tvDetailsSum;
    public final android.widget.TextView tvDetailsSumMuch;
    public final android.widget.TextView tvFee;
    public final android.widget.TextView tvFinishTime;
    public final android.widget.TextView tvInterest;
    public final android.widget.TextView tvLoanMoney;
    public final android.widget.TextView tvOrderTitle;
    public final android.widget.TextView tvPeriods;
    // === Dirty Flags ===
    /** The flag to indicate whether to be invalidated or not. */
    private long mDirtyFlags = -1L;

    /**
     * Expects a view already inflated from this layout. The 1 passed to super reserves one
     * observable slot, used for the model as local field 0.
     */
    public BillActivityMyBillDetailsBinding(android.databinding.DataBindingComponent component, View root) {
        super(component, root, 1);
        // mapBindings walks the view tree and fills 20 slots: the root at 0, the bound text views
        // at 1 to 6, and the id-only views as listed in sViewsWithIds.
        final Object[] binds = mapBindings(component, root, 20, sIncludes, sViewsWithIds);
        this.btDetailsBorrowConfirm = (android.widget.Button) binds[18];
        this.detailCheckbox = (android.widget.CheckBox) binds[11];
        this.emptyLayout = (com.renvalor.frame.widget.EmptyLayout) binds[19];
        this.llBillDetail = (android.widget.LinearLayout) binds[8];
        this.llDetailsAll = (android.widget.LinearLayout) binds[13];
        this.mainHomeLayoutSv = (android.support.v4.widget.NestedScrollView) binds[7];
        this.mboundView0 = (android.widget.RelativeLayout) binds[0];
        // mapBindings has already used the tag that located each bound view, so the tag is cleared
        // afterwards.
        this.mboundView0.setTag(null);
        this.myBillDetailsRecycleView = (android.support.v7.widget.RecyclerView) binds[9];
        this.rlDetailsBottom = (android.widget.LinearLayout) binds[10];
        this.selectCoupon = (android.widget.LinearLayout) binds[12];
        this.tvDetailsAll = (android.widget.TextView) binds[14];
        this.tvDetailsGoCoupon = (android.widget.TextView) binds[17];
        this.tvDetailsSum = (android.widget.TextView) binds[15];
        this.tvDetailsSumMuch = (android.widget.TextView) binds[16];
        this.tvFee = (android.widget.TextView) binds[6];
        this.tvFee.setTag(null);
        this.tvFinishTime = (android.widget.TextView) binds[2];
        this.tvFinishTime.setTag(null);
        this.tvInterest = (android.widget.TextView) binds[5];
        this.tvInterest.setTag(null);
        this.tvLoanMoney = (android.widget.TextView) binds[3];
        this.tvLoanMoney.setTag(null);
        this.tvOrderTitle = (android.widget.TextView) binds[1];
        this.tvOrderTitle.setTag(null);
        this.tvPeriods = (android.widget.TextView) binds[4];
        this.tvPeriods.setTag(null);
        // setRootTag links the root view to this binding, then invalidateAll schedules the first
        // pass that fills the texts.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit. executeBindings tests 0x3, so this rewrites every
                // text exactly as a model change would.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit, including the initial -1, means a pass is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // Only variable id 4, the loan details, is known, and any other id returns false so
            // the caller can tell it was not applied. A value of the wrong type fails the cast
            // with ClassCastException.
            switch (variableId) {
                case 4 :
                    setLoanDetails((com.renvalor.module.bill.model.LoanOrderDetails) variable);
                    break;
                default:
                    variableSet = false;
            }
        return variableSet;
    }

    public void setLoanDetails(com.renvalor.module.bill.model.LoanOrderDetails LoanDetails) {
        // updateRegistration moves observation from any previous model to this one. Later
        // notifications from the model arrive through onFieldChange as local field 0.
        updateRegistration(0, LoanDetails);
        this.mLoanDetails = LoanDetails;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that variable 4 changed, then requests a rebind to apply
        // the 0x1 bit.
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public com.renvalor.module.bill.model.LoanOrderDetails getLoanDetails() {
        return mLoanDetails;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only registered observable; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeLoanDetails((com.renvalor.module.bill.model.LoanOrderDetails) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoanDetails(com.renvalor.module.bill.model.LoanOrderDetails LoanDetails, int fieldId) {
        // Only field id 0, a notification for the whole object, marks the model dirty.
        // Notifications for single properties return false and leave the texts as they are until
        // the model is set again or invalidateAll runs.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Bits are read and cleared under the lock, so a change arriving during this pass sets
            // fresh bits and is bound by the next pass rather than lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String tvFinishTimeTvStringStringFinishTime = null;
        java.lang.String loanDetailsFee = null;
        java.lang.String loanDetailsTitle = null;
        java.lang.String loanDetailsFinishTime = null;
        com.renvalor.module.bill.model.LoanOrderDetails loanDetails = mLoanDetails;
        java.lang.String loanDetailsReqMoney = null;
        java.lang.String stringValueOfLoanDetailsReqMoney = null;
        java.lang.String loanDetailsInterest = null;
        java.lang.String loanDetailsPeriods = null;
        java.lang.String periodsValue_月 = null;

        // Runs for a model change or invalidate-all. If getPeriods() returns "12", the periods
        // text is "12" followed by the bill_tv_one_month string. The finish time is the
        // bill_tv_pass_time string followed by the model's value.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model every read value stays null. The finish-time and periods texts
                // then contain the word null next to their resource text, and MoneyUtil.format
                // receives "null", because String.valueOf of a null reference returns that text.
                if (loanDetails != null) {
                    // read loanDetails.title
                    loanDetailsTitle = loanDetails.getTitle();
                    // read loanDetails.finishTime
                    loanDetailsFinishTime = loanDetails.getFinishTime();
                    // read loanDetails.fee
                    loanDetailsFee = loanDetails.getFee();
                    // read loanDetails.reqMoney
                    loanDetailsReqMoney = loanDetails.getReqMoney();
                    // read loanDetails.periods
                    loanDetailsPeriods = loanDetails.getPeriods();
                    // read loanDetails.interest
                    loanDetailsInterest = loanDetails.getInterest();
                }


                // read tvFinishTime.getResources().getString(R.string.bill_tv_pass_time) + loanDetails.finishTime
                tvFinishTimeTvStringStringFinishTime = tvFinishTime.getResources().getString(R.string.bill_tv_pass_time) + loanDetailsFinishTime;
                // read String.valueOf(loanDetails.reqMoney)
                stringValueOfLoanDetailsReqMoney = java.lang.String.valueOf(loanDetailsReqMoney);

                // read loanDetails.periods + tvPeriods.getResources().getString(R.string.bill_tv_one_month)
                periodsValue_月 = loanDetailsPeriods + tvPeriods.getResources().getString(R.string.bill_tv_one_month);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // TextViewBindingAdapter.setText skips the write when the new text equals the current
            // one.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvFee, loanDetailsFee);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvFinishTime, tvFinishTimeTvStringStringFinishTime);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvInterest, loanDetailsInterest);
            // The loan amount is the only value passed through MoneyUtil.format; the other texts
            // are shown as the getters return them.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvLoanMoney, com.renvalor.lib.kit.MoneyUtil.format(stringValueOfLoanDetailsReqMoney));
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvOrderTitle, loanDetailsTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvPeriods, periodsValue_月);
        }
    }
    /**
     * Overloads without a component use the default DataBindingComponent. The layout id comes from
     * com.renvalor.conch.R, not this module's R.
     */
    public static BillActivityMyBillDetailsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static BillActivityMyBillDetailsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil.inflate adds the view to root only when attachToRoot is true, and
        // returns the binding created for that layout.
        return (BillActivityMyBillDetailsBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.renvalor.conch.R.layout.bill_activity_my_bill_details, root, attachToRoot, bindingComponent);
    }
    public static BillActivityMyBillDetailsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static BillActivityMyBillDetailsBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root's XML layout params are not resolved against a
        // parent, then checks and wraps the view through bind.
        return bind(inflater.inflate(com.renvalor.conch.R.layout.bill_activity_my_bill_details, null, false), bindingComponent);
    }
    public static BillActivityMyBillDetailsBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static BillActivityMyBillDetailsBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The tag written by layout processing identifies this layout. A view whose tag differs,
        // such as one from another layout, fails here with a RuntimeException.
        if (!"layout/bill_activity_my_bill_details_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BillActivityMyBillDetailsBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): loanDetails
        flag 1 (0x2L): null
    flag mapping end*/
}
