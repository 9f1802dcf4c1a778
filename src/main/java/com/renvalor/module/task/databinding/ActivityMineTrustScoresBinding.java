/*
 * Binds the activity_mine_trust_scores layout to a TrustScoreModel. The constructor maps the
 * layout's views into fields, and setTrustscore stores the model, listens for its changes and
 * queues a rebind. Pending work is kept as bits in mDirtyFlags, which the setter, the change
 * callbacks and executeBindings share under a lock on this object. executeBindings reads those
 * bits once, walks trustscore.data.showItem and writes its rate, months, loan_limit and fee_rate
 * strings into four TextViews. The static inflate and bind methods build instances.
 */
package com.renvalor.module.task.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.renvalor.conch.R;

public class ActivityMineTrustScoresBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Gives slots 5 to 11 of the bindings array by view id; slots 0 to 4 are found through the
     * tags the layout puts on those views.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.trust_scores_ppv, 5);
        sViewsWithIds.put(com.renvalor.module.task.R.id.ll_trust_scores_content, 6);
        sViewsWithIds.put(com.renvalor.module.task.R.id.tv_yuan, 7);
        sViewsWithIds.put(com.renvalor.module.task.R.id.tv_trust_account_tip, 8);
        sViewsWithIds.put(R.id.trust_scores_tip_tv, 9);
        sViewsWithIds.put(R.id.btn_raise_trust_scores, 10);
        sViewsWithIds.put(com.renvalor.module.task.R.id.iv_gengduokaopu, 11);
    }

    // views
    public final android.widget.Button btnRaiseTrustScores;
    public final android.widget.ImageView ivGengduokaopu;
    public final android.widget.LinearLayout llTrustScoresContent;
    private final android.widget.RelativeLayout mboundView0;
    public final android.widget.TextView trustScoresMonthRate;
    public final com.renvalor.module.task.trust.ProgressPanelView trustScoresPpv;
    public final android.widget.TextView trustScoresSelectMonth;
    public final android.widget.TextView trustScoresTipTv;
    public final android.widget.TextView tvTrustAccountTip;
    public final android.widget.TextView tvTrustScoresMoneyLimit;
    public final android.widget.TextView tvTrustScoresMonthServiceRate;
    public final android.widget.TextView tvYuan;
    // variables
    private com.renvalor.module.task.trust.TrustScoreModel mTrustscore;

    /**
     * Pending-change bits: 0x1 after showItem reports a change, 0x2 after the model is set or
     * reports a change, and 0x4 after invalidateAll. The starting value of -1 marks everything
     * dirty until the constructor's invalidateAll narrows it to 0x4.
     */
    private long mDirtyFlags = -1L;

    public ActivityMineTrustScoresBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 2 reserves two listener slots, matching registration ids 0 (showItem) and 1 (the
        // model).
        super(bindingComponent, root, 2);
        // Walks the view tree once into 12 slots, indices 0 to 11. The casts below assume each
        // slot holds the stated widget type and throw ClassCastException otherwise.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.btnRaiseTrustScores = (android.widget.Button) bindings[10];
        this.ivGengduokaopu = (android.widget.ImageView) bindings[11];
        this.llTrustScoresContent = (android.widget.LinearLayout) bindings[6];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag the layout supplied once the view has been found, leaving the tag free;
        // the same applies to each setTag(null) below.
        this.mboundView0.setTag(null);
        this.trustScoresMonthRate = (android.widget.TextView) bindings[2];
        this.trustScoresMonthRate.setTag(null);
        this.trustScoresPpv = (com.renvalor.module.task.trust.ProgressPanelView) bindings[5];
        this.trustScoresSelectMonth = (android.widget.TextView) bindings[3];
        this.trustScoresSelectMonth.setTag(null);
        this.trustScoresTipTv = (android.widget.TextView) bindings[9];
        this.tvTrustAccountTip = (android.widget.TextView) bindings[8];
        this.tvTrustScoresMoneyLimit = (android.widget.TextView) bindings[1];
        this.tvTrustScoresMoneyLimit.setTag(null);
        this.tvTrustScoresMonthServiceRate = (android.widget.TextView) bindings[4];
        this.tvTrustScoresMonthServiceRate.setTag(null);
        this.tvYuan = (android.widget.TextView) bindings[7];
        // Stores this binding on the root view so DataBindingUtil can get it back from that view.
        setRootTag(root);
        // Queues the first pass, so the text views get set, to null if no model has been given,
        // even when setTrustscore is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because any of the three low bits alone makes
            // executeBindings rebind everything.
            mDirtyFlags = 0x4L;
        }
        // Defers executeBindings to a later frame instead of running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit not yet processed counts as pending until executeBindings resets the flags
            // to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            // Only variable id 5 is taken. Every other id leaves the binding untouched and returns
            // false, so the caller knows the value was not used.
            case 5: {
                setTrustscore((com.renvalor.module.task.trust.TrustScoreModel) variable);
                return true;
            }
            default: {
                variableSet = false;
            }
        }
        return variableSet;
    }

    public void setTrustscore(com.renvalor.module.task.trust.TrustScoreModel trustscore) {
        // Moves listener slot 1 from the previous model to this one; null just drops the old
        // listener.
        updateRegistration(1, trustscore);
        this.mTrustscore = trustscore;
        synchronized (this) {
            // ORing keeps any bits already pending from other changes.
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of this binding that variable 5 changed before the rebind is queued.
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public com.renvalor.module.task.trust.TrustScoreModel getTrustscore() {
        return mTrustscore;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Sorts change events by the slot they came in on: 0 is the showItem and 1 is the model.
        // Events from any other slot are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeShowItemData((com.renvalor.module.task.trust.TrustScoreModel.ShowItem) object, fieldId);
            case 1 :
                return onChangeTrustscore((com.renvalor.module.task.trust.TrustScoreModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeShowItemData(com.renvalor.module.task.trust.TrustScoreModel.ShowItem showItemData, int fieldId) {
        switch (fieldId) {
            // Only the BR._all id sets a bit and returns true; any other field id returns false.
            case com.renvalor.module.task.BR._all: {
                synchronized (this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeTrustscore(com.renvalor.module.task.trust.TrustScoreModel trustscore, int fieldId) {
        switch (fieldId) {
            case com.renvalor.module.task.BR._all: {
                synchronized (this) {
                        mDirtyFlags |= 0x2L;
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
            // Takes a snapshot and clears under the lock, so a change made while the views are
            // being written sets a new bit and is handled by a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String trustscoreDataShowItemFeeRate = null;
        java.lang.String trustscoreDataShowItemRate = null;
        java.lang.String trustscoreDataShowItemLoanLimit = null;
        com.renvalor.module.task.trust.TrustScoreModel trustscore = mTrustscore;
        java.lang.String trustscoreDataShowItemMonths = null;
        com.renvalor.module.task.trust.TrustScoreModel.Data trustscoreData = null;
        com.renvalor.module.task.trust.TrustScoreModel.ShowItem trustscoreDataShowItem = null;

        // Any combination of bits leads to a full re-read. For example, after setTrustscore only
        // 0x2 is set, 0x2 & 0x7 = 2, and all four texts are refreshed.
        if ((dirtyFlags & 0x7L) != 0) {



                // Each link of trustscore.data.showItem is null-checked; a null anywhere leaves
                // all four strings null.
                if (trustscore != null) {
                    // read trustscore.data
                    trustscoreData = trustscore.data;
                }


                if (trustscoreData != null) {
                    // read trustscore.data.showItem
                    trustscoreDataShowItem = trustscoreData.showItem;
                }
                // Re-registers slot 0 on every pass, so a new data or showItem object moves the
                // listener to it, and a null chain removes the listener.
                updateRegistration(0, trustscoreDataShowItem);


                if (trustscoreDataShowItem != null) {
                    // read trustscore.data.showItem.fee_rate
                    trustscoreDataShowItemFeeRate = trustscoreDataShowItem.fee_rate;
                    // read trustscore.data.showItem.rate
                    trustscoreDataShowItemRate = trustscoreDataShowItem.rate;
                    // read trustscore.data.showItem.loan_limit
                    trustscoreDataShowItemLoanLimit = trustscoreDataShowItem.loan_limit;
                    // read trustscore.data.showItem.months
                    trustscoreDataShowItemMonths = trustscoreDataShowItem.months;
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // For example, if showItem.rate is "1.5" and months is "12", the month-rate view shows
            // 1.5 and the select-month view shows 12; null values blank the text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.trustScoresMonthRate, trustscoreDataShowItemRate);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.trustScoresSelectMonth, trustscoreDataShowItemMonths);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTrustScoresMoneyLimit, trustscoreDataShowItemLoanLimit);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTrustScoresMonthServiceRate, trustscoreDataShowItemFeeRate);
        }
    }

    public static ActivityMineTrustScoresBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMineTrustScoresBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout under root and builds this binding from the result.
        return android.databinding.DataBindingUtil.<ActivityMineTrustScoresBinding>inflate(inflater, com.renvalor.module.task.R.layout.activity_mine_trust_scores, root, attachToRoot, bindingComponent);
    }
    public static ActivityMineTrustScoresBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMineTrustScoresBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind so the root tag check still runs.
        return bind(inflater.inflate(com.renvalor.module.task.R.layout.activity_mine_trust_scores, null, false), bindingComponent);
    }
    public static ActivityMineTrustScoresBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMineTrustScoresBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Refuses any view whose tag is not this layout's root tag, so a binding is only built
        // over the layout it expects; the exception message shows the tag found.
        if (!"layout/activity_mine_trust_scores_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMineTrustScoresBinding(bindingComponent, view);
    }
}
