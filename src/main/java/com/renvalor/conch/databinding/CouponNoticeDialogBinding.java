/*
 * Gives typed access to the views of the coupon notice dialog: a header, a coupon tip drawn on a
 * CouponPopView, a coupon list, a "more" text and a close icon. The static inflate and bind
 * methods produce a tagged view, and the constructor maps it into nine slots. It then calls
 * invalidateAll, which sets one dirty bit and requests a rebind. The layout has no variables or
 * observed fields, so executeBindings does nothing but clear that bit; filling the list and texts
 * is left to whoever holds the binding.
 */
package com.renvalor.conch.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvalor.conch.R;
import com.renvalor.conch.widget.CouponPopView;

public class CouponNoticeDialogBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each id is paired with the slot index that mapBindings fills for it; the root takes slot 0
     * and has no entry here.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final LinearLayout couponTip;
    public final CouponPopView couponTipBg;
    public final FrameLayout couponTipLayout;
    public final ImageView ivDialogClose;
    public final LinearLayout llCoupon;
    public final ListView lvCouponList;
    private long mDirtyFlags = -1;
    /**
     * Private because callers get the root through the binding's root view, yet the constructor
     * still needs it to clear its tag.
     */
    private final RelativeLayout rootLayout;
    public final TextView tvCouponAccount;
    public final TextView tvMoreCoupon;

    static {
        sViewsWithIds.put(R.id.ll_coupon, 1);
        sViewsWithIds.put(R.id.coupon_tip_layout, 2);
        sViewsWithIds.put(R.id.coupon_tip_bg, 3);
        sViewsWithIds.put(R.id.coupon_tip, 4);
        sViewsWithIds.put(R.id.tv_coupon_account, 5);
        sViewsWithIds.put(R.id.lv_coupon_list, 6);
        sViewsWithIds.put(R.id.tv_more_coupon, 7);
        sViewsWithIds.put(R.id.iv_dialog_close, 8);
    }

    public CouponNoticeDialogBinding(DataBindingComponent db, View root) {
        super(db, root, 0);
        // Nine slots: the root at 0 plus the eight ids above. A layout without one of these ids
        // would leave that slot null and the matching field null.
        Object[] bindings = mapBindings(db, root, 9, sIncludes, sViewsWithIds);
        this.couponTip = (LinearLayout) bindings[4];
        // The cast needs the coupon_tip_bg view to be a CouponPopView in the layout; any other
        // class throws ClassCastException here.
        this.couponTipBg = (CouponPopView) bindings[3];
        this.couponTipLayout = (FrameLayout) bindings[2];
        this.ivDialogClose = (ImageView) bindings[8];
        this.llCoupon = (LinearLayout) bindings[1];
        this.lvCouponList = (ListView) bindings[6];
        this.rootLayout = (RelativeLayout) bindings[0];
        // The layout tag was already checked by bind, so it is cleared before setRootTag stores
        // this binding on the root.
        this.rootLayout.setTag(null);
        this.tvCouponAccount = (TextView) bindings[5];
        this.tvMoreCoupon = (TextView) bindings[7];
        setRootTag(root);
        // Runs after every field is assigned, because requestRebind may lead to executeBindings,
        // which runs on this object.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * True from construction until the first executeBindings, and again after each invalidateAll.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * No observables are registered (the constructor passes 0), so no field change can dirty this
     * binding.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long j;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static CouponNoticeDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static CouponNoticeDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (CouponNoticeDialogBinding) DataBindingUtil.inflate(inflater, R.layout.coupon_notice_dialog, root, attachToRoot, bindingComponent);
    }

    public static CouponNoticeDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The no-parent overload inflates unattached and then passes through bind, so the tag check
     * also guards this path.
     */
    public static CouponNoticeDialogBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.coupon_notice_dialog, null, false), bindingComponent);
    }

    public static CouponNoticeDialogBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static CouponNoticeDialogBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any other tag, including null, throws, and the message includes the tag that was
        // actually found.
        if ("layout/coupon_notice_dialog_0".equals(view.getTag())) {
            return new CouponNoticeDialogBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
