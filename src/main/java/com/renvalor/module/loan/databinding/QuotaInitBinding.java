/*
 * Binds the quota_init layout to a LimitLoadingModel: setQuota stores the model and requests a
 * rebind, and executeBindings later copies the four strings of its show_info into four text views.
 * The model and its current show_info are both observed, so a change to either sets a bit in
 * mDirtyFlags through onFieldChange and schedules another pass. Bit 0x1 stands for the model, 0x2
 * for show_info and 0x4 for a full refresh, and any of them rewrites every bound view. The static
 * inflate and bind methods create instances, and the constructor resolves the views and schedules
 * the first pass.
 */
package com.renvalor.module.loan.databinding;

import android.view.View;

import com.renvalor.module.loan.R;

public class QuotaInitBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Layout ids of views with no binding expression, mapped to slots 6 to 8 of the array
     * mapBindings fills; the tagged views take slots 0 to 5, hence the 9 slots asked for in the
     * constructor.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.eduzuigao, 6);
        sViewsWithIds.put(R.id.yuan, 7);
        sViewsWithIds.put(com.renvalor.conch.R.id.requestEdu, 8);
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
    public final android.widget.Button requestEdu;
    public final android.widget.TextView yuan;

    @Override
    protected void executeBindings() {
        // Copy and clear the flags under the lock, so a change arriving while the views are being
        // written sets new bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String quotaShowInfoMaxPeriod = null;
        java.lang.String quotaShowInfoMinRate = null;
        java.lang.String quotaShowInfoMaxLimit = null;
        java.lang.String quotaShowInfoMinFeeRate = null;
        com.renvalor.conch.loan.model.LimitLoadingModel quota = mQuota;
        com.renvalor.conch.loan.model.LimitLoadingModel.ShowInfo quotaShowInfo = null;

            // 0x7 covers all three bits; after the constructor's invalidateAll the flags are 0x4,
            // and 0x4 & 0x7 = 4, so the first pass always fills the views.
            if ((dirtyFlags & 0x7L) != 0) {

                quotaShowInfo = quota != null ? quota.show_info : null;
            }

        if ((dirtyFlags & 0x7L) != 0) {

                // observe the current show_info so its changes trigger a rebind
                this.updateRegistration(1, quotaShowInfo);


                // A null model or a null show_info leaves all four strings null, and they are
                // still written so old values are cleared.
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
    }
    // dirty flag
    private long mDirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x4 instead of OR-ing it, replacing the -1 set at construction; the
                // full-refresh bit alone is enough for executeBindings to rewrite every view.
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
        
            // Only variable id 4 is accepted; other ids return false, and a value that is not a
            // LimitLoadingModel fails the cast.
            case 4 :
                setQuota((com.renvalor.conch.loan.model.LimitLoadingModel) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    public void setQuota(com.renvalor.conch.loan.model.LimitLoadingModel Quota) {
        // Registers the new model as local field 0 before storing it so its changes reach
        // onFieldChange; show_info is registered in executeBindings because it is only reached
        // through the model.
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
        // Local field 0 is the model and 1 is its show_info; a true result tells the base class a
        // rebind is needed.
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
            // Only field id 0 marks the model dirty; any other field id is ignored.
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
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    public static QuotaInitBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static QuotaInitBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<QuotaInitBinding>inflate(inflater, com.renvalor.module.loan.R.layout.quota_init, root, attachToRoot, bindingComponent);
    }
    public static QuotaInitBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static QuotaInitBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.renvalor.module.loan.R.layout.quota_init, null, false), bindingComponent);
    }
    public static QuotaInitBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static QuotaInitBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the quota_init layout tag; any other view fails at once with a
        // RuntimeException naming the tag it had.
        if (!"layout/quota_init_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new QuotaInitBinding(bindingComponent, view);
    }
    public QuotaInitBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 2 is the number of observable local fields this binding tracks: the model and its
        // show_info.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.eduzuigao = (android.widget.TextView) bindings[6];
        this.rootScroll = (android.widget.ScrollView) bindings[0];
        // Only the tagged views 0 to 5 have their tags cleared once mapBindings has found them.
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
        this.requestEdu = (android.widget.Button) bindings[8];
        this.yuan = (android.widget.TextView) bindings[7];
        // The root is linked back to this binding, then invalidateAll sets 0x4 and schedules the
        // first full pass.
        setRootTag(root);
        invalidateAll();
    }
}
