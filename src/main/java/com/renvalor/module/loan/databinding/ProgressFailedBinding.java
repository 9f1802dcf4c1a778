/*
 * Binds a failed-progress layout that shows a reject reason and three times from a
 * LoadProgressOutput, and exposes a header area, row views and a button. setInfo, or setVariable
 * with id 1, stores and observes the info and sets dirty bit 0x1. invalidateAll sets 0x2. When
 * either bit is set, executeBindings copies reject_reason, request_time, task_done_time and
 * audit_done_time into four text views. On a full refresh it also attaches text watchers to time1
 * and time3. Those watchers run the two inverse listeners, which write changed text back into
 * request_time and audit_done_time, making those two fields two-way.
 */
package com.renvalor.module.loan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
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

import com.renvalor.conch.loan.model.LoadProgressOutput;
import com.renvalor.module.loan.R;

public class ProgressFailedBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    
    // views
    public final LinearLayout c1;
    public final LinearLayout c2;
    public final LinearLayout c3;
    public final Button chongxinshenqin;
    public final LinearLayout headLayout;
    public final RelativeLayout l1;
    public final RelativeLayout l2;
    public final RelativeLayout l3;
    private final LinearLayout mboundView0;
    public final TextView reason;
    public final TextView time1;
    public final TextView time2;
    public final TextView time3;
    public final ImageView userHead;
    // variables
    private LoadProgressOutput mInfo;
    
    // Inverse Binding Event Handlers
    private InverseBindingListener time1androidTextAttr = new InverseBindingListener() {
        // Fires on each text change of time1 once executeBindings has attached its watcher.
        @Override
        public void onChange() {
            // Inverse of info.request_time
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(time1);
            // localize variables for thread safety
            com.renvalor.conch.loan.model.LoadProgressOutput info = mInfo;
            // info != null
            boolean infoJavaLangObjectNull = false;

            // With no info set, the changed text is dropped. Otherwise the field is assigned
            // directly, with no dirty bit or property notification, so it causes no rebind.
            infoJavaLangObjectNull = (info) != (null);
            if (infoJavaLangObjectNull) {
                info.request_time = callbackArg_0;
            }
        }
    };
    private InverseBindingListener time3androidTextAttr = new InverseBindingListener() {
        // Works like the time1 listener, but copies time3's text into info.audit_done_time.
        @Override
        public void onChange() {
            // Inverse of info.audit_done_time
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(time3);
            // localize variables for thread safety
            com.renvalor.conch.loan.model.LoadProgressOutput info = mInfo;
            // info != null
            boolean infoJavaLangObjectNull = false;

            infoJavaLangObjectNull = (info) != (null);
            if (infoJavaLangObjectNull) {
                info.audit_done_time = callbackArg_0;
            }
        }
    };
    
    /**
     * Bit 0x1 means the info changed and bit 0x2 means a full refresh. The value -1 reports
     * pending work until the constructor's invalidateAll runs.
     */
    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        // Slots 1 to 4, the three time texts and the reason, are not listed here. mapBindings
        // finds them by their binding tags, which the constructor clears after reading.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.head_layout, 5);
        sViewsWithIds.put(com.renvalor.conch.R.id.user_head, 6);
        sViewsWithIds.put(R.id.l1, 7);
        sViewsWithIds.put(R.id.c1, 8);
        sViewsWithIds.put(R.id.l2, 9);
        sViewsWithIds.put(R.id.c2, 10);
        sViewsWithIds.put(R.id.l3, 11);
        sViewsWithIds.put(R.id.c3, 12);
        sViewsWithIds.put(com.renvalor.conch.R.id.chongxinshenqin, 13);
    }

    public ProgressFailedBinding(DataBindingComponent bindingComponent, View root) {
        // One observable slot, slot 0, for the info.
        super(bindingComponent, root, 1);
        // Fourteen slots: the root at 0, the four bound texts at 1 to 4, and the id-mapped views
        // at 5 to 13.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.c1 = (LinearLayout) bindings[8];
        this.c2 = (LinearLayout) bindings[10];
        this.c3 = (LinearLayout) bindings[12];
        this.chongxinshenqin = (Button) bindings[13];
        this.headLayout = (LinearLayout) bindings[5];
        this.l1 = (RelativeLayout) bindings[7];
        this.l2 = (RelativeLayout) bindings[9];
        this.l3 = (RelativeLayout) bindings[11];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.reason = (TextView) bindings[4];
        this.reason.setTag(null);
        this.time1 = (TextView) bindings[1];
        this.time1.setTag(null);
        this.time2 = (TextView) bindings[2];
        this.time2.setTag(null);
        this.time3 = (TextView) bindings[3];
        this.time3.setTag(null);
        this.userHead = (ImageView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        }
        return false;
    }
    private boolean onChangeInfo(LoadProgressOutput Info, int fieldId) {
        // Only fieldId 0, meaning any property, marks the info dirty. Other ids return false.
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


    public void setInfo(LoadProgressOutput Info) {
        // Moves the observer in slot 0 to the new info before storing it. It then marks bit 0x1,
        // notifies variable id 1 and schedules a pass.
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
        synchronized(this) {
            // Flags are taken and cleared under the lock, so changes made during this pass are
            // kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String infoRejectReason = null;
        java.lang.String infoTaskDoneTime = null;
        java.lang.String infoAuditDoneTime = null;
        java.lang.String infoRequestTime = null;
        com.renvalor.conch.loan.model.LoadProgressOutput info = mInfo;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null info leaves all four strings null, so the texts are set from null rather
                // than keeping old values.
                if (info != null) {
                    infoRejectReason = info.reject_reason;
                    infoTaskDoneTime = info.task_done_time;
                    infoAuditDoneTime = info.audit_done_time;
                    infoRequestTime = info.request_time;
                }
        }
        // After setInfo the flags are 0x1, and 0x1 & 0x3 = 1, so all four texts refresh. After
        // invalidateAll, 0x2 & 0x3 = 2 does the same.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.reason, infoRejectReason);
            TextViewBindingAdapter.setText(this.time1, infoRequestTime);
            TextViewBindingAdapter.setText(this.time2, infoTaskDoneTime);
            TextViewBindingAdapter.setText(this.time3, infoAuditDoneTime);
        }
        // Only a full refresh matches 0x2, so watchers are attached on the first pass and after
        // invalidateAll, not on every info change. Because the texts above are set first, the
        // initial values are in place before any watcher exists on the first pass.
        if ((dirtyFlags & 0x2L) != 0) {
            // time2 and reason get no watcher, so changes to their text are not copied back.
            TextViewBindingAdapter.setTextWatcher(this.time1, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, time1androidTextAttr);
            TextViewBindingAdapter.setTextWatcher(this.time3, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, time3androidTextAttr);
        }
    }
    public static ProgressFailedBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ProgressFailedBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ProgressFailedBinding)DataBindingUtil.<ProgressFailedBinding>inflate(inflater, R.layout.progress_failed, root, attachToRoot, bindingComponent);
    }
    public static ProgressFailedBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ProgressFailedBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and binds through the tag-checked path.
        return bind(inflater.inflate(R.layout.progress_failed, null, false), bindingComponent);
    }
    public static ProgressFailedBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ProgressFailedBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view without this layout's root tag throws a RuntimeException showing the tag found.
        if (!"layout/progress_failed_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        }
        return new ProgressFailedBinding(bindingComponent, view);
    }

}
