/*
 * Binds a QuotaModel to a layout. The apply-amount text shows loanLimit followed by a fixed unit
 * suffix, and the more text is shown only when lvUrl is non-empty. The model is observed through
 * slot 0, so either setQuota or a whole-object change notification from the model sets dirty bit
 * 0x1. That leads to executeBindings, which snapshots and clears the flags under the lock before
 * reading the model. The submit button is only located by id and is not written to here, and the
 * static factories build instances after checking the root view's tag.
 */
package com.renvalor.module.loan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvalor.conch.R;
import com.renvalor.conch.loan.model.QuotaModel;

public class QuotaSucceedBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The submit button has no binding tag, so it is found by id and put in slot 3, after the
        // root and the two tagged text views.
        sViewsWithIds.put(R.id.loan_quota_submit, 3);
    }

    @NonNull
    public final Button loanQuotaSubmit;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView more;
    @NonNull
    public final TextView tvQuotaApplyNum;
    private QuotaModel mQuota;
    /**
     * All bits set, so a pass is pending from the start.
     */
    private long mDirtyFlags = -1L;

    public QuotaSucceedBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Four slots: 0 is the root, 1 is tvQuotaApplyNum, 2 is more and 3 is loanQuotaSubmit.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.loanQuotaSubmit = (Button) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.more = (TextView) bindings[2];
        this.more.setTag(null);
        this.tvQuotaApplyNum = (TextView) bindings[1];
        this.tvQuotaApplyNum.setTag(null);
        setRootTag(root);
        // First pass with no quota hides the more text.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Only variable id 8 is accepted; other ids return false and change nothing.
            case 8:
                setQuota((QuotaModel) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setQuota(@Nullable QuotaModel Quota) {
        // Moves the slot-0 listener to the new model before storing it, so later notifications
        // come from the current quota.
        updateRegistration(0, Quota);
        this.mQuota = Quota;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Nullable
    public QuotaModel getQuota() {
        return mQuota;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the only observed field.
                return onChangeQuota((QuotaModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeQuota(QuotaModel QuotaObj, int fieldId) {
        switch (fieldId) {
            // Field id 0 means the whole object changed; a specific property id is ignored and
            // returns false.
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
        long dirtyFlags;
        // Snapshot and clear under the lock, so updates that arrive mid-pass schedule another
        // pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        QuotaModel quota = mQuota;

        String quotaLvUrl = null;
        String quotaLoanLimitRMB = null;
        int quotaLvUrlTextViewAndroidVisibilityVisibleGone = 0;
        boolean quotaLvUrlIsNull = false;

        // A new quota (0x1) and a full invalidation (0x2) both recompute every value.
        if ((dirtyFlags & 0x3L) != 0) {
            if (quota != null) {
                // read quota.lvUrl quota.loanLimit
                quotaLvUrl = quota.lvUrl;
                quotaLoanLimitRMB = quota.loanLimit;
            }

            // Null and empty lvUrl are treated alike by TextUtils.isEmpty.
            quotaLvUrlIsNull = TextUtils.isEmpty(quotaLvUrl);
            // Example: a loanLimit of 5000 becomes 5000 followed by the unit suffix.
            quotaLoanLimitRMB = quotaLoanLimitRMB + "元";


            if ((dirtyFlags & 0x3L) != 0) {
                if (quotaLvUrlIsNull) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }

            // Example: a non-empty lvUrl makes more VISIBLE; a null quota leaves lvUrl null, so
            // more is GONE.
            quotaLvUrlTextViewAndroidVisibilityVisibleGone = quotaLvUrlIsNull ? View.GONE : View.VISIBLE;

        }

        if ((dirtyFlags & 0x3L) != 0) {
            this.more.setVisibility(quotaLvUrlTextViewAndroidVisibilityVisibleGone);
            // Both views are written in the same pass, so the amount and the link visibility
            // always come from the same snapshot of the quota.
            TextViewBindingAdapter.setText(this.tvQuotaApplyNum, quotaLoanLimitRMB);

        }
    }

    @Nullable
    public static QuotaSucceedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public static QuotaSucceedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and attaches it to root only when attachToRoot is
        // true.
        return DataBindingUtil.<QuotaSucceedBinding>inflate(inflater, com.renvalor.module.loan.R.layout.quota_succeed, root, attachToRoot, bindingComponent);
    }

    @Nullable
    public static QuotaSucceedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public static QuotaSucceedBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the view is detached, then binds it.
        return bind(inflater.inflate(com.renvalor.module.loan.R.layout.quota_succeed, null, false), bindingComponent);
    }


    @Nullable
    public static QuotaSucceedBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public static QuotaSucceedBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view not tagged with this layout's tag, including an untagged one, fails here before
        // slots are cast.
        if (!"layout/quota_succeed_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new QuotaSucceedBinding(bindingComponent, view);
    }
}
