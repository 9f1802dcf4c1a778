/*
 * Binds the quota_retry layout to a LimitLoadingModel, showing the four show_info strings plus the
 * model's fail_msg in the reason view. setQuota stores and observes the model, executeBindings
 * reads it and observes its current show_info, and onFieldChange turns change events into dirty
 * bits. Bit 0x1 marks the model, 0x2 its show_info and 0x4 a full refresh. The reason text depends
 * only on the model, so it is rewritten for bits 0x1 and 0x4 but not for a show_info change alone.
 */
package com.renvalor.module.loan.databinding;

import android.view.View;

import com.renvalor.module.loan.R;

public class QuotaRetryBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.eduzuigao, 7);
        sViewsWithIds.put(R.id.yuan, 8);
        // Views found by id only take slots 7 to 9, after the tagged views at 0 to 6, so the
        // constructor asks mapBindings for 10 slots.
        sViewsWithIds.put(com.renvalor.conch.R.id.requestEdu, 9);
    }
    // views
    private final android.widget.ScrollView rootScroll;
    private final android.widget.LinearLayout contentLayout;
    public final android.widget.TextView eduzuigao;
    // variables
    private com.renvalor.conch.loan.model.LimitLoadingModel mQuota;

    // views
    private final android.widget.TextView maxLimitText;
    private final android.widget.TextView minRateText;
    private final android.widget.TextView minFeeRateText;
    private final android.widget.TextView maxPeriodText;
    public final android.widget.TextView reason;
    public final android.widget.Button requestEdu;
    public final android.widget.TextView yuan;

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are taken and zeroed under the lock; bits set by a change during this pass
            // survive for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String quotaShowInfoMaxPeriod = null;
        java.lang.String quotaShowInfoMinRate = null;
        java.lang.String quotaShowInfoMaxLimit = null;
        java.lang.String quotaShowInfoMinFeeRate = null;
        com.renvalor.conch.loan.model.LimitLoadingModel quota = mQuota;
        java.lang.String quotaFailMsg = null;
        com.renvalor.conch.loan.model.LimitLoadingModel.ShowInfo quotaShowInfo = null;

        if ((dirtyFlags & 0x7L) != 0) {

                // fail_msg is read only when the model changed or everything is refreshed: for a
                // show_info change alone, 0x2 & 0x5 = 0, so quotaFailMsg stays null and is not
                // used.
                if ((dirtyFlags & 0x5L) != 0) {
                        if (quota != null) {
                            quotaFailMsg = quota.fail_msg;
                        }
                }

                // show_info is re-read for any dirty bit, since the model may now hold a different
                // show_info object that must be observed instead of the old one.
                quotaShowInfo = quota != null ? quota.show_info : null;
        }

        if ((dirtyFlags & 0x7L) != 0) {

                // observe the current show_info so its changes trigger a rebind
                this.updateRegistration(1, quotaShowInfo);


                // With a null model or null show_info the four strings stay null and still
                // overwrite the views.
                if (quotaShowInfo != null) {
                    quotaShowInfoMaxPeriod = quotaShowInfo.max_period;
                    quotaShowInfoMinRate = quotaShowInfo.min_rate;
                    quotaShowInfoMaxLimit = quotaShowInfo.max_limit;
                    quotaShowInfoMinFeeRate = quotaShowInfo.min_fee_rate;
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.maxLimitText, quotaShowInfoMaxLimit);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.minRateText, quotaShowInfoMinRate);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.minFeeRateText, quotaShowInfoMinFeeRate);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.maxPeriodText, quotaShowInfoMaxPeriod);
        }
        // Same 0x5 mask as the read above, so the null default is never written to reason after a
        // show_info-only change; with flags 0x2 the old reason text stays.
        if ((dirtyFlags & 0x5L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.reason, quotaFailMsg);
        }
    }
    // dirty flag
    private long mDirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        
            case 4 :
                // Variable id 4 is the only one this layout takes; other ids return false and
                // leave the binding unchanged.
                setQuota((com.renvalor.conch.loan.model.LimitLoadingModel) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    public void setQuota(com.renvalor.conch.loan.model.LimitLoadingModel Quota) {
        // Observing the new model under local field 0 replaces any previous registration; the
        // dirty bit is set before requestRebind so the scheduled pass sees it.
        updateRegistration(0, Quota);
        this.mQuota = Quota;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public com.renvalor.conch.loan.model.LimitLoadingModel getQuota() {
        return mQuota;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the model, field 1 the show_info registered during executeBindings; unknown
        // fields return false.
        switch (localFieldId) {
            case 0 :
                return onChangeQuota((com.renvalor.conch.loan.model.LimitLoadingModel) object, fieldId);
            case 1 :
                return onChangeShowInfoQuot((com.renvalor.conch.loan.model.LimitLoadingModel.ShowInfo) object, fieldId);
        }
        return false;
    }
    private boolean onChangeQuota(com.renvalor.conch.loan.model.LimitLoadingModel Quota, int fieldId) {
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
    private boolean onChangeShowInfoQuot(com.renvalor.conch.loan.model.LimitLoadingModel.ShowInfo ShowInfoQuot, int fieldId) {
        switch (fieldId) {
            // A show_info change sets only 0x2, which refreshes the four values but leaves reason
            // as it is.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    public static QuotaRetryBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static QuotaRetryBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<QuotaRetryBinding>inflate(inflater, com.renvalor.module.loan.R.layout.quota_retry, root, attachToRoot, bindingComponent);
    }
    public static QuotaRetryBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static QuotaRetryBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.renvalor.module.loan.R.layout.quota_retry, null, false), bindingComponent);
    }
    public static QuotaRetryBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static QuotaRetryBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged for quota_retry is accepted; any other view raises a RuntimeException
        // with the tag it carried.
        if (!"layout/quota_retry_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new QuotaRetryBinding(bindingComponent, view);
    }
    public QuotaRetryBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Two observable local fields: the model and its show_info.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.eduzuigao = (android.widget.TextView) bindings[7];
        this.rootScroll = (android.widget.ScrollView) bindings[0];
        this.rootScroll.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.maxLimitText = (android.widget.TextView) bindings[2];
        this.maxLimitText.setTag(null);
        this.minRateText = (android.widget.TextView) bindings[3];
        this.minRateText.setTag(null);
        this.minFeeRateText = (android.widget.TextView) bindings[4];
        this.minFeeRateText.setTag(null);
        this.maxPeriodText = (android.widget.TextView) bindings[5];
        this.maxPeriodText.setTag(null);
        // reason takes slot 6, so it is the last of the tagged views whose binding tag is cleared.
        this.reason = (android.widget.TextView) bindings[6];
        this.reason.setTag(null);
        this.requestEdu = (android.widget.Button) bindings[9];
        this.yuan = (android.widget.TextView) bindings[8];
        setRootTag(root);
        // Links the root to this binding and schedules the first full pass.
        invalidateAll();
    }
}
