package com.renvalor.module.loan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvalor.conch.loan.model.LoadProgressOutput;
import com.renvalor.module.loan.R;

/**
 * Binds the progress layout for status 26 (video under review). Its only data flow is handing the
 * info model down to the included top header.
 */
public class ProgressVideoShenhezhongBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    
    // views
    public final ProgressTopHeaderBinding header;
    public final TextView note;
    private final RelativeLayout mboundView0;
    // variables
    private LoadProgressOutput mInfo;
    
    private long mDirtyFlags = -1;

    static {
        // Three slots: the root is 0, the header include goes into 1 and note into 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"progress_top_header"},
            new int[] {1},
            new int[] {R.layout.progress_top_header});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.note, 2);
    }

    public ProgressVideoShenhezhongBinding(DataBindingComponent bindingComponent, View root) {
        // Two observable slots: 0 for the info model, 1 for the included header binding.
        super(bindingComponent, root, 2);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.header = (ProgressTopHeaderBinding) bindings[1];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.note = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Here 0x4 is the full-invalidate bit, 0x1 is info and 0x2 is a header change. The
                // header is invalidated as well, so both rebind together.
                mDirtyFlags = 0x4L;
        }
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
        // Work still pending in the header counts as pending for this binding.
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            switch(variableId) {
                // info
                case 1 :
                    setInfo((com.renvalor.conch.loan.model.LoadProgressOutput) variable);
                    break;
                default:
                    variableSet = false;
            }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeInfo((com.renvalor.conch.loan.model.LoadProgressOutput) object, fieldId);
            case 1 :
                return onChangeHeader((com.renvalor.module.loan.databinding.ProgressTopHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInfo(LoadProgressOutput Info, int fieldId) {
        switch (fieldId) {
            // any property of the model changed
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
            // any property of the included binding changed
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }


    public void setInfo(LoadProgressOutput Info) {
        // Local field id 0 matches the case 0 in onFieldChange; any property change on info sets
        // bit 0x1.
        updateRegistration(0, Info);
        this.mInfo = Info;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public LoadProgressOutput getInfo() {
        return mInfo;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock; changes made during the pass mark the binding dirty
        // again.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final LoadProgressOutput info = mInfo;

        // Mask 0x5 is an info change or a full invalidate. A header-only change (0x2) does not
        // resend info.
        if ((dirtyFlags & 0x5L) != 0) {
                this.header.setInfo(info);
        }
        // Runs on every pass, so header-side changes are applied even when nothing here was dirty.
        header.executePendingBindings();
    }
    public static ProgressVideoShenhezhongBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ProgressVideoShenhezhongBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ProgressVideoShenhezhongBinding)DataBindingUtil.<ProgressVideoShenhezhongBinding>inflate(inflater, R.layout.progress_video_shenhezhong, root, attachToRoot, bindingComponent);
    }
    public static ProgressVideoShenhezhongBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ProgressVideoShenhezhongBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.progress_video_shenhezhong, null, false), bindingComponent);
    }
    public static ProgressVideoShenhezhongBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ProgressVideoShenhezhongBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/progress_video_shenhezhong_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        }
        return new ProgressVideoShenhezhongBinding(bindingComponent, view);
    }

}
