/*
 * Binds a withdraw screen layout to a WithdrawViewModel held in mInfo, copying its balance, amount
 * and selected-account fields into text views, image loads and visibility states. Calling setInfo
 * or receiving a whole-model change notification sets dirty bit 0x1, while construction and
 * invalidateAll set bit 0x2. The rebind that follows runs executeBindings, which takes a snapshot
 * of the flags, clears them under the object lock and then writes the views. The amount EditText
 * is two-way: a listener, attached only on a 0x2 pass, copies typed text back into withdrawMoney.
 * The static inflate and bind methods create instances after checking the root view's tag.
 */
package com.renvalor.module.pay.databinding;

import android.view.View;

import com.renvalor.frame.adapter.ImageBindingAdapter;

public class ActivityWithdrawBinding extends android.databinding.ViewDataBinding {

    /**
     * No included layouts are passed to mapBindings, so every view comes from this one layout.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 16 to 25 of the bindings array, so those views are found by id. Slots
     * 0 to 15 are the tagged views that receive bound values, and the constructor clears their
     * tags after mapping.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(com.renvalor.module.pay.R.id.ll_withdraw_container, 16);
        sViewsWithIds.put(com.renvalor.conch.R.id.notify_close, 17);
        sViewsWithIds.put(com.renvalor.conch.R.id.rl_ylb_withdraw, 18);
        sViewsWithIds.put(com.renvalor.module.pay.R.id.iv_mine_order, 19);
        sViewsWithIds.put(com.renvalor.module.pay.R.id.ll_unrecharge, 20);
        sViewsWithIds.put(com.renvalor.module.pay.R.id.tv_money_lock, 21);
        sViewsWithIds.put(com.renvalor.module.pay.R.id.tv_unrecharge_tips, 22);
        sViewsWithIds.put(com.renvalor.conch.R.id.reason, 23);
        sViewsWithIds.put(com.renvalor.conch.R.id.bt_tixian, 24);
        sViewsWithIds.put(com.renvalor.module.pay.R.id.withDrawWebview, 25);
    }

    // views
    public final android.widget.Button btTixian;
    /**
     * Shows the model's balanceString; it is only written during a rebind and never read back.
     */
    public final android.widget.TextView etAllmoney;
    public final android.widget.TextView etCard;
    /**
     * The only two-way view: executeBindings writes withdrawMoney into it, and
     * etMoneyandroidTextAttrChanged copies edits back.
     */
    public final android.widget.EditText etMoney;
    public final android.widget.ImageView ivMineOrder;
    public final android.widget.ImageView ivYlbLogo;
    public final android.widget.LinearLayout llUnrecharge;
    public final android.widget.LinearLayout llWithdrawContainer;
    /**
     * Slot 0 is the layout root; its tag is cleared and replaced by the binding's root tag in the
     * constructor.
     */
    private final android.widget.LinearLayout rootLayout;
    private final android.widget.RelativeLayout moneyLockContainer;
    private final android.widget.TextView moneyLockText;
    private final com.renvalor.android_lib_widget.RCircleImageView bindBankIconView;
    private final android.widget.TextView mainTitleText;
    private final android.widget.TextView subTitleText;
    /**
     * Visible only when the selected account has a non-empty withdrawNotice, otherwise GONE.
     */
    public final android.widget.LinearLayout notifyBar;
    public final android.widget.ImageView notifyClose;
    public final android.widget.TextView notifyHelp;
    public final android.widget.TextView notifyText;
    public final android.widget.TextView reason;
    public final android.widget.LinearLayout rlYlbWithdraw;
    public final android.widget.TextView tipsTimeTv;
    public final android.widget.TextView tipsTv;
    public final android.widget.TextView tvMoneyLock;
    public final android.widget.TextView tvRechargeAll;
    public final android.widget.TextView tvUnrechargeTips;
    public final android.webkit.WebView withDrawWebview;
    // variables
    private com.renvalor.module.pay.view.WithdrawActivity2.WithdrawViewModel mInfo;
    /**
     * Reads the EditText's current text and stores it in withdrawMoney of whatever model mInfo
     * holds at that moment. It sets no dirty flag and sends no notification, so typing does not
     * trigger a rebind of the other views.
     */
    private android.databinding.InverseBindingListener etMoneyandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of info.withdrawMoney
            java.lang.String etMoneyText = android.databinding.adapters.TextViewBindingAdapter.getTextString(etMoney);
            // localize variables for thread safety
            // info
            com.renvalor.module.pay.view.WithdrawActivity2.WithdrawViewModel info = mInfo;
            // info != null
            boolean infoJavaLangObjectNull = false;
            // info != null
            infoJavaLangObjectNull = (info) != (null);
            // The model was read once into a local so that a concurrent setInfo cannot swap it
            // between this null check and the write. With no model, the typed text is dropped.
            if (infoJavaLangObjectNull) {


                info.withdrawMoney = etMoneyText;
            }
        }
    };
    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 0x2. Bit
     * 0x1 means the model changed and 0x2 means a full rebind. Higher bits are set only on
     * executeBindings' local copy.
     */
    private long mDirtyFlags = -1L;

    public ActivityWithdrawBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observable slot, local field id 0, which setInfo registers the model
        // in.
        super(bindingComponent, root, 1);
        // Collects 26 views by tag and by the id table; the index of each cast below must match
        // that slot.
        final Object[] bindings = mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds);
        this.btTixian = (android.widget.Button) bindings[24];
        this.etAllmoney = (android.widget.TextView) bindings[7];
        this.etAllmoney.setTag(null);
        this.etCard = (android.widget.TextView) bindings[12];
        this.etCard.setTag(null);
        this.etMoney = (android.widget.EditText) bindings[9];
        this.etMoney.setTag(null);
        this.ivMineOrder = (android.widget.ImageView) bindings[19];
        this.ivYlbLogo = (android.widget.ImageView) bindings[4];
        this.ivYlbLogo.setTag(null);
        this.llUnrecharge = (android.widget.LinearLayout) bindings[20];
        this.llWithdrawContainer = (android.widget.LinearLayout) bindings[16];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.moneyLockContainer = (android.widget.RelativeLayout) bindings[10];
        this.moneyLockContainer.setTag(null);
        this.moneyLockText = (android.widget.TextView) bindings[11];
        this.moneyLockText.setTag(null);
        this.bindBankIconView = (com.renvalor.android_lib_widget.RCircleImageView) bindings[13];
        this.bindBankIconView.setTag(null);
        this.mainTitleText = (android.widget.TextView) bindings[5];
        this.mainTitleText.setTag(null);
        this.subTitleText = (android.widget.TextView) bindings[6];
        this.subTitleText.setTag(null);
        this.notifyBar = (android.widget.LinearLayout) bindings[1];
        this.notifyBar.setTag(null);
        this.notifyClose = (android.widget.ImageView) bindings[17];
        this.notifyHelp = (android.widget.TextView) bindings[3];
        this.notifyHelp.setTag(null);
        this.notifyText = (android.widget.TextView) bindings[2];
        this.notifyText.setTag(null);
        this.reason = (android.widget.TextView) bindings[23];
        this.rlYlbWithdraw = (android.widget.LinearLayout) bindings[18];
        this.tipsTimeTv = (android.widget.TextView) bindings[14];
        this.tipsTimeTv.setTag(null);
        this.tipsTv = (android.widget.TextView) bindings[15];
        this.tipsTv.setTag(null);
        this.tvMoneyLock = (android.widget.TextView) bindings[21];
        this.tvRechargeAll = (android.widget.TextView) bindings[8];
        this.tvRechargeAll.setTag(null);
        this.tvUnrechargeTips = (android.widget.TextView) bindings[22];
        this.withDrawWebview = (android.webkit.WebView) bindings[25];
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // Schedules the first executeBindings, whose 0x2 pass attaches the amount field's text
        // watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of OR-ing, which drops a pending 0x1; nothing is lost because
            // executeBindings handles 0x1 and 0x2 in the same block.
            mDirtyFlags = 0x2L;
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 3 is info; any other id returns false so the caller knows the value was not
        // accepted.
        switch (variableId) {
            case 3:
                setInfo((com.renvalor.module.pay.view.WithdrawActivity2.WithdrawViewModel) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setInfo(com.renvalor.module.pay.view.WithdrawActivity2.WithdrawViewModel Info) {
        // Registering first moves change notifications from the old model to the new one, routing
        // them into onFieldChange slot 0.
        updateRegistration(0, Info);
        this.mInfo = Info;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners of this binding that its info variable changed, then schedules a rebind.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public com.renvalor.module.pay.view.WithdrawActivity2.WithdrawViewModel getInfo() {
        return mInfo;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is ever registered, so every other id reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeInfo((com.renvalor.module.pay.view.WithdrawActivity2.WithdrawViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeInfo(com.renvalor.module.pay.view.WithdrawActivity2.WithdrawViewModel Info, int fieldId) {
        switch (fieldId) {
            // Field id 0 is the all-properties notification; specific property ids return false
            // and cause no rebind, because no view depends on them individually.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes the flags and resets them under the lock, so changes that arrive during binding
        // schedule another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // info.balanceString
        java.lang.String infoBalanceString = null;
        // info.withdrawMoney
        java.lang.String infoWithdrawMoney = null;
        // info.balanceMoneyLock
        java.lang.String infoBalanceMoneyLock = null;
        // info
        com.renvalor.module.pay.view.WithdrawActivity2.WithdrawViewModel info = mInfo;
        // info.selectedBankInfo.bindBankIcon
        java.lang.String infoSelectedBankInfoBindBankIcon = null;
        // info.selectedBankInfo.withdrawFee
        java.lang.String infoSelectedBankInfoWithdrawFee = null;
        // info.selectedBankInfo.bankIcon
        java.lang.String infoSelectedBankInfoBankIcon = null;
        // info.selectedBankInfo.paymentDate
        java.lang.String infoSelectedBankInfoPaymentDate = null;
        // info.selectedBankInfo.subTitle
        java.lang.String infoSelectedBankInfoSubTitle = null;
        // info.selectedBankInfo.mainTitle
        java.lang.String infoSelectedBankInfoMainTitle = null;
        // info.selectedBankInfo.withdrawNotice
        java.lang.String infoSelectedBankInfoWithdrawNotice = null;
        // info.selectedBankInfo.bindBankCard
        java.lang.String infoSelectedBankInfoBindBankCard = null;
        // info.selectedBankInfo.changeAmount
        boolean infoChangeAmount = false;
        // info.selectedBankInfo.withdrawLink == null ? View.INVISIBLE : View.VISIBLE
        int notifyHelpVisibility = 0;
        // info.selectedBankInfo.withdrawNotice is empty ? View.GONE : View.VISIBLE
        int notifyBarVisibility = 0;
        // info.withdrawMoney is not empty
        boolean infoWithdrawMoneyNotEmpty = false;
        // info.selectedBankInfo.paymentDate is empty ? View.GONE : View.VISIBLE
        int tipsTimeTvVisibility = 0;
        // info.selectedBankInfo.withdrawFee is empty ? View.GONE : View.VISIBLE
        int tipsTvVisibility = 0;
        // info.balanceMoneyLock is empty ? View.GONE : View.VISIBLE
        int moneyLockVisibility = 0;
        // info.selectedBankInfo.changeAmount ? View.VISIBLE : View.GONE
        int tvRechargeAllVisibility = 0;

        // Runs when either 0x1 or 0x2 is set. A null model or a null selectedBankInfo leaves every
        // string null and changeAmount false, which makes the amount field disabled and the
        // optional rows hidden.
        if ((dirtyFlags & 0x3L) != 0) {
            // info.selectedBankInfo
            com.zenbevio.pay.model.MyAccountModel.AccountInfo infoSelectedBankInfo = null;

            if (info != null) {
                infoBalanceString = info.balanceString;
                infoSelectedBankInfo = info.selectedBankInfo;
                infoWithdrawMoney = info.withdrawMoney;
                infoBalanceMoneyLock = info.balanceMoneyLock;
            }
            // info.selectedBankInfo.withdrawLink
            java.lang.String infoSelectedBankInfoWithdrawLink = null;
            if (infoSelectedBankInfo != null) {
                infoSelectedBankInfoWithdrawLink = infoSelectedBankInfo.withdrawLink;
                infoSelectedBankInfoBindBankCard = infoSelectedBankInfo.bindBankCard;
                infoChangeAmount = infoSelectedBankInfo.changeAmount;
                infoSelectedBankInfoBankIcon = infoSelectedBankInfo.bankIcon;
                infoSelectedBankInfoPaymentDate = infoSelectedBankInfo.paymentDate;
                infoSelectedBankInfoWithdrawNotice = infoSelectedBankInfo.withdrawNotice;
                infoSelectedBankInfoSubTitle = infoSelectedBankInfo.subTitle;
                infoSelectedBankInfoMainTitle = infoSelectedBankInfo.mainTitle;
                infoSelectedBankInfoBindBankIcon = infoSelectedBankInfo.bindBankIcon;
                infoSelectedBankInfoWithdrawFee = infoSelectedBankInfo.withdrawFee;
            }
            // record in the dirty flags which branch each condition takes
            if ((dirtyFlags & 0x3L) != 0) {
                if (infoChangeAmount) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            // TextUtils.isEmpty treats null and "" alike, so a missing value and an empty one give
            // the same visibility.
            boolean infoWithdrawMoneyIsEmpty = android.text.TextUtils.isEmpty(infoWithdrawMoney);
            boolean infoBalanceMoneyLockIsEmpty = android.text.TextUtils.isEmpty(infoBalanceMoneyLock);
            if ((dirtyFlags & 0x3L) != 0) {
                if (infoBalanceMoneyLockIsEmpty) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            // withdrawLink is only null-checked, so an empty link still makes the help text
            // visible.
            boolean infoWithdrawLinkJavaLangObjectNull = (infoSelectedBankInfoWithdrawLink) == (null);
            // The fill-all text appears only when the account allows the amount to be changed.
            tvRechargeAllVisibility = ((infoChangeAmount) ? (View.VISIBLE) : (View.GONE));
            boolean infoPaymentDateIsEmpty = android.text.TextUtils.isEmpty(infoSelectedBankInfoPaymentDate);
            boolean infoWithdrawNoticeIsEmpty = android.text.TextUtils.isEmpty(infoSelectedBankInfoWithdrawNotice);
            boolean infoWithdrawFeeIsEmpty = android.text.TextUtils.isEmpty(infoSelectedBankInfoWithdrawFee);
            infoWithdrawMoneyNotEmpty = !infoWithdrawMoneyIsEmpty;
            moneyLockVisibility = ((infoBalanceMoneyLockIsEmpty) ? (View.GONE) : (View.VISIBLE));
            if ((dirtyFlags & 0x3L) != 0) {
                if (infoWithdrawLinkJavaLangObjectNull) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (infoPaymentDateIsEmpty) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (infoWithdrawNoticeIsEmpty) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (infoWithdrawFeeIsEmpty) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (infoWithdrawMoneyNotEmpty) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
            }
            // A null link uses INVISIBLE, which keeps the help view's space in the notify bar; the
            // other optional rows use GONE and collapse.
            notifyHelpVisibility = ((infoWithdrawLinkJavaLangObjectNull) ? (View.INVISIBLE) : (View.VISIBLE));
            notifyBarVisibility = ((infoWithdrawNoticeIsEmpty) ? (View.GONE) : (View.VISIBLE));
            tipsTimeTvVisibility = ((infoPaymentDateIsEmpty) ? (View.GONE) : (View.VISIBLE));
            tipsTvVisibility = ((infoWithdrawFeeIsEmpty) ? (View.GONE) : (View.VISIBLE));
        }

        // info.withdrawMoney.length()
        int infoWithdrawMoneyLength = 0;
        // The length is read only when 0x8000 marks withdrawMoney as non-empty, so the null guard
        // here is a second check. For example, "150.00" gives 6.
        if (((dirtyFlags & 0x8000L) != 0) && (infoWithdrawMoney != null)) {
            // read info.withdrawMoney.length()
            infoWithdrawMoneyLength = infoWithdrawMoney.length();
        }
        // A cursor position is kept only on a bound pass with text; every other case falls back to
        // 0.
        if ((dirtyFlags & 0x3L) != 0) {
            // place the cursor at the end only when there is text
            if (!infoWithdrawMoneyNotEmpty) {
                infoWithdrawMoneyLength = 0;
            }
        } else {
            infoWithdrawMoneyLength = 0;
        }

        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etAllmoney, infoBalanceString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etCard, infoSelectedBankInfoBindBankCard);
            // Disabled whenever changeAmount is false, including when no account or model is set,
            // so the amount can only be typed for accounts that allow it.
            this.etMoney.setEnabled(infoChangeAmount);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etMoney, infoWithdrawMoney);
            // Runs after setText so the cursor lands at the end of the new text: "80" puts it at
            // 2, and null or empty puts it at 0.
            this.etMoney.setSelection(infoWithdrawMoneyLength);
            // The bank logo and the bound-card icon each go through the shared image adapter with
            // possibly null URLs.
            ImageBindingAdapter.loadImage(this.ivYlbLogo, infoSelectedBankInfoBankIcon);
            this.moneyLockContainer.setVisibility(moneyLockVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.moneyLockText, infoBalanceMoneyLock);
            ImageBindingAdapter.loadImage(this.bindBankIconView, infoSelectedBankInfoBindBankIcon);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mainTitleText, infoSelectedBankInfoMainTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.subTitleText, infoSelectedBankInfoSubTitle);
            // The notify bar and its help view are toggled separately; the help view can be
            // visible inside a hidden bar.
            this.notifyBar.setVisibility(notifyBarVisibility);
            this.notifyHelp.setVisibility(notifyHelpVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.notifyText, infoSelectedBankInfoWithdrawNotice);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tipsTimeTv, infoSelectedBankInfoPaymentDate);
            this.tipsTimeTv.setVisibility(tipsTimeTvVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tipsTv, infoSelectedBankInfoWithdrawFee);
            this.tipsTv.setVisibility(tipsTvVisibility);
            this.tvRechargeAll.setVisibility(tvRechargeAllVisibility);
        }
        // The watcher is attached only on a 0x2 pass, so setInfo, which sets only 0x1, does not
        // attach it again.
        if ((dirtyFlags & 0x2L) != 0) {
            // Only the inverse listener is passed; the before, on and after text-change callbacks
            // are null.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etMoney, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, etMoneyandroidTextAttrChanged);
        }
    }

    public static ActivityWithdrawBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates the activity_withdraw2 layout through DataBindingUtil with the given component.
        return android.databinding.DataBindingUtil.<ActivityWithdrawBinding>inflate(inflater, com.renvalor.conch.R.layout.activity_withdraw2, root, attachToRoot, bindingComponent);
    }

    /**
     * Uses the default binding component when none is given.
     */
    public static ActivityWithdrawBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ActivityWithdrawBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent and without attaching, then binds the resulting view directly.
     */
    public static ActivityWithdrawBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.renvalor.conch.R.layout.activity_withdraw2, null, false), bindingComponent);
    }

    public static ActivityWithdrawBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ActivityWithdrawBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The layout root carries this tag. A view from another layout, or a view with a null tag,
        // throws with the tag it actually found.
        if (!"layout/activity_withdraw2_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityWithdrawBinding(bindingComponent, view);
    }
}
