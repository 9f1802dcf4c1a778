/*
 * Binds the fragment_mine layout. The constructor maps the inflated view tree into 52 slots and
 * exposes every slot but the root as a public field. One variable, a Member, is held here. Setting
 * it, or a change notification from it, sets bits in a shared dirty-flag word and requests a
 * rebind. executeBindings later reads and clears those flags under the object lock and copies the
 * member's user_phrase into tvUserPhrase. The static inflate and bind methods all end in the
 * constructor, after bind checks the root view's layout tag.
 */
package com.renvalor.conch.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renvalor.conch.R;
import com.renvalor.frame.member.Member;

/**
 * Extends ViewDataBinding, which schedules the rebind passes. This subclass supplies the slot
 * mapping, the dirty-flag bookkeeping and the one text binding.
 */
public class FragmentMineBinding extends ViewDataBinding {
    /**
     * Null because the layout includes no other binding layouts, so mapBindings creates no child
     * bindings and hasPendingBindings has none to ask.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array built by mapBindings. Slots 2 to 51 are found by
     * id, while slot 0 (the root) and slot 1 (tvUserPhrase) are absent here and are located
     * through their layout tags.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers must match the casts in the constructor; for example R.id.tv_name goes to
        // slot 7, which the constructor reads as tvName.
        sViewsWithIds.put(R.id.appbar, 2);
        sViewsWithIds.put(R.id.collapsing_toolbar, 3);
        sViewsWithIds.put(R.id.home_mine_bg_iv, 4);
        sViewsWithIds.put(R.id.rl_mine_user_info, 5);
        sViewsWithIds.put(R.id.image_head, 6);
        sViewsWithIds.put(R.id.tv_name, 7);
        sViewsWithIds.put(R.id.tv_signed, 8);
        sViewsWithIds.put(R.id.rl_mine_login, 9);
        sViewsWithIds.put(R.id.login_tv, 10);
        sViewsWithIds.put(R.id.tv_show, 11);
        sViewsWithIds.put(R.id.loan_banner, 12);
        sViewsWithIds.put(R.id.rl_mine_account_leave, 13);
        sViewsWithIds.put(R.id.account_leave_tv, 14);
        sViewsWithIds.put(R.id.iv_account_leave, 15);
        sViewsWithIds.put(R.id.rl_mine_loan, 16);
        sViewsWithIds.put(R.id.text_myloan, 17);
        sViewsWithIds.put(R.id.iv_myloan, 18);
        sViewsWithIds.put(R.id.rl_service_fee, 19);
        sViewsWithIds.put(R.id.text_service, 20);
        sViewsWithIds.put(R.id.ll_dingdan, 21);
        sViewsWithIds.put(R.id.rl_mine_order, 22);
        sViewsWithIds.put(R.id.right_order, 23);
        sViewsWithIds.put(R.id.iv_mine_order, 24);
        sViewsWithIds.put(R.id.order_step, 25);
        sViewsWithIds.put(R.id.fl_pay_leave, 26);
        sViewsWithIds.put(R.id.iv_pay_leave, 27);
        sViewsWithIds.put(R.id.tv_pay_leave, 28);
        sViewsWithIds.put(R.id.fl_dai_reviewed, 29);
        sViewsWithIds.put(R.id.iv_dai_reviewed, 30);
        sViewsWithIds.put(R.id.tv_dai_reviewed, 31);
        sViewsWithIds.put(R.id.fl_dai_delivery, 32);
        sViewsWithIds.put(R.id.iv_dai_delivery, 33);
        sViewsWithIds.put(R.id.tv_dai_delivery, 34);
        sViewsWithIds.put(R.id.fl_dai_confirm, 35);
        sViewsWithIds.put(R.id.iv_dai_confirm, 36);
        sViewsWithIds.put(R.id.tv_dai_confirm, 37);
        sViewsWithIds.put(R.id.fl_shouhou, 38);
        sViewsWithIds.put(R.id.tv_shouhou, 39);
        sViewsWithIds.put(R.id.ll_card_quan, 40);
        sViewsWithIds.put(R.id.rl_mine_coupon, 41);
        sViewsWithIds.put(R.id.text_mycoupon, 42);
        sViewsWithIds.put(R.id.iv_coupon, 43);
        sViewsWithIds.put(R.id.rl_mine_bankcard, 44);
        sViewsWithIds.put(R.id.right_bankcard, 45);
        sViewsWithIds.put(R.id.text_bankcard, 46);
        sViewsWithIds.put(R.id.iv_bank_icon, 47);
        sViewsWithIds.put(R.id.ll_setting, 48);
        sViewsWithIds.put(R.id.rl_mine_setting, 49);
        sViewsWithIds.put(R.id.right_server_phone, 50);
        sViewsWithIds.put(R.id.tv_setting, 51);
    }

    // views
    public final android.widget.TextView accountLeaveTv;
    public final android.support.design.widget.AppBarLayout appbar;
    public final android.support.design.widget.CollapsingToolbarLayout collapsingToolbar;
    public final android.widget.LinearLayout flDaiConfirm;
    public final android.widget.LinearLayout flDaiDelivery;
    public final android.widget.LinearLayout flDaiReviewed;
    public final android.widget.LinearLayout flPayLeave;
    public final android.widget.LinearLayout flShouhou;
    public final android.widget.ImageView homeMineBgIv;
    public final android.widget.ImageView imageHead;
    public final android.widget.ImageView ivAccountLeave;
    public final android.widget.ImageView ivBankIcon;
    public final android.widget.ImageView ivCoupon;
    public final android.widget.ImageView ivDaiConfirm;
    public final android.widget.ImageView ivDaiDelivery;
    public final android.widget.ImageView ivDaiReviewed;
    public final android.widget.ImageView ivMineOrder;
    public final android.widget.ImageView ivMyloan;
    public final android.widget.ImageView ivPayLeave;
    public final android.widget.LinearLayout llCardQuan;
    public final android.widget.LinearLayout llDingdan;
    public final android.widget.LinearLayout llSetting;
    public final android.widget.LinearLayout loanBanner;
    public final android.widget.TextView loginTv;
    public final android.widget.LinearLayout orderStep;
    public final android.widget.ImageView rightBankcard;
    public final android.widget.TextView rightOrder;
    public final android.widget.ImageView rightServerPhone;
    public final android.widget.RelativeLayout rlMineAccountLeave;
    public final android.widget.RelativeLayout rlMineBankcard;
    public final android.widget.RelativeLayout rlMineCoupon;
    public final android.widget.RelativeLayout rlMineLoan;
    public final android.widget.RelativeLayout rlMineLogin;
    public final android.widget.RelativeLayout rlMineOrder;
    public final android.widget.RelativeLayout rlMineSetting;
    public final android.widget.RelativeLayout rlMineUserInfo;
    public final android.widget.RelativeLayout rlServiceFee;
    public final android.widget.TextView textBankcard;
    public final android.widget.TextView textMycoupon;
    public final android.widget.TextView textMyloan;
    public final android.widget.TextView textService;
    public final android.widget.TextView tvDaiConfirm;
    public final android.widget.TextView tvDaiDelivery;
    public final android.widget.TextView tvDaiReviewed;
    public final android.widget.TextView tvName;
    public final android.widget.TextView tvPayLeave;
    public final android.widget.TextView tvSetting;
    public final android.widget.TextView tvShouhou;
    public final android.widget.TextView tvShow;
    public final android.widget.TextView tvSigned;
    /**
     * Slot 1, and the only view whose content this binding writes, set from member.user_phrase in
     * executeBindings.
     */
    public final android.widget.TextView tvUserPhrase;
    /**
     * Slot 0, the layout root, held privately and not exposed.
     */
    private final android.support.design.widget.CoordinatorLayout mboundView0;
    /**
     * The bound variable; it may be null, in which case executeBindings passes a null phrase to
     * the text view.
     */
    private Member mMember;
    /**
     * Bit 0x1 marks the member as changed and bit 0x2 marks a full invalidate. The initial -1 sets
     * every bit until the constructor's invalidateAll replaces it with 0x2. Every read and write
     * is inside synchronized(this).
     */
    private long mDirtyFlags = -1;

