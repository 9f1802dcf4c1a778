/*
 * Binds the progress_taskdoing layout to a LoadProgressOutput, with time1 bound both ways to its
 * request_time. executeBindings writes request_time into time1, and an InverseBindingListener
 * copies time1's text back into info when that text changes. The constructor pulls 19 views from
 * the inflated tree into fields; only time1 is set from data, and the rest are only exposed as
 * fields. setInfo, field-change callbacks and invalidateAll set bits in mDirtyFlags and request a
 * rebind; executeBindings reads and clears them under the object's lock.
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

public class ProgressTaskdoingBinding extends ViewDataBinding {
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
     * Attached to time1 as a text watcher during a full rebind.
     */
    private InverseBindingListener time1androidTextAttr;
    private LoadProgressOutput mInfo;
    /**
     * Bit 1 means info changed; bit 2 means a full rebind was requested, which also reattaches the
     * watcher.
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

    public ProgressTaskdoingBinding(DataBindingComponent bindingComponent, View root) {
        // One observable local field, id 0, which holds info.
        super(bindingComponent, root, 1);
        // Reads time1's current text and stores it in info.request_time. Because mInfo is read
        // when the text changes, a later setInfo is followed without reattaching the listener.
        // While info is null the edit is not stored anywhere.
        this.time1androidTextAttr = new InverseBindingListener() {
            public final void onChange() {
                String textString = TextViewBindingAdapter.getTextString(ProgressTaskdoingBinding.this.time1);
                LoadProgressOutput info = ProgressTaskdoingBinding.this.mInfo;
                boolean infoJavaLangObjectNull = info != null;
                if (infoJavaLangObjectNull) {
                    info.request_time = textString;
                }
            }
        };
        // Every bit is set while the fields are assigned; invalidateAll at the end narrows this to
        // 2.
        this.mDirtyFlags = -1;
        // 19 slots: 0 (root) and 1 (time1) are found by tag, and slots 2 to 18 come from the id
        // table in the static block.
        Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        this.c1 = (LinearLayout) bindings[5];
        this.c2 = (LinearLayout) bindings[7];
        this.c3 = (LinearLayout) bindings[10];
        this.c4 = (LinearLayout) bindings[13];
        this.c5 = (LinearLayout) bindings[16];
        this.headLayout = (LinearLayout) bindings[2];
        this.l1 = (RelativeLayout) bindings[4];
        this.l2 = (RelativeLayout) bindings[6];
        this.l3 = (RelativeLayout) bindings[9];
        this.l4 = (RelativeLayout) bindings[12];
        this.l5 = (RelativeLayout) bindings[15];
        this.rootLayout = (LinearLayout) bindings[0];
        // These two views were located by tag, so their tags are cleared now that mapBindings has
        // used them.
        this.rootLayout.setTag(null);
        this.time1 = (TextView) bindings[1];
        this.time1.setTag(null);
        this.time2 = (TextView) bindings[8];
        this.time3 = (TextView) bindings[11];
        this.time4 = (TextView) bindings[14];
        this.time5 = (TextView) bindings[17];
        this.userHead = (ImageView) bindings[3];
        this.zhuanqian = (Button) bindings[18];
        setRootTag(root);
        // Flag 2 makes the first executeBindings both write time1 and attach the watcher, even
        // before setInfo.
        invalidateAll();
    }

    static {
        // Maps each view id to its slot. Every index must match the cast in the constructor; for
        // example, time2 maps to 8 and is read as a TextView. user_head and zhuanqian take their
        // ids from com.renvalor.conch.R rather than this module's R.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.head_layout, 2);
        sViewsWithIds.put(com.renvalor.conch.R.id.user_head, 3);
        sViewsWithIds.put(R.id.l1, 4);
        sViewsWithIds.put(R.id.c1, 5);
        sViewsWithIds.put(R.id.l2, 6);
        sViewsWithIds.put(R.id.c2, 7);
        sViewsWithIds.put(R.id.time2, 8);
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
            // Replaces any pending bits with 2. Since 2 & 3 is nonzero, the next pass rewrites
            // time1 as well as reattaching the watcher.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Only this binding's flags count; no included bindings exist here.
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
        // Moves the change listener for local field 0 from the previous info object to this one,
        // so its notifications reach onChangeInfo.
        updateRegistration(0, Info);
        this.mInfo = Info;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Tells observers that property 1 changed; the rebind itself runs later through
        // requestRebind.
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
     * Only field id 0 marks info dirty; notifications for other field ids return false and cause
     * no rebind.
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
        String infoRequestTime = null;
        LoadProgressOutput info = this.mInfo;
        // Mask 3 covers both an info change and a full rebind. When info is null, time1 is set to
        // null text.
        if ((dirtyFlags & 3) != 0 && info != null) {
            infoRequestTime = info.request_time;
        }
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.time1, infoRequestTime);
        }
        // Only a full rebind attaches the watcher. A setInfo alone gives 1 & 2 = 0 and keeps the
        // watcher already on time1. The null arguments leave the before, on and after text-change
        // callbacks empty.
        if ((dirtyFlags & 2) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.time1, null, null, null, this.time1androidTextAttr);
        }
    }

    public static ProgressTaskdoingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ProgressTaskdoingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil.inflate creates the binding for the inflated layout; the cast assumes it
        // is this class.
        return (ProgressTaskdoingBinding) DataBindingUtil.inflate(inflater, R.layout.progress_taskdoing, root, attachToRoot, bindingComponent);
    }

    public static ProgressTaskdoingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ProgressTaskdoingBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and then binds the detached root.
        return bind(inflater.inflate(R.layout.progress_taskdoing, null, false), bindingComponent);
    }

    public static ProgressTaskdoingBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ProgressTaskdoingBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root's tag must name this layout; any other view is rejected with a
        // RuntimeException.
        if ("layout/progress_taskdoing_0".equals(view.getTag())) {
            return new ProgressTaskdoingBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
