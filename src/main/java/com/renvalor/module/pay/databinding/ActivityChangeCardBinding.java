/*
 * Holds direct references to the views of a change-card screen and binds no data to them. The
 * constructor finds four views by id and leaves the caller to fill them. The dirty-flag methods
 * keep the usual rebind cycle running, but executeBindings only clears the flag.
 */
package com.renvalor.module.pay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvalor.conch.R;

public class ActivityChangeCardBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 4 are found by id from two different R classes; slot 0 is the root.
        sViewsWithIds.put(R.id.change_card_btn, 1);
        sViewsWithIds.put(R.id.pay_contact_phone_ll, 2);
        sViewsWithIds.put(com.renvalor.module.pay.R.id.tv_contact, 3);
        sViewsWithIds.put(com.renvalor.module.pay.R.id.change_card_rv, 4);
    }

    public final Button changeCardBtn;
    public final RecyclerView changeCardRv;
    private final RelativeLayout mboundView0;
    public final LinearLayout payContactPhoneLl;
    public final TextView tvContact;
    private long mDirtyFlags = -1;

    public ActivityChangeCardBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 means no observable slots, so onFieldChange never receives anything to route.
        super(bindingComponent, root, 0);
        // A 5-entry array: the root plus the four views listed in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.changeCardBtn = (Button) bindings[1];
        this.changeCardRv = (RecyclerView) bindings[4];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Only the root's tag is cleared, because the other four views are found by id.
        this.mboundView0.setTag(null);
        this.payContactPhoneLl = (LinearLayout) bindings[2];
        this.tvContact = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // One bit is enough because there is no variable to track separately.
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

    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is rejected with false.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no registered observables, this always returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clears the pending flag so hasPendingBindings turns false; no view is written.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivityChangeCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityChangeCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityChangeCardBinding)DataBindingUtil.<ActivityChangeCardBinding>inflate(inflater, R.layout.activity_change_card, root, attachToRoot, bindingComponent);
    }
    public static ActivityChangeCardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityChangeCardBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_change_card, null, false), bindingComponent);
    }
    public static ActivityChangeCardBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityChangeCardBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root view must carry this exact tag, or a RuntimeException naming the actual tag is
        // thrown.
        if (!"layout/activity_change_card_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityChangeCardBinding(bindingComponent, view);
    }
}
