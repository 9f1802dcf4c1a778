/*
 * Data-binding class for the bill_activity_voucher_choose layout, which has no bound variables. It
 * only locates the root and six views by id and exposes them as fields for the screen code to
 * drive. The dirty-flag and binding methods meet the framework's contract but have nothing to
 * write, so a binding pass just clears the flags. The static inflate and bind methods create an
 * instance from a new or an existing view.
 */
package com.renvalor.module.bill.databinding;

import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class BillActivityVoucherChooseBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers index the binds array filled by mapBindings; slot 0 is the root.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(com.renvalor.module.bill.R.id.coupon_notify_bar, 1);
        sViewsWithIds.put(com.renvalor.module.bill.R.id.coupon_notify_text, 2);
        sViewsWithIds.put(com.renvalor.module.bill.R.id.coupon_notify_help, 3);
        sViewsWithIds.put(com.renvalor.module.bill.R.id.close_tips, 4);
        sViewsWithIds.put(com.renvalor.module.bill.R.id.ryc_coupon_list, 5);
        sViewsWithIds.put(com.renvalor.module.bill.R.id.empty_layout, 6);
    }
    public final android.widget.ImageView closeTips;
    public final android.widget.LinearLayout couponNotifyBar;
    public final android.widget.TextView couponNotifyHelp;
    public final android.widget.TextView couponNotifyText;
    public final com.renvalor.frame.widget.EmptyLayout emptyLayout;
    private final android.widget.RelativeLayout mboundView0;
    public final android.support.v7.widget.RecyclerView rycCouponList;
    // === Dirty Flags ===
    /** The flag to indicate whether to be invalidated or not. */
    private long mDirtyFlags = -1L;

    public BillActivityVoucherChooseBinding(android.databinding.DataBindingComponent component, View root) {
        // 0 observable slots, so nothing here registers for change notification.
        super(component, root, 0);
        // 7 slots: the root plus the six ids mapped above.
        final Object[] binds = mapBindings(component, root, 7, sIncludes, sViewsWithIds);
        this.closeTips = (android.widget.ImageView) binds[4];
        this.couponNotifyBar = (android.widget.LinearLayout) binds[1];
        this.couponNotifyHelp = (android.widget.TextView) binds[3];
        this.couponNotifyText = (android.widget.TextView) binds[2];
        this.emptyLayout = (com.renvalor.frame.widget.EmptyLayout) binds[6];
        this.mboundView0 = (android.widget.RelativeLayout) binds[0];
        this.mboundView0.setTag(null);
        this.rycCouponList = (android.support.v7.widget.RecyclerView) binds[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag; it just makes hasPendingBindings report true until the
                // next pass.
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
        // No variables are declared for this layout, so every id is rejected with false.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch is empty because there are no registered observables, so no field change ever
        // needs a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing the flags under the lock is all a pass does, since no text or attribute here
        // depends on data.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static BillActivityVoucherChooseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The layout id comes from com.renvalor.conch.R, as in the details binding.
     */
    public static BillActivityVoucherChooseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (BillActivityVoucherChooseBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.renvalor.conch.R.layout.bill_activity_voucher_choose, root, attachToRoot, bindingComponent);
    }
    public static BillActivityVoucherChooseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static BillActivityVoucherChooseBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflated without a parent, then checked and wrapped by bind.
        return bind(inflater.inflate(com.renvalor.conch.R.layout.bill_activity_voucher_choose, null, false), bindingComponent);
    }
    public static BillActivityVoucherChooseBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static BillActivityVoucherChooseBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a view carrying this layout's processing tag is accepted; any other view raises a
        // RuntimeException.
        if (!"layout/bill_activity_voucher_choose_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BillActivityVoucherChooseBinding(bindingComponent, view);
    }
}
