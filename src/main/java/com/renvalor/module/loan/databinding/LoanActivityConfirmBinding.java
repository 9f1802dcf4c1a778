/*
 * Binds the loan confirmation screen, rooted in a ScrollView, to one observed LoanConfirmModel.
 * The views at slots 0 to 5 are set from the model on each rebind. Slots 6 to 12, including the
 * agreement checkbox and the submit button, are only exposed as fields for other code to use.
 * setInfo or a whole-object change marks bit 0x1 and invalidateAll marks 0x2; executeBindings then
 * reads money and selectedTaskwards and pushes the model into the coupon text, loan texts and
 * gratuity grid. The factories check the layout tag before building an instance.
 */
package com.renvalor.module.loan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renvalor.conch.loan.model.LoanConfirmModel;
import com.renvalor.conch.loan.widget.GratuityGridView;
import com.renvalor.module.loan.R;

public class LoanActivityConfirmBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Ids for views that no expression drives. They take slots 6 to 12 after the six tagged,
        // bound views, which gives the 13-entry array; some ids come from the conch module's R.
        sViewsWithIds.put(R.id.lable_fenqi, 6);
        sViewsWithIds.put(com.renvalor.conch.R.id.reward, 7);
        sViewsWithIds.put(com.renvalor.conch.R.id.layout_coupon, 8);
        sViewsWithIds.put(R.id.layout_agree, 9);
        sViewsWithIds.put(R.id.ck_agree, 10);
        sViewsWithIds.put(R.id.contract, 11);
        sViewsWithIds.put(com.renvalor.conch.R.id.submit, 12);
    }
    // views
    private final android.widget.ScrollView mboundView0;
    public final android.widget.CheckBox ckAgree;
    public final android.widget.TextView contract;
    public final android.widget.TextView couponMoney;
    public final GratuityGridView gridView;
    public final android.widget.TextView lableFenqi;
    public final android.widget.LinearLayout layoutAgree;
    public final android.widget.RelativeLayout layoutCoupon;
    public final android.widget.TextView loanInfo;
    public final android.widget.TextView loanInfo2;
    public final android.widget.TextView loanMoney;
    public final android.widget.TextView reward;
    public final android.widget.Button submit;
    // variables
    private LoanConfirmModel mInfo;
    /**
     * 0x1 marks a new or changed mInfo and 0x2 marks full invalidation. It starts with all bits
     * set until invalidateAll replaces the value with 0x2.
     */
    private long mDirtyFlags = -1L;

    public LoanActivityConfirmBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.ckAgree = (android.widget.CheckBox) bindings[10];
        this.contract = (android.widget.TextView) bindings[11];
        this.couponMoney = (android.widget.TextView) bindings[5];
        // Views fed by the model have their layout tags cleared after mapping; views found only by
        // id are left as they are.
        this.couponMoney.setTag(null);
        this.gridView = (GratuityGridView) bindings[4];
        this.gridView.setTag(null);
        this.lableFenqi = (android.widget.TextView) bindings[6];
        this.layoutAgree = (android.widget.LinearLayout) bindings[9];
        this.layoutCoupon = (android.widget.RelativeLayout) bindings[8];
        this.loanInfo = (android.widget.TextView) bindings[2];
        this.loanInfo.setTag(null);
        this.loanInfo2 = (android.widget.TextView) bindings[3];
        this.loanInfo2.setTag(null);
        this.loanMoney = (android.widget.TextView) bindings[1];
        this.loanMoney.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.reward = (android.widget.TextView) bindings[7];
        this.submit = (android.widget.Button) bindings[12];
        setRootTag(root);
        // Schedules the first pass, which binds a null model unless setInfo is called before the
        // pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing them; executeBindings treats 0x1 and 0x2
                // alike through the 0x3 mask.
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
        switch(variableId) {
            case 1 :
                setInfo((LoanConfirmModel) variable);
                break;
            default :
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setInfo(LoanConfirmModel Info) {
        // Moves the observer to the new model. Passing null drops the old registration, and the
        // next pass binds nulls.
        updateRegistration(0, Info);
        this.mInfo = Info;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public LoanConfirmModel getInfo() {
        return mInfo;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeInfo((LoanConfirmModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 triggers a rebind; notifications for single properties return false and
     * leave the views as they are.
     */
    private boolean onChangeInfo(LoanConfirmModel Info, int fieldId) {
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
        // Flags are taken and cleared under the lock, so a change during the pass schedules a
        // fresh one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String infoSelectedTaskwards = null;
        String infoMoney = null;
        LoanConfirmModel Info = mInfo;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model both strings stay null, so loanMoney and gridView.setMoney get
                // null, while the static binders and setList receive the null model itself.
                if (Info != null) {
                    // read info.selectedTaskwards
                    infoSelectedTaskwards = Info.selectedTaskwards;
                    // read info.money
                    infoMoney = Info.money;
                }
        }
        // Runs only when a bit is set; a pass with flags 0 leaves every view untouched.
        if ((dirtyFlags & 0x3L) != 0) {

            com.renvalor.conch.loan.ConfirmActivity.bindCouponText(this.couponMoney, Info);
            this.gridView.setList(Info);
            this.gridView.setMoney(infoSelectedTaskwards);
            com.renvalor.conch.loan.ConfirmActivity.bindLoanText(this.loanInfo, Info);
            com.renvalor.conch.loan.ConfirmActivity.bindLoanDetailText(this.loanInfo2, Info);
            // TextViewBindingAdapter.setText leaves the view alone when its current text already
            // equals the new value.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.loanMoney, infoMoney);
        }
    }

    public static LoanActivityConfirmBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static LoanActivityConfirmBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates under the given parent, attaching only if attachToRoot is true.
        return android.databinding.DataBindingUtil.<LoanActivityConfirmBinding>inflate(inflater, com.renvalor.conch.R.layout.loan_activity_confirm, root, attachToRoot, bindingComponent);
    }
    public static LoanActivityConfirmBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static LoanActivityConfirmBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, then checks the tag and constructs the binding through bind.
        return bind(inflater.inflate(com.renvalor.conch.R.layout.loan_activity_confirm, null, false), bindingComponent);
    }
    public static LoanActivityConfirmBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static LoanActivityConfirmBinding bind(View view, DataBindingComponent bindingComponent) {
        // The constructor clears this tag on the root, so a view that has already been bound once
        // fails the check and throws.
        if (!"layout/loan_activity_confirm_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LoanActivityConfirmBinding(bindingComponent, view);
    }
}
