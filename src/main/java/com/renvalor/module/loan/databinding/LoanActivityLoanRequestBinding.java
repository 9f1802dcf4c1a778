/*
 * Connects the loan request screen's views to a LoanInfo model: model values are pushed into the
 * views, and edits from the month grid and the amount field are copied back into the model. The
 * constructor finds the views in the inflated layout, builds two inverse listeners and marks
 * everything dirty. Calling setInfo, or a field change on the registered model, sets dirty bit 1,
 * while invalidateAll sets bit 2. executeBindings takes and clears the flags under the lock,
 * refreshes the views when either bit is set, and attaches the listeners only when bit 2 is set.
 * The static inflate and bind methods are the entry points and all end in the constructor.
 */
package com.renvalor.module.loan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.renvalor.conch.loan.LoanRequestActivity;
import com.renvalor.conch.loan.model.LoanInfo;
import com.renvalor.conch.loan.widget.PeriodsGrid;
import com.renvalor.module.loan.R;

public class LoanActivityLoanRequestBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that are reached by id rather than by binding tag, mapped to their slots 9 to 16 in
     * the array from mapBindings; slots 0 to 8 are the root and the views that carry expressions.
     */
    private static final SparseIntArray sViewsWithIds;
    public final TextView badCase;
    public final PeriodsGrid bystagesGridview;
    public final TextView doTask;
    public final TextView extraMoney;
    public final TextView freeText;
    public final TextView freecostText;
    public final LinearLayout largeLoanExtra;
    public final TextView lixi;
    public final LinearLayout loainglayout;
    public final TextView loanLimit;
    public final EditText loanMoney;
    /**
     * Runs when the grid's month changes and copies getMonth2 into the current LoanInfo; while no
     * info is set, the change is dropped.
     */
    private InverseBindingListener monthListener;
    /**
     * Bit value 1 means the info changed and bit value 2 means a full invalidation; it is read and
     * written only while holding this object's monitor.
     */
    private long mDirtyFlags;
    private LoanInfo mInfo;
    /**
     * Runs on each text change of loanMoney and copies the field's text into LoanInfo.setMoney;
     * while no info is set, the text is not stored anywhere.
     */
    private InverseBindingListener moneyTextListener;
    private final ScrollView mboundView0;
    public final ImageView nextImage;
    public final Button submit;
    public final TextView tvPre5;
    public final RelativeLayout usage;
    public final TextView usageStr;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loainglayout, 9);
        sViewsWithIds.put(R.id.large_loan_extra, 10);
        sViewsWithIds.put(com.renvalor.conch.R.id.do_task, 11);
        sViewsWithIds.put(R.id.tv_pre_5, 12);
        sViewsWithIds.put(com.renvalor.conch.R.id.usage, 13);
        sViewsWithIds.put(R.id.nextImage, 14);
        sViewsWithIds.put(com.renvalor.conch.R.id.bad_case, 15);
        sViewsWithIds.put(com.renvalor.conch.R.id.submit, 16);
    }

    public LoanActivityLoanRequestBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        this.monthListener = new InverseBindingListener() {
            public final void onChange() {
                int temp = LoanActivityLoanRequestBinding.this.bystagesGridview.getMonth2();
                if (LoanActivityLoanRequestBinding.this.mInfo != null) {
                    LoanActivityLoanRequestBinding.this.mInfo.setMonth(temp);
                }
            }
        };
        this.moneyTextListener = new InverseBindingListener() {
            public final void onChange() {
                String temp = TextViewBindingAdapter.getTextString(LoanActivityLoanRequestBinding.this.loanMoney);
                if (LoanActivityLoanRequestBinding.this.mInfo != null) {
                    LoanActivityLoanRequestBinding.this.mInfo.setMoney(temp);
                }
            }
        };
        this.mDirtyFlags = -1;
        // Seventeen slots, one per view found by tag or by id, with indexes matching sViewsWithIds
        // and the layout tags.
        Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.badCase = (TextView) bindings[15];
        this.bystagesGridview = (PeriodsGrid) bindings[5];
        // Clears the lookup tag left by the layout now that the view has been found; the same is
        // done for every view that has an expression.
        this.bystagesGridview.setTag(null);
        this.doTask = (TextView) bindings[11];
        this.extraMoney = (TextView) bindings[7];
        this.extraMoney.setTag(null);
        this.freeText = (TextView) bindings[1];
        this.freeText.setTag(null);
        this.freecostText = (TextView) bindings[4];
        this.freecostText.setTag(null);
        this.largeLoanExtra = (LinearLayout) bindings[10];
        this.lixi = (TextView) bindings[6];
        this.lixi.setTag(null);
        this.loainglayout = (LinearLayout) bindings[9];
        this.loanLimit = (TextView) bindings[3];
        this.loanLimit.setTag(null);
        this.loanMoney = (EditText) bindings[2];
        this.loanMoney.setTag(null);
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.nextImage = (ImageView) bindings[14];
        this.submit = (Button) bindings[16];
        this.tvPre5 = (TextView) bindings[12];
        this.usage = (RelativeLayout) bindings[13];
        this.usageStr = (TextView) bindings[8];
        this.usageStr.setTag(null);
        // Ties this binding to the root view, so the binding can later be found from that view.
        setRootTag(root);
        // Sets dirty bit 2 and schedules the first executeBindings pass, which both fills the
        // views and attaches the inverse listeners.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, so a pending bit 1 is dropped; the mask 3 in
            // executeBindings still refreshes every view, so no model change is lost.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Variable id 1 is the only one handled, and it needs a LoanInfo or the cast throws
     * ClassCastException; any other id returns false.
     */
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 1:
                setInfo((LoanInfo) variable);
                return true;
            default:
                return false;
        }
    }

    public void setInfo(LoanInfo Info) {
        // Registering before storing moves change listening from the old model to the new one
        // under local field 0, so later changes on the new model reach onFieldChange.
        updateRegistration(0, Info);
        this.mInfo = Info;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Tells observers of this binding that property 1 changed, then schedules a pass.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public LoanInfo getInfo() {
        return this.mInfo;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeInfo((LoanInfo) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only field id 0 sets bit 1 and returns true, which lets the base class schedule a rebind;
     * any other field id is ignored.
     */
    private boolean onChangeInfo(LoanInfo Info, int fieldId) {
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

    protected void executeBindings() {
        long dirtyFlags;
        int month = 0;
        String infomaxLoan = null;
        String infogetMoney = null;
        // Reading and clearing the flags together under the lock means a flag set by another
        // thread after this point waits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        LoanInfo loanInfo = this.mInfo;
        // With info null, infomaxLoan becomes String.valueOf(0.0), so loanLimit shows "0.0" while
        // the money text stays null and the month is 0.
        if ((dirtyFlags & 3) != 0) {
            double infominaxLoan = 0.0d;
            if (loanInfo != null) {
                infominaxLoan = loanInfo.max_loan;
                infogetMoney = loanInfo.getMoney();
                month = loanInfo.getMonth();
            }
            infomaxLoan = String.valueOf(infominaxLoan);
        }
        // Either bit refreshes every view, and the LoanRequestActivity helpers and the grid
        // receive loanInfo even when it is null.
        if ((3 & dirtyFlags) != 0) {
            this.bystagesGridview.setInfo(loanInfo);
            this.bystagesGridview.setMonth2(month);
            LoanRequestActivity.bindFuwufei(this.extraMoney, loanInfo);
            LoanRequestActivity.bindReduceText(this.freeText, loanInfo);
            LoanRequestActivity.bindFreeText(this.freecostText, loanInfo);
            LoanRequestActivity.bindLixi(this.lixi, loanInfo);
            TextViewBindingAdapter.setText(this.loanLimit, infomaxLoan);
            TextViewBindingAdapter.setText(this.loanMoney, infogetMoney);
            LoanRequestActivity.bindUsageText(this.usageStr, loanInfo);
        }
        // Listeners attach only on bit 2, that is after invalidateAll; a plain setInfo leaves
        // flags at 1, so 1 & 2 is 0 and they are not attached again.
        if ((dirtyFlags & 2) != 0) {
            PeriodsGrid.bindMonth2Listener(this.bystagesGridview, this.monthListener);
            // No before, on or after text callbacks are given, so only the inverse listener fires,
            // sending each edit to moneyTextListener.
            TextViewBindingAdapter.setTextWatcher(this.loanMoney, null, null, null, this.moneyTextListener);
        }
    }

    /**
     * Uses the app-wide default component and lets DataBindingUtil inflate into the given parent.
     */
    public static LoanActivityLoanRequestBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LoanActivityLoanRequestBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (LoanActivityLoanRequestBinding) DataBindingUtil.inflate(inflater, com.renvalor.conch.R.layout.loan_activity_loan_request, root, attachToRoot, bindingComponent);
    }

    public static LoanActivityLoanRequestBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and without attaching, then goes through bind so the root tag is
     * checked.
     */
    public static LoanActivityLoanRequestBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.renvalor.conch.R.layout.loan_activity_loan_request, null, false), bindingComponent);
    }

    public static LoanActivityLoanRequestBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The root's layout tag must name loan_activity_loan_request; any other tag, including null,
     * throws a RuntimeException that includes the tag found.
     */
    public static LoanActivityLoanRequestBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/loan_activity_loan_request_0".equals(view.getTag())) {
            return new LoanActivityLoanRequestBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
