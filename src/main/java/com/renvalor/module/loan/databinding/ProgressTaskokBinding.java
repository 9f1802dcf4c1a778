/*
 * Binds the progress_taskok layout to a LoadProgressOutput: time1 shows request_time and is bound
 * both ways, while time2 shows task_done_time one way only. The constructor pulls 19 views from
 * the inflated tree into fields; besides time1 and time2 they are only exposed, never set from
 * data. An InverseBindingListener on time1 copies edited text back into info.request_time.
 * setInfo, field-change callbacks and invalidateAll set bits in mDirtyFlags and request a rebind;
 * executeBindings reads and clears them under the object's lock.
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

public class ProgressTaskokBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final LinearLayout c1;
    public final LinearLayout c2;
    public final LinearLayout c3;
    public final LinearLayout c4;
    public final LinearLayout c5;
    public final LinearLayout headLayout;
    public final RelativeLayout l1;
    public final RelativeLayout l2;
    public final RelativeLayout l3;
    public final RelativeLayout l4;
    public final RelativeLayout l5;
    /**
     * Attached to time1 as a text watcher during a full rebind; time2 gets no such listener.
     */
    private InverseBindingListener time1androidTextAttr;
    private LoadProgressOutput mInfo;
    /**
     * Bit 1 means info changed; bit 2 means a full rebind was requested.
     */
    private long mDirtyFlags;
    private final LinearLayout rootLayout;
    public final TextView time1;
    public final TextView time2;
    public final TextView time3;
    public final TextView time4;
    public final TextView time5;
    public final ImageView userHead;
    public final Button zhuanqian;

    public ProgressTaskokBinding(DataBindingComponent bindingComponent, View root) {
        // One observable local field, id 0, which holds info.
        super(bindingComponent, root, 1);
        // Stores time1's current text in whatever info object is bound when the text changes; with
        // no info bound, the edit is not stored.
        this.time1androidTextAttr = new InverseBindingListener() {
            public final void onChange() {
                String textString = TextViewBindingAdapter.getTextString(ProgressTaskokBinding.this.time1);
                LoadProgressOutput info = ProgressTaskokBinding.this.mInfo;
                boolean infoJavaLangObjectNull = info != null;
                if (infoJavaLangObjectNull) {
                    info.request_time = textString;
                }
            }
        };
        // Every bit is set while the fields are assigned; invalidateAll at the end narrows this to
        // 2.
        this.mDirtyFlags = -1;
        // 19 slots: 0 (root), 1 (time1) and 2 (time2) are found by tag, so the id table starts at
        // slot 3.
        Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        this.c1 = (LinearLayout) bindings[6];
        this.c2 = (LinearLayout) bindings[8];
        this.c3 = (LinearLayout) bindings[10];
        this.c4 = (LinearLayout) bindings[13];
        this.c5 = (LinearLayout) bindings[16];
        this.headLayout = (LinearLayout) bindings[3];
        this.l1 = (RelativeLayout) bindings[5];
        this.l2 = (RelativeLayout) bindings[7];
        this.l3 = (RelativeLayout) bindings[9];
        this.l4 = (RelativeLayout) bindings[12];
        this.l5 = (RelativeLayout) bindings[15];
        this.rootLayout = (LinearLayout) bindings[0];
        // The bound views were located by tag, so each tag is cleared once mapBindings has used
        // it.
        this.rootLayout.setTag(null);
        this.time1 = (TextView) bindings[1];
        this.time1.setTag(null);
        this.time2 = (TextView) bindings[2];
        this.time2.setTag(null);
        this.time3 = (TextView) bindings[11];
        this.time4 = (TextView) bindings[14];
        this.time5 = (TextView) bindings[17];
        this.userHead = (ImageView) bindings[4];
        this.zhuanqian = (Button) bindings[18];
        setRootTag(root);
        // Flag 2 makes the first executeBindings write both times and attach the watcher, even
        // before setInfo.
        invalidateAll();
    }

    static {
        // Slots run from 3 to 18 here, because slot 2 holds time2, which is found by tag; each
        // index must match the cast in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.head_layout, 3);
        sViewsWithIds.put(com.renvalor.conch.R.id.user_head, 4);
        sViewsWithIds.put(R.id.l1, 5);
        sViewsWithIds.put(R.id.c1, 6);
        sViewsWithIds.put(R.id.l2, 7);
        sViewsWithIds.put(R.id.c2, 8);
        sViewsWithIds.put(R.id.l3, 9);
        sViewsWithIds.put(R.id.c3, 10);
        sViewsWithIds.put(R.id.time3, 11);
        sViewsWithIds.put(R.id.l4, 12);
        sViewsWithIds.put(R.id.c4, 13);
        sViewsWithIds.put(R.id.time4, 14);
        sViewsWithIds.put(R.id.l5, 15);
        sViewsWithIds.put(R.id.c5, 16);
        sViewsWithIds.put(R.id.time5, 17);
        sViewsWithIds.put(com.renvalor.conch.R.id.zhuanqian, 18);
    }

    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 2. Since 2 & 3 is nonzero, both times are rewritten
            // and the watcher is reattached.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    /**
     * Only variable id 1 (info) is handled; any other id returns false and changes nothing.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 1:
                setInfo((LoadProgressOutput) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setInfo(LoadProgressOutput Info) {
        // Moves the change listener for local field 0 from the previous info object to this one.
        updateRegistration(0, Info);
        this.mInfo = Info;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public LoadProgressOutput getInfo() {
        return this.mInfo;
    }

    /**
     * Local field 0 is the only one registered; any other id returns false.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeInfo((LoadProgressOutput) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only field id 0 marks info dirty; other field ids return false and cause no rebind.
     */
    private boolean onChangeInfo(LoadProgressOutput Info, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and reset under the lock, so a change during the rebind sets new bits for
            // another pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String infoTaskDoneTime = null;
        LoadProgressOutput info = this.mInfo;
        String infoRequestTime = null;
        // Both fields are read under one null check; when info is null, both TextViews are set to
        // null text.
        if ((dirtyFlags & 3) != 0 && info != null) {
            infoTaskDoneTime = info.task_done_time;
            infoRequestTime = info.request_time;
        }
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.time1, infoRequestTime);
            TextViewBindingAdapter.setText(this.time2, infoTaskDoneTime);
        }
        // A setInfo alone gives 1 & 2 = 0 and keeps the watcher already on time1.
        if ((dirtyFlags & 2) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.time1, null, null, null, this.time1androidTextAttr);
        }
    }

    public static ProgressTaskokBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ProgressTaskokBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil.inflate creates the binding for the inflated layout; the cast assumes it
        // is this class.
        return (ProgressTaskokBinding) DataBindingUtil.inflate(inflater, R.layout.progress_taskok, root, attachToRoot, bindingComponent);
    }

    public static ProgressTaskokBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ProgressTaskokBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and then binds the detached root.
        return bind(inflater.inflate(R.layout.progress_taskok, null, false), bindingComponent);
    }

    public static ProgressTaskokBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ProgressTaskokBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root's tag must name this layout; any other view is rejected with a
        // RuntimeException.
        if ("layout/progress_taskok_0".equals(view.getTag())) {
            return new ProgressTaskokBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
