/*
 * Binds a LoanAuditProgress view model to the views of the activity_loan_audit_progress layout,
 * turning its order data into texts, visibilities, a banner image and a status icon. The
 * constructor locates 24 views once, then invalidateAll marks everything dirty. setAuditProgress,
 * or a change reported by the observed model, sets dirty bit 1 and requests a rebind.
 * executeBindings later takes the pending bits under the lock and writes every bound view in one
 * pass. Bit 2 means a full refresh. Bits 4 to 2048 are scratch flags that executeBindings sets
 * locally to record which branch each derived value takes.
 */
package com.renvalor.module.loan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvalor.conch.loan.activity.LoanAuditProgressActivity;
import com.renvalor.conch.loan.model.Tips;
import com.renvalor.conch.loan.model.viewModel.LoanAuditProgress;
import com.renvalor.frame.binding.BindingAdapters;
import com.renvalor.module.loan.R;

public class ActivityLoanAuditProgressBinding extends ViewDataBinding {

    /**
     * Always null, because this layout includes no other binding layouts.
     */
    private static final IncludedLayouts sIncludes;
    /**
     * Maps view ids to binding slots 14 to 23, the views the class exposes but binds no expression
     * to. Slots 0 to 13 are located by the tags that data binding puts on views with bound
     * expressions.
     */
    private static final SparseIntArray sViewsWithIds;
    public final ImageView banner;
    public final Button btSub;
    public final ImageView ivAddComplete;
    public final ImageView ivAddRight;
    public final LinearLayout llLoanAdd;
    public final LinearLayout llLoanMoneyTip;
    public final LinearLayout llMonth;
    public final TextView loanFreeTv;
    public final TextView loanInterestTv;
    public final TextView loanMoneyTv;
    public final RelativeLayout loanRepaymentTv;
    public final ImageView loanStatusIconIv;
    public final LinearLayout loanStepLayout;
    public final TextView loanUseTv;
    public final RelativeLayout rlHeader;
    public final RelativeLayout rlLoanAdd;
    public final RecyclerView rvLoanAuditProgress;
    public final TextView textView;
    public final TextView tvAddStep;
    public final TextView tvMonthFee;
    public final TextView tvOperationFee;
    public final TextView tvTextTip;
    private LoanAuditProgress mAuditProgress;
    /**
     * Bit 1 means the model reference or its contents changed, and bit 2 means invalidateAll was
     * called. Read and write it only while holding the lock on this object.
     */
    private long mDirtyFlags;
    /**
     * Root view at slot 0, which has no id of its own. Its visibility is never bound.
     */
    private final RelativeLayout mboundView0;
    /**
     * Unnamed container at slot 12, shown and hidden together with the banner.
     */
    private final LinearLayout mboundView12;

    public ActivityLoanAuditProgressBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observable listener slot. setAuditProgress registers the model in it
        // as local field 0.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1L;
        // The 24 matches the highest slot index, 23, plus one. Each cast below must agree with the
        // view type at that slot in the layout.
        Object[] bindings = mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds);
        this.banner = (ImageView) bindings[13];
        // Clears the binding tag once the view has been found. Views looked up by id through
        // sViewsWithIds keep their tags.
        this.banner.setTag(null);
        this.btSub = (Button) bindings[23];
        this.ivAddComplete = (ImageView) bindings[9];
        this.ivAddComplete.setTag(null);
        this.ivAddRight = (ImageView) bindings[11];
        this.ivAddRight.setTag(null);
        this.llLoanAdd = (LinearLayout) bindings[21];
        this.llLoanMoneyTip = (LinearLayout) bindings[15];
        this.llMonth = (LinearLayout) bindings[17];
        this.loanFreeTv = (TextView) bindings[5];
        this.loanFreeTv.setTag(null);
        this.loanInterestTv = (TextView) bindings[3];
        this.loanInterestTv.setTag(null);
        this.loanMoneyTv = (TextView) bindings[2];
        this.loanMoneyTv.setTag(null);
        this.loanRepaymentTv = (RelativeLayout) bindings[18];
        this.loanStatusIconIv = (ImageView) bindings[4];
        this.loanStatusIconIv.setTag(null);
        this.loanStepLayout = (LinearLayout) bindings[19];
        this.loanUseTv = (TextView) bindings[1];
        this.loanUseTv.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView12 = (LinearLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.rlHeader = (RelativeLayout) bindings[14];
        this.rlLoanAdd = (RelativeLayout) bindings[22];
        this.rvLoanAuditProgress = (RecyclerView) bindings[20];
        this.textView = (TextView) bindings[16];
        this.tvAddStep = (TextView) bindings[10];
        this.tvAddStep.setTag(null);
        this.tvMonthFee = (TextView) bindings[6];
        this.tvMonthFee.setTag(null);
        this.tvOperationFee = (TextView) bindings[7];
        this.tvOperationFee.setTag(null);
        this.tvTextTip = (TextView) bindings[8];
        this.tvTextTip.setTag(null);
        setRootTag(root);
        // Replaces the -1 above with bit 2 and schedules the first executeBindings. Until that
        // runs, hasPendingBindings returns true.
        invalidateAll();
    }

    public static ActivityLoanAuditProgressBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityLoanAuditProgressBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil so the binding is tied to the optional parent. The
        // layout resource comes from the conch R class, not this module's R.
        return (ActivityLoanAuditProgressBinding) DataBindingUtil.inflate(inflater, com.renvalor.conch.R.layout.activity_loan_audit_progress, root, attachToRoot, bindingComponent);
    }

    public static ActivityLoanAuditProgressBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityLoanAuditProgressBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, then validates the root tag through bind.
        return bind(inflater.inflate(com.renvalor.conch.R.layout.activity_loan_audit_progress, null, false), bindingComponent);
    }

    public static ActivityLoanAuditProgressBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityLoanAuditProgressBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged for variant 0 of this layout is accepted. Any other view, including
        // one with a null tag, throws a RuntimeException with that tag in the message.
        if ("layout/activity_loan_audit_progress_0".equals(view.getTag())) {
            return new ActivityLoanAuditProgressBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        sIncludes = null;
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Ids come from both this module's R and the conch R, so each id must resolve in the
        // resource set the layout uses.
        sparseIntArray.put(R.id.rl_header, 14);
        sViewsWithIds.put(R.id.ll_loan_money_tip, 15);
        sViewsWithIds.put(R.id.textView, 16);
        sViewsWithIds.put(R.id.ll_month, 17);
        sViewsWithIds.put(R.id.loan_repayment_tv, 18);
        sViewsWithIds.put(R.id.loan_step_layout, 19);
        sViewsWithIds.put(R.id.rv_loan_audit_progress, 20);
        sViewsWithIds.put(R.id.ll_loan_add, 21);
        sViewsWithIds.put(com.renvalor.conch.R.id.rl_loan_add, 22);
        sViewsWithIds.put(com.renvalor.conch.R.id.bt_sub, 23);
    }

    /**
     * Discards any bits already pending, since bit 2 alone forces executeBindings to rewrite every
     * view.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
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

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Id 7 is auditProgress. Any other id is left untouched and reported as not set.
            case 7:
                setAuditProgress((LoanAuditProgress) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setAuditProgress(LoanAuditProgress AuditProgress) {
        // Moves listener slot 0 to the new model, so changes from a model passed in earlier no
        // longer mark this binding dirty.
        updateRegistration(0, AuditProgress);
        this.mAuditProgress = AuditProgress;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        // 7 is the same variable id that setVariable routes here. Observers of the binding itself
        // are notified before the views refresh.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    public LoanAuditProgress getAuditProgress() {
        return this.mAuditProgress;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is the only slot, registered by setAuditProgress. Any other slot
                // is ignored.
                return onChangeAuditProgress((LoanAuditProgress) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeAuditProgress(LoanAuditProgress AuditProgress, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks the model dirty. A change reported for any other field id
            // returns false and schedules nothing.
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1L;
                }
                return true;
            default:
                return false;
        }
    }

    protected void executeBindings() {
        long dirtyFlags;
        int statusOrder32bit = 0;
        int addRightVisibility = 0;
        int statusVisibility = 0;
        String addStepText = null;
        String bannerUrl = null;
        String operationRate = null;
        Tips tips = null;
        String monthRate = null;
        String periods = null;
        String reqMoney = null;
        String orderTitle = null;
        String monthServeFee = null;
        int status = 0;
        String rejectReason = null;
        LoanAuditProgress.Supplementary supplementary = null;
        String pendingStepText = null;
        String operationRateText = null;
        String monthRateText = null;
        String periodsText = null;
        String monthServeFeeText = null;
        // Takes the pending bits and resets them atomically. A setter running during this pass
        // sets fresh bits for the next one instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        LoanAuditProgress.Order order;
        // Runs when bit 1 or bit 2 is set. A null model or null order leaves every extracted value
        // null or 0, so status 0 hides the banner.
        if ((3 & dirtyFlags) != 0) {
            LoanAuditProgress loanAuditProgress = this.mAuditProgress;
            if (loanAuditProgress != null) {
                order = loanAuditProgress.order;
            } else {
                order = null;
            }
            if (order != null) {
                operationRate = order.operationRate;
                tips = order.tips;
                monthRate = order.monthRate;
                periods = order.periods;
                reqMoney = order.reqMoney;
                orderTitle = order.orderTitle;
                monthServeFee = order.monthServeFee;
                status = order.status;
                supplementary = order.supplementary;
                rejectReason = order.rejectReason;
            }
            // A null value is still concatenated, so the view shows the word null followed by the
            // suffix. A monthRate of "0.5" becomes "0.5" followed by the R.string.handred text.
            operationRateText = operationRate + "元";
            monthRateText = monthRate + this.loanFreeTv.getResources().getString(R.string.handred);
            periodsText = periods + this.loanInterestTv.getResources().getString(R.string.tv_one_month);
            monthServeFeeText = monthServeFee + this.tvMonthFee.getResources().getString(R.string.handred);
            boolean statusOrder41 = status == 41;
            if ((3 & dirtyFlags) != 0) {
                if (tips != null) {
                    // 128 records that tips exist, and 64 that they do not. The banner URL is
                    // chosen from this bit further down.
                    dirtyFlags |= 128;
                } else {
                    dirtyFlags |= 64;
                }
            }
            if ((3 & dirtyFlags) != 0) {
                if (statusOrder41) {
                    dirtyFlags |= 8;
                } else {
                    dirtyFlags |= 4;
                }
            }
            boolean sub = false;
            if (supplementary != null) {
                // A missing supplementary counts as not fulfilled. The view then shows the pending
                // step text and the ivAddRight arrow.
                sub = supplementary.fulfilled;
            }
            if ((3 & dirtyFlags) != 0) {
                if (sub) {
                    dirtyFlags |= 32;
                    dirtyFlags |= 512;
                    dirtyFlags |= 2048;
                } else {
                    dirtyFlags |= 16;
                    dirtyFlags |= 256;
                    dirtyFlags |= 1024;
                }
            }
            // 8 and 0 are View.GONE and View.VISIBLE. When fulfilled, ivAddRight hides and
            // ivAddComplete shows, and when not fulfilled the reverse.
            addRightVisibility = sub ? 8 : 0;
            statusOrder32bit = sub ? 0 : 8;
            // Only status 41 shows the banner and mboundView12. Every other status, including the
            // default 0, hides both.
            statusVisibility = statusOrder41 ? 0 : 8;
        }
        if ((dirtyFlags & 128) == 0 || tips == null) {
            bannerUrl = null;
        } else {
            bannerUrl = tips.banner;
        }
        // Bit 1024 is set only when the supplement is not fulfilled. eventNum is appended to the
        // fixed prefix, and a null supplementary appends the word null.
        if ((dirtyFlags & 1024) != 0) {
            String stepText = "请补件";
            if (supplementary != null) {
                stepText = stepText + supplementary.eventNum;
            } else {
                stepText = stepText + null;
            }
            pendingStepText = stepText;
        }
        if ((dirtyFlags & 3) != 0) {
            if ((dirtyFlags & 128) == 0) {
                // Without tips, the image loader gets an empty string rather than null. With tips,
                // it gets tips.banner, which may itself be null.
                bannerUrl = "";
            }
            if ((dirtyFlags & 32) != 0) {
                // Bit 32 marks a fulfilled supplement, which shows a fixed completion text instead
                // of the prefix with eventNum.
                addStepText = "补件完成";
            } else {
                addStepText = pendingStepText;
            }
        }
        if ((dirtyFlags & 3) != 0) {
            // Every bound view is rewritten together, whether bit 1 or bit 2 triggered the pass.
            // No view is updated on its own.
            this.banner.setVisibility(statusVisibility);
            BindingAdapters.loadImage(this.banner, bannerUrl);
            this.ivAddComplete.setVisibility(statusOrder32bit);
            this.ivAddRight.setVisibility(addRightVisibility);
            TextViewBindingAdapter.setText(this.loanFreeTv, monthRateText);
            TextViewBindingAdapter.setText(this.loanInterestTv, periodsText);
            TextViewBindingAdapter.setText(this.loanMoneyTv, reqMoney);
            // Receives the whole model, possibly null, so the icon is derived inside the activity
            // rather than from the values extracted above.
            LoanAuditProgressActivity.setAuditStatusIcon(this.loanStatusIconIv, this.mAuditProgress);
            TextViewBindingAdapter.setText(this.loanUseTv, orderTitle);
            this.mboundView12.setVisibility(statusVisibility);
            TextViewBindingAdapter.setText(this.tvAddStep, addStepText);
            TextViewBindingAdapter.setText(this.tvMonthFee, monthServeFeeText);
            TextViewBindingAdapter.setText(this.tvOperationFee, operationRateText);
            // rejectReason is shown as is, and is null when the order or the model is missing.
            TextViewBindingAdapter.setText(this.tvTextTip, rejectReason);
        }
    }
}
