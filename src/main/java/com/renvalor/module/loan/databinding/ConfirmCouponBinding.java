/*
 * Holds typed references to the confirm-coupon layout's views: a notify bar with its text and help
 * views, an RRecyclerview list, an EmptyLayout and the root RelativeLayout. No variables or
 * expressions are bound, so setVariable accepts nothing, onFieldChange ignores every change and
 * executeBindings only clears the dirty bits. After inflate or bind, callers reach the views
 * through the public fields.
 */
package com.renvalor.module.loan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renvalor.conch.R;

public class ConfirmCouponBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot (1 to 5) in the bindings array. The constructor's casts read
     * the same slots.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.coupon_notify_bar, 1);
        sViewsWithIds.put(R.id.coupon_notify_text, 2);
        sViewsWithIds.put(R.id.coupon_notify_help, 3);
        sViewsWithIds.put(com.renvalor.module.loan.R.id.listview, 4);
        sViewsWithIds.put(R.id.empty, 5);
    }
    // views
    public final android.widget.LinearLayout couponNotifyBar;
    public final android.widget.TextView couponNotifyHelp;
    public final android.widget.TextView couponNotifyText;
    public final com.renvalor.frame.widget.EmptyLayout empty;
    public final com.renvalor.android_lib_widget.RRecyclerview listview;
    private final android.widget.RelativeLayout mboundView0;

    public ConfirmCouponBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Zero observed fields, because nothing in this layout is bound to a model.
        super(bindingComponent, root, 0);
        // A six-slot array with the root at 0 and the five id-mapped views at 1 to 5. A view of
        // another type at any slot makes its cast throw ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.couponNotifyBar = ((android.widget.LinearLayout) bindings[1]);
        this.couponNotifyHelp = ((android.widget.TextView) bindings[3]);
        this.couponNotifyText = ((android.widget.TextView) bindings[2]);
        this.empty = ((com.renvalor.frame.widget.EmptyLayout) bindings[5]);
        this.listview = ((com.renvalor.android_lib_widget.RRecyclerview) bindings[4]);
        this.mboundView0 = ((android.widget.RelativeLayout) bindings[0]);
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets 0x1 and schedules a pass, which here does nothing except clear that bit.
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
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout has no variable ids, so every call returns false and the value is ignored.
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
        // The bits are taken and cleared, but nothing is written because no view has a bound
        // value.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ConfirmCouponBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ConfirmCouponBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ConfirmCouponBinding>inflate(inflater, R.layout.confirm_coupon, root, attachToRoot,
                bindingComponent);
    }

    public static ConfirmCouponBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ConfirmCouponBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, then goes through bind's tag check.
        return bind(inflater.inflate(R.layout.confirm_coupon, null, false), bindingComponent);
    }

    public static ConfirmCouponBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ConfirmCouponBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws RuntimeException unless the root carries the confirm_coupon layout tag, for
        // example when it is given a view from another layout or an untagged view.
        if (!"layout/confirm_coupon_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ConfirmCouponBinding(bindingComponent, view);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
