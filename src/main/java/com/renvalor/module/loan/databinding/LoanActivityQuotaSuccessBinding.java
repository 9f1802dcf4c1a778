/*
 * Binds a scroll-view screen holding a loading frame and three view stubs for the applying, failed
 * and success states of a quota. A LimitInfoModel given to setQuota, or to setVariable with id 4,
 * is stored and observed, and it sets dirty bit 0x1. invalidateAll sets bit 0x2 instead. On each
 * pass executeBindings forwards the quota to the failed and success stubs that are already
 * inflated. It then flushes every stub that has a binding. The static helpers create instances and
 * check the root's layout tag.
 */
package com.renvalor.module.loan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import com.renvalor.conch.loan.model.LimitInfoModel;
import com.renvalor.module.loan.R;

public class LoanActivityQuotaSuccessBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the array that mapBindings fills. Slot 0 is the root, so these ids
     * take slots 1 to 4, and the constructor reads them back by those numbers.
     */
    private static final SparseIntArray sViewsWithIds;
    
    // views
    public final FrameLayout loadingLayout;
    public final ViewStubProxy quotaApplying;
    public final ViewStubProxy quotaFailed;
    public final ViewStubProxy quotaSuccess;
    private final ScrollView mboundView0;
    // variables
    private LimitInfoModel mQuota;
    
    /**
     * Bit 0x1 means the quota changed and bit 0x2 means a full refresh. Starting at -1 reports
     * pending work until the constructor's invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.quota_success, 1);
        sViewsWithIds.put(R.id.quota_failed, 2);
        sViewsWithIds.put(R.id.loadingLayout, 3);
        sViewsWithIds.put(R.id.quota_applying, 4);
    }

    public LoanActivityQuotaSuccessBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observable slot, slot 0, where setQuota registers the quota and which
        // onFieldChange checks.
        super(bindingComponent, root, 1);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.loadingLayout = (FrameLayout) bindings[3];
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.quotaApplying = new ViewStubProxy((ViewStub) bindings[4]);
        this.quotaApplying.setContainingBinding(this);
        this.quotaFailed = new ViewStubProxy((ViewStub) bindings[2]);
        this.quotaFailed.setContainingBinding(this);
        this.quotaSuccess = new ViewStubProxy((ViewStub) bindings[1]);
        this.quotaSuccess.setContainingBinding(this);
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            switch(variableId) {
                // quota
                case 4 :
                    setQuota((com.renvalor.conch.loan.model.LimitInfoModel) variable);
                    break;
                default:
                    variableSet = false;
            }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeQuota((com.renvalor.conch.loan.model.LimitInfoModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeQuota(LimitInfoModel Quota, int fieldId) {
        // Only fieldId 0, meaning any property, marks the quota dirty. Other property ids return
        // false and schedule nothing.
        switch (fieldId) {
            // any property of the model changed
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }


    /**
     * Moves the observer in slot 0 to the new quota before storing it. It then marks bit 0x1,
     * notifies listeners of variable id 4 and schedules a bind pass.
     */
    public void setQuota(LimitInfoModel Quota) {
        updateRegistration(0, Quota);
        this.mQuota = Quota;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public LimitInfoModel getQuota() {
        return mQuota;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so a change made during this pass sets fresh
        // bits for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final LimitInfoModel quota = mQuota;

        // Mask 0x3 covers both bits. After setQuota the flags are 0x1, and 0x1 & 0x3 = 1, so the
        // quota is forwarded. After invalidateAll, 0x2 & 0x3 = 2 gives the same result.
        if ((dirtyFlags & 0x3L) != 0) {
                // A stub that has not been inflated has no binding to receive the quota on this
                // pass. The applying stub never receives it from here.
                if (this.quotaFailed.isInflated()) {
                    this.quotaFailed.getBinding().setVariable(4, quota);
                }
                if (this.quotaSuccess.isInflated()) {
                    this.quotaSuccess.getBinding().setVariable(4, quota);
                }
        }
        // Flushes each stub's binding now, so values forwarded above show in this same pass.
        if (this.quotaApplying.getBinding() != null) {
            this.quotaApplying.getBinding().executePendingBindings();
        }
        if (this.quotaFailed.getBinding() != null) {
            this.quotaFailed.getBinding().executePendingBindings();
        }
        if (this.quotaSuccess.getBinding() != null) {
            this.quotaSuccess.getBinding().executePendingBindings();
        }
    }
    public static LoanActivityQuotaSuccessBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static LoanActivityQuotaSuccessBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (LoanActivityQuotaSuccessBinding)DataBindingUtil.<LoanActivityQuotaSuccessBinding>inflate(inflater, com.renvalor.conch.R.layout.loan_activity_quota_success, root, attachToRoot, bindingComponent);
    }
    public static LoanActivityQuotaSuccessBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static LoanActivityQuotaSuccessBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.renvalor.conch.R.layout.loan_activity_quota_success, null, false), bindingComponent);
    }
    public static LoanActivityQuotaSuccessBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static LoanActivityQuotaSuccessBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. Any other view, including one with a null tag,
        // throws a RuntimeException showing the tag found.
        if (!"layout/loan_activity_quota_success_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        }
        return new LoanActivityQuotaSuccessBinding(bindingComponent, view);
    }

}
