/*
 * Holds references to the coupon history layout's root, its empty-state text view and its
 * RecyclerView, and binds no data variables. Callers create it through inflate or bind and then
 * use the public view fields directly. executeBindings only clears the dirty flags, setVariable
 * rejects every id and onFieldChange reports no change.
 */
package com.renvalor.module.loan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvalor.module.loan.R;

public class ActivityCouponHistoryListBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 and 2 are found by id, while slot 0 is the root, which mapBindings reaches
        // through its layout tag.
        sViewsWithIds.put(R.id.img_coupon_empty, 1);
        sViewsWithIds.put(R.id.ryc_coupon_list, 2);
    }
    // views
    public final TextView imgCouponEmpty;
    private final RelativeLayout rootLayout;
    public final RecyclerView rycCouponList;

    /**
     * Starting at -1 keeps hasPendingBindings true until the first executeBindings, and afterwards
     * only bit 0x1 is used.
     */
    private long mDirtyFlags = -1L;

    public ActivityCouponHistoryListBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 means there are no observable fields, since the layout binds no variables.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.imgCouponEmpty = (TextView) bindings[1];
        this.rootLayout = (RelativeLayout) bindings[0];
        // With the root's plain tag cleared, a second bind on the same view throws in the tag
        // check.
        this.rootLayout.setTag(null);
        this.rycCouponList = (RecyclerView) bindings[2];
        setRootTag(root);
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
    public boolean setVariable(int variableId, Object variable)  {
        // No variables exist, so every id is reported as not set.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Nothing is bound here; consuming the flags is what lets hasPendingBindings return false
        // afterwards.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivityCouponHistoryListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityCouponHistoryListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityCouponHistoryListBinding)DataBindingUtil.<ActivityCouponHistoryListBinding>inflate(inflater, com.renvalor.conch.R.layout.activity_coupon_history_list, root, attachToRoot, bindingComponent);
    }

    public static ActivityCouponHistoryListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityCouponHistoryListBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, then passes the view through bind's tag check.
        return bind(inflater.inflate(com.renvalor.conch.R.layout.activity_coupon_history_list, null, false), bindingComponent);
    }

    public static ActivityCouponHistoryListBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityCouponHistoryListBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a root tagged for this layout, and anything else throws RuntimeException
        // naming the tag found.
        if (!"layout/activity_coupon_history_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCouponHistoryListBinding(bindingComponent, view);
    }
}
