/*
 * One-way binding of a bank card screen to a BankCardViewModel. setInfo, or a whole-object change
 * notification from the model, marks mDirtyFlags and requests a rebind. executeBindings then loads
 * the card background and logo images, fills the bank name, type, card number, masked stars and
 * source text, and switches between the card panel and the add-card panel depending on whether the
 * model's name is empty. No user edits flow back to the model.
 */
package com.renvalor.module.pay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvalor.android_lib_widget.RCircleImageView;
import com.renvalor.frame.binding.ImageBindingAdapter;
import com.renvalor.module.pay.R;
import com.renvalor.module.pay.view.BankCardActivity2;

/**
 * 银行卡
 */

public class ActivityBankCardMain2Binding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only three views without binding expressions are looked up by id here. The bound views fill
     * slots 1 to 9 through their tags, and slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ImageView bg;
    public final TextView btnAddBank;
    public final RecyclerView cgRecyclerView;
    public final RCircleImageView ivBankLogo;
    public final LinearLayout llRwhBank;
    public final RelativeLayout rlAddCard;
    public final TextView stars;
    public final TextView tvBankName;
    public final TextView tvBankType;
    public final TextView tvRwhTip;
    public final TextView tvRwhTipEmpty;
    private BankCardActivity2.BankCardViewModel mInfo;
    /**
     * Bit 1 means the model changed and bit 2 a full invalidation. Either bit passes the mask-3
     * check in executeBindings and has the same effect, since this layout installs no listeners.
     */
    private long mDirtyFlags = -1;
    private final LinearLayout rootLayout;
    private final TextView tvCardNum;

    static {
        sViewsWithIds.put(R.id.tv_rwh_tip_empty, 10);
        sViewsWithIds.put(R.id.btn_add_bank, 11);
        sViewsWithIds.put(R.id.cg_recycler_view, 12);
    }

    /**
     * Fills 13 slots from the inflated root, reserves one observable slot for the model and
     * schedules the first full bind. Views bound to expressions have their locating tags cleared.
     */
    public ActivityBankCardMain2Binding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.bg = (ImageView) bindings[3];
        this.bg.setTag(null);
        this.btnAddBank = (TextView) bindings[11];
        this.cgRecyclerView = (RecyclerView) bindings[12];
        this.ivBankLogo = (RCircleImageView) bindings[4];
        this.ivBankLogo.setTag(null);
        this.llRwhBank = (LinearLayout) bindings[1];
        this.llRwhBank.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvCardNum = (TextView) bindings[8];
        this.tvCardNum.setTag(null);
        this.rlAddCard = (RelativeLayout) bindings[9];
        this.rlAddCard.setTag(null);
        this.stars = (TextView) bindings[7];
        this.stars.setTag(null);
        this.tvBankName = (TextView) bindings[5];
        this.tvBankName.setTag(null);
        this.tvBankType = (TextView) bindings[6];
        this.tvBankType.setTag(null);
        this.tvRwhTip = (TextView) bindings[2];
        this.tvRwhTip.setTag(null);
        this.tvRwhTipEmpty = (TextView) bindings[10];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the flags to exactly 2, which passes the mask-3 check, so a full rebind redraws every
     * value even without a model change.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        boolean z;
        synchronized (this) {
            z = this.mDirtyFlags != 0;
        }
        return z;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 3:
                setInfo((BankCardActivity2.BankCardViewModel) variable);
                return true;
            default:
                return false;
        }
    }

    /**
     * Re-registers observer slot 0 to the new model, sets bit 1 and announces variable id 3 before
     * scheduling a rebind. Passing null makes the next pass hand null values to every view.
     */
    public void setInfo(BankCardActivity2.BankCardViewModel Info) {
        updateRegistration(0, Info);
        this.mInfo = Info;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public BankCardActivity2.BankCardViewModel getInfo() {
        return this.mInfo;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeInfo((BankCardActivity2.BankCardViewModel) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only fieldId 0, the library's whole-object change, triggers a rebind; notifications for
     * single properties are ignored.
     */
    private boolean onChangeInfo(BankCardActivity2.BankCardViewModel BankCardViewModel, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Snapshots and clears the flags under the lock, and reads all model fields at once when bit 1
     * or 2 is set. With a null model every value stays null.
     */
    protected void executeBindings() {
        String infoicon = null;
        CharSequence infocardStars = null;
        CharSequence infoname = null;
        CharSequence infosource = null;
        CharSequence infocardNum = null;
        CharSequence infotype = null;
        String infobankBg = null;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        int visibilityLlRwhBank = 0;
        int visibilityRlAddCard = 0;
        BankCardActivity2.BankCardViewModel bankCardViewModel = this.mInfo;
        if (!((3 & dirtyFlags) == 0 || bankCardViewModel == null)) {
            infoicon = bankCardViewModel.icon;
            infocardStars = bankCardViewModel.cardStars;
            infoname = bankCardViewModel.name;
            infosource = bankCardViewModel.source;
            infocardNum = bankCardViewModel.cardNum;
            infotype = bankCardViewModel.type;
            infobankBg = bankCardViewModel.bankBg;
        }
        if ((3 & dirtyFlags) != 0) {
            // The name decides which panel shows. A null or empty name gives llRwhBank 8 (GONE)
            // and rlAddCard 0 (VISIBLE), so a name of "" shows only the add-card panel; any
            // non-empty name shows the card and hides the add-card panel. A null model takes the
            // empty branch too.
            boolean emptyChinaName = TextUtils.isEmpty(infoname);
            if ((3 & dirtyFlags) != 0) {
                if (emptyChinaName) {
                    dirtyFlags = 32 | (8 | dirtyFlags);
                } else {
                    dirtyFlags = 16 | (4 | dirtyFlags);
                }
            }
            visibilityLlRwhBank = emptyChinaName ? 8 : 0;
            visibilityRlAddCard = emptyChinaName ? 0 : 8;
        }
        if ((3 & dirtyFlags) != 0) {
            // Image loading is delegated to ImageBindingAdapter using the model's string values,
            // which may be null.
            ImageBindingAdapter.loadImage(this.bg, infobankBg);
            ImageBindingAdapter.loadImage(this.ivBankLogo, infoicon);
            this.llRwhBank.setVisibility(visibilityLlRwhBank);
            TextViewBindingAdapter.setText(this.tvCardNum, infocardNum);
            this.rlAddCard.setVisibility(visibilityRlAddCard);
            TextViewBindingAdapter.setText(this.stars, infocardStars);
            TextViewBindingAdapter.setText(this.tvBankName, infoname);
            TextViewBindingAdapter.setText(this.tvBankType, infotype);
            TextViewBindingAdapter.setText(this.tvRwhTip, infosource);
        }
    }

    /**
     * Inflates under a parent through DataBindingUtil with the default component.
     */
    public static ActivityBankCardMain2Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityBankCardMain2Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, DataBindingComponent bindingComponent) {
        return (ActivityBankCardMain2Binding) DataBindingUtil.inflate(inflater, com.renvalor.conch.R.layout.activity_bank_card_main2, parent, attachToParent, bindingComponent);
    }

    public static ActivityBankCardMain2Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and binds the result directly.
     */
    public static ActivityBankCardMain2Binding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.renvalor.conch.R.layout.activity_bank_card_main2, null, false), bindingComponent);
    }

    public static ActivityBankCardMain2Binding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Only a root tagged for this layout is accepted; any other view throws a RuntimeException
     * naming the tag it had.
     */
    public static ActivityBankCardMain2Binding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/activity_bank_card_main2_0".equals(view.getTag())) {
            return new ActivityBankCardMain2Binding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
