/*
 * Binds the progress_failed_goods layout to a LoadProgressOutput held in mInfo. The reason, time1
 * and time3 views show its reject_reason, request_time and audit_done_time, and edits to time1 and
 * time3 are written back into request_time and audit_done_time. setInfo, observed field changes
 * and invalidateAll only record work in mDirtyFlags and ask for a rebind. executeBindings later
 * takes and clears those flags under the lock and pushes the values to the views. The static
 * inflate and bind methods create instances, and bind accepts only a view tagged for this layout.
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

public class ProgressFailedGoodsBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final LinearLayout c1;
    public final LinearLayout c3;
    public final Button chongxinshenqin;
    public final LinearLayout headLayout;
    public final RelativeLayout l1;
    public final RelativeLayout l3;
    /**
     * Bit value 1 marks the info as changed and bit value 2 a full refresh; zero means nothing is
     * pending.
     */
    private long mDirtyFlags;
    private LoadProgressOutput mInfo;
    private final LinearLayout mboundView0;
    /**
     * Runs when time1's text changes, once executeBindings has attached it, and copies the text
     * into mInfo.request_time; with no info set the edit is dropped and no dirty flag is raised.
     */
    private InverseBindingListener mboundView1androidTextAttrChanged;
    /**
     * Same as the time1 listener, but copies time3's text into mInfo.audit_done_time.
     */
    private InverseBindingListener mboundView2androidTextAttrChanged;
    public final TextView reason;
    public final TextView time1;
    public final TextView time3;
    public final ImageView userHead;

    public ProgressFailedGoodsBinding(DataBindingComponent bindingComponent, View root) {
        // The last argument reserves one observable slot, which setInfo fills through
        // updateRegistration(0, ...).
        super(bindingComponent, root, 1);
        this.mboundView1androidTextAttrChanged = new InverseBindingListener() {
            public void onChange() {
                String callbackArg_0 = TextViewBindingAdapter.getTextString(ProgressFailedGoodsBinding.this.time1);
                LoadProgressOutput loadProgressOutput = ProgressFailedGoodsBinding.this.mInfo;
                boolean info = loadProgressOutput != null;
                if (info) {
                    loadProgressOutput.request_time = callbackArg_0;
                }
            }
        };
        this.mboundView2androidTextAttrChanged = new InverseBindingListener() {
            public void onChange() {
                String callbackArg_0 = TextViewBindingAdapter.getTextString(ProgressFailedGoodsBinding.this.time3);
                LoadProgressOutput loadProgressOutput = ProgressFailedGoodsBinding.this.mInfo;
                boolean info = loadProgressOutput != null;
                if (info) {
                    loadProgressOutput.audit_done_time = callbackArg_0;
                }
            }
        };
        // invalidateAll below overwrites this with 2, so the first executeBindings both fills the
        // text and attaches the watchers.
        this.mDirtyFlags = -1;
        // Yields 11 views: slots 0–3 are the root and the three bound text views, and slots 4–10
        // are looked up through sViewsWithIds.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.c1 = (LinearLayout) bindings[7];
        this.c3 = (LinearLayout) bindings[9];
        this.chongxinshenqin = (Button) bindings[10];
        this.headLayout = (LinearLayout) bindings[4];
        this.l1 = (RelativeLayout) bindings[6];
        this.l3 = (RelativeLayout) bindings[8];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Only bound views have their tag cleared; views reached purely by id keep theirs.
        this.mboundView0.setTag(null);
        this.reason = (TextView) bindings[3];
        this.reason.setTag(null);
        this.time1 = (TextView) bindings[1];
        this.time1.setTag(null);
        this.time3 = (TextView) bindings[2];
        this.time3.setTag(null);
        this.userHead = (ImageView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending bit 1 is absorbed; bit 2 alone still refreshes
            // the text, because executeBindings tests dirty & 3.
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
        // Only variable id 1 is handled; any other id returns false without changing state, and a
        // value of another type fails the cast.
        if (1 != variableId) {
            return false;
        }
        setInfo((LoadProgressOutput) variable);
        return true;
    }

    public void setInfo(LoadProgressOutput Info) {
        // Registration in slot 0 is what routes later change events from this object to
        // onFieldChange with localFieldId 0.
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
            // Only field id 0 marks the info dirty; other field ids return false and request no
            // rebind here.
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
            // Reading and clearing in one locked step means a change arriving while the views are
            // updated sets fresh bits and gets another pass.
            dirty = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String reason1 = null;
        String InforequestTime = null;
        String Infoaudit_done_time = null;
        LoadProgressOutput info = this.mInfo;
        // With a null info the three strings stay null and null is passed to setText for each
        // view, so old values are not kept.
        if ((dirty & 3) != 0 && info != null) {
            reason1 = info.reject_reason;
            InforequestTime = info.request_time;
            Infoaudit_done_time = info.audit_done_time;
        }
        // Example: after setInfo the flags are 1; 1 & 3 = 1, so the text is refreshed, and 1 & 2 =
        // 0, so the watchers are not attached again.
        if ((dirty & 3) != 0) {
            TextViewBindingAdapter.setText(this.reason, reason1);
            TextViewBindingAdapter.setText(this.time1, InforequestTime);
            TextViewBindingAdapter.setText(this.time3, Infoaudit_done_time);
        }
        // Watchers are attached only on a full refresh, so later setInfo calls never reattach
        // them.
        if ((dirty & 2) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.time1, null, null, null, this.mboundView1androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.time3, null, null, null, this.mboundView2androidTextAttrChanged);
        }
    }

    public static ProgressFailedGoodsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ProgressFailedGoodsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil chooses the binding class from the layout, so the result is cast.
        return (ProgressFailedGoodsBinding) DataBindingUtil.inflate(inflater, R.layout.progress_failed_goods, root, attachToRoot, bindingComponent);
    }

    public static ProgressFailedGoodsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ProgressFailedGoodsBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and binds the new root directly, skipping DataBindingUtil.
        return bind(inflater.inflate(R.layout.progress_failed_goods, null, false), bindingComponent);
    }

    public static ProgressFailedGoodsBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ProgressFailedGoodsBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry exactly this layout tag; any other tag, including null, throws.
        if ("layout/progress_failed_goods_0".equals(view.getTag())) {
            return new ProgressFailedGoodsBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        // Fills slots 4–10. Two ids come from the com.renvalor.conch R class rather than this
        // module's R.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.head_layout, 4);
        sViewsWithIds.put(com.renvalor.conch.R.id.user_head, 5);
        sViewsWithIds.put(R.id.l1, 6);
        sViewsWithIds.put(R.id.c1, 7);
        sViewsWithIds.put(R.id.l3, 8);
        sViewsWithIds.put(R.id.c3, 9);
        sViewsWithIds.put(com.renvalor.conch.R.id.chongxinshenqin, 10);
    }
}
