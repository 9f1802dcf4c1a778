/*
 * Shows one coupon from VouchersResponseModel in the item_mine_coupon_history_list row. setCoupon
 * stores the coupon, marks dirty bit 1 and requests a rebind. The base class then calls
 * executeBindings, which writes the amount, date range, description, title and the visibility of
 * the two amount labels. It passes the icon and type views to static helpers on
 * CouponHistoryListActivity. Construction goes through inflate or bind, which check the root's
 * layout tag, map the views into an eleven-slot array and call invalidateAll, so the first pass
 * runs even before any coupon is set.
 */
package com.renvalor.module.loan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvalor.conch.R;
import com.renvalor.conch.loan.coupon.mine.CouponHistoryListActivity;
import com.renvalor.conch.loan.coupon.mine.VouchersResponseModel;

public class ItemMineCouponHistoryListBinding extends ViewDataBinding {

    public final TextView couponMoney;
    public final TextView couponMoneyPercent;
    public final TextView couponMoneyTx;
    public final TextView itemCouponTimeTx;
    public final ImageView ivCouponSelect;
    public final LinearLayout llCouponList;
    /**
     * May be null; executeBindings then renders null texts and treats the type as 0.
     */
    private VouchersResponseModel.ListEntity mCoupon;
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final RelativeLayout rootLayout;
    private final ImageView typeIcon;
    public final TextView tvCouponDec;
    public final TextView tvCouponTitle;
    public final TextView tvLlType;
    private long mDirtyFlags = -1L;


    static {
        // Only these two views are found by id, in slots 9 and 10. Slots 1 to 8 are the views that
        // receive data, found by their binding tags.
        sViewsWithIds.put(R.id.ll_coupon_list, 9);
        sViewsWithIds.put(R.id.iv_coupon_select, 10);
    }

    public ItemMineCouponHistoryListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Eleven slots: the root at 0, the data views at 1 to 8, and the id-mapped views at 9 and
        // 10.
        Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.couponMoney = (TextView) bindings[2];
        // Each data view's lookup tag is cleared once it is found. The id-mapped ivCouponSelect
        // and llCouponList are left as they are.
        this.couponMoney.setTag(null);
        this.couponMoneyPercent = (TextView) bindings[3];
        this.couponMoneyPercent.setTag(null);
        this.couponMoneyTx = (TextView) bindings[1];
        this.couponMoneyTx.setTag(null);
        this.itemCouponTimeTx = (TextView) bindings[8];
        this.itemCouponTimeTx.setTag(null);
        this.ivCouponSelect = (ImageView) bindings[10];
        this.llCouponList = (LinearLayout) bindings[9];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.typeIcon = (ImageView) bindings[5];
        this.typeIcon.setTag(null);
        this.tvCouponDec = (TextView) bindings[7];
        this.tvCouponDec.setTag(null);
        this.tvCouponTitle = (TextView) bindings[6];
        this.tvCouponTitle.setTag(null);
        this.tvLlType = (TextView) bindings[4];
        this.tvLlType.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 stands for a full refresh and setCoupon adds bit 1. executeBindings acts when
            // either bit is set, which is the mask 3.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // Only variable id 6 is accepted, and the object must be a ListEntity or the cast
            // throws. Other ids return false.
            case 6:
                setCoupon((VouchersResponseModel.ListEntity) variable);
                return true;
            default:
                return false;
        }
    }

    public void setCoupon(VouchersResponseModel.ListEntity Coupon) {
        this.mCoupon = Coupon;
        // The bit is set under the same lock executeBindings uses to read and clear the flags, so
        // a change made during a pass is kept for the next pass.
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(6);
        // Only schedules the pass; the views change later, when executeBindings runs, not inside
        // this call.
        super.requestRebind();
    }

    public VouchersResponseModel.ListEntity getCoupon() {
        return this.mCoupon;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        String dateStr;
        String moneyStr;
        int couponMoneyPercentVISIBLE;
        int couponMoneyTxVISIBLE;
        String couponDec;
        String title;
        long dirtyFlags;
        // The flags are snapshot and cleared together under the lock. Work below uses the local
        // copy.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Read once, so every view in this pass reflects the same coupon even if setCoupon runs
        // meanwhile.
        VouchersResponseModel.ListEntity coupon = this.mCoupon;
        if ((dirtyFlags & 3) != 0) {
            String startDate;
            String expireDate;
            String deduction;
            int type;
            if (coupon != null) {
                startDate = coupon.startDate;
                couponDec = coupon.comment;
                type = coupon.type;
                title = coupon.title;
                expireDate = coupon.expireDate;
                deduction = coupon.deduction;
            } else {
                // With a null coupon every text falls back to null and the type to 0.
                expireDate = null;
                deduction = null;
                type = 0;
                couponDec = null;
                startDate = null;
                title = null;
            }
            // Start date, a dash, then the expiry date: "A" and "B" give "A-B". Java writes null
            // parts as "null", so a null coupon yields "null-null".
            String startTm = startDate + "-";
            boolean typeEqual3 = type == 3;
            if ((dirtyFlags & 3) != 0) {
                if (typeEqual3) {
                    dirtyFlags |= 40;
                } else {
                    dirtyFlags |= 20;
                }
            }
            dateStr = startTm + expireDate;
            // 0 is View.VISIBLE and 8 is View.GONE. Type 3 shows couponMoneyPercent and hides
            // couponMoneyTx. Any other type, including the 0 used for a null coupon, does the
            // reverse.
            couponMoneyPercentVISIBLE = typeEqual3 ? 0 : 8;
            couponMoneyTxVISIBLE = typeEqual3 ? 8 : 0;
            moneyStr = deduction;
        } else {
            // Reached only when neither bit is set. The write block below uses the same mask, so
            // these defaults are never applied.
            moneyStr = null;
            dateStr = null;
            couponMoneyPercentVISIBLE = 0;
            couponMoneyTxVISIBLE = 0;
            couponDec = null;
            title = null;
        }
        if ((dirtyFlags & 3) != 0) {
            // The amount is the coupon's deduction string as is; no formatting happens here.
            TextViewBindingAdapter.setText(this.couponMoney, moneyStr);
            this.couponMoneyPercent.setVisibility(couponMoneyPercentVISIBLE);
            this.couponMoneyTx.setVisibility(couponMoneyTxVISIBLE);
            TextViewBindingAdapter.setText(this.itemCouponTimeTx, dateStr);
            // The icon and the type text are left to static helpers, which receive the coupon as
            // it stands, including null.
            CouponHistoryListActivity.bindCouponIcon(this.typeIcon, coupon);
            TextViewBindingAdapter.setText(this.tvCouponDec, couponDec);
            TextViewBindingAdapter.setText(this.tvCouponTitle, title);
            CouponHistoryListActivity.bindCouponDesc(this.tvLlType, coupon);
        }
    }

    public static ItemMineCouponHistoryListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemMineCouponHistoryListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemMineCouponHistoryListBinding) DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.item_mine_coupon_history_list, root, attachToRoot, bindingComponent);
    }

    public static ItemMineCouponHistoryListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemMineCouponHistoryListBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflated with no parent, so the root's layout params are dropped. bind then checks the
        // layout tag.
        return bind(inflater.inflate(R.layout.item_mine_coupon_history_list, null, false), bindingComponent);
    }

    public static ItemMineCouponHistoryListBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemMineCouponHistoryListBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any other tag, including null, throws a RuntimeException that names the tag found.
        if ("layout/item_mine_coupon_history_list_0".equals(view.getTag())) {
            return new ItemMineCouponHistoryListBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
