/*
 * Binds the quota-apply screen, whose root holds three ViewStubs, to a QuotaModel. A single
 * registration slot observes the model; setting the model, or a whole-object change on it, marks
 * the model bit and requests a rebind. On each dirty pass the model is handed, as variable 8, to
 * every stub that has already been inflated. Every pass then runs the pending bindings of those
 * stubs' own layouts.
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
import android.widget.RelativeLayout;

import com.renvalor.conch.loan.model.QuotaModel;
import com.renvalor.module.loan.R;

public class ActivityQuotaApplyBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;

    /**
     * The three stubs are found by id and mapped to slots 1 to 3 of the bindings array; the root
     * RelativeLayout is slot 0.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.vs_quota_succeed, 1);
        sViewsWithIds.put(R.id.vs_quota_applying, 2);
        sViewsWithIds.put(R.id.vs_quota_failed, 3);
    }

    public final RelativeLayout loadingLayout;
    /**
     * Each stub is wrapped so the binding of its layout can be reached once the stub has been
     * inflated.
     */
    public final ViewStubProxy vsQuotaApplying;
    public final ViewStubProxy vsQuotaFailed;
    public final ViewStubProxy vsQuotaSucceed;
    private QuotaModel mQuota;
    // Dirty bits: 0x1 quota, 0x2 full rebind
    private long mDirtyFlags = -1L;

    public ActivityQuotaApplyBinding(DataBindingComponent bindingComponent, View root) {
        // One registration slot, id 0, for the model.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.loadingLayout = (RelativeLayout) bindings[0];
        this.loadingLayout.setTag(null);
        this.vsQuotaApplying = new ViewStubProxy((ViewStub) bindings[2]);
        // Links each stub proxy back to this binding.
        this.vsQuotaApplying.setContainingBinding(this);
        this.vsQuotaFailed = new ViewStubProxy((ViewStub) bindings[3]);
        this.vsQuotaFailed.setContainingBinding(this);
        this.vsQuotaSucceed = new ViewStubProxy((ViewStub) bindings[1]);
        this.vsQuotaSucceed.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Variable id 8 is quota. The same id is used when passing the model into the stubs'
            // bindings.
            case 8:
                setQuota((QuotaModel) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setQuota(QuotaModel Quota) {
        // Observes the new model in slot 0, replacing any listener on a previous one, before
        // storing it.
        updateRegistration(0, Quota);
        this.mQuota = Quota;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    public QuotaModel getQuota() {
        return mQuota;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeQuota((QuotaModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeQuota(QuotaModel Quota, int fieldId) {
        switch (fieldId) {
            // Only a whole-object change of the model, fieldId 0, marks it dirty; other property
            // ids return false.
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
            // Copies and clears the bits under the lock, so changes arriving mid-pass schedule
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.renvalor.conch.loan.model.QuotaModel quota = mQuota;

        // 0x3 covers the model bit and the full-rebind bit. Stubs that are not inflated yet are
        // skipped in this pass, and a null model is passed on as null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (this.vsQuotaApplying.isInflated()) {

                this.vsQuotaApplying.getBinding().setVariable(8, quota);
            }
            if (this.vsQuotaFailed.isInflated()) {

                this.vsQuotaFailed.getBinding().setVariable(8, quota);
            }
            if (this.vsQuotaSucceed.isInflated()) {

                this.vsQuotaSucceed.getBinding().setVariable(8, quota);
            }
        }
        // Runs whatever the dirty bits, so pending changes inside an inflated stub's layout are
        // flushed on each pass of this binding. A stub with no binding yet is skipped.
        if (this.vsQuotaApplying.getBinding() != null) {
            executeBindingsOn(this.vsQuotaApplying.getBinding());
        }
        if (this.vsQuotaFailed.getBinding() != null) {
            executeBindingsOn(this.vsQuotaFailed.getBinding());
        }
        if (this.vsQuotaSucceed.getBinding() != null) {
            executeBindingsOn(this.vsQuotaSucceed.getBinding());
        }
    }

    public static ActivityQuotaApplyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityQuotaApplyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityQuotaApplyBinding)DataBindingUtil.inflate(inflater, com.renvalor.conch.R.layout.activity_quota_apply, root, attachToRoot, bindingComponent);
    }
    public static ActivityQuotaApplyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityQuotaApplyBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.renvalor.conch.R.layout.activity_quota_apply, null, false), bindingComponent);
    }
    public static ActivityQuotaApplyBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityQuotaApplyBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's binding tag; any other tag, or none, throws before a
        // binding is created.
        if (!"layout/activity_quota_apply_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityQuotaApplyBinding(bindingComponent, view);
    }
}
