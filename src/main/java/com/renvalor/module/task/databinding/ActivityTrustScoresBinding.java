/*
 * Binds a FrameLayout that holds four ViewStubs, each wrapped in a ViewStubProxy, and hands one
 * TrustScoreModel down to the stubs that have been inflated. The model is tracked as in a
 * single-view binding. setTrustscore and change notifications from the model set dirty bits and
 * request a rebind, and invalidateAll forces a full refresh. executeBindings passes the model as
 * variable 5 to each inflated stub's binding when bits are pending. It then runs every existing
 * stub binding's pending work, so nested layouts update in the same pass as this one.
 */
package com.renvalor.module.task.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import com.renvalor.module.task.R;
import com.renvalor.module.task.trust.TrustScoreModel;

public class ActivityTrustScoresBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Gives the slot index for each stub id; slot 0 is the root FrameLayout.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.vs_mine_trust_score, 1);
        sViewsWithIds.put(R.id.vs_mine_trust_score_default, 2);
        sViewsWithIds.put(R.id.vs_mine_trust_score_no_product, 3);
        sViewsWithIds.put(R.id.vs_mine_trust_score_retry, 4);
    }

    private TrustScoreModel mTrustscore;

    /**
     * Starts at -1, but the constructor's invalidateAll immediately sets it to 0x2, meaning full
     * refresh; 0x1 marks a model change.
     */
    private long mDirtyFlags = -1;

    private final FrameLayout rootLayout;

    public final ViewStubProxy vsMineTrustScore;

    public final ViewStubProxy vsMineTrustScoreDefault;

    public final ViewStubProxy vsMineTrustScoreNoProduct;

    public final ViewStubProxy vsMineTrustScoreRetry;

    public ActivityTrustScoresBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 is the number of observed objects: the model, in slot 0.
        super(bindingComponent, root, 1);

        // There are 5 slots: the root at 0 and the four stubs at 1 to 4.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);

        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);

        this.vsMineTrustScore = new ViewStubProxy((ViewStub) bindings[1]);
        // Each proxy gets this containing binding in the constructor, before any stub can be
        // inflated; the same is done for all four.
        this.vsMineTrustScore.setContainingBinding(this);


        this.vsMineTrustScoreDefault = new ViewStubProxy((ViewStub) bindings[2]);
        this.vsMineTrustScoreDefault.setContainingBinding(this);


        this.vsMineTrustScoreNoProduct = new ViewStubProxy((ViewStub) bindings[3]);
        this.vsMineTrustScoreNoProduct.setContainingBinding(this);


        this.vsMineTrustScoreRetry = new ViewStubProxy((ViewStub) bindings[4]);
        this.vsMineTrustScoreRetry.setContainingBinding(this);


        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs. Any pending model change is covered, because
            // executeBindings tests 0x3.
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

        switch (variableId) {
            // Only id 5 is accepted, and other ids return false. This is the same id that
            // executeBindings uses when it forwards the model to the stub bindings.
            case 5:
                setTrustscore((TrustScoreModel) variable);
                variableSet = true;
                break;
        }
        return variableSet;
    }

    public void setTrustscore(TrustScoreModel Trustscore) {
        // Moves observation to the new model, so its field changes arrive through onFieldChange in
        // slot 0.
        updateRegistration(0, Trustscore);
        this.mTrustscore = Trustscore;
        synchronized (this) {
            mDirtyFlags |= 0x1;
        }
        notifyPropertyChanged(5);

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
        // Only field id 0 sets 0x1 and reports a change; other field ids return false.
        switch (fieldId) {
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
            // Reads and clears the flags together under the lock, so updates made during this pass
            // are kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }


        TrustScoreModel trustscore = mTrustscore;
        // For example, after setTrustscore the flags are 0x1, and after invalidateAll they are
        // 0x2; both pass the 0x3 mask, and with no bits set the model is not forwarded again.
        if ((dirtyFlags & 0x3) != 0) {


            // Stubs that are not inflated are skipped, so the model reaches only layouts that
            // currently exist. A null model is forwarded as null.
            if (this.vsMineTrustScore.isInflated()) {
                this.vsMineTrustScore.getBinding().setVariable(5, trustscore);
            }
            if (this.vsMineTrustScoreDefault.isInflated()) {
                this.vsMineTrustScoreDefault.getBinding().setVariable(5, trustscore);
            }
            if (this.vsMineTrustScoreNoProduct.isInflated()) {
                this.vsMineTrustScoreNoProduct.getBinding().setVariable(5, trustscore);
            }
            if (this.vsMineTrustScoreRetry.isInflated()) {
                this.vsMineTrustScoreRetry.getBinding().setVariable(5, trustscore);
            }
        }
        // batch finished
        if (this.vsMineTrustScore.getBinding() != null) {
            this.vsMineTrustScore.getBinding().executePendingBindings();
        }
        if (this.vsMineTrustScoreDefault.getBinding() != null) {
            this.vsMineTrustScoreDefault.getBinding().executePendingBindings();
        }
        if (this.vsMineTrustScoreNoProduct.getBinding() != null) {
            this.vsMineTrustScoreNoProduct.getBinding().executePendingBindings();
        }
        if (this.vsMineTrustScoreRetry.getBinding() != null) {
            this.vsMineTrustScoreRetry.getBinding().executePendingBindings();
        }
    }

    public static ActivityTrustScoresBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityTrustScoresBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityTrustScoresBinding) DataBindingUtil.<ActivityTrustScoresBinding>inflate(inflater, com.renvalor.conch.R.layout.activity_trust_scores, root, attachToRoot, bindingComponent);
    }

    public static ActivityTrustScoresBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityTrustScoresBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.renvalor.conch.R.layout.activity_trust_scores, null, false), bindingComponent);
    }

    public static ActivityTrustScoresBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityTrustScoresBinding bind(View view, DataBindingComponent bindingComponent) {
        // The view must carry this layout's tag; any other view throws, and the message includes
        // the tag that was found.
        if (!"layout/activity_trust_scores_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityTrustScoresBinding(bindingComponent, view);
    }

}
