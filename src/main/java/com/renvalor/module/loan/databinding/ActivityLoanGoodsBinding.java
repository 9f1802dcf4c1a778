/*
 * Binds the activity_loan_goods layout's views to typed fields and shows the product title,
 * specification and price from a LoanConfigOutput in three TextViews. setLoanconfig stores the
 * config, sets dirty bit 0x2 and requests a rebind. executeBindings then walks
 * loanconfig.data.product and registers the data object as observed field 0, so a change on it
 * sets bit 0x1 through onFieldChange. invalidateAll sets bit 0x4 to force a full refresh.
 * executeBindings reads and clears the flags under the instance lock, then writes the views
 * outside it.
 */
package com.renvalor.module.loan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.renvalor.conch.loan.model.LoanConfigOutput;
import com.renvalor.conch.loan.widget.LoanGridView;

public class ActivityLoanGoodsBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots 1 to 3 are absent from this table because they hold the three text views fed by
        // expressions; mapping locates those by tag, and the constructor clears the tags
        // afterwards. Slot 0 is the root, and the id'd views take slots 4 to 24.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.renvalor.module.loan.R.id.ll_content, 4);
        sViewsWithIds.put(com.renvalor.module.loan.R.id.loan_goods_img_iv, 5);
        sViewsWithIds.put(com.renvalor.module.loan.R.id.loan_goods_price_layout, 6);
        sViewsWithIds.put(com.renvalor.conch.R.id.balance_layout, 7);
        sViewsWithIds.put(com.renvalor.module.loan.R.id.balance_tv, 8);
        sViewsWithIds.put(com.renvalor.module.loan.R.id.balance_select_layout, 9);
        sViewsWithIds.put(com.renvalor.module.loan.R.id.balance_tip_layout, 10);
        sViewsWithIds.put(com.renvalor.module.loan.R.id.balance_zero_tip_tv, 11);
        sViewsWithIds.put(com.renvalor.module.loan.R.id.balance_select_tip_tv, 12);
        sViewsWithIds.put(com.renvalor.conch.R.id.balance_seekBar, 13);
        sViewsWithIds.put(com.renvalor.module.loan.R.id.balance_select_start_tv, 14);
        sViewsWithIds.put(com.renvalor.module.loan.R.id.account_balance_tv, 15);
        sViewsWithIds.put(com.renvalor.module.loan.R.id.balance_select_end_tv, 16);
        sViewsWithIds.put(com.renvalor.conch.R.id.balance_recharge_btn, 17);
        sViewsWithIds.put(com.renvalor.conch.R.id.limit_layout, 18);
        sViewsWithIds.put(com.renvalor.module.loan.R.id.limit_tips_tv, 19);
        sViewsWithIds.put(com.renvalor.module.loan.R.id.limit_tv, 20);
        sViewsWithIds.put(com.renvalor.module.loan.R.id.periods_tips_tv, 21);
        sViewsWithIds.put(com.renvalor.conch.R.id.repayment_gv, 22);
        sViewsWithIds.put(com.renvalor.module.loan.R.id.repayment_tips_tv, 23);
        sViewsWithIds.put(com.renvalor.conch.R.id.loan_submit, 24);
    }
    // views
    public final TextView accountBalanceTv;
    public final RelativeLayout balanceLayout;
    public final Button balanceRechargeBtn;
    public final SeekBar balanceSeekBar;
    public final TextView balanceSelectEndTv;
    public final RelativeLayout balanceSelectLayout;
    public final TextView balanceSelectStartTv;
    public final TextView balanceSelectTipTv;
    public final LinearLayout balanceTipLayout;
    public final TextView balanceTv;
    public final TextView balanceZeroTipTv;
    public final RelativeLayout limitLayout;
    public final TextView limitTipsTv;
    public final TextView limitTv;
    // variables
    private LoanConfigOutput mLoanconfig;
    /**
     * All bits set at start, so the first pass takes every branch whatever invalidateAll sets.
     */
    private long mDirtyFlags = -1L;
    private final ScrollView mboundView0;
    public final LinearLayout llContent;
    public final ImageView loanGoodsImgIv;
    public final LinearLayout loanGoodsPriceLayout;
    public final TextView loanGoodsPriceTv;
    public final TextView loanGoodsSubtitleTv;
    public final TextView loanGoodsTitleTv;
    public final Button loanSubmit;
    public final TextView periodsTipsTv;
    public final LoanGridView repaymentGv;
    public final TextView repaymentTipsTv;

    public ActivityLoanGoodsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // One observable slot, used for loanconfig.data through updateRegistration(0, ...).
        super(bindingComponent, root, 1);
        // Twenty-five slots: root 0, bound text views 1 to 3, and id'd views 4 to 24.
        final Object[] bindings = mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds);
        this.accountBalanceTv = (TextView) bindings[15];
        this.balanceLayout = (RelativeLayout) bindings[7];
        this.balanceRechargeBtn = (Button) bindings[17];
        this.balanceSeekBar = (SeekBar) bindings[13];
        this.balanceSelectEndTv = (TextView) bindings[16];
        this.balanceSelectLayout = (RelativeLayout) bindings[9];
        this.balanceSelectStartTv = (TextView) bindings[14];
        this.balanceSelectTipTv = (TextView) bindings[12];
        this.balanceTipLayout = (LinearLayout) bindings[10];
        this.balanceTv = (TextView) bindings[8];
        this.balanceZeroTipTv = (TextView) bindings[11];
        this.limitLayout = (RelativeLayout) bindings[18];
        this.limitTipsTv = (TextView) bindings[19];
        this.limitTv = (TextView) bindings[20];
        this.llContent = (LinearLayout) bindings[4];
        this.loanGoodsImgIv = (ImageView) bindings[5];
        this.loanGoodsPriceLayout = (LinearLayout) bindings[6];
        this.loanGoodsPriceTv = (TextView) bindings[2];
        // Clears the tag used to find this bound view during mapping.
        this.loanGoodsPriceTv.setTag(null);
        this.loanGoodsSubtitleTv = (TextView) bindings[3];
        this.loanGoodsSubtitleTv.setTag(null);
        this.loanGoodsTitleTv = (TextView) bindings[1];
        this.loanGoodsTitleTv.setTag(null);
        this.loanSubmit = (Button) bindings[24];
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.periodsTipsTv = (TextView) bindings[21];
        this.repaymentGv = (LoanGridView) bindings[22];
        this.repaymentTipsTv = (TextView) bindings[23];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 means refresh everything, separate from 0x1 (data changed) and 0x2 (config
            // replaced). The 0x7 mask in executeBindings covers all three bits.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Variable id 2 is loanconfig, the same id passed to notifyPropertyChanged. A value of
            // another type makes the cast throw ClassCastException.
            case 2:
                setLoanconfig((LoanConfigOutput) variable);
                variableSet = true;
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setLoanconfig(LoanConfigOutput Loanconfig) {
        // The reference is written outside the lock, and only the dirty bit is set under it.
        // executeBindings reads mLoanconfig after taking its flag snapshot.
        this.mLoanconfig = Loanconfig;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Tells listeners on this binding that loanconfig changed; requestRebind then schedules
        // executeBindings.
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public LoanConfigOutput getLoanconfig() {
        return mLoanconfig;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only one registered, pointing at whatever loanconfig.data held at the last
        // pass.
        switch (localFieldId) {
            case 0:
                return onChangeDataLoanconf((LoanConfigOutput.Data) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDataLoanconf(LoanConfigOutput.Data Dataloanconf, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 marks the data dirty and asks for a rebind by returning true. Any
            // other id returns false and leaves the views alone.
            case 0: {
                synchronized (this) {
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
        synchronized (this) {
            // Taking and clearing the flags in one locked step means a change that lands during
            // the pass sets fresh bits and leads to another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataProductSpecification = null;
        java.lang.String dataProductTitle = null;
        double dataProductPrice = 0.0;
        com.renvalor.conch.loan.model.LoanConfigOutput loanconfig = mLoanconfig;
        java.lang.String dataProductPriceJavaLangString = null;
        com.renvalor.conch.loan.model.LoanConfigOutput.Data loanconfigData = null;
        com.renvalor.conch.loan.model.LoanConfigOutput.Product loanconfigDataProduct = null;

        // Any of bits 0x1, 0x2 or 0x4 recomputes all three values, since each one depends on the
        // whole chain.
        if ((dirtyFlags & 0x7L) != 0) {



                if (loanconfig != null) {
                    // read loanconfig.data
                    loanconfigData = loanconfig.data;
                }
                // Runs even when loanconfigData is null, so slot 0 always follows the current data
                // object rather than one left over from a replaced config.
                updateRegistration(0, loanconfigData);


                // Each link is null-checked, so a missing data or product leaves the strings null
                // and the price at its default of 0.0.
                if (loanconfigData != null) {
                    // read loanconfig.data.product
                    loanconfigDataProduct = loanconfigData.product;
                }


                if (loanconfigDataProduct != null) {
                    // read loanconfig.data.product.price
                    dataProductPrice = loanconfigDataProduct.price;
                    // read loanconfig.data.product.specification
                    dataProductSpecification = loanconfigDataProduct.specification;
                    // read loanconfig.data.product.title
                    dataProductTitle = loanconfigDataProduct.title;
                }


                // read String.valueOf(loanconfig.data.product.price)
                dataProductPriceJavaLangString = java.lang.String.valueOf(dataProductPrice);
        }
        // Same mask as the computation above, so the views are written exactly when new values
        // were computed.
        if ((dirtyFlags & 0x7L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.loanGoodsPriceTv, dataProductPriceJavaLangString);
            // Setting a null specification or title leaves that TextView empty.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.loanGoodsSubtitleTv, dataProductSpecification);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.loanGoodsTitleTv, dataProductTitle);
        }
    }

    public static ActivityLoanGoodsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ActivityLoanGoodsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil with the given parent and attach choice, and the result
        // is cast to this binding type.
        return (ActivityLoanGoodsBinding) android.databinding.DataBindingUtil.<ActivityLoanGoodsBinding>inflate(inflater, com.renvalor.conch.R.layout.activity_loan_goods, root, attachToRoot, bindingComponent);
    }

    public static ActivityLoanGoodsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ActivityLoanGoodsBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and sends the view through bind, so the tag check applies.
        return bind(inflater.inflate(com.renvalor.conch.R.layout.activity_loan_goods, null, false), bindingComponent);
    }

    public static ActivityLoanGoodsBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ActivityLoanGoodsBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a view that carries this layout's marker tag is accepted; any other tag, including
        // null, throws here.
        if (!"layout/activity_loan_goods_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLoanGoodsBinding(bindingComponent, view);
    }
}
