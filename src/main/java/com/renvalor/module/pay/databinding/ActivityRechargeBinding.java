/*
 * Connects the activity_recharge2 layout to a RchargeViewModel and keeps the amount EditText in
 * sync with the model in both directions. setInfo registers the model as observed slot 0 and marks
 * bit 0x1 dirty; a change notification from the model marks the same bit through onFieldChange,
 * while invalidateAll sets 0x2. executeBindings then copies the amount, card number, bank icon,
 * balance text and tips into the views, and it derives the field's enabled state, the cursor
 * position and the visibility of the notification views. Text typed into the amount field flows
 * back through an inverse listener, which is attached only on a pass that carries bit 0x2.
 */
package com.renvalor.module.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renvalor.conch.R;

/**
 * Binds the activity_recharge2 layout (the main RechargeActivity keeps the plain activity_recharge) to a RchargeViewModel. The amount field is two-way: edits are
 * written back to info.money.
 */
public class ActivityRechargeBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids of views bound without expressions, at slots 8 to 11; slots 0 to 7 are tagged views that
     * carry bindings.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.notify_close, 8);
        sViewsWithIds.put(com.renvalor.module.pay.R.id.rl_recharge_rwh, 9);
        sViewsWithIds.put(com.renvalor.module.pay.R.id.iv_rwh_logo, 10);
        sViewsWithIds.put(R.id.bt_recharge, 11);
    }
    public final android.widget.Button btRecharge;
    public final android.widget.EditText etActualPay;
    public final android.widget.TextView etCard;
    public final android.widget.ImageView ivRwhLogo;
    private final android.widget.LinearLayout rootLayout;
    private final com.renvalor.android_lib_widget.RCircleImageView bankIconView;
    public final android.widget.LinearLayout notifyBar;
    public final android.widget.ImageView notifyClose;
    public final android.widget.TextView notifyHelp;
    public final android.widget.TextView notifyText;
    public final android.widget.RelativeLayout rlRechargeRwh;
    public final android.widget.TextView tvRwhAccount;
    private com.renvalor.module.pay.view.RechargeActivity2.RchargeViewModel mInfo;
    /**
     * Reads the field's current text on each change and stores it in whichever model mInfo holds
     * at that moment. It therefore keeps working after setInfo replaces the model, without being
     * reattached. When there is no model, the typed text is dropped. It writes the field directly
     * and does not itself mark the binding dirty.
     */
    private android.databinding.InverseBindingListener etActualPayandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of info.money
            //         is info.money = ((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(etActualPay);
            // localize variables for thread safety
            // info != null
            boolean infoJavaLangObjectNull = false;
            com.renvalor.module.pay.view.RechargeActivity2.RchargeViewModel info = mInfo;

            infoJavaLangObjectNull = (info) != (null);
            if (infoJavaLangObjectNull) {

                info.money = ((java.lang.String) callbackArg_0);
            }
        }
    };

    /**
     * All bits stay set until the constructor's invalidateAll replaces them with 0x2.
     */
    private long mDirtyFlags = -1L;

    public ActivityRechargeBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Reserves one observable slot, which setInfo uses for the view model.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.btRecharge = (android.widget.Button) bindings[11];
        this.etActualPay = (android.widget.EditText) bindings[5];
        this.etActualPay.setTag(null);
        this.etCard = (android.widget.TextView) bindings[6];
        this.etCard.setTag(null);
        this.ivRwhLogo = (android.widget.ImageView) bindings[10];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.bankIconView = (com.renvalor.android_lib_widget.RCircleImageView) bindings[7];
        this.bankIconView.setTag(null);
        this.notifyBar = (android.widget.LinearLayout) bindings[1];
        this.notifyBar.setTag(null);
        this.notifyClose = (android.widget.ImageView) bindings[8];
        this.notifyHelp = (android.widget.TextView) bindings[3];
        this.notifyHelp.setTag(null);
        this.notifyText = (android.widget.TextView) bindings[2];
        this.notifyText.setTag(null);
        this.rlRechargeRwh = (android.widget.RelativeLayout) bindings[9];
        this.tvRwhAccount = (android.widget.TextView) bindings[4];
        this.tvRwhAccount.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // Id 3 is the only variable this layout accepts; any other id returns false and leaves the
        // binding untouched.
        switch(variableId) {
            case 3 :
                setInfo((com.renvalor.module.pay.view.RechargeActivity2.RchargeViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setInfo(com.renvalor.module.pay.view.RechargeActivity2.RchargeViewModel Info) {
        // Moves observation from the previous model to the new one, so notifications from the new
        // model reach onFieldChange with local id 0.
        updateRegistration(0, Info);
        this.mInfo = Info;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public com.renvalor.module.pay.view.RechargeActivity2.RchargeViewModel getInfo() {
        return mInfo;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeInfo((com.renvalor.module.pay.view.RechargeActivity2.RchargeViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 marks the model dirty and returns true, which schedules a rebind;
     * notifications carrying any other field id are ignored and return false, so the views refresh
     * only on a change notified with id 0.
     */
    private boolean onChangeInfo(com.renvalor.module.pay.view.RechargeActivity2.RchargeViewModel Info, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are taken and cleared under the lock, so changes arriving mid-pass set fresh bits
        // and schedule another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String infoBankIcon = null;
        java.lang.String infoAllMoneyString = null;
        java.lang.String infoCardNum = null;
        java.lang.String infoLoadingPayInfoTipsPayNotice = null;
        java.lang.String infoMoney = null;
        com.renvalor.module.pay.view.RechargeActivity2.RchargeViewModel info = mInfo;
        int notifyHelpVisibility;
        boolean infoMoneyNotEmpty;
        int notifyBarVisibility;
        boolean infoNotPayback;

        if ((dirtyFlags & 0x3L) != 0) {
                boolean infoPayback;
                com.renvalor.module.pay.storage.LoadingPayInfo infoLoadingPayInfo;

                // With a null model every string stays null and payback stays false, so the amount
                // field ends up enabled and empty and the notification bar is hidden.
                if (info != null) {
                    // read info.payback
                    infoPayback = info.payback;
                    // read info.bankIcon
                    infoBankIcon = info.bankIcon;
                    // read info.allMoneyString
                    infoAllMoneyString = info.allMoneyString;
                    // read info.cardNum
                    infoCardNum = info.cardNum;
                    // read info.money
                    infoMoney = info.money;
                    // read info.loadingPayInfo
                    infoLoadingPayInfo = info.loadingPayInfo;
                } else {
                    infoLoadingPayInfo = null;
                    infoPayback = false;
                }

                // read !info.payback
                infoNotPayback = !infoPayback;
                // read TextUtils.isEmpty(info.money)
                boolean infoMoneyEmpty = android.text.TextUtils.isEmpty(infoMoney);
                com.renvalor.module.pay.storage.LoadingPayInfo.TipsEntity infoLoadingPayInfoTips;
                // A missing loadingPayInfo and missing tips both leave the notice null, which the
                // empty check below turns into a gone notification bar.
                if (infoLoadingPayInfo != null) {
                    // read info.loadingPayInfo.tips
                    infoLoadingPayInfoTips = infoLoadingPayInfo.tips;
                } else {
                    infoLoadingPayInfoTips = null;
                }
                infoMoneyNotEmpty = !infoMoneyEmpty;

            // Bit 0x8 records a non-empty amount for the cursor calculation below; 0x4 and the tip
            // bits 0x10 to 0x80 are set the same way for the opposite and tip cases.
            if((dirtyFlags & 0x3L) != 0) {
                if(infoMoneyNotEmpty) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                java.lang.String infoLoadingPayInfoTipsPayLink;
                if (infoLoadingPayInfoTips != null) {
                    // read info.loadingPayInfo.tips.payLink
                    infoLoadingPayInfoTipsPayLink = infoLoadingPayInfoTips.payLink;
                    // read info.loadingPayInfo.tips.payNotice
                    infoLoadingPayInfoTipsPayNotice = infoLoadingPayInfoTips.payNotice;
                } else {
                    infoLoadingPayInfoTipsPayLink = null;
                }
                // The help link tests only for null, so an empty payLink string still leaves it
                // visible; the bar uses TextUtils.isEmpty and is hidden for both a null and an
                // empty notice.
                boolean infoLoadingPayInfoTipsPayLinkNull = infoLoadingPayInfoTipsPayLink == null;
                boolean infoLoadingPayInfoTipsPayNoticeEmpty = android.text.TextUtils.isEmpty(infoLoadingPayInfoTipsPayNotice);

            if((dirtyFlags & 0x3L) != 0) {
                if(infoLoadingPayInfoTipsPayLinkNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(infoLoadingPayInfoTipsPayNoticeEmpty) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                // the help link is hidden but keeps its space when there is no pay link
                notifyHelpVisibility = infoLoadingPayInfoTipsPayLinkNull ? View.INVISIBLE : View.VISIBLE;
                notifyBarVisibility = infoLoadingPayInfoTipsPayNoticeEmpty ? View.GONE : View.VISIBLE;
        } else {
                infoMoneyNotEmpty = false;
                notifyBarVisibility = 0;
                notifyHelpVisibility = 0;
                infoNotPayback = false;
        }
        // cursor goes to the end of a non-empty amount
        int infoMoneySelection = (dirtyFlags & 0x8L) != 0 && infoMoney != null ? infoMoney.length() : 0;
        if ((dirtyFlags & 0x3L) != 0) {
            if (!infoMoneyNotEmpty) {
                infoMoneySelection = 0;
            }
        } else {
            infoMoneySelection = 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Editing is allowed only while payback is false.
            this.etActualPay.setEnabled(infoNotPayback);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etActualPay, infoMoney);
            // Must follow setText, because the selection is an index into the text just written;
            // using the text's length puts the cursor after the last character.
            this.etActualPay.setSelection(infoMoneySelection);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etCard, infoCardNum);
            // Hands the raw bankIcon value, which may be null, to ImageLoader.
            com.renvalor.frame.image.ImageLoader.load(this.bankIconView, infoBankIcon);
            this.notifyBar.setVisibility(notifyBarVisibility);
            this.notifyHelp.setVisibility(notifyHelpVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.notifyText, infoLoadingPayInfoTipsPayNotice);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvRwhAccount, infoAllMoneyString);
        }
        // The watcher is attached on the constructor's first pass or after a later invalidateAll,
        // never by setInfo alone; its other three callbacks are left null.
        if ((dirtyFlags & 0x2L) != 0) {
                android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etActualPay, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etActualPayandroidTextAttrChanged);
        }
    }

    public static ActivityRechargeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityRechargeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityRechargeBinding)android.databinding.DataBindingUtil.<ActivityRechargeBinding>inflate(inflater, R.layout.activity_recharge2, root, attachToRoot, bindingComponent);
    }
    public static ActivityRechargeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityRechargeBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_recharge2, null, false), bindingComponent);
    }
    public static ActivityRechargeBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityRechargeBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged for activity_recharge2 is accepted; anything else throws, and the
        // message shows the tag it found.
        if (!"layout/activity_recharge2_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityRechargeBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): info
        flag 1 (0x2L): null
        flag mapping end*/
}
