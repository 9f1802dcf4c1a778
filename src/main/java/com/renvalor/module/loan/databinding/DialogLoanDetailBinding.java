/*
 * Gives typed access to the loan-detail dialog layout: the detailInterest, detailServerFree and
 * detailMonthReturn TextViews, the detailKnow Button and the root LinearLayout. No data is bound
 * in this layout. setVariable rejects every id, onFieldChange ignores every change and
 * executeBindings only resets mDirtyFlags, so the public fields are plain view references.
 */
package com.renvalor.module.loan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renvalor.module.loan.R;

public class DialogLoanDetailBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives the four id-mapped views slots 1 to 4; slot 0 holds the root.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.detail_interest, 1);
        sViewsWithIds.put(R.id.detail_server_free, 2);
        sViewsWithIds.put(R.id.detail_month_return, 3);
        sViewsWithIds.put(R.id.detail_know, 4);
    }
    // views
    public final android.widget.TextView detailInterest;
    public final android.widget.Button detailKnow;
    public final android.widget.TextView detailMonthReturn;
    public final android.widget.TextView detailServerFree;
    private final android.widget.LinearLayout mboundView0;

    public DialogLoanDetailBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Zero observed fields, because no model is bound.
        super(bindingComponent, root, 0);
        // Five slots. A view of another type at any slot makes its cast below throw
        // ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.detailInterest = ((android.widget.TextView) bindings[1]);
        this.detailKnow = ((android.widget.Button) bindings[4]);
        this.detailMonthReturn = ((android.widget.TextView) bindings[3]);
        this.detailServerFree = ((android.widget.TextView) bindings[2]);
        this.mboundView0 = ((android.widget.LinearLayout) bindings[0]);
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets 0x1 and schedules a pass that only clears it again.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work while any bit is set, including the all-ones start value.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids exist here, so every call returns false and the value is dropped.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are taken and cleared under the lock, with no view writes after that.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static DialogLoanDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static DialogLoanDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            DataBindingComponent bindingComponent) {
        // The layout is inflated from the com.renvalor.conch R class, while the view ids above
        // come from the imported R.
        return DataBindingUtil.<DialogLoanDetailBinding>inflate(inflater,
                com.renvalor.conch.R.layout.dialog_loan_detail, root, attachToRoot, bindingComponent);
    }

    public static DialogLoanDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static DialogLoanDetailBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, then goes through bind so the layout tag is checked.
        return bind(inflater.inflate(com.renvalor.conch.R.layout.dialog_loan_detail, null, false), bindingComponent);
    }

    public static DialogLoanDetailBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static DialogLoanDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws RuntimeException unless the root carries the dialog_loan_detail layout tag. An
        // untagged view fails with a message ending in null.
        if (!"layout/dialog_loan_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogLoanDetailBinding(bindingComponent, view);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
