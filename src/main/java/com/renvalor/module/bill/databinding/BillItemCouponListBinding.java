/*
 * Binds one coupon entry in a bill coupon list to its row views through Android data binding. The
 * static inflate and bind factories build the binding once the root's layout tag is checked.
 * setCoupon stores the coupon, subscribes to its change notifications and schedules a rebind.
 * executeBindings then reads the pending dirty bits under the lock and pushes the coupon's text,
 * visibility, colors, background and title into the views. The dirty-flag word is shared between
 * setters, change callbacks and the bind pass, so every access to it is synchronized.
 */
package com.renvalor.module.bill.databinding;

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

import com.renvalor.module.bill.R;
import com.renvalor.module.bill.activity.VoucherChooseActivity;
import com.renvalor.module.bill.model.VouchersEntity;

public class BillItemCouponListBinding extends ViewDataBinding {
    /**
     * There are no included sub-layouts, so mapBindings gets null here.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids that have no binding expression to their slot in the bindings array, so
     * indices 8 and 9 are still found during mapping.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_coupon_title, 8);
        sViewsWithIds.put(R.id.iv_coupon_select, 9);
    }

    public final TextView couponMoney;
    public final TextView couponMoneyPercent;
    public final TextView couponMoneyTx;
    public final TextView itemCouponTimeTx;
    public final ImageView ivCouponSelect;
    public final LinearLayout llCouponList;
    private VouchersEntity mCoupon;
    /**
     * Starts with all bits set, and the constructor's invalidateAll then narrows it to bit 2. Bit
     * 1 marks a coupon change and bit 2 a full invalidation, so mask 3 covers both.
     */
    private long mDirtyFlags = -1;
    private final RelativeLayout title;
    public final TextView tvCouponDec;
    public final LinearLayout tvCouponTitle;

    public BillItemCouponListBinding(DataBindingComponent bindingComponent, View root) {
        // The last argument is 1 because one observable local field, the coupon, is tracked under
        // local id 0.
        super(bindingComponent, root, 1);
        // Collects the 10 views of the layout by tag and id into slots 0 to 9, which the casts
        // below then read.
        Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.couponMoney = (TextView) bindings[3];
        // Clearing the binding tags leaves the tags free for other uses after mapping.
        this.couponMoney.setTag(null);
        this.couponMoneyPercent = (TextView) bindings[4];
        this.couponMoneyPercent.setTag(null);
        this.couponMoneyTx = (TextView) bindings[2];
        this.couponMoneyTx.setTag(null);
        this.itemCouponTimeTx = (TextView) bindings[7];
        this.itemCouponTimeTx.setTag(null);
        this.ivCouponSelect = (ImageView) bindings[9];
        this.llCouponList = (LinearLayout) bindings[1];
        this.llCouponList.setTag(null);
        this.title = (RelativeLayout) bindings[0];
        this.title.setTag(null);
        this.couponTitleText = (TextView) bindings[5];
        this.couponTitleText.setTag(null);
        this.tvCouponDec = (TextView) bindings[6];
        this.tvCouponDec.setTag(null);
        this.tvCouponTitle = (LinearLayout) bindings[8];
        // Tags the root with this binding so a later lookup on the same root view can find it.
        setRootTag(root);
        // Forces the first executeBindings to fill every view even before a coupon is set.
        invalidateAll();
    }
    /**
     * Slot 5 of the layout; executeBindings fills it through bindCouponTitle.
     */
    private final TextView couponTitleText;

