/*
 * Binds the loan-confirmation screen's views to a LoanConfirmViewModel set through setInfo. The
 * model itself and eight of its observable fields each hold a registration slot. A change reported
 * on a slot sets that slot's dirty bit and requests a rebind. executeBindings then re-reads only
 * the fields whose bits, or the full-rebind or model bits, are set, and pushes them into the
 * views. Typing in the loan amount box runs the other way: an inverse listener writes the text
 * into info.loanMoney. The change handlers and the binding pass share the dirty bits and touch
 * them only while holding this object's lock.
 */
package com.renvalor.module.loan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableDouble;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.renvalor.android_lib_widget.RMoneyTextView;
import com.renvalor.conch.loan.LoanConfirmViewModel;
import com.renvalor.lib.kit.MoneyFormat;
import com.renvalor.module.loan.R;

public class ActivityLoanConfirmBinding extends ViewDataBinding {

    /**
     * No included layouts, so mapBindings is given null for the include table.
     */
    private static final IncludedLayouts sIncludes = null;

    /**
     * Views located by resource id rather than by binding tag, each mapped to its slot in the
     * bindings array. These four views get no setTag(null) in the constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_loan_confirm_tip, 18);
        sViewsWithIds.put(R.id.lable_fenqi, 19);
        sViewsWithIds.put(R.id.tv_pingtai, 20);
        sViewsWithIds.put(R.id.layout_awards, 21);
    }

    public final TextView auditFee;
    public final RelativeLayout chargeNote;
    public final TextView couponMoney;
    public final TextView lableFenqi;
    public final RelativeLayout layoutAwards;
    public final RelativeLayout layoutCoupon;
    public final CheckBox loanAgree;
    public final TextView loanAgreeText;
    public final Button loanConfirmSubmit;
    public final TextView loanMonth;
    public final RMoneyTextView loanMonthMoney;
    /**
     * Private because only this binding reads and writes the box, through the inverse listener and
     * executeBindings.
     */
    private final EditText loanMoneyInput;
    private final TextView maxLoanText;
    public final RelativeLayout rlLoanconfirmMonth;
    private final ScrollView scrollView;
    public final TextView tv;
    public final TextView tvLoanConfirmDetail;
    public final TextView tvLoanConfirmTip;
    public final TextView tvLoanContract;
    public final TextView tvLoanFeeTips;
    public final TextView tvPingtai;
    public final TextView tvServiceFeeAgreement;
    private LoanConfirmViewModel mInfo;
    /**
     * Fires on text changes in loanMoneyInput once it is attached as the watcher during a full
     * rebind. With no model, or a null loanMoney field, the edit is dropped.
     */
    private InverseBindingListener loanMoneyInputTextChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the edited text back to info.loanMoney
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(loanMoneyInput);
            LoanConfirmViewModel info = mInfo;
            if (info != null) {
                ObservableField<java.lang.String> infoLoanMoney = info.loanMoney;
                if (infoLoanMoney != null) {
                    infoLoanMoney.set(callbackArg_0);
                }
            }
        }
    };
    // Dirty bits: 0x1..0x100 the observed parts of info (registration ids 0-8), 0x200 full rebind,
    // 0x400 / 0x800 info.loanMoney empty / not empty
    private long mDirtyFlags = -1L;

    public ActivityLoanConfirmBinding(DataBindingComponent bindingComponent, View root) {
        // Nine registration slots, ids 0 to 8, matching the cases in onFieldChange.
        super(bindingComponent, root, 9);
        // Walks the 22-view tree once, placing each view in the array by its binding tag, or by id
        // for the four entries in sViewsWithIds. Index 0 is the root ScrollView.
        final Object[] bindings = mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds);
        this.auditFee = (TextView) bindings[10];
        // Clearing the binding tag after mapping frees the view's tag for normal use; the same is
        // done for each tagged view below.
        this.auditFee.setTag(null);
        this.chargeNote = (RelativeLayout) bindings[7];
        this.chargeNote.setTag(null);
        this.couponMoney = (TextView) bindings[12];
        this.couponMoney.setTag(null);
        this.lableFenqi = (TextView) bindings[19];
        this.layoutAwards = (RelativeLayout) bindings[21];
        this.layoutCoupon = (RelativeLayout) bindings[11];
        this.layoutCoupon.setTag(null);
        this.loanAgree = (CheckBox) bindings[13];
        this.loanAgree.setTag(null);
        this.loanAgreeText = (TextView) bindings[14];
        this.loanAgreeText.setTag(null);
        this.loanConfirmSubmit = (Button) bindings[17];
        this.loanConfirmSubmit.setTag(null);
        this.loanMonth = (TextView) bindings[4];
        this.loanMonth.setTag(null);
        this.loanMonthMoney = (RMoneyTextView) bindings[5];
        this.loanMonthMoney.setTag(null);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.loanMoneyInput = (EditText) bindings[1];
        this.loanMoneyInput.setTag(null);
        this.maxLoanText = (TextView) bindings[2];
        this.maxLoanText.setTag(null);
        this.rlLoanconfirmMonth = (RelativeLayout) bindings[3];
        this.rlLoanconfirmMonth.setTag(null);
        this.tv = (TextView) bindings[8];
        this.tv.setTag(null);
        this.tvLoanConfirmDetail = (TextView) bindings[6];
        this.tvLoanConfirmDetail.setTag(null);
        this.tvLoanConfirmTip = (TextView) bindings[18];
        this.tvLoanContract = (TextView) bindings[15];
        this.tvLoanContract.setTag(null);
        this.tvLoanFeeTips = (TextView) bindings[9];
        this.tvLoanFeeTips.setTag(null);
        this.tvPingtai = (TextView) bindings[20];
        this.tvServiceFeeAgreement = (TextView) bindings[16];
        this.tvServiceFeeAgreement.setTag(null);
        // Marks the root so DataBindingUtil can find this binding from the view later.
        setRootTag(root);
        // Schedules the first binding pass so every bound view gets its initial value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs. 0x200 alone is enough to make every guarded block in
            // executeBindings run, because each mask includes it.
            mDirtyFlags = 0x200L;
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
        // Variable id 3 is the info variable. Any other id returns false, so the caller knows the
        // variable was not taken.
        boolean variableSet = true;
        switch (variableId) {
            case 3:
                setInfo((LoanConfirmViewModel) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setInfo(LoanConfirmViewModel Info) {
        // Observes the model itself in slot 7 before storing it, which replaces any listener on a
        // previous model.
        updateRegistration(7, Info);
        this.mInfo = Info;
        synchronized (this) {
            // 0x80 is part of every field mask, so a new model makes the next pass reload all its
            // fields. That pass also moves the listeners onto the new model's observables.
            mDirtyFlags |= 0x80L;
        }
        // Tells anything observing this binding that the info variable changed.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public LoanConfirmViewModel getInfo() {
        return mInfo;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration slot passed to updateRegistration; fieldId is the
        // property id reported by the observable. Each handler sets only its own bit and returns
        // true when a rebind is wanted.
        switch (localFieldId) {
            case 0:
                return onChangeInfoCouponStr((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeInfoMonth((ObservableInt) object, fieldId);
            case 2:
                return onChangeInfoLoanMoney((ObservableField<String>) object, fieldId);
            case 3:
                return onChangeInfoEditable((ObservableBoolean) object, fieldId);
            case 4:
                return onChangeInfoMaxLoan((ObservableDouble) object, fieldId);
            case 5:
                return onChangeInfoMonthPay((ObservableField<String>) object, fieldId);
            case 6:
                return onChangeInfoAward((ObservableField<String>) object, fieldId);
            case 7:
                return onChangeInfo((LoanConfirmViewModel) object, fieldId);
            case 8:
                return onChangeInfoServiceCharge((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeInfoCouponStr(ObservableField<String> InfoCouponStr, int fieldId) {
        switch (fieldId) {
            // fieldId 0 is a whole-object change, which is what a set on an ObservableField
            // reports. Other ids are ignored and return false.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeInfoMonth(ObservableInt InfoMonth, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeInfoLoanMoney(ObservableField<String> InfoLoanMoney, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeInfoEditable(ObservableBoolean InfoEditable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeInfoMaxLoan(ObservableDouble InfoMaxLoan, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeInfoMonthPay(ObservableField<String> InfoMonthPay, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeInfoAward(ObservableField<String> InfoAward, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeInfo(LoanConfirmViewModel Info, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // On the model itself only a whole-object change counts; changes to individual
                    // named properties are not tracked here.
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeInfoServiceCharge(ObservableField<String> InfoServiceCharge, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock. A change that arrives during this pass then sets
            // a fresh bit and leads to another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean infoEditable = false;
        java.lang.String infoServiceCharge = null;
        android.view.View.OnClickListener AndroidDatabindingCollectionsInfoOnClickListener = null;
        LoanConfirmViewModel info = mInfo;
        java.lang.String stringFormatInfoMax_loan = null;
        java.lang.String infoCouponStrGet = null;
        int roidTextLengthLoanMon = 0;
        java.lang.String infoLoanMoneyGet = null;
        boolean infoLoanMoneyNotEmpty = false;
        java.lang.String infoAwardGet = null;
        boolean infoAgree = false;
        java.lang.String stringFormatInfoMonthIntegerGetRoidString = null;
        java.lang.String infoMonthPayGet = null;

        // 0x3ff covers bits 0x1 through 0x200, so nothing is read when none of the slot, model or
        // full-rebind bits is set.
        if ((dirtyFlags & 0x3ffL) != 0) {
            // Mask 0x281 means full rebind, new model, or couponStr changed. Each block below
            // follows the same pattern with its own slot bit.
            if ((dirtyFlags & 0x281L) != 0) {
                ObservableField<String> infoCouponStr = null;
                if (info != null) {
                    infoCouponStr = info.couponStr;
                }
                // Called even with a null field. That drops the slot 0 listener, so an old model's
                // field stops triggering rebinds.
                updateRegistration(0, infoCouponStr);
                if (infoCouponStr != null) {
                    infoCouponStrGet = infoCouponStr.get();
                }
            }
            if ((dirtyFlags & 0x282L) != 0) {
                ObservableInt infoMonth = null;
                if (info != null) {
                    infoMonth = info.month;
                }
                updateRegistration(1, infoMonth);
                // A null month field gives 0 followed by the fixed suffix text; month 6 gives 6
                // followed by the same suffix.
                stringFormatInfoMonthIntegerGetRoidString = (infoMonth != null ? infoMonth.get() : 0) + "个月";
            }
            if ((dirtyFlags & 0x284L) != 0) {
                ObservableField<String> infoLoanMoney = null;
                if (info != null) {
                    infoLoanMoney = info.loanMoney;
                }
                updateRegistration(2, infoLoanMoney);
                if (infoLoanMoney != null) {
                    infoLoanMoneyGet = infoLoanMoney.get();
                }
                // A null field and an empty string both count as empty.
                infoLoanMoneyNotEmpty = !TextUtils.isEmpty(infoLoanMoneyGet);
                if ((dirtyFlags & 0x284L) != 0) {
                    if (infoLoanMoneyNotEmpty) {
                        // Records the empty or non-empty outcome as a bit, so the cursor position
                        // below can be chosen from it.
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }
            }
            if ((dirtyFlags & 0x288L) != 0) {
                ObservableBoolean infoEditableField = null;
                if (info != null) {
                    infoEditableField = info.editable;
                }
                updateRegistration(3, infoEditableField);
                if (infoEditableField != null) {
                    infoEditable = infoEditableField.get();
                }
            }
            if ((dirtyFlags & 0x290L) != 0) {
                ObservableDouble infoMaxLoan = null;
                if (info != null) {
                    infoMaxLoan = info.max_loan;
                }
                updateRegistration(4, infoMaxLoan);
                // A null max_loan field is formatted as 0.0, and the formatted amount is wrapped
                // in fixed prefix and suffix text.
                stringFormatInfoMax_loan = "最高可借" + MoneyFormat.format(infoMaxLoan != null ? infoMaxLoan.get() : 0.0) + "元";
            }
            if ((dirtyFlags & 0x2a0L) != 0) {
                ObservableField<String> infoMonthPay = null;
                if (info != null) {
                    infoMonthPay = info.monthPay;
                }
                updateRegistration(5, infoMonthPay);
                if (infoMonthPay != null) {
                    infoMonthPayGet = infoMonthPay.get();
                }
            }
            if ((dirtyFlags & 0x2c0L) != 0) {
                ObservableField<String> infoAward = null;
                if (info != null) {
                    infoAward = info.award;
                }
                updateRegistration(6, infoAward);
                if (infoAward != null) {
                    infoAwardGet = infoAward.get();
                }
            }
            // onClickListener and agree are plain fields, not observables. They are re-read only
            // on a full rebind or when the model is replaced or reports a whole change. With a
            // null model they stay null and false.
            if ((dirtyFlags & 0x280L) != 0 && info != null) {
                AndroidDatabindingCollectionsInfoOnClickListener = info.onClickListener;
                infoAgree = info.agree;
            }
            // Mask 0x380 is serviceCharge's bit 0x100 plus the full-rebind and model bits.
            if ((dirtyFlags & 0x380L) != 0) {
                ObservableField<String> infoServiceChargeField = null;
                if (info != null) {
                    infoServiceChargeField = info.serviceCharge;
                }
                updateRegistration(8, infoServiceChargeField);
                if (infoServiceChargeField != null) {
                    infoServiceCharge = infoServiceChargeField.get();
                }
            }
        }

        // Cursor goes to the end of a non-empty loan amount, else to the start
        roidTextLengthLoanMon = (dirtyFlags & 0x800L) != 0 && infoLoanMoneyGet != null
                ? infoLoanMoneyGet.length()
                : 0;
        // Example: a freshly read amount "5000" gives a selection of 4, and an empty or null
        // amount gives 0. When 0x284 is clear the value is forced to 0, but the selection is then
        // not applied at all.
        if ((dirtyFlags & 0x284L) != 0) {
            if (!infoLoanMoneyNotEmpty) {
                roidTextLengthLoanMon = 0;
            }
        } else {
            roidTextLengthLoanMon = 0;
        }

        if ((dirtyFlags & 0x280L) != 0) {
            // Eleven views share the one listener taken from the model; with a null model each
            // gets a null listener.
            this.auditFee.setOnClickListener(AndroidDatabindingCollectionsInfoOnClickListener);
            this.chargeNote.setOnClickListener(AndroidDatabindingCollectionsInfoOnClickListener);
            this.layoutCoupon.setOnClickListener(AndroidDatabindingCollectionsInfoOnClickListener);
            // The checkbox state follows info.agree as read above, so a null model unchecks it.
            CompoundButtonBindingAdapter.setChecked(this.loanAgree, infoAgree);
            this.loanAgree.setOnClickListener(AndroidDatabindingCollectionsInfoOnClickListener);
            this.loanAgreeText.setOnClickListener(AndroidDatabindingCollectionsInfoOnClickListener);
            this.loanConfirmSubmit.setOnClickListener(AndroidDatabindingCollectionsInfoOnClickListener);
            this.rlLoanconfirmMonth.setOnClickListener(AndroidDatabindingCollectionsInfoOnClickListener);
            this.tvLoanConfirmDetail.setOnClickListener(AndroidDatabindingCollectionsInfoOnClickListener);
            this.tvLoanContract.setOnClickListener(AndroidDatabindingCollectionsInfoOnClickListener);
            this.tvLoanFeeTips.setOnClickListener(AndroidDatabindingCollectionsInfoOnClickListener);
            this.tvServiceFeeAgreement.setOnClickListener(AndroidDatabindingCollectionsInfoOnClickListener);
        }
        if ((dirtyFlags & 0x2c0L) != 0) {
            // auditFee displays the award field.
            TextViewBindingAdapter.setText(this.auditFee, infoAwardGet);
        }
        if ((dirtyFlags & 0x281L) != 0) {
            TextViewBindingAdapter.setText(this.couponMoney, infoCouponStrGet);
        }
        if ((dirtyFlags & 0x282L) != 0) {
            TextViewBindingAdapter.setText(this.loanMonth, stringFormatInfoMonthIntegerGetRoidString);
        }
        if ((dirtyFlags & 0x2a0L) != 0) {
            TextViewBindingAdapter.setText(this.loanMonthMoney, infoMonthPayGet);
        }
        if ((dirtyFlags & 0x288L) != 0) {
            // When editable is false the box cannot take focus, so it cannot be typed into, though
            // it still shows the bound amount.
            this.loanMoneyInput.setFocusable(infoEditable);
        }
        if ((dirtyFlags & 0x284L) != 0) {
            // Text is set before the selection so the index refers to the new text. Selecting
            // first could point past the end of the old, shorter text.
            TextViewBindingAdapter.setText(this.loanMoneyInput, infoLoanMoneyGet);
            this.loanMoneyInput.setSelection(roidTextLengthLoanMon);
        }
        if ((dirtyFlags & 0x200L) != 0) {
            // Attached only on a full rebind, so the watcher is installed once per invalidateAll
            // rather than on every amount change. With the three callbacks null, only the inverse
            // listener is notified.
            TextViewBindingAdapter.setTextWatcher(this.loanMoneyInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, loanMoneyInputTextChanged);
        }
        if ((dirtyFlags & 0x290L) != 0) {
            TextViewBindingAdapter.setText(this.maxLoanText, stringFormatInfoMax_loan);
        }
        if ((dirtyFlags & 0x380L) != 0) {
            // The view named tv shows the serviceCharge string.
            TextViewBindingAdapter.setText(this.tv, infoServiceCharge);
        }
    }

    public static ActivityLoanConfirmBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityLoanConfirmBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflation goes through DataBindingUtil, which creates the binding for this layout and
        // attaches it to root if asked.
        return (ActivityLoanConfirmBinding)DataBindingUtil.inflate(inflater, com.renvalor.conch.R.layout.activity_loan_confirm, root, attachToRoot, bindingComponent);
    }
    public static ActivityLoanConfirmBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityLoanConfirmBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and binds the resulting root view.
        return bind(inflater.inflate(com.renvalor.conch.R.layout.activity_loan_confirm, null, false), bindingComponent);
    }
    public static ActivityLoanConfirmBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityLoanConfirmBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's binding tag. Any other view, including one with a null
        // tag, throws before a binding is created.
        if (!"layout/activity_loan_confirm_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLoanConfirmBinding(bindingComponent, view);
    }
}