    /**
     * Reached through bind once the root tag has been checked. The third super argument, 1, is the
     * count of observed local fields: the member, at local field id 0.
     */
    public FragmentMineBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // 52 is the slot count, one more than the highest slot, 51, read below.
        final Object[] bindings = mapBindings(bindingComponent, root, 52, sIncludes, sViewsWithIds);
        this.accountLeaveTv = (android.widget.TextView) bindings[14];
        this.appbar = (android.support.design.widget.AppBarLayout) bindings[2];
        this.collapsingToolbar = (android.support.design.widget.CollapsingToolbarLayout) bindings[3];
        this.flDaiConfirm = (android.widget.LinearLayout) bindings[35];
        this.flDaiDelivery = (android.widget.LinearLayout) bindings[32];
        this.flDaiReviewed = (android.widget.LinearLayout) bindings[29];
        this.flPayLeave = (android.widget.LinearLayout) bindings[26];
        this.flShouhou = (android.widget.LinearLayout) bindings[38];
        this.homeMineBgIv = (android.widget.ImageView) bindings[4];
        this.imageHead = (android.widget.ImageView) bindings[6];
        this.ivAccountLeave = (android.widget.ImageView) bindings[15];
        this.ivBankIcon = (android.widget.ImageView) bindings[47];
        this.ivCoupon = (android.widget.ImageView) bindings[43];
        this.ivDaiConfirm = (android.widget.ImageView) bindings[36];
        this.ivDaiDelivery = (android.widget.ImageView) bindings[33];
        this.ivDaiReviewed = (android.widget.ImageView) bindings[30];
        this.ivMineOrder = (android.widget.ImageView) bindings[24];
        this.ivMyloan = (android.widget.ImageView) bindings[18];
        this.ivPayLeave = (android.widget.ImageView) bindings[27];
        this.llCardQuan = (android.widget.LinearLayout) bindings[40];
        this.llDingdan = (android.widget.LinearLayout) bindings[21];
        this.llSetting = (android.widget.LinearLayout) bindings[48];
        this.loanBanner = (android.widget.LinearLayout) bindings[12];
        this.loginTv = (android.widget.TextView) bindings[10];
        this.mboundView0 = (android.support.design.widget.CoordinatorLayout) bindings[0];
        // Clears the layout tag that mapBindings used to locate this view, so the inflated view no
        // longer carries it.
        this.mboundView0.setTag(null);
        this.orderStep = (android.widget.LinearLayout) bindings[25];
        this.rightBankcard = (android.widget.ImageView) bindings[45];
        this.rightOrder = (android.widget.TextView) bindings[23];
        this.rightServerPhone = (android.widget.ImageView) bindings[50];
        this.rlMineAccountLeave = (android.widget.RelativeLayout) bindings[13];
        this.rlMineBankcard = (android.widget.RelativeLayout) bindings[44];
        this.rlMineCoupon = (android.widget.RelativeLayout) bindings[41];
        this.rlMineLoan = (android.widget.RelativeLayout) bindings[16];
        this.rlMineLogin = (android.widget.RelativeLayout) bindings[9];
        this.rlMineOrder = (android.widget.RelativeLayout) bindings[22];
        this.rlMineSetting = (android.widget.RelativeLayout) bindings[49];
        this.rlMineUserInfo = (android.widget.RelativeLayout) bindings[5];
        this.rlServiceFee = (android.widget.RelativeLayout) bindings[19];
        this.textBankcard = (android.widget.TextView) bindings[46];
        this.textMycoupon = (android.widget.TextView) bindings[42];
        this.textMyloan = (android.widget.TextView) bindings[17];
        this.textService = (android.widget.TextView) bindings[20];
        this.tvDaiConfirm = (android.widget.TextView) bindings[37];
        this.tvDaiDelivery = (android.widget.TextView) bindings[34];
        this.tvDaiReviewed = (android.widget.TextView) bindings[31];
        this.tvName = (android.widget.TextView) bindings[7];
        this.tvPayLeave = (android.widget.TextView) bindings[28];
        this.tvSetting = (android.widget.TextView) bindings[51];
        this.tvShouhou = (android.widget.TextView) bindings[39];
        this.tvShow = (android.widget.TextView) bindings[11];
        this.tvSigned = (android.widget.TextView) bindings[8];
        this.tvUserPhrase = (android.widget.TextView) bindings[1];
        // Same tag clearing as for the root, for the one view located by tag rather than by id.
        this.tvUserPhrase.setTag(null);
        // Records this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Marks everything dirty and schedules the first pass, so tvUserPhrase is written once
        // even if no member is ever set.
        invalidateAll();
    }

    /**
     * Overwrites the flags with 0x2 instead of ORing into them. Because executeBindings tests the
     * mask 0x3, this forces the text to be rewritten on the next pass whatever the member state.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is set; this layout has no child bindings to consult.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true only for the member's id, 3. Any other id leaves the binding unchanged and
     * returns false. A value for id 3 that is not a Member fails the cast with a
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // variable id of "member"
            case 3:
                setMember((Member) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    /**
     * Order matters here. The listener is moved to the new member at local field 0 before the
     * field is stored. Then bit 0x1 is set, observers of this binding are told about property 3,
     * and a rebind is requested. With null, the phrase is bound as null on the next pass.
     */
    public void setMember(Member Member) {
        updateRegistration(0, Member);
        this.mMember = Member;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * Returns whatever setMember last stored, or null before any call.
     */
    public Member getMember() {
        return mMember;
    }

    /**
     * Called by the base class when an observed object reports a change. Local field 0 is the
     * member; any other id returns false, meaning no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeMember((Member) object, fieldId);
        }
        return false;
    }

    /**
     * Only field id 0 sets bit 0x1 and returns true. A notification carrying a specific nonzero
     * property id leaves the flags untouched and returns false, so no rebind follows from it.
     */
    private boolean onChangeMember(Member Member, int fieldId) {
        switch (fieldId) {
            // any property of the member changed
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Runs in the pass the base class schedules after requestRebind.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock. A change that arrives while binding then
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String memberUserPhrase = null;
        // Read once into a local so both checks below see the same member.
        Member member = mMember;

        // Example: after construction the flags are 0x2, and 0x2 & 0x3 is 2, so a present member's
        // user_phrase is read. With flags 0, nothing is read or written.
        if ((dirtyFlags & 0x3L) != 0 && member != null) {
            memberUserPhrase = member.user_phrase;
        }
        // Writes whenever a tracked bit is set, even when the member is null; in that case null is
        // passed.
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserPhrase, memberUserPhrase);
        }
    }

    /**
     * Inflates <code>layout/fragment_mine.xml</code> with the default DataBindingComponent.
     *
     * @param inflater The LayoutInflater used to inflate the layout.
     * @return The binding for the inflated layout.
     */
    public static FragmentMineBinding inflate(LayoutInflater inflater) {
        // Delegates with the app-wide default component, so any custom binding adapters come from
        // that component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates <code>layout/fragment_mine.xml</code> without a parent and binds it.
     *
     * @param inflater         The LayoutInflater used to inflate the layout.
     * @param bindingComponent The DataBindingComponent to bind UI elements
     * @return The binding for the inflated layout.
     */
    public static FragmentMineBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root gets no layout params from a container; bind then
        // checks the root's tag.
        return bind(inflater.inflate(R.layout.fragment_mine, null, false), bindingComponent);
    }

    /**
     * Inflates <code>layout/fragment_mine.xml</code> with the default DataBindingComponent.
     *
     * @param inflater          The LayoutInflater used to inflate the layout.
     * @param container         The view group to attach to the layout
     * @param attachToContainer Whether the layout is attached to the container.
     * @return The binding for the inflated layout.
     */
    public static FragmentMineBinding inflate(LayoutInflater inflater,
                                              ViewGroup container,
                                              boolean attachToContainer) {
        // Same as the four-argument form, with the default component filled in.
        return inflate(inflater, container, attachToContainer, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates <code>layout/fragment_mine.xml</code> through DataBindingUtil.
     *
     * @param inflater          The LayoutInflater used to inflate the layout.
     * @param container         The view group to attach to the layout
     * @param attachToContainer Whether the layout is attached to the container.
     * @param bindingComponent  The DataBindingComponent to bind UI elements
     * @return The binding for the inflated layout.
     */
    public static FragmentMineBinding inflate(LayoutInflater inflater,
                                              ViewGroup container,
                                              boolean attachToContainer,
                                              DataBindingComponent bindingComponent) {
        // DataBindingUtil picks the binding class from the layout id, so the cast holds because
        // the id passed is R.layout.fragment_mine.
        return (FragmentMineBinding) DataBindingUtil.<ViewDataBinding>inflate(inflater,
                R.layout.fragment_mine, container, attachToContainer, bindingComponent);
    }

    /**
     * Binds an already inflated fragment_mine root using the default component.
     */
    public static FragmentMineBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentMineBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag layout/fragment_mine_0 marks the root of this layout. Any other view, including
        // one with no tag, fails with a RuntimeException that shows the tag found.
        if (!"layout/fragment_mine_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // A fresh binding is built on each call, so binding the same root twice yields two
        // independent bindings.
        return new FragmentMineBinding(bindingComponent, view);
    }
}
