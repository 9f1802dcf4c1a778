package com.renvalor.module.loan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import com.renvalor.conch.loan.model.LimitLoadingModel;
import com.renvalor.module.loan.R;

/**
 * Binds a LimitLoadingModel to the quota_failed layout, the failed panel of loan_activity_quota: the reason
 * text shows quota.fail_msg. Bit 0x1 marks a quota change and 0x2 a full invalidate.
 */
public class QuotaFailedBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.renvalor.conch.R.id.gotorrh, 2);
    }
    // views
    public final Button gotorrh;
    private final ScrollView rootScroll;
    private final TextView reason;
    // variables
    private LimitLoadingModel mQuota;
    // dirty flag
    private long mDirtyFlags = -1L;

    public QuotaFailedBinding(DataBindingComponent bindingComponent, View root) {
        // 1 is the single observed slot, the quota.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.gotorrh = (Button) bindings[2];
        this.rootScroll = (ScrollView) bindings[0];
        this.rootScroll.setTag(null);
        this.reason = (TextView) bindings[1];
        this.reason.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            // Id 4 is quota, the id the containing LoanActivityQuotaBinding passes.
            case 4 :
                setQuota((LimitLoadingModel) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    public void setQuota(LimitLoadingModel Quota) {
        updateRegistration(0, Quota);
        this.mQuota = Quota;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public LimitLoadingModel getQuota() {
        return mQuota;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeQuota((LimitLoadingModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeQuota(LimitLoadingModel Quota, int fieldId) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String quotaFailMsg = null;
        LimitLoadingModel quota = mQuota;

        if ((dirtyFlags & 0x3L) != 0) {
                if (quota != null) {
                    // read quota.fail_msg
                    quotaFailMsg = quota.fail_msg;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.reason, quotaFailMsg);
        }
    }

    public static QuotaFailedBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static QuotaFailedBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<QuotaFailedBinding>inflate(inflater, R.layout.quota_failed, root, attachToRoot, bindingComponent);
    }
    public static QuotaFailedBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static QuotaFailedBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.quota_failed, null, false), bindingComponent);
    }
    public static QuotaFailedBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static QuotaFailedBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/quota_failed_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new QuotaFailedBinding(bindingComponent, view);
    }
}
