/*
 * Binds the coupon-list screen's layout to typed view fields so callers can reach its notice bar,
 * help and text labels, empty-state label, list and bottom label without id lookups. The static
 * inflate and bind methods create the view tree or accept an existing one, check its root tag, and
 * run the constructor, which resolves each view by its position. A single dirty-flag word, guarded
 * by synchronizing on the instance, records pending work. The class holds no variables, so a
 * rebind only clears that flag.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvalor.conch.R;

public class ActivityCouponListBinding extends ViewDataBinding {

    /**
     * Null because the layout embeds no other bound layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final LinearLayout couponNotifyBar;
    public final TextView couponNotifyHelp;
    public final TextView couponNotifyText;
    public final TextView imgCouponEmpty;
    private final RelativeLayout mboundView0;
    public final RecyclerView rycCouponList;
    public final TextView tvBottom;

    private long mDirtyFlags;

    public ActivityCouponListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Fills a seven-slot array: slot 0 holds the root, and slots 1 to 6 hold the views whose
        // ids sViewsWithIds maps to those slots.
        Object[] objects = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.couponNotifyBar = ((LinearLayout) objects[1]);
        this.couponNotifyHelp = ((TextView) objects[3]);
        this.couponNotifyText = ((TextView) objects[2]);
        this.imgCouponEmpty = ((TextView) objects[4]);
        this.mboundView0 = ((RelativeLayout) objects[0]);
        // Clears the root's tag so that setRootTag below can store this binding on the root.
        this.mboundView0.setTag(null);
        this.rycCouponList = ((RecyclerView) objects[5]);
        this.tvBottom = ((TextView) objects[6]);
        setRootTag(root);
        invalidateAll();
    }

    static
    {
        sIncludes = null;
        // Maps each view id to its slot in the constructor's array; for example ryc_coupon_list
        // goes to slot 5, which becomes rycCouponList.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.coupon_notify_bar, 1);
        sViewsWithIds.put(R.id.coupon_notify_text, 2);
        sViewsWithIds.put(R.id.coupon_notify_help, 3);
        sViewsWithIds.put(com.renvalor.module.loan.R.id.img_coupon_empty, 4);
        sViewsWithIds.put(com.renvalor.module.loan.R.id.ryc_coupon_list, 5);
        sViewsWithIds.put(com.renvalor.module.loan.R.id.tv_bottom, 6);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value, including the -1 the constructor sets, makes hasPendingBindings
            // report pending work until executeBindings runs.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }

    }

    @Override
    public boolean setVariable(int arg1, Object variable) {
        // The binding declares no variables, so every id is rejected with false.
        return false;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        // Reads and clears the flags under the same lock as invalidateAll. No values are pushed to
        // views, so afterwards hasPendingBindings returns false.
        synchronized (this) {
            long l = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
            return;
        }
    }

    public static ActivityCouponListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityCouponListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityCouponListBinding) DataBindingUtil.<ActivityCouponListBinding>inflate(inflater, R.layout.activity_coupon_list, root, attachToRoot, bindingComponent);
    }

    public static ActivityCouponListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityCouponListBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, so bind's tag check still runs on the new root.
        return bind(inflater.inflate(R.layout.activity_coupon_list, null, false), bindingComponent);
    }

    public static ActivityCouponListBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityCouponListBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's tag is accepted; any other tag, or null, throws
        // with the tag it found.
        if (!"layout/activity_coupon_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCouponListBinding(bindingComponent, view);
    }
}
