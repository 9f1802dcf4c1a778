/*
 * Binds the views of the activity_live layout to typed public fields through Android data binding.
 * The layout has no binding variables, so a binding pass only clears the dirty flag and never
 * writes to a view. The static inflate and bind methods all end in the constructor, which maps
 * each view by slot index from sViewsWithIds. The constructor then calls invalidateAll to schedule
 * the first pass. bind refuses any view whose tag does not mark it as the root of this layout.
 */
package com.renvalor.module.loan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class ActivityLiveBinding extends android.databinding.ViewDataBinding {
    /**
     * Null because the layout includes no other binding layouts.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings returns. Slot 0 is always
        // the root, so R.id.back maps to 8 and the constructor reads back from bindings[8].
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.renvalor.module.loan.R.id.content_failed, 1);
        sViewsWithIds.put(com.renvalor.module.loan.R.id.lable1, 2);
        sViewsWithIds.put(com.renvalor.conch.R.id.retry, 3);
        sViewsWithIds.put(com.renvalor.module.loan.R.id.content_success, 4);
        sViewsWithIds.put(com.renvalor.module.loan.R.id.lable, 5);
        sViewsWithIds.put(com.renvalor.conch.R.id.next, 6);
        sViewsWithIds.put(com.renvalor.module.loan.R.id.content_loading, 7);
        sViewsWithIds.put(com.renvalor.module.loan.R.id.back, 8);
        sViewsWithIds.put(com.renvalor.module.loan.R.id.content, 9);
        sViewsWithIds.put(com.renvalor.module.loan.R.id.bottom_layout, 10);
        sViewsWithIds.put(com.renvalor.conch.R.id.start, 11);
    }
    /**
     * Starts with every bit set, so hasPendingBindings reports true even before invalidateAll
     * runs.
     */
    private long mDirtyFlags = -1L;
    // views
    public final android.widget.Button back;
    public final android.widget.LinearLayout bottomLayout;
    public final android.widget.RelativeLayout content;
    public final android.widget.RelativeLayout contentFailed;
    public final android.widget.RelativeLayout contentLoading;
    public final android.widget.RelativeLayout contentSuccess;
    public final LinearLayout lable;
    public final LinearLayout lable1;
    private final android.widget.RelativeLayout mboundView0;
    public final android.widget.Button next;
    public final android.widget.Button retry;
    public final android.widget.Button start;

    public ActivityLiveBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The final 0 is the number of observable fields this binding tracks, which matches
        // onFieldChange never reacting.
        super(bindingComponent, root, 0);
        // Twelve slots: the root in slot 0 plus the eleven id'd views numbered 1 to 11.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.back = (android.widget.Button) bindings[8];
        this.bottomLayout = (android.widget.LinearLayout) bindings[10];
        this.content = (android.widget.RelativeLayout) bindings[9];
        this.contentFailed = (android.widget.RelativeLayout) bindings[1];
        this.contentLoading = (android.widget.RelativeLayout) bindings[7];
        this.contentSuccess = (android.widget.RelativeLayout) bindings[4];
        this.lable = (LinearLayout) bindings[5];
        this.lable1 = (LinearLayout) bindings[2];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's layout marker tag once mapping has used it.
        this.mboundView0.setTag(null);
        this.next = (android.widget.Button) bindings[6];
        this.retry = (android.widget.Button) bindings[3];
        this.start = (android.widget.Button) bindings[11];
        // Stores this binding on the root view so that the binding can later be found from that
        // view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only bit this binding uses, and it stays set until executeBindings
            // resets it to 0.
            mDirtyFlags = 0x1L;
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

    /**
     * No variables are declared, so every id is rejected and the method returns false.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    public static ActivityLiveBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ActivityLiveBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityLiveBinding) android.databinding.DataBindingUtil.<ActivityLiveBinding>inflate(inflater, com.renvalor.conch.R.layout.activity_live, root, attachToRoot, bindingComponent);
    }

    public static ActivityLiveBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ActivityLiveBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, then goes through bind so that the tag check still applies.
        return bind(inflater.inflate(com.renvalor.conch.R.layout.activity_live, null, false), bindingComponent);
    }

    public static ActivityLiveBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ActivityLiveBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view inflated from another layout carries a different marker, for example
        // "layout/activity_loan_goods_0", and this check throws for it.
        if (!"layout/activity_live_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLiveBinding(bindingComponent, view);
    }
}
