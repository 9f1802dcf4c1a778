/*
 * Binds the quota_success layout to a LimitInfoModel, copying five of its string fields straight
 * into five text views. No nested object is read, so only the model itself is observed, under
 * local field 0. Bit 0x1 marks a new or changed model and 0x2 a full refresh; executeBindings
 * rewrites all five views when either is set. setQuota or a change event sets the bit and requests
 * a rebind, and the constructor schedules the first pass.
 */
package com.renvalor.module.loan.databinding;

import android.view.View;

import com.renvalor.module.loan.R;

public class QuotaSuccessBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.eduzuigao, 7);
        sViewsWithIds.put(R.id.yuan, 8);
        sViewsWithIds.put(R.id.question, 9);
        // The four id-only views fill slots 7 to 10, after tagged views 0 to 6, giving the 11
        // slots passed to mapBindings.
        sViewsWithIds.put(com.renvalor.conch.R.id.requestLoan, 10);
    }
    // views
    private final android.widget.ScrollView rootScroll;
    private final android.widget.LinearLayout contentLayout;
    public final android.widget.TextView eduzuigao;
    // variables
    private com.renvalor.conch.loan.model.LimitInfoModel mQuota;

    // views
    private final android.widget.TextView sumLimitText;
    private final android.widget.TextView allowPeriodsText;
    private final android.widget.TextView rateText;
    private final android.widget.TextView feeRateText;
    private final android.widget.TextView chargeFeeRateText;
    public final android.widget.LinearLayout question;
    public final android.widget.Button requestLoan;
    public final android.widget.TextView yuan;

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags under the lock means a change during this pass leaves
            // its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String quotaSumLimit = null;
        java.lang.String quotaAllowPeriods = null;
        java.lang.String quotaFeeRate = null;
        java.lang.String quotaRate = null;
        java.lang.String quotaChargeFeeRate = null;
        com.renvalor.conch.loan.model.LimitInfoModel quota = mQuota;

        // 0x3 holds both bits in use; after invalidateAll the flags are 0x2, and 0x2 & 0x3 = 2, so
        // the first pass always runs.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null model leaves all five strings null, and they are still written so earlier
                // values do not linger.
                if (quota != null) {
                    quotaSumLimit = quota.sum_limit;
                    quotaAllowPeriods = quota.allow_periods;
                    quotaFeeRate = quota.fee_rate;
                    quotaRate = quota.rate;
                    quotaChargeFeeRate = quota.charge_fee_rate;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.sumLimitText, quotaSumLimit);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.allowPeriodsText, quotaAllowPeriods);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.rateText, quotaRate);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.feeRateText, quotaFeeRate);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.chargeFeeRateText, quotaChargeFeeRate);
        }
    }
    // dirty flag
    private long mDirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit for this binding; assigning it replaces the -1 the
                // field starts with.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
        
            // Id 4 is the only variable accepted; it must be a LimitInfoModel or null, else the
            // cast throws.
            case 4 :
                setQuota((com.renvalor.conch.loan.model.LimitInfoModel) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    public void setQuota(com.renvalor.conch.loan.model.LimitInfoModel Quota) {
        // Registering the new model under local field 0 moves observation off the previous one;
        // setting 0x1 before requestRebind makes sure the scheduled pass sees the change.
        updateRegistration(0, Quota);
        this.mQuota = Quota;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public com.renvalor.conch.loan.model.LimitInfoModel getQuota() {
        return mQuota;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the model, is registered, so every other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeQuota((com.renvalor.conch.loan.model.LimitInfoModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeQuota(com.renvalor.conch.loan.model.LimitInfoModel Quota, int fieldId) {
        switch (fieldId) {
            // Field id 0 sets 0x1 and reports that a rebind is needed; other field ids change
            // nothing.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    public static QuotaSuccessBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static QuotaSuccessBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<QuotaSuccessBinding>inflate(inflater, com.renvalor.module.loan.R.layout.quota_success, root, attachToRoot, bindingComponent);
    }
    public static QuotaSuccessBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static QuotaSuccessBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // The layout is inflated without a parent and then checked by bind like any other view.
        return bind(inflater.inflate(com.renvalor.module.loan.R.layout.quota_success, null, false), bindingComponent);
    }
    public static QuotaSuccessBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static QuotaSuccessBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view without the quota_success layout tag is rejected with a RuntimeException that
        // shows its actual tag.
        if (!"layout/quota_success_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new QuotaSuccessBinding(bindingComponent, view);
    }
    public QuotaSuccessBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 1 observable local field: the model.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.eduzuigao = (android.widget.TextView) bindings[7];
        this.rootScroll = (android.widget.ScrollView) bindings[0];
        this.rootScroll.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.sumLimitText = (android.widget.TextView) bindings[2];
        this.sumLimitText.setTag(null);
        this.allowPeriodsText = (android.widget.TextView) bindings[3];
        this.allowPeriodsText.setTag(null);
        this.rateText = (android.widget.TextView) bindings[4];
        this.rateText.setTag(null);
        this.feeRateText = (android.widget.TextView) bindings[5];
        this.feeRateText.setTag(null);
        this.chargeFeeRateText = (android.widget.TextView) bindings[6];
        this.chargeFeeRateText.setTag(null);
        // question, requestLoan and yuan come from the id map and keep their tags; only the tagged
        // views 0 to 6 are cleared.
        this.question = (android.widget.LinearLayout) bindings[9];
        this.requestLoan = (android.widget.Button) bindings[10];
        this.yuan = (android.widget.TextView) bindings[8];
        setRootTag(root);
        // Links the root to this binding and sets 0x2 so the first pass fills all five views.
        invalidateAll();
    }
}
