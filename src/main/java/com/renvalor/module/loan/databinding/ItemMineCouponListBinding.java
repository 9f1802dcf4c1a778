/*
 * Renders one VouchersResponseModel coupon in the item_mine_coupon_list row. The layout is
 * selectable, and colours, background and status text are handled by static helpers on
 * CouponListActivity. setCoupon stores the coupon, sets dirty bit 1 and asks for a rebind.
 * executeBindings then fills the amount, date range and description, picks which amount label is
 * visible from the coupon type, and calls each helper with the view and the coupon. inflate and
 * bind create instances only over a root tagged with this layout's name. The constructor's
 * invalidateAll makes the first pass run even with no coupon.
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
import com.renvalor.conch.loan.coupon.mine.CouponListActivity;
import com.renvalor.conch.loan.coupon.mine.VouchersResponseModel;

public class ItemMineCouponListBinding extends ViewDataBinding {

    public final TextView couponMoney;
    public final TextView couponMoneyPercent;
    public final TextView couponMoneyTx;
    public final TextView itemCouponTimeTx;
    public final ImageView ivCouponSelect;
    public final LinearLayout llCouponList;
    private VouchersResponseModel.ListEntity mCoupon;
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Holds the two views found by id rather than by binding tag. tvCouponTitle is a LinearLayout
     * here and gets no data.
     */
    private static final SparseIntArray sViewsWithIds;
    private final RelativeLayout rootLayout;
    private final TextView statusTx;
    public final TextView tvCouponDec;
    public final LinearLayout tvCouponTitle;
    public final TextView tvLlType;
    /**
     * Set to all bits in the constructor before the views are mapped; invalidateAll then replaces
     * it with 2.
     */
    private long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        // The title container takes slot 9 and the select icon slot 10. Slots 1 to 8 are the views
        // that receive data.
        sViewsWithIds.put(R.id.tv_coupon_title, 9);
        sViewsWithIds.put(R.id.iv_coupon_select, 10);
    }

    public ItemMineCouponListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Eleven slots: root 0, data views 1 to 8, id-mapped views 9 and 10.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.couponMoney = (TextView) bindings[3];
        this.couponMoney.setTag(null);
        this.couponMoneyPercent = (TextView) bindings[4];
        this.couponMoneyPercent.setTag(null);
        this.couponMoneyTx = (TextView) bindings[2];
        this.couponMoneyTx.setTag(null);
        this.itemCouponTimeTx = (TextView) bindings[8];
        this.itemCouponTimeTx.setTag(null);
        this.ivCouponSelect = (ImageView) bindings[10];
        this.llCouponList = (LinearLayout) bindings[1];
        // llCouponList is a data view in this layout, slot 1, because its background is set, so
        // its lookup tag is cleared like the others.
        this.llCouponList.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.statusTx = (TextView) bindings[6];
        this.statusTx.setTag(null);
        this.tvCouponDec = (TextView) bindings[7];
        this.tvCouponDec.setTag(null);
        this.tvCouponTitle = (LinearLayout) bindings[9];
        this.tvLlType = (TextView) bindings[5];
        this.tvLlType.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns exactly 2, the full-refresh bit; executeBindings checks it together with bit
            // 1 under the mask 3.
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
            // Id 6 is the only accepted variable; a value that is not a ListEntity throws on the
            // cast.
            case 6:
                setCoupon((VouchersResponseModel.ListEntity) variable);
                return true;
            default:
                return false;
        }
    }

    public void setCoupon(VouchersResponseModel.ListEntity Coupon) {
        this.mCoupon = Coupon;
        synchronized (this) {
            // Setting the bit under the lock pairs with the read-and-clear in executeBindings, so
            // an update landing mid-pass still triggers another pass.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(6);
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
        long dirtyFlags;
        String deduction;
        int couponMoneyPercentVISIBLE;
        int couponMoneyTxVISIBLE;
        String couponDec;
        int type;
        String endTm;
        synchronized (this) {
            // The snapshot is taken and cleared together so no bit is lost between the read and
            // the reset.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        VouchersResponseModel.ListEntity Coupon = this.mCoupon;
        // Starts false and becomes true only for type 3, so a null coupon, whose type falls back
        // to 0, counts as not type 3.
        boolean isType = false;
        if ((dirtyFlags & 3) != 0) {
            String startDate;
            if (Coupon != null) {
                startDate = Coupon.startDate;
                couponDec = Coupon.comment;
                type = Coupon.type;
                String expireDate = Coupon.expireDate;
                deduction = Coupon.deduction;
                // endTm first holds the expiry date and is later reused for the whole date text.
                endTm = expireDate;
            } else {
                startDate = null;
                // A null coupon gives null texts and type 0.
                endTm = null;
                deduction = null;
                type = 0;
                couponDec = null;
            }
            String startTm = startDate + "-";
            if (type == 3) {
                isType = true;
            }
            if ((3 & dirtyFlags) != 0) {
                if (isType) {
                    dirtyFlags |= 40;
                } else {
                    dirtyFlags |= 20;
                }
            }
            // Start, a dash, expiry: "A" and "B" give "A-B". Null parts print as "null", so a null
            // coupon shows "null-null".
            startDate = startTm + endTm;
            // 0 is View.VISIBLE, 8 is View.GONE. Type 3 shows the percent label and hides
            // couponMoneyTx; other types show couponMoneyTx and hide the percent label.
            couponMoneyPercentVISIBLE = isType ? 0 : 8;
            couponMoneyTxVISIBLE = isType ? 8 : 0;
            endTm = startDate;
        } else {
            // Taken only when no bit is set. The write block shares the mask, so these values go
            // unused.
            endTm = null;
            deduction = null;
            couponMoneyPercentVISIBLE = 0;
            couponMoneyTxVISIBLE = 0;
            couponDec = null;
        }
        if ((dirtyFlags & 3) != 0) {
            // Text first, then each helper receives the same view and the coupon as is, including
            // null.
            TextViewBindingAdapter.setText(this.couponMoney, deduction);
            CouponListActivity.bindCouponTextColor(this.couponMoney, Coupon);
            this.couponMoneyPercent.setVisibility(couponMoneyPercentVISIBLE);
            CouponListActivity.bindCouponPercentColor(this.couponMoneyPercent, Coupon);
            this.couponMoneyTx.setVisibility(couponMoneyTxVISIBLE);
            CouponListActivity.bindCouponColor(this.couponMoneyTx, Coupon);
            TextViewBindingAdapter.setText(this.itemCouponTimeTx, endTm);
            // The row background and the status text come only from the helpers; nothing else here
            // sets them.
            CouponListActivity.bindCouponBackground(this.llCouponList, Coupon);
            CouponListActivity.bindCouponTitle(this.statusTx, Coupon);
            TextViewBindingAdapter.setText(this.tvCouponDec, couponDec);
            CouponListActivity.bindCouponType(this.tvLlType, Coupon);
        }
    }

    public static ItemMineCouponListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemMineCouponListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        //noinspection unchecked
        return (ItemMineCouponListBinding) DataBindingUtil.<ItemMineCouponListBinding>inflate(inflater, R.layout.item_mine_coupon_list, root, attachToRoot, bindingComponent);
    }

    public static ItemMineCouponListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemMineCouponListBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // No parent is used, so the root's layout params are not applied. bind performs the tag
        // check.
        return bind(inflater.inflate(R.layout.item_mine_coupon_list, null, false), bindingComponent);
    }

    public static ItemMineCouponListBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemMineCouponListBinding bind(View view, DataBindingComponent bindingComponent) {
        // A tag other than this layout's name, including null, throws and reports the tag in the
        // message.
        if ("layout/item_mine_coupon_list_0".equals(view.getTag())) {
            return new ItemMineCouponListBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
