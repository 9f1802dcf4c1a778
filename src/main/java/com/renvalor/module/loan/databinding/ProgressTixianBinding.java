/*
 * Binds the progress_tixian layout, a RelativeLayout root that includes progress_top_header, and
 * passes the LoadProgressOutput in mInfo on to the included ProgressTopHeaderBinding. setInfo and
 * the field-change callbacks set bits in mDirtyFlags. executeBindings hands info to header.setInfo
 * when the info bit or the full-rebind bit is set, and it always flushes the header's pending
 * bindings in the same pass. invalidateAll and hasPendingBindings also act on header, which keeps
 * the parent and the included binding in step.
 */
package com.renvalor.module.loan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.renvalor.conch.loan.model.LoadProgressOutput;
import com.renvalor.module.loan.R;

public class ProgressTixianBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Two binding slots: the include inside the view at slot 0 is inflated from
        // progress_top_header, and its binding is stored at slot 1. No views are looked up by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, 
            new String[] {"progress_top_header"},
            new int[] {1},
            new int[] {R.layout.progress_top_header});
        sViewsWithIds = null;
    }
    // views
    private final RelativeLayout mboundView0;
    public final ProgressTopHeaderBinding header;
    // variables
    private LoadProgressOutput mInfo;
    /**
     * Bits: 0x1 is info, 0x2 is header and 0x4 is a full rebind. The initial -1 is replaced by 0x4
     * in the constructor's invalidateAll.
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

        // 0x5 is the info bit or the full-rebind bit; a header-only change (0x2) does not resend
        // info.
        if ((dirtyFlags & 0x5L) != 0) {

            this.header.setInfo(loadProgressOutputInfo);
        }
        // Runs on every pass, so whatever setInfo just marked in the header is applied now,
        // together with this binding.
        header.executePendingBindings();
    }

    public ProgressTixianBinding(DataBindingComponent bindingComponent, View root) {
        // Two observable slots: 0 for info and 1 for header, matching the two cases in
        // onFieldChange.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        // The included layout's binding object sits in slot 1, as set by setIncludes.
        this.header = (ProgressTopHeaderBinding) bindings[1];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The header is invalidated too, so a full rebind here also refreshes every header field.
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the header counts as pending here, even when this binding's own bits are
        // clear.
        if (header.hasPendingBindings()) {
            return true;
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
        // Slot 0 now follows the new object. The header receives it only when executeBindings
        // runs.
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
            case 1 :
                return onChangeHeader((ProgressTopHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInfo(com.renvalor.conch.loan.model.LoadProgressOutput Info, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks info dirty and returns true; other ids return false.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeHeader(ProgressTopHeaderBinding Header, int fieldId) {
        switch (fieldId) {
            case 0: {
                // Sets only the header bit, which makes hasPendingBindings report work.
                // executeBindings does not test 0x2; the header's changes reach the screen through
                // header.executePendingBindings.
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    public static ProgressTixianBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ProgressTixianBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // With a parent, inflation goes through DataBindingUtil. The overloads without a parent
        // inflate detached and pass the view to bind.
        return (ProgressTixianBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.progress_tixian, root, attachToRoot, bindingComponent);
    }

    public static ProgressTixianBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ProgressTixianBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.progress_tixian, null, false), bindingComponent);
    }

    public static ProgressTixianBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ProgressTixianBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only the layout's root carries this tag. Any other view, including one with a null tag,
        // throws a RuntimeException naming the tag it found.
        if (!"layout/progress_tixian_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ProgressTixianBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): info
        flag 1 (0x2L): header
        flag 2 (0x4L): null
    flag mapping end*/
}
