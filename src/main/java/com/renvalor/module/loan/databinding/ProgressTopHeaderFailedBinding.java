/*
 * Binds a LoadProgressOutput to the views of the progress_top_header_failed layout, filling the
 * title, amount, period, rate texts, a status icon and a time text. The static inflate and bind
 * methods build an instance, and its constructor maps the layout's views into fields and queues a
 * first rebind. setInfo, or a change notification from the registered info object, sets dirty bit
 * 0x1, and invalidateAll sets 0x2. executeBindings later takes those bits under the object's lock
 * and writes the derived strings into the views. Variable id 1 is the only one accepted.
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

public class ProgressTopHeaderFailedBinding extends ViewDataBinding {

    /**
     * The layout includes no other layouts, so mapBindings receives null here.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids of views that carry no binding expression to array slots 9 to 13; slots 0 to 8 are
     * found through view tags.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.head_layout, 9);
        sViewsWithIds.put(com.renvalor.conch.R.id.user_head, 10);
        sViewsWithIds.put(R.id.l2, 11);
        sViewsWithIds.put(R.id.l3, 12);
        sViewsWithIds.put(com.renvalor.conch.R.id.loan_repayment_tv, 13);
    }

    public final LinearLayout headLayout;
    public final LinearLayout l2;
    public final RelativeLayout l3;
    public final TextView loanFreeTv;
    public final TextView loanInterestTv;
    public final TextView loanPeriodTv;
    public final LinearLayout loanRepaymentTv;
    public final ImageView statusIcon;
    public final TextView timeVideo;
    public final ImageView userHead;
    /**
     * The current data source, registered as observed local field 0 so its change notifications
     * reach onFieldChange.
     */
    private LoadProgressOutput mInfo;
    private final LinearLayout rootLayout;
    private final TextView titleTv;
    private final TextView feeRateTv;
    private final TextView operationRateTv;
    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 0x2. Bit
     * 0x1 means info changed and 0x2 means a full refresh. 0x4 and 0x8 are set only on the local
     * copy inside executeBindings, to record which time field the status check picked.
     */
    private long mDirtyFlags = -1L;

    public ProgressTopHeaderFailedBinding(DataBindingComponent bindingComponent, View root) {
        // The count of 1 reserves one observed-field slot, which setInfo fills with id 0.
        super(bindingComponent, root, 1);
        // Fourteen slots: the root at 0, tagged views at 1 to 8, and the id-mapped views at 9 to
        // 13.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.headLayout = (LinearLayout) bindings[9];
        this.l2 = (LinearLayout) bindings[11];
        this.l3 = (RelativeLayout) bindings[12];
        this.loanFreeTv = (TextView) bindings[6];
        // Each view located through its tag has the tag reset to null once it is mapped; the
        // untagged id-mapped views are left alone.
        this.loanFreeTv.setTag(null);
        this.loanInterestTv = (TextView) bindings[5];
        this.loanInterestTv.setTag(null);
        this.loanPeriodTv = (TextView) bindings[4];
        this.loanPeriodTv.setTag(null);
        this.loanRepaymentTv = (LinearLayout) bindings[13];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleTv = (TextView) bindings[2];
        this.titleTv.setTag(null);
        this.feeRateTv = (TextView) bindings[7];
        this.feeRateTv.setTag(null);
        this.operationRateTv = (TextView) bindings[8];
        this.operationRateTv.setTag(null);
        this.statusIcon = (ImageView) bindings[1];
        this.statusIcon.setTag(null);
        this.timeVideo = (TextView) bindings[3];
        this.timeVideo.setTag(null);
        this.userHead = (ImageView) bindings[10];
        // Attaches this binding to the root view so DataBindingUtil can find it from the view
        // later.
        setRootTag(root);
        // Queues a first pass so the views are filled even if setInfo is never called; with no
        // info the texts become strings such as "null%".
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; 0x2 alone already passes the 0x3 test in executeBindings,
            // so any pending 0x1 adds nothing.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any dirty bit has not yet been taken by executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 1:
                setInfo((LoadProgressOutput) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setInfo(LoadProgressOutput Info) {
        // Moves observation from the previous info object to the new one, so only the new one's
        // changes mark this binding dirty.
        updateRegistration(0, Info);
        this.mInfo = Info;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners of this binding that its property 1, the info variable, changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public LoadProgressOutput getInfo() {
        return mInfo;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeInfo((LoadProgressOutput) object, fieldId);
        }
        return false;
    }

    private boolean onChangeInfo(LoadProgressOutput Info, int fieldId) {
        // Field id 0 is the id data binding uses for a change to all of an object's properties;
        // other field ids are ignored and return false.
        switch (fieldId) {
            case 0:
                {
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
        // The bits are copied and cleared in one locked step, so a change that arrives during this
        // pass sets bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String infoOperationRate = null;
        java.lang.String infoRate = null;
        java.lang.String infoFeeRate = null;
        int infoStatus = 0;
        java.lang.String infoPeriods = null;
        com.renvalor.conch.loan.model.LoadProgressOutput info = mInfo;
        java.lang.String infoTitle = null;
        java.lang.String infoReqMoney = null;
        java.lang.String textUtilsStringInfoOperationRatePercent = null;
        java.lang.String infoRatePercent = null;
        java.lang.String feeRatePercent = null;
        boolean infoStatusAudit_failed43 = false;
        java.lang.String periodsMonthPeriod = null;
        java.lang.String titleGetTitle = null;
        java.lang.String textUtilsStringReqMoneyYuan = null;
        java.lang.String infoUpdateTime = null;
        java.lang.String infoAuditDoneTime = null;
        java.lang.String textUtilsStringAuditDoneTime = null;

        // Mask 0x3 matches either an info change or a full refresh; both recompute every text.
        if ((dirtyFlags & 0x3L) != 0) {
                // With null info every field stays null or 0, so the derived texts become "null%",
                // "null月" and "null元". For example, a rate of "12.5" gives "12.5%".
                if (info != null) {
                    // read info.operation_rate
                    infoOperationRate = info.operation_rate;
                    // read info.rate
                    infoRate = info.rate;
                    // read info.fee_rate
                    infoFeeRate = info.fee_rate;
                    // read info.status
                    infoStatus = info.status;
                    // read info.periods
                    infoPeriods = info.periods;
                    // read info.title
                    infoTitle = info.title;
                    // read info.req_money
                    infoReqMoney = info.req_money;
                }
                    // read operation_rate + "%"
                    textUtilsStringInfoOperationRatePercent = infoOperationRate + "%";
                    // read rate + "%"
                    infoRatePercent = infoRate + "%";
                    // read fee_rate + "%"
                    feeRatePercent = infoFeeRate + "%";
            // read info.status == 43
            infoStatusAudit_failed43 = (infoStatus) == 43;
                    // read (periods) + "月"
                    periodsMonthPeriod = infoPeriods + "月";
                    // read LoanProgressDetailActivity.orEmpty(title)
                    titleGetTitle = LoanProgressDetailActivity.orEmpty(infoTitle);
                    // read (req_money) + "元"
                    textUtilsStringReqMoneyYuan = infoReqMoney + "元";
            // A status of 43 sets 0x8 so only update_time is read below; any other status,
            // including 0 from null info, sets 0x4 so only audit_done_time is read.
            if ((dirtyFlags & 0x3L) != 0) {
                if (infoStatusAudit_failed43) {
                    dirtyFlags |= 0x8L;
                }
                else {
                    dirtyFlags |= 0x4L;
                }
            }
        }
        // Reached only when the status was 43 in this pass.
        if ((dirtyFlags & 0x8L) != 0) {
                if (info != null) {
                    // read info.update_time
                    infoUpdateTime = info.update_time;
                }
        }
        // Reached for every status other than 43.
        if ((dirtyFlags & 0x4L) != 0) {
                if (info != null) {
                    // read info.audit_done_time
                    infoAuditDoneTime = info.audit_done_time;
                }
        }
        // Picks the one time field read above; with null info both are null, so the time text is
        // set to null.
        if ((dirtyFlags & 0x3L) != 0) {
            // read info.status == 43 ? info.update_time : info.audit_done_time
            textUtilsStringAuditDoneTime = ((infoStatusAudit_failed43) ? (infoUpdateTime) : (infoAuditDoneTime));
        }
        // Every view is rewritten together whenever bit 0x1 or 0x2 was set; no field updates on
        // its own.
        if ((dirtyFlags & 0x3L) != 0) {
            // The texts go by the code, not the field names: loanFreeTv shows the rate with "%",
            // loanInterestTv shows the periods with "月", and loanPeriodTv shows the requested
            // money with "元".
            TextViewBindingAdapter.setText(this.loanFreeTv, infoRatePercent);
            TextViewBindingAdapter.setText(this.loanInterestTv, periodsMonthPeriod);
            TextViewBindingAdapter.setText(this.loanPeriodTv, textUtilsStringReqMoneyYuan);
            TextViewBindingAdapter.setText(this.titleTv, titleGetTitle);
            TextViewBindingAdapter.setText(this.feeRateTv, feeRatePercent);
            TextViewBindingAdapter.setText(this.operationRateTv, textUtilsStringInfoOperationRatePercent);
            // The icon comes from the LoanProgressDetailActivity helper, which receives the whole
            // info object, possibly null.
            com.renvalor.conch.loan.LoanProgressDetailActivity.setLoanImage(this.statusIcon, info);
            TextViewBindingAdapter.setText(this.timeVideo, textUtilsStringAuditDoneTime);
        }
    }

    /**
     * Every inflate and bind overload without a component argument falls back to DataBindingUtil's
     * default component.
     */
    public static ProgressTopHeaderFailedBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ProgressTopHeaderFailedBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ProgressTopHeaderFailedBinding>inflate(inflater, R.layout.progress_top_header_failed, root, attachToRoot, bindingComponent);
    }

    public static ProgressTopHeaderFailedBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ProgressTopHeaderFailedBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind, so the root tag
        // check still applies.
        return bind(inflater.inflate(R.layout.progress_top_header_failed, null, false), bindingComponent);
    }

    public static ProgressTopHeaderFailedBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ProgressTopHeaderFailedBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; a view inflated from any other layout ends in a
        // RuntimeException that shows the tag it found.
        if (!"layout/progress_top_header_failed_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ProgressTopHeaderFailedBinding(bindingComponent, view);
    }



}
