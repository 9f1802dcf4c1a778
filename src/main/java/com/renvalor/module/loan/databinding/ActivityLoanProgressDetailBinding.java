/*
 * Binds the loan progress detail screen: a SwipeRefreshLayout root that holds fifteen ViewStub
 * slots, each wrapped in a ViewStubProxy so that the layout a stub inflates gets its own binding.
 * One LoadProgressOutput value is held and observed. setInfo or a whole-object change notification
 * sets dirty bit 0x1, invalidateAll sets 0x2, and either one schedules a rebind. executeBindings
 * then hands the value to the binding of each stub that is already inflated, except the empty
 * stub, and flushes pending work in every stub that has a binding. Instances come from the inflate
 * or bind factories, which check the layout tag before constructing.
 */
package com.renvalor.module.loan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renvalor.conch.loan.model.LoadProgressOutput;
import com.renvalor.module.loan.R;

public class ActivityLoanProgressDetailBinding extends ViewDataBinding {

    /**
     * There are no included layouts, so mapBindings resolves only the tagged root and the ids
     * listed below.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each stub's view id to its slot in the bindings array. Slot 0 is the root, which is
     * found by its layout tag rather than by id, so the stubs take slots 1 to 15 and the array
     * needs 16 entries.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.stub_init, 1);
        sViewsWithIds.put(R.id.stub_init_goods, 2);
        sViewsWithIds.put(R.id.stub_taskdoing, 3);
        sViewsWithIds.put(R.id.stub_taskok, 4);
        sViewsWithIds.put(R.id.stub_taskok_goods, 5);
        sViewsWithIds.put(R.id.stub_failed, 6);
        sViewsWithIds.put(R.id.stub_failed_goods, 7);
        sViewsWithIds.put(R.id.stub_video, 8);
        sViewsWithIds.put(R.id.stub_video_retry, 9);
        sViewsWithIds.put(R.id.stub_video_shenhezhong, 10);
        sViewsWithIds.put(R.id.stub_bangka, 11);
        sViewsWithIds.put(R.id.stub_muji, 12);
        sViewsWithIds.put(R.id.stub_tixian, 13);
        sViewsWithIds.put(R.id.stub_yiquxiao, 14);
        sViewsWithIds.put(R.id.stub_empty, 15);
    }
    // views
    public final android.databinding.ViewStubProxy stubBangka;
    public final android.databinding.ViewStubProxy stubEmpty;
    public final android.databinding.ViewStubProxy stubFailed;
    public final android.databinding.ViewStubProxy stubFailedGoods;
    public final android.databinding.ViewStubProxy stubInit;
    public final android.databinding.ViewStubProxy stubInitGoods;
    public final android.databinding.ViewStubProxy stubMuji;
    public final android.databinding.ViewStubProxy stubTaskdoing;
    public final android.databinding.ViewStubProxy stubTaskok;
    public final android.databinding.ViewStubProxy stubTaskokGoods;
    public final android.databinding.ViewStubProxy stubTixian;
    public final android.databinding.ViewStubProxy stubVideo;
    public final android.databinding.ViewStubProxy stubVideoRetry;
    public final android.databinding.ViewStubProxy stubVideoShenhezhong;
    public final android.databinding.ViewStubProxy stubYiquxiao;
    /**
     * Root view at slot 0, and the only view held directly rather than through a stub proxy.
     */
    public final android.support.v4.widget.SwipeRefreshLayout swiperefreshlayout;
    // variables
    private LoadProgressOutput mInfo;
    /**
     * Bit 0x1 means mInfo changed and bit 0x2 means full invalidation. It starts with all bits
     * set, so hasPendingBindings is true until the constructor's invalidateAll replaces the value
     * with 0x2. Reads and writes are guarded by this object's monitor.
     */
    private long mDirtyFlags = -1L;

    public ActivityLoanProgressDetailBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observable-field slot, which setInfo fills through
        // updateRegistration(0, ...).
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.stubBangka = new android.databinding.ViewStubProxy((android.view.ViewStub) bindings[11]);
        // Each proxy is given this binding as its container, so a layout it inflates later is
        // bound under this one; the same pairing repeats for every stub below.
        this.stubBangka.setContainingBinding(this);
        this.stubEmpty = new android.databinding.ViewStubProxy((android.view.ViewStub) bindings[15]);
        this.stubEmpty.setContainingBinding(this);
        this.stubFailed = new android.databinding.ViewStubProxy((android.view.ViewStub) bindings[6]);
        this.stubFailed.setContainingBinding(this);
        this.stubFailedGoods = new android.databinding.ViewStubProxy((android.view.ViewStub) bindings[7]);
        this.stubFailedGoods.setContainingBinding(this);
        this.stubInit = new android.databinding.ViewStubProxy((android.view.ViewStub) bindings[1]);
        this.stubInit.setContainingBinding(this);
        this.stubInitGoods = new android.databinding.ViewStubProxy((android.view.ViewStub) bindings[2]);
        this.stubInitGoods.setContainingBinding(this);
        this.stubMuji = new android.databinding.ViewStubProxy((android.view.ViewStub) bindings[12]);
        this.stubMuji.setContainingBinding(this);
        this.stubTaskdoing = new android.databinding.ViewStubProxy((android.view.ViewStub) bindings[3]);
        this.stubTaskdoing.setContainingBinding(this);
        this.stubTaskok = new android.databinding.ViewStubProxy((android.view.ViewStub) bindings[4]);
        this.stubTaskok.setContainingBinding(this);
        this.stubTaskokGoods = new android.databinding.ViewStubProxy((android.view.ViewStub) bindings[5]);
        this.stubTaskokGoods.setContainingBinding(this);
        this.stubTixian = new android.databinding.ViewStubProxy((android.view.ViewStub) bindings[13]);
        this.stubTixian.setContainingBinding(this);
        this.stubVideo = new android.databinding.ViewStubProxy((android.view.ViewStub) bindings[8]);
        this.stubVideo.setContainingBinding(this);
        this.stubVideoRetry = new android.databinding.ViewStubProxy((android.view.ViewStub) bindings[9]);
        this.stubVideoRetry.setContainingBinding(this);
        this.stubVideoShenhezhong = new android.databinding.ViewStubProxy((android.view.ViewStub) bindings[10]);
        this.stubVideoShenhezhong.setContainingBinding(this);
        this.stubYiquxiao = new android.databinding.ViewStubProxy((android.view.ViewStub) bindings[14]);
        this.stubYiquxiao.setContainingBinding(this);
        this.swiperefreshlayout = (android.support.v4.widget.SwipeRefreshLayout) bindings[0];
        // Clears the root's layout tag now that mapping is done; setRootTag then attaches this
        // binding to the root view.
        this.swiperefreshlayout.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass with bit 0x2 set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, dropping any pending 0x1. No work is lost, because
                // executeBindings tests the 0x3 mask and treats both bits the same.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own flags are checked; pending work inside the stub bindings is
            // not reported here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 1 is info, and any other id returns false so the caller can tell it was not
        // accepted. An argument that is not a LoadProgressOutput fails the cast with a
        // ClassCastException.
        boolean variableSet = true;
        switch(variableId) {
            case 1 :
                setInfo((LoadProgressOutput) variable);
                break;
            default :
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setInfo(LoadProgressOutput Info) {
        // Moves the observer registration from the previous value to the new one. With null, the
        // old registration is only dropped, and null is later passed to the stubs.
        updateRegistration(0, Info);
        this.mInfo = Info;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners on this binding that property 1 changed, then schedules a rebind that
        // will see bit 0x1.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public LoadProgressOutput getInfo() {
        return mInfo;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeInfo((LoadProgressOutput) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0, the whole-object notification, marks mInfo dirty. A change to a single
     * property returns false and causes no rebind here.
     */
    private boolean onChangeInfo(LoadProgressOutput Info, int fieldId) {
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
        // Takes and clears the flags under the lock, so a change that arrives during the pass sets
        // new bits and gets its own pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LoadProgressOutput Info = mInfo;

        // Either bit triggers the hand-off. For example, after setInfo the flags are 0x1, and 0x1
        // & 0x3 is nonzero.
        if ((dirtyFlags & 0x3L) != 0) {

                // Only stubs already inflated at this moment receive Info; stubEmpty is never
                // given Info.
                if (stubBangka.isInflated()) {
                    stubBangka.getBinding().setVariable(1, Info);
                }
                if (stubFailed.isInflated()) {
                    stubFailed.getBinding().setVariable(1, Info);
                }
                if (stubFailedGoods.isInflated()) {
                    stubFailedGoods.getBinding().setVariable(1, Info);
                }
                if (stubInit.isInflated()) {
                    stubInit.getBinding().setVariable(1, Info);
                }
                if (stubInitGoods.isInflated()) {
                    stubInitGoods.getBinding().setVariable(1, Info);
                }
                if (stubMuji.isInflated()) {
                    stubMuji.getBinding().setVariable(1, Info);
                }
                if (stubTaskdoing.isInflated()) {
                    stubTaskdoing.getBinding().setVariable(1, Info);
                }
                if (stubTaskok.isInflated()) {
                    stubTaskok.getBinding().setVariable(1, Info);
                }
                if (stubTaskokGoods.isInflated()) {
                    stubTaskokGoods.getBinding().setVariable(1, Info);
                }
                if (stubTixian.isInflated()) {
                    stubTixian.getBinding().setVariable(1, Info);
                }
                if (stubVideo.isInflated()) {
                    stubVideo.getBinding().setVariable(1, Info);
                }
                if (stubVideoRetry.isInflated()) {
                    stubVideoRetry.getBinding().setVariable(1, Info);
                }
                if (stubVideoShenhezhong.isInflated()) {
                    stubVideoShenhezhong.getBinding().setVariable(1, Info);
                }
                if (stubYiquxiao.isInflated()) {
                    stubYiquxiao.getBinding().setVariable(1, Info);
                }
        }
        // Runs on every pass, even when no dirty bit was set, so each inflated stub applies its
        // own pending changes now rather than on a later frame. stubEmpty is flushed here too.
        if (stubBangka.getBinding() != null) {
            stubBangka.getBinding().executePendingBindings();
        }
        if (stubEmpty.getBinding() != null) {
            stubEmpty.getBinding().executePendingBindings();
        }
        if (stubFailed.getBinding() != null) {
            stubFailed.getBinding().executePendingBindings();
        }
        if (stubFailedGoods.getBinding() != null) {
            stubFailedGoods.getBinding().executePendingBindings();
        }
        if (stubInit.getBinding() != null) {
            stubInit.getBinding().executePendingBindings();
        }
        if (stubInitGoods.getBinding() != null) {
            stubInitGoods.getBinding().executePendingBindings();
        }
        if (stubMuji.getBinding() != null) {
            stubMuji.getBinding().executePendingBindings();
        }
        if (stubTaskdoing.getBinding() != null) {
            stubTaskdoing.getBinding().executePendingBindings();
        }
        if (stubTaskok.getBinding() != null) {
            stubTaskok.getBinding().executePendingBindings();
        }
        if (stubTaskokGoods.getBinding() != null) {
            stubTaskokGoods.getBinding().executePendingBindings();
        }
        if (stubTixian.getBinding() != null) {
            stubTixian.getBinding().executePendingBindings();
        }
        if (stubVideo.getBinding() != null) {
            stubVideo.getBinding().executePendingBindings();
        }
        if (stubVideoRetry.getBinding() != null) {
            stubVideoRetry.getBinding().executePendingBindings();
        }
        if (stubVideoShenhezhong.getBinding() != null) {
            stubVideoShenhezhong.getBinding().executePendingBindings();
        }
        if (stubYiquxiao.getBinding() != null) {
            stubYiquxiao.getBinding().executePendingBindings();
        }
    }

    /**
     * Overload that uses the default binding component with the four-argument inflate.
     */
    public static ActivityLoanProgressDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil inflates the layout under the given parent, attaching it only if
     * attachToRoot is true, and returns its binding.
     */
    public static ActivityLoanProgressDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The layout id comes from com.renvalor.conch.R, not from this module's R.
        return android.databinding.DataBindingUtil.<ActivityLoanProgressDetailBinding>inflate(inflater, com.renvalor.conch.R.layout.activity_loan_progress_detail, root, attachToRoot, bindingComponent);
    }
    public static ActivityLoanProgressDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent, so layout params from the layout's root element are not applied,
     * then validates and binds through bind.
     */
    public static ActivityLoanProgressDetailBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.renvalor.conch.R.layout.activity_loan_progress_detail, null, false), bindingComponent);
    }
    public static ActivityLoanProgressDetailBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityLoanProgressDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view inflated from activity_loan_progress_detail carries this tag. Any other view
        // throws, as does one whose tag an earlier bind already cleared in the constructor.
        if (!"layout/activity_loan_progress_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLoanProgressDetailBinding(bindingComponent, view);
    }
}
