/*
 * Connects the quota screen to a LimitLoadingModel and passes that model on to three view stubs
 * for the init, retry and failed states. Each stub is wrapped in a ViewStubProxy linked to this
 * binding, and a stub's own binding can be reached only after it is inflated. Calling setQuota, or
 * a field change on the model, sets bit 1, while invalidateAll sets bit 2. executeBindings then
 * hands the model to each inflated stub binding under variable id 4 and runs the pending bindings
 * of every stub binding that exists. The inflate and bind methods reach the constructor after
 * checking the root tag.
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

import com.renvalor.conch.loan.model.LimitLoadingModel;
import com.renvalor.module.loan.R;

public class LoanActivityQuotaBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The three stubs and the loading layout take slots 1 to 4, and slot 0 is the root ScrollView.
     */
    private static final SparseIntArray sViewsWithIds;
    public final FrameLayout loadingLayout;
    /**
     * Bit value 1 means the quota changed and bit value 2 means a full invalidation; it is
     * accessed under this object's monitor.
     */
    private long mDirtyFlags;
    private final ScrollView mboundView0;
    /**
     * The one model shared by all three stub bindings; it is held here and forwarded, not bound to
     * any view of this layout.
     */
    private LimitLoadingModel mQuota;
    public final ViewStubProxy quotaFailed;
    public final ViewStubProxy quotaInit;
    public final ViewStubProxy quotaRetry;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.quota_init, 1);
        sViewsWithIds.put(R.id.quota_retry, 2);
        sViewsWithIds.put(R.id.quota_failed, 3);
        sViewsWithIds.put(R.id.loadingLayout, 4);
    }

    public LoanActivityQuotaBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1;
        // Five slots: the root, the three stubs and the loading layout.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.loadingLayout = (FrameLayout) bindings[4];
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.quotaFailed = new ViewStubProxy((ViewStub) bindings[3]);
        // Each stub gets its own proxy linked to this binding; whether its binding exists is
        // checked in executeBindings through isInflated and getBinding.
        this.quotaFailed.setContainingBinding(this);
        this.quotaInit = new ViewStubProxy((ViewStub) bindings[1]);
        this.quotaInit.setContainingBinding(this);
        this.quotaRetry = new ViewStubProxy((ViewStub) bindings[2]);
        this.quotaRetry.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Variable id 4 is the quota, the same id used when forwarding to the stub bindings; any other
     * id returns false.
     */
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 4:
                setQuota((LimitLoadingModel) variable);
                return true;
            default:
                return false;
        }
    }

    public void setQuota(LimitLoadingModel Quota) {
        // Registers the new model under local field 0 before storing it, so its change events
        // reach onChangeQuota.
        updateRegistration(0, Quota);
        this.mQuota = Quota;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Tells observers that property 4 changed, then schedules a pass.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public LimitLoadingModel getQuota() {
        return this.mQuota;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeQuota((LimitLoadingModel) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Field id 0 sets bit 1 and returns true so a rebind follows; any other field id is ignored.
     */
    private boolean onChangeQuota(LimitLoadingModel Quota, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    protected void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the flags in one locked step keeps a change made during the pass for
        // the next one.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        LimitLoadingModel Quota = this.mQuota;
        // Stubs not yet inflated are skipped, so only inflated ones receive the quota, all under
        // variable id 4, even when the quota is null.
        if ((3 & dirtyFlags) != 0) {
            if (this.quotaFailed.isInflated()) {
                this.quotaFailed.getBinding().setVariable(4, Quota);
            }
            if (this.quotaInit.isInflated()) {
                this.quotaInit.getBinding().setVariable(4, Quota);
            }
            if (this.quotaRetry.isInflated()) {
                this.quotaRetry.getBinding().setVariable(4, Quota);
            }
        }
        // Runs whatever the flags, so each pass of this binding also flushes the pending work of
        // every stub binding that exists, including work set by the forwarding just above.
        if (this.quotaFailed.getBinding() != null) {
            this.quotaFailed.getBinding().executePendingBindings();
        }
        if (this.quotaInit.getBinding() != null) {
            this.quotaInit.getBinding().executePendingBindings();
        }
        if (this.quotaRetry.getBinding() != null) {
            this.quotaRetry.getBinding().executePendingBindings();
        }
    }

    public static LoanActivityQuotaBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LoanActivityQuotaBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (LoanActivityQuotaBinding) DataBindingUtil.inflate(inflater, com.renvalor.conch.R.layout.loan_activity_quota, root, attachToRoot, bindingComponent);
    }

    public static LoanActivityQuotaBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LoanActivityQuotaBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching, then bind checks the root tag.
        return bind(inflater.inflate(com.renvalor.conch.R.layout.loan_activity_quota, null, false), bindingComponent);
    }

    public static LoanActivityQuotaBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Only a root tagged for loan_activity_quota is accepted; any other tag, including null,
     * throws a RuntimeException that reports it.
     */
    public static LoanActivityQuotaBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/loan_activity_quota_0".equals(view.getTag())) {
            return new LoanActivityQuotaBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
