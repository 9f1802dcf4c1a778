/*
 * Binds the activity_mine_trust_scores_no_product layout, finding seven views by id, including two
 * ImageViews, and exposing them as fields, with the root RelativeLayout kept private. It keeps no
 * model, so executeBindings writes nothing and only clears mDirtyFlags. invalidateAll and the slot
 * 0 change callback set bits in those flags, and hasPendingBindings reads them under the same
 * lock. Instances come from the static inflate and bind methods, and bind first checks that the
 * view carries this layout's root tag.
 */
package com.renvalor.module.task.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.renvalor.conch.R;

public class ActivityMineTrustScoresNoProductBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps each view id to its slot, 1 to 7; slot 0, the root, is found by its layout tag instead.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.trust_scores_ppv, 1);
        sViewsWithIds.put(com.renvalor.module.task.R.id.ll_trust_scores_content, 2);
        sViewsWithIds.put(com.renvalor.module.task.R.id.iv_kaopu_right, 3);
        sViewsWithIds.put(com.renvalor.module.task.R.id.imageView, 4);
        sViewsWithIds.put(com.renvalor.module.task.R.id.tv_show_context, 5);
        sViewsWithIds.put(R.id.trust_scores_tip_tv, 6);
        sViewsWithIds.put(R.id.btn_raise_trust_scores, 7);
    }

    // views
    public final android.widget.Button btnRaiseTrustScores;
    public final android.widget.ImageView imageView;
    public final android.widget.ImageView ivKaopuRight;
    public final android.widget.LinearLayout llTrustScoresContent;
    private final android.widget.RelativeLayout mboundView0;
    public final com.renvalor.module.task.trust.ProgressPanelView trustScoresPpv;
    public final android.widget.TextView trustScoresTipTv;
    public final android.widget.TextView tvShowContext;

    /**
     * -1 keeps everything dirty until the constructor's invalidateAll sets 0x2; 0x1 is ORed in
     * when slot 0 reports a change.
     */
    private long mDirtyFlags = -1L;

    public ActivityMineTrustScoresNoProductBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // One listener slot, which onFieldChange handles as slot 0.
        super(bindingComponent, root, 1);
        // Eight slots, indices 0 to 7; each cast below assumes its slot holds that widget type and
        // throws ClassCastException if not.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.btnRaiseTrustScores = (android.widget.Button) bindings[7];
        this.imageView = (android.widget.ImageView) bindings[4];
        this.ivKaopuRight = (android.widget.ImageView) bindings[3];
        this.llTrustScoresContent = (android.widget.LinearLayout) bindings[2];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Frees the root's tag once the layout-supplied value has served to find it.
        this.mboundView0.setTag(null);
        this.trustScoresPpv = (com.renvalor.module.task.trust.ProgressPanelView) bindings[1];
        this.trustScoresTipTv = (android.widget.TextView) bindings[6];
        this.tvShowContext = (android.widget.TextView) bindings[5];
        // Stores this binding on the root view so DataBindingUtil can get it back later.
        setRootTag(root);
        // Queues an initial pass; with no bindings it only clears the flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning replaces any bits already pending.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports pending work while any bit remains, until executeBindings zeroes the flags.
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
            // Id 5 returns true and every other id returns false; nothing is stored in either
            // case.
            case 5: {
                return true;
            }
            default: {
                variableSet = false;
            }
        }
        return variableSet;
    }

    public void setTrustscore(com.renvalor.module.task.trust.TrustScoreModel trustscore) {
    }
    public com.renvalor.module.task.trust.TrustScoreModel getTrustscore() {
        return null;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Events from slot 0 are handled; any other slot is ignored with false.
        switch (localFieldId) {
            case 0 :
                return onChangeTrustscore((com.renvalor.module.task.trust.TrustScoreModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTrustscore(com.renvalor.module.task.trust.TrustScoreModel trustscore, int fieldId) {
        switch (fieldId) {
            // Bit 0x1 is set only for the BR._all id; other field ids return false.
            case com.renvalor.module.task.BR._all: {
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
        synchronized (this) {
            // With no view bound to a variable, a pass only zeroes the flags under the lock.
            mDirtyFlags = 0;
        }
    }

    public static ActivityMineTrustScoresNoProductBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMineTrustScoresNoProductBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the no-product layout under root and builds this binding from
        // it.
        return android.databinding.DataBindingUtil.<ActivityMineTrustScoresNoProductBinding>inflate(inflater, com.renvalor.module.task.R.layout.activity_mine_trust_scores_no_product, root, attachToRoot, bindingComponent);
    }
    public static ActivityMineTrustScoresNoProductBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMineTrustScoresNoProductBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and not attached, then goes through bind so the tag check
        // applies.
        return bind(inflater.inflate(com.renvalor.module.task.R.layout.activity_mine_trust_scores_no_product, null, false), bindingComponent);
    }
    public static ActivityMineTrustScoresNoProductBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMineTrustScoresNoProductBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Throws a RuntimeException showing the tag found when the view is not this layout's root.
        if (!"layout/activity_mine_trust_scores_no_product_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMineTrustScoresNoProductBinding(bindingComponent, view);
    }
}
