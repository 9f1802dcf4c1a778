/*
 * Exposes the detail dialog's three text fields and its confirm button as final fields, with the
 * LinearLayout root kept private. The static inflate and bind overloads share one route: inflate,
 * check the layout tag, then construct. The constructor maps five slots and marks the binding
 * dirty. No variables are bound, so all text and click handling comes from outside, and
 * executeBindings only clears the pending flag.
 */
package com.renvalor.conch.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvalor.conch.R;

public class DialogMainDetailBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot indices for the id views; mapBindings writes each found view into the index given here.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final TextView detailInterest;
    public final Button detailKnow;
    public final TextView detailMonthReturn;
    public final TextView detailServerFree;
    /**
     * Set to all ones at first; after construction it holds only 1 or 0.
     */
    private long mDirtyFlags = -1;
    private final LinearLayout rootLayout;

    static {
        sViewsWithIds.put(R.id.detail_interest, 1);
        sViewsWithIds.put(R.id.detail_server_free, 2);
        sViewsWithIds.put(R.id.detail_month_return, 3);
        sViewsWithIds.put(R.id.detail_know, 4);
    }

    public DialogMainDetailBinding(DataBindingComponent db, View root) {
        super(db, root, 0);
        // Five slots: the root at 0, then detail_interest, detail_server_free, detail_month_return
        // and detail_know at 1 to 4.
        Object[] bindings = mapBindings(db, root, 5, sIncludes, sViewsWithIds);
        this.detailInterest = (TextView) bindings[1];
        // The cast needs detail_know to be a Button; any other view class throws here.
        this.detailKnow = (Button) bindings[4];
        this.detailMonthReturn = (TextView) bindings[3];
        this.detailServerFree = (TextView) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the layout tag that bind matched, leaving the root free for setRootTag to store
        // this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings true until executeBindings has run.
            this.mDirtyFlags = 1;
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
     * No variable ids exist for this layout, so every call returns false.
     */
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long j;
        synchronized (this) {
            // The read and the reset happen under the lock, so a concurrent invalidateAll either
            // lands before the reset or sets the flag again afterwards.
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static DialogMainDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With a parent and attachToRoot true, the inflated view is added to that parent before the
     * binding is returned.
     */
    public static DialogMainDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (DialogMainDetailBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_main_detail, root, attachToRoot, bindingComponent);
    }

    public static DialogMainDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static DialogMainDetailBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.dialog_main_detail, null, false), bindingComponent);
    }

    public static DialogMainDetailBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static DialogMainDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view that carries this exact layout tag is accepted; any other tag, including
        // null, throws.
        if ("layout/dialog_main_detail_0".equals(view.getTag())) {
            return new DialogMainDetailBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
