/*
 * Binds the progress_init layout to a LoadProgressOutput held in mInfo, where only the time1 view
 * is bound, two-way, to its request_time. The other rows (l1–l5, c1–c5, time2–time5), the header,
 * the user image and the zhuanqian button are exposed only as fields found by id, for callers to
 * fill. setInfo and observed field changes set bit 1 in mDirtyFlags, and invalidateAll sets bit 2.
 * executeBindings consumes these bits, copying request_time into time1 on either bit and attaching
 * the watcher that writes edits back only on bit 2. bind accepts only a view carrying this
 * layout's tag.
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

public class ProgressInitBinding extends ViewDataBinding {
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
     * Bit value 1 means the info changed and bit value 2 a full refresh; hasPendingBindings
     * reports any non-zero value.
     */
    private long mDirtyFlags;
    private LoadProgressOutput mInfo;
    private final LinearLayout mboundView0;
    /**
     * Copies time1's text back into mInfo.request_time after an edit, doing nothing when no info
     * is set; it raises no dirty flag itself.
     */
    private InverseBindingListener mboundView1androidTextAttrChanged;
    public final TextView time1;
    public final TextView time2;
    public final TextView time3;
    public final TextView time4;
    public final TextView time5;
    public final ImageView userHead;
    public final Button zhuanqian;

    static {
        // Fills slots 2–18. Slot numbers must match the casts in the constructor. user_head and
        // zhuanqian use ids from the com.renvalor.conch R class.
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

    public ProgressInitBinding(DataBindingComponent bindingComponent, View root) {
        // The one observable slot declared here is slot 0, filled by setInfo.
        super(bindingComponent, root, 1);
        this.mboundView1androidTextAttrChanged = new InverseBindingListener() {
            public void onChange() {
                String callbackArg_0 = TextViewBindingAdapter.getTextString(ProgressInitBinding.this.time1);
                LoadProgressOutput loadProgressOutput = ProgressInitBinding.this.mInfo;
                boolean info = loadProgressOutput != null ? true : false;
                if (info) {
                    loadProgressOutput.request_time = callbackArg_0;
                }
            }
        };
        // invalidateAll at the end replaces this value with 2 before any binding runs.
        this.mDirtyFlags = -1;
        // Yields 19 views: slots 0 and 1 are the root and time1, found through their binding tags,
        // and slots 2–18 come from sViewsWithIds.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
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
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.time1 = (TextView) bindings[1];
        this.time1.setTag(null);
        // time2–time5 are reached only by id, so unlike time1 their tags are left as they are and
        // no data is bound to them here.
        this.time2 = (TextView) bindings[8];
        this.time3 = (TextView) bindings[11];
        this.time4 = (TextView) bindings[14];
        this.time5 = (TextView) bindings[17];
        this.userHead = (ImageView) bindings[3];
        this.zhuanqian = (Button) bindings[18];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigning 2 discards any pending bit 1, which is harmless because executeBindings
            // refreshes the text when either bit is set.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            boolean z = this.mDirtyFlags != 0 ? true : false;
            return z;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 1 is recognised; other ids return false and leave mInfo unchanged.
        if (1 != variableId) {
            return false;
        }
        setInfo((LoadProgressOutput) variable);
        return true;
    }

    public void setInfo(LoadProgressOutput Info) {
        // Registering before storing means a later change on this object reaches onFieldChange
        // with localFieldId 0.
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

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeInfo((LoadProgressOutput) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeInfo(LoadProgressOutput Info, int fieldId) {
        switch (fieldId) {
            // Only field id 0 sets the info bit; every other field id returns false.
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
        long dirty;
        synchronized (this) {
            // Taking and clearing the flags together under the lock lets a concurrent setInfo set
            // new bits that cause another pass instead of being lost.
            dirty = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String InforequestTime = null;
        LoadProgressOutput info = this.mInfo;
        // A null info leaves InforequestTime null, so time1 is set from null instead of keeping
        // its old text.
        if ((dirty & 3) != 0 && info != null) {
            InforequestTime = info.request_time;
        }
        // Example: on the first pass the flags are 2 and 2 & 3 = 2, so time1 is set even if no
        // info has been given yet.
        if ((dirty & 3) != 0) {
            TextViewBindingAdapter.setText(this.time1, InforequestTime);
        }
        // Only bit 2 attaches the watcher, so a setInfo alone (flags 1, and 1 & 2 = 0) does not
        // attach it.
        if ((dirty & 2) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.time1, null, null, null, this.mboundView1androidTextAttrChanged);
        }
    }

    public static ProgressInitBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ProgressInitBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil picks the binding class for the layout id, hence the cast.
        return (ProgressInitBinding) DataBindingUtil.inflate(inflater, R.layout.progress_init, root, attachToRoot, bindingComponent);
    }

    public static ProgressInitBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ProgressInitBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and binds the new root directly.
        return bind(inflater.inflate(R.layout.progress_init, null, false), bindingComponent);
    }

    public static ProgressInitBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ProgressInitBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any other tag, or none, makes this throw rather than bind a wrong layout.
        if ("layout/progress_init_0".equals(view.getTag())) {
            return new ProgressInitBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
