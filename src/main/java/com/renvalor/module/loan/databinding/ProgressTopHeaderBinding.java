/*
 * Shows a loan summary from a LoadProgressOutput: title, amount, periods, three rates, a status
 * icon and one time value. executeBindings reads the fields once when the info bit or the
 * full-rebind bit is set, and builds the display strings by appending suffixes. It picks
 * update_time or audit_done_time depending on whether status equals 43, using two bits kept only
 * in its local copy of the flags. The icon is handed to LoanProgressDetailActivity.setLoanImage
 * together with the whole info object. ProgressTixianBinding embeds this binding, drives it
 * through setInfo and flushes it in its own pass.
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

import com.renvalor.conch.loan.LoanProgressDetailActivity;
import com.renvalor.conch.loan.model.LoadProgressOutput;
import com.renvalor.module.loan.R;

public class ProgressTopHeaderBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no expressions take slots 9 to 13. Slots 0 to 8 hold the root
        // and the expression-bound views, which mapBindings finds by their tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.head_layout, 9);
        sViewsWithIds.put(com.renvalor.conch.R.id.user_head, 10);
        sViewsWithIds.put(R.id.l2, 11);
        sViewsWithIds.put(R.id.l3, 12);
        sViewsWithIds.put(com.renvalor.conch.R.id.loan_repayment_tv, 13);
    }
    // views
    public final TextView loanFreeTv;
    public final TextView loanInterestTv;
    public final TextView loanPeriodTv;
    public final LinearLayout headLayout;
    public final LinearLayout l2;
    public final RelativeLayout l3;
    public final LinearLayout loanRepaymentTv;
    private final LinearLayout mboundView0;
    private final TextView mboundView2;
    private final TextView mboundView7;
    private final TextView mboundView8;
    public final ImageView statusIcon;
    public final TextView timeVideo;
    public final ImageView userHead;
    // variables
    private LoadProgressOutput mInfo;
    /**
     * Stored bits: 0x1 is info and 0x2 is a full rebind. Bits 0x4 and 0x8 are set only on the
     * local copy inside executeBindings, to choose the time field, and never reach this field.
     */
    private long mDirtyFlags = -1L;
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.renvalor.conch.loan.model.LoadProgressOutput loadProgressOutputInfo = mInfo;
        // Every local starts as null, 0 or false, so a null info leaves them at those values, and
        // the text shown follows from them.
        java.lang.String infoOperationRate = null;
        java.lang.String infoRate = null;
        java.lang.String infoFeeRate = null;
        int infoStatus = 0;
        boolean infoStatusInt43 = false;
        java.lang.String infoPeriods = null;
        java.lang.String infoTitle = null;
        java.lang.String javaLangStringInfoReqMoney = null;
        java.lang.String infoRateJavaLangStringPercentage = null;
        java.lang.String infoFeeRateJavaLangStringPercentage = null;
        java.lang.String infoOperationRateJavaLangStringPercentage = null;
        java.lang.String infoPeriodsJavaLangStringInfoPeriods = null;
        java.lang.String infoReqMoneyJavaLangStringYuan = null;
        java.lang.String formattedInfoTitle = null;
        java.lang.String infoUpdateTime = null;
        java.lang.String infoAuditDoneTime = null;
        java.lang.String timeVideoText = null;

        // 0x3 is the info bit or the full-rebind bit. Every displayed value depends on info, so
        // either bit runs the whole block.
        if ((dirtyFlags & 0x3L) != 0) {



                // With info null the reads are skipped and status stays 0, so the comparison with
                // 43 is false.
                if (loadProgressOutputInfo != null) {
                    // read info.operation_rate
                    infoOperationRate = loadProgressOutputInfo.operation_rate;
                    // read info.rate
                    infoRate = loadProgressOutputInfo.rate;
                    // read info.fee_rate
                    infoFeeRate = loadProgressOutputInfo.fee_rate;
                    // read info.status
                    infoStatus = loadProgressOutputInfo.status;
                    // read info.periods
                    infoPeriods = loadProgressOutputInfo.periods;
                    // read info.title
                    infoTitle = loadProgressOutputInfo.title;
                    // read info.req_money
                    javaLangStringInfoReqMoney = loadProgressOutputInfo.req_money;
                }


                // read info.operation_rate + "%"
                infoOperationRateJavaLangStringPercentage = (infoOperationRate) + ("%");
                // read info.rate + "%"
                infoRateJavaLangStringPercentage = (infoRate) + ("%");
                // read info.fee_rate + "%"
                infoFeeRateJavaLangStringPercentage = (infoFeeRate) + ("%");
                // read info.status == 43
                infoStatusInt43 = (infoStatus) == (43);
            // Records which side of the time choice is needed, so that only that time field is
            // read below. Status 43 sets 0x8 and reads update_time; any other status, such as 0,
            // sets 0x4 and reads audit_done_time.
            if((dirtyFlags & 0x3L) != 0) {
                if(infoStatusInt43) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read info.periods + "月"
                infoPeriodsJavaLangStringInfoPeriods = (infoPeriods) + ("月");


                // read LoanProgressDetailActivity.orEmpty(info.title)
                formattedInfoTitle = LoanProgressDetailActivity.orEmpty(infoTitle);


                // read info.req_money + "元"
                infoReqMoneyJavaLangStringYuan = (javaLangStringInfoReqMoney) + ("元");
        }

        // Both reads still check for null. With info null the 0x4 side is taken, audit_done_time
        // stays null, and timeVideo gets null text.
        if ((dirtyFlags & 0x8L) != 0) {

                if (loadProgressOutputInfo != null) {
                    // read info.update_time
                    infoUpdateTime = loadProgressOutputInfo.update_time;
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

                if (loadProgressOutputInfo != null) {
                    // read info.audit_done_time
                    infoAuditDoneTime = loadProgressOutputInfo.audit_done_time;
                }
        }

        // Applies the same choice with only the chosen field filled in. For example, status 43
        // with update_time "X" shows "X" even if audit_done_time is set.
        if ((dirtyFlags & 0x3L) != 0) {

                // read info.status == 43 ? info.update_time : info.audit_done_time
                timeVideoText = ((infoStatusInt43) ? (infoUpdateTime) : (infoAuditDoneTime));
        }
        // Field to view: loanFreeTv gets rate, loanInterestTv gets periods, loanPeriodTv gets
        // req_money, mboundView2 gets the title, mboundView7 gets fee_rate and mboundView8 gets
        // operation_rate. Concatenation turns a null field into the word null: rate "5" shows "5%"
        // and a missing rate shows "null%". Periods "12" shows "12月", and req_money "1000" shows
        // "1000元".
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.loanFreeTv, infoRateJavaLangStringPercentage);
            TextViewBindingAdapter.setText(this.loanInterestTv, infoPeriodsJavaLangStringInfoPeriods);
            TextViewBindingAdapter.setText(this.loanPeriodTv, infoReqMoneyJavaLangStringYuan);
            TextViewBindingAdapter.setText(this.mboundView2, formattedInfoTitle);
            TextViewBindingAdapter.setText(this.mboundView7, infoFeeRateJavaLangStringPercentage);
            TextViewBindingAdapter.setText(this.mboundView8, infoOperationRateJavaLangStringPercentage);
            // Receives the status icon view and the whole info object, which may be null, rather
            // than a value derived here.
            LoanProgressDetailActivity.setLoanImage(this.statusIcon, loadProgressOutputInfo);
            TextViewBindingAdapter.setText(this.timeVideo, timeVideoText);
        }
    }

    public ProgressTopHeaderBinding(DataBindingComponent bindingComponent, View root) {
        // One observable slot, 0 for info, matching the single case in onFieldChange.
        super(bindingComponent, root, 1);
        // 14 slots: 0 to 8 are found by tags and 9 to 13 come from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.headLayout = (LinearLayout) bindings[9];
        this.l2 = (LinearLayout) bindings[11];
        this.l3 = (RelativeLayout) bindings[12];
        this.loanFreeTv = (TextView) bindings[6];
        // Tags are cleared only on the views that mapBindings found by their binding tags; the
        // views at slots 9 to 13 are left as they are.
        this.loanFreeTv.setTag(null);
        this.loanInterestTv = (TextView) bindings[5];
        this.loanInterestTv.setTag(null);
        this.loanPeriodTv = (TextView) bindings[4];
        this.loanPeriodTv.setTag(null);
        this.loanRepaymentTv = (LinearLayout) bindings[13];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.statusIcon = (ImageView) bindings[1];
        this.statusIcon.setTag(null);
        this.timeVideo = (TextView) bindings[3];
        this.timeVideo.setTag(null);
        this.userHead = (ImageView) bindings[10];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x2. Because the main block tests 0x3, this bit alone refreshes every
                // field.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 1 is the id of the info variable
        if (1 == variableId) {
            setInfo((com.renvalor.conch.loan.model.LoadProgressOutput) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    public void setInfo(com.renvalor.conch.loan.model.LoadProgressOutput Info) {
        // The new info is observed under slot 0 and marked dirty. When ProgressTixianBinding calls
        // this from its executeBindings and then flushes this binding, the header updates within
        // that same pass.
        updateRegistration(0, Info);
        this.mInfo = Info;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public com.renvalor.conch.loan.model.LoadProgressOutput getInfo() {
        return mInfo;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeInfo((com.renvalor.conch.loan.model.LoadProgressOutput) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInfo(com.renvalor.conch.loan.model.LoadProgressOutput Info, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks info dirty and returns true; other ids return false and set no
            // bit.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    public static ProgressTopHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ProgressTopHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // With a parent, inflation goes through DataBindingUtil. The overloads without a parent
        // inflate detached and pass the view to bind.
        return (ProgressTopHeaderBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.progress_top_header, root, attachToRoot, bindingComponent);
    }

    public static ProgressTopHeaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ProgressTopHeaderBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.progress_top_header, null, false), bindingComponent);
    }

    public static ProgressTopHeaderBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ProgressTopHeaderBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only the layout's root carries this tag. Any other view, including one with a null tag,
        // throws before a field is mapped.
        if (!"layout/progress_top_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ProgressTopHeaderBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): info
        flag 1 (0x2L): null
        flag 2 (0x4L): info.status == 43 ? info.update_time : info.audit_done_time, false branch
        flag 3 (0x8L): info.status == 43 ? info.update_time : info.audit_done_time, true branch
    flag mapping end*/
}