    public static BillItemCouponListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static BillItemCouponListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Goes through DataBindingUtil so the layout's generated binding is created for the given
        // parent.
        return (BillItemCouponListBinding) DataBindingUtil.inflate(inflater, com.renvalor.conch.R.layout.bill_item_coupon_list, root, attachToRoot, bindingComponent);
    }

    public static BillItemCouponListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static BillItemCouponListBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, then relies on bind to check the root tag.
        return bind(inflater.inflate(com.renvalor.conch.R.layout.bill_item_coupon_list, null, false), bindingComponent);
    }

    public static BillItemCouponListBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static BillItemCouponListBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged as this layout is accepted; any other view makes bind throw with the
        // tag it found.
        if ("layout/bill_item_coupon_list_0".equals(view.getTag())) {
            return new BillItemCouponListBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting the invalidation bit means hasPendingBindings reports true until the next
            // bind pass clears it.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Variable id 2 is the coupon. Returning false for other ids tells the caller the
            // variable was not taken.
            case 2:
                setCoupon((VouchersEntity) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setCoupon(VouchersEntity Coupon) {
        // Registers a listener on the new coupon under local id 0 so its property changes reach
        // onFieldChange.
        updateRegistration(0, Coupon);
        this.mCoupon = Coupon;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(2);
        // Schedules executeBindings instead of updating the views at once.
        super.requestRebind();
    }

    public VouchersEntity getCoupon() {
        return this.mCoupon;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeCoupon((VouchersEntity) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeCoupon(VouchersEntity coupon, int fieldId) {
        switch (fieldId) {
            // Only notifications with field id 0 mark the coupon dirty; other field ids are
            // ignored and return false.
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        String couponMoneyjavaLangStringCouponMoney = null;
        String tvCouponDecjavaLangStringTvCouponDec = null;
        String itemCouponTimeTxCouponExpireDateItemCouponTimeTxJavaLangObjectCouponStartDateCouponExpireDate = null;
        String couponExpireDate = null;
        int couponMoneyTxVISIBLECouponMoneyTxGONE = 0;
        String couponStartDate = null;
        int couponMoneyPercentVISIBLECouponMoneyPercentGONE = 0;
        int couponType = 0;
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock means a change that arrives during this
        // pass sets fresh bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        VouchersEntity coupon = this.mCoupon;
        if ((dirtyFlags & 3) != 0) {
            // With a null coupon the locals keep their defaults, so the type is 0 and both dates
            // stay null.
            if (coupon != null) {
                couponStartDate = coupon.getStartDate();
                tvCouponDecjavaLangStringTvCouponDec = coupon.getComment();
                couponType = coupon.getType();
                couponExpireDate = coupon.getExpireDate();
                couponMoneyjavaLangStringCouponMoney = coupon.getDeduction();
            }
            // Java string concatenation turns a null date into "null". For example, start "A" and
            // expiry "B" give "A-B", while a null coupon gives "null-null".
            String itemCouponTimeTxCouponStartDateCouponExpireDate = couponStartDate + "-";
            boolean couponTypeEqauls3 = couponType == 3;
            if ((dirtyFlags & 3) != 0) {
                if (couponTypeEqauls3) {
                    dirtyFlags |= 8 | 0x20;
                } else {
                    dirtyFlags |= 4 | 0x10;
                }
            }
            itemCouponTimeTxCouponExpireDateItemCouponTimeTxJavaLangObjectCouponStartDateCouponExpireDate = itemCouponTimeTxCouponStartDateCouponExpireDate + couponExpireDate;
            // The values 8 and 0 are View.GONE and View.VISIBLE. Type 3 hides couponMoneyTx and
            // shows couponMoneyPercent, and any other type, including a null coupon, does the
            // reverse.
            couponMoneyTxVISIBLECouponMoneyTxGONE = couponTypeEqauls3 ? 8 : 0;
            couponMoneyPercentVISIBLECouponMoneyPercentGONE = couponTypeEqauls3 ? 0 : 8;
        }
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.couponMoney, couponMoneyjavaLangStringCouponMoney);
            // Each color, background and title helper receives the coupon itself, which may be
            // null, and not the extracted fields.
            VoucherChooseActivity.bindCouponColor(this.couponMoney, coupon);
            this.couponMoneyPercent.setVisibility(couponMoneyPercentVISIBLECouponMoneyPercentGONE);
            VoucherChooseActivity.bindCouponColor(this.couponMoneyPercent, coupon);
            this.couponMoneyTx.setVisibility(couponMoneyTxVISIBLECouponMoneyTxGONE);
            VoucherChooseActivity.bindCouponColor(this.couponMoneyTx, coupon);
            TextViewBindingAdapter.setText(this.itemCouponTimeTx, itemCouponTimeTxCouponExpireDateItemCouponTimeTxJavaLangObjectCouponStartDateCouponExpireDate);
            VoucherChooseActivity.bindCouponBackground(this.llCouponList, coupon);
            VoucherChooseActivity.bindCouponTitle(this.couponTitleText, coupon);
            TextViewBindingAdapter.setText(this.tvCouponDec, tvCouponDecjavaLangStringTvCouponDec);
        }
    }
}
