/*
 * Binds a TrustScoreOutput to a layout by writing its sumLoanLimit into the one bound text view.
 * The model is registered as observed slot 0, so a whole-object change notification from it marks
 * the binding dirty just as setInfo does, and the library then schedules a rebind. executeBindings
 * snapshots and clears mDirtyFlags under the lock and writes the text when bit 0x1 or 0x2 is set.
 * The static inflate and bind factories create instances after checking the root view's tag.
 */
package com.renvalor.module.loan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvalor.conch.loan.model.TrustScoreOutput;
import com.renvalor.module.loan.R;

public class LoanMyauthenticationBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // grid2 has no binding tag, so it is found by id and placed in slot 2, after the root (0)
        // and the text view (1).
        sViewsWithIds.put(R.id.grid2, 2);
    }

    @NonNull
    public final GridView grid2;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    private TrustScoreOutput mInfo;
    /**
     * All bits set, so hasPendingBindings is true until the first pass clears them.
     */
    private long mDirtyFlags = -1L;

    public LoanMyauthenticationBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The third argument reserves one observed-field slot, which setInfo fills through
        // updateRegistration(0, ...).
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.grid2 = (GridView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // First pass runs with no info, so the text view starts out cleared.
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
            case 1:
                // Only variable id 1 is accepted; other ids return false and change nothing.
                setInfo((TrustScoreOutput) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setInfo(@Nullable TrustScoreOutput Info) {
        // Registers the new model in slot 0 before storing it, so the listener follows whichever
        // model is current.
        updateRegistration(0, Info);
        this.mInfo = Info;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public TrustScoreOutput getInfo() {
        return mInfo;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field; any other slot id is ignored.
        switch (localFieldId) {
            case 0:
                return onChangeInfo((TrustScoreOutput) object, fieldId);
        }
        return false;
    }

    private boolean onChangeInfo(TrustScoreOutput InfoObj, int fieldId) {
        switch (fieldId) {
            // Field id 0 is the id data binding sends when the whole object changed; a specific
            // property id returns false and leaves the views as they are.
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
        // Snapshot then clear, so changes that arrive during this pass set new bits and cause
        // another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        String infoSumLoanLimit = null;
        TrustScoreOutput info = mInfo;

        // A null info leaves infoSumLoanLimit null, so the text is set to null and cleared rather
        // than keeping the old value.
        if ((dirtyFlags & 0x3L) != 0) {
            if (info != null) {
                // read info.sumLoanLimit
                infoSumLoanLimit = info.sumLoanLimit;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, infoSumLoanLimit);
        }
    }

    @Nullable
    public static LoanMyauthenticationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public static LoanMyauthenticationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<LoanMyauthenticationBinding>inflate(inflater, com.renvalor.conch.R.layout.loan_myauthentication, root, attachToRoot, bindingComponent);
    }

    @Nullable
    public static LoanMyauthenticationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }


    @Nullable
    public static LoanMyauthenticationBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and then binds, which checks the root tag.
        return bind(inflater.inflate(com.renvalor.conch.R.layout.loan_myauthentication, null, false), bindingComponent);
    }

    @Nullable
    public static LoanMyauthenticationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public static LoanMyauthenticationBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose tag does not name this layout, before the constructor casts its
        // slots.
        if (!"layout/loan_myauthentication_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LoanMyauthenticationBinding(bindingComponent, view);
    }
}
