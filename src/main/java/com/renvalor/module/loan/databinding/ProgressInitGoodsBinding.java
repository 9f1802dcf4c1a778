/*
 * Binds the progress_init_goods layout to a LoadProgressOutput held in mInfo, linking only time1,
 * two-way, to its request_time. Unlike the progress_init binding, it has no l2, c2 or time2 row,
 * so the id slots shift down and total 16. Changes are recorded as bits in mDirtyFlags by setInfo,
 * by observed field changes and by invalidateAll. executeBindings applies them: the text is
 * refreshed on either bit, and the write-back watcher is attached only on the full-refresh bit.
 * bind accepts only a root tagged for this layout.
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

public class ProgressInitGoodsBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final LinearLayout c1;
    public final LinearLayout c3;
    public final LinearLayout c4;
    public final LinearLayout c5;
    public final LinearLayout headLayout;
    public final RelativeLayout l1;
    public final RelativeLayout l3;
    public final RelativeLayout l4;
    public final RelativeLayout l5;
    /**
     * Value 1 records an info change and value 2 a full refresh; both are cleared together in
     * executeBindings.
     */
    private long mDirtyFlags;
    private LoadProgressOutput mInfo;
    private final LinearLayout mboundView0;
    /**
     * After time1's text changes it stores the new text in mInfo.request_time when an info is set;
     * no rebind is requested.
     */
    private InverseBindingListener mboundView1androidTextAttrChanged;
    public final TextView time1;
    public final TextView time3;
    public final TextView time4;
    public final TextView time5;
    public final ImageView userHead;
    public final Button zhuanqian;

    static {
        // Fills slots 2–15, which must match the casts in the constructor. user_head and zhuanqian
        // use ids from the com.renvalor.conch R class.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.head_layout, 2);
        sViewsWithIds.put(com.renvalor.conch.R.id.user_head, 3);
        sViewsWithIds.put(R.id.l1, 4);
        sViewsWithIds.put(R.id.c1, 5);
        sViewsWithIds.put(R.id.l3, 6);
        sViewsWithIds.put(R.id.c3, 7);
        sViewsWithIds.put(R.id.time3, 8);
        sViewsWithIds.put(R.id.l4, 9);
        sViewsWithIds.put(R.id.c4, 10);
        sViewsWithIds.put(R.id.time4, 11);
        sViewsWithIds.put(R.id.l5, 12);
        sViewsWithIds.put(R.id.c5, 13);
        sViewsWithIds.put(R.id.time5, 14);
        sViewsWithIds.put(com.renvalor.conch.R.id.zhuanqian, 15);
    }

    public ProgressInitGoodsBinding(DataBindingComponent bindingComponent, View root) {
        // One observable slot is declared, the slot 0 that setInfo registers the info in.
        super(bindingComponent, root, 1);
        this.mboundView1androidTextAttrChanged = new InverseBindingListener() {
            public void onChange() {
                String callbackArg_0 = TextViewBindingAdapter.getTextString(ProgressInitGoodsBinding.this.time1);
                LoadProgressOutput loadProgressOutput = ProgressInitGoodsBinding.this.mInfo;
                boolean info = loadProgressOutput != null ? true : false;
                if (info) {
                    loadProgressOutput.request_time = callbackArg_0;
                }
            }
        };
        // Overwritten with 2 by invalidateAll at the end of the constructor.
        this.mDirtyFlags = -1;
        // Yields 16 views: slot 0 is the root and slot 1 is time1, both found by binding tags, and
        // slots 2–15 come from the id table.
        Object[] objArr = ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.c1 = (LinearLayout) objArr[5];
        this.c3 = (LinearLayout) objArr[7];
        this.c4 = (LinearLayout) objArr[10];
        this.c5 = (LinearLayout) objArr[13];
        this.headLayout = (LinearLayout) objArr[2];
        this.l1 = (RelativeLayout) objArr[4];
        this.l3 = (RelativeLayout) objArr[6];
        this.l4 = (RelativeLayout) objArr[9];
        this.l5 = (RelativeLayout) objArr[12];
        this.mboundView0 = (LinearLayout) objArr[0];
        this.mboundView0.setTag(null);
        this.time1 = (TextView) objArr[1];
        this.time1.setTag(null);
        // time3–time5 come from the id table, so their tags are not cleared and they receive no
        // bound data.
        this.time3 = (TextView) objArr[8];
        this.time4 = (TextView) objArr[11];
        this.time5 = (TextView) objArr[14];
        this.userHead = (ImageView) objArr[3];
        this.zhuanqian = (Button) objArr[15];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        // Bit 2 replaces any pending bits; executeBindings still refreshes the text since it tests
        // dirty & 3.
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            boolean z;
            if (this.mDirtyFlags != 0) {
                z = true;
            } else {
                z = false;
            }
            return z;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        // Any id other than 1 is refused with false; a value not of type LoadProgressOutput fails
        // the cast.
        if (1 != variableId) {
            return false;
        }
        setInfo((LoadProgressOutput) variable);
        return true;
    }

    public void setInfo(LoadProgressOutput Info) {
        // Observation of the new object starts here, so its later field-0 changes reach
        // onChangeInfo.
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
            // Only field id 0 sets bit 1; other ids return false.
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
            // The flags are read and reset in one locked step so bits set during the view updates
            // survive for the next pass.
            dirty = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String InforequestTime = null;
        LoadProgressOutput info = this.mInfo;
        // When mInfo is null, InforequestTime stays null and null is handed to setText for time1.
        if ((dirty & 3) != 0 && info != null) {
            InforequestTime = info.request_time;
        }
        // Example: after invalidateAll the flags are 2, and 2 & 3 is non-zero, so time1 is updated
        // even with no info set.
        if ((dirty & 3) != 0) {
            TextViewBindingAdapter.setText(this.time1, InforequestTime);
        }
        // Attached only when bit 2 is set; with flags 1, 1 & 2 = 0 skips this.
        if ((dirty & 2) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.time1, null, null, null, this.mboundView1androidTextAttrChanged);
        }
    }

    public static ProgressInitGoodsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ProgressInitGoodsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Returns whatever binding DataBindingUtil creates for this layout, cast to this class.
        return (ProgressInitGoodsBinding) DataBindingUtil.inflate(inflater, R.layout.progress_init_goods, root, attachToRoot, bindingComponent);
    }

    public static ProgressInitGoodsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ProgressInitGoodsBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and checks the result through bind.
        return bind(inflater.inflate(R.layout.progress_init_goods, null, false), bindingComponent);
    }

    public static ProgressInitGoodsBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ProgressInitGoodsBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged for progress_init_goods is bound; otherwise a RuntimeException
        // reports the tag found.
        if ("layout/progress_init_goods_0".equals(view.getTag())) {
            return new ProgressInitGoodsBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
