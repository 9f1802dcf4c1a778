/*
 * Binds a trust-score retry layout to one TrustScoreModel, so that the model's data.fail_msg is
 * shown in tvShowContext. The constructor resolves seven views. Setting the model, or a change
 * that the model reports, sets bits in mDirtyFlags under the object lock and requests a rebind.
 * executeBindings then takes and clears those bits and copies the message. In mDirtyFlags, bit 0x1
 * means the model changed and 0x2 means a full refresh. A null model or null data leaves the text
 * null.
 */
package com.renvalor.module.task.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvalor.conch.R;
import com.renvalor.module.task.trust.ProgressPanelView;
import com.renvalor.module.task.trust.TrustScoreModel;

public class ActivityMineTrustScoresRetryBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps view ids to slots in the array that mapBindings fills. Slots 0 and 1, the root and
     * tvShowContext, are not listed here; the constructor reads them from the same array and
     * clears their tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.trust_scores_ppv, 2);
        sViewsWithIds.put(com.renvalor.module.task.R.id.ll_trust_scores_content, 3);
        sViewsWithIds.put(com.renvalor.module.task.R.id.iv_kaopu_right, 4);
        sViewsWithIds.put(R.id.trust_scores_tip_tv, 5);
        sViewsWithIds.put(R.id.btn_raise_trust_scores, 6);
    }

    private TrustScoreModel mTrustscore;

    /**
     * Starts at -1, with every bit set, but the constructor's invalidateAll replaces it with 0x2
     * straight away.
     */
    private long mDirtyFlags = -1;

    public final Button btnRaiseTrustScores;
    public final ImageView ivKaopuRight;
    public final LinearLayout llTrustScoresContent;
    private final RelativeLayout rootLayout;
    public final ProgressPanelView trustScoresPpv;
    public final TextView trustScoresTipTv;
    public final TextView tvShowContext;

    public ActivityMineTrustScoresRetryBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 is the number of observed objects; slot 0 holds the model that setTrustscore
        // registers.
        super(bindingComponent, root, 1);

        // There are 7 slots in total: 0 is the root, 1 is tvShowContext, and 2 to 6 come from
        // sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);

        this.btnRaiseTrustScores = (Button) bindings[6];
        this.ivKaopuRight = (ImageView) bindings[4];
        this.llTrustScoresContent = (LinearLayout) bindings[3];

        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);

        this.trustScoresPpv = (ProgressPanelView) bindings[2];
        this.trustScoresTipTv = (TextView) bindings[5];
        this.tvShowContext = (TextView) bindings[1];
        this.tvShowContext.setTag(null);

        // Ties the root view to this binding, so DataBindingUtil lookups on that view find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending 0x1 is folded into the full refresh; both bits
            // pass the 0x3 test in executeBindings.
            mDirtyFlags = 0x2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0)
                return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = false;

        // Only variable id 5 is handled. Any other id returns false, and a value of id 5 that is
        // not a TrustScoreModel throws ClassCastException.
        switch (variableId) {
            case 5:
                setTrustscore((TrustScoreModel) variable);
                variableSet = true;
                break;
        }

        return variableSet;
    }

    public void setTrustscore(TrustScoreModel Trustscore) {

        // Observes the new model in slot 0, replacing any earlier one, so its change notifications
        // reach onFieldChange.
        updateRegistration(0, Trustscore);
        this.mTrustscore = Trustscore;

        synchronized (this) {
            mDirtyFlags |= 0x1;
        }
        notifyPropertyChanged(5);

        // Only schedules executeBindings, so the text changes on a later pass, not inside this
        // call.
        super.requestRebind();
    }

    public TrustScoreModel getTrustscore() {
        return mTrustscore;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        switch (localFieldId) {
            case 0:
                return onChangeTrustscore((TrustScoreModel) object, fieldId);
        }

        return false;
    }

    private boolean onChangeTrustscore(TrustScoreModel Trustscore, int fieldId) {

        switch (fieldId) {
            // Only field id 0 marks the binding dirty and returns true; any other field id returns
            // false and changes nothing.
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x1;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reads and clears the flags in one locked step, so a change that arrives during this
            // pass sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        String trustscoreDataFailMsg = null;
        TrustScoreModel trustscore = mTrustscore;
        TrustScoreModel.Data trustscoreData = null;

        // The 0x3 mask covers both bits. For example, right after construction the flags are 0x2,
        // and 0x2 & 0x3 = 2, so the text is set even with no model, and is set to null.
        if ((dirtyFlags & 0x3) != 0) {


            if (trustscore != null) {
                trustscoreData = trustscore.data;
            }


            if (trustscoreData != null) {
                trustscoreDataFailMsg = trustscoreData.fail_msg;
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3) != 0) {

            // A null message, from a null model or null data, leaves the view with no text.
            TextViewBindingAdapter.setText(this.tvShowContext, trustscoreDataFailMsg);
        }
    }


    public static ActivityMineTrustScoresRetryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMineTrustScoresRetryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityMineTrustScoresRetryBinding) DataBindingUtil.<ActivityMineTrustScoresRetryBinding>inflate(inflater, com.renvalor.module.task.R.layout.activity_mine_trust_scores_retry, root, attachToRoot, bindingComponent);
    }

    public static ActivityMineTrustScoresRetryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMineTrustScoresRetryBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.renvalor.module.task.R.layout.activity_mine_trust_scores_retry, null, false), bindingComponent);
    }

    public static ActivityMineTrustScoresRetryBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMineTrustScoresRetryBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_mine_trust_scores_retry_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMineTrustScoresRetryBinding(bindingComponent, view);
    }

}
