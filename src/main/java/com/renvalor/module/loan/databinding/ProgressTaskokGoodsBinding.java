/*
 * Binds the progress_taskok_goods layout to a LoadProgressOutput held in mInfo, and makes
 * info.request_time two-way through the time1 text view. The constructor maps the layout's views
 * into fields and calls invalidateAll, which schedules executeBindings. That method copies
 * request_time into time1, and on a full pass it installs a text watcher that writes edits of
 * time1 back into request_time. setInfo and the field-change callbacks set bits in mDirtyFlags
 * under the instance lock; executeBindings takes and clears those bits under the same lock before
 * acting on them. Instances come from the static inflate and bind methods.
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

public class ProgressTaskokGoodsBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings builds. Slot 0 (the root)
        // and slot 1 (time1) are found by their binding tags, so id-based slots start at 2.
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
    // views
    private final LinearLayout mboundView0;
    public final LinearLayout c1;
    public final LinearLayout c3;
    public final LinearLayout c4;
    public final LinearLayout c5;
    public final LinearLayout headLayout;
    public final RelativeLayout l1;
    public final RelativeLayout l3;
    public final RelativeLayout l4;
    public final RelativeLayout l5;
    public final TextView time1;
    public final TextView time3;
    public final TextView time4;
    public final TextView time5;
    public final ImageView userHead;
    public final Button zhuanqian;
    // variables
    private LoadProgressOutput mInfo;
    // Inverse Binding Event Handlers
    private InverseBindingListener time1androidTextAttr = new InverseBindingListener() {
        // Fires when time1's text changes once the watcher is installed. It reads mInfo at that
        // moment, so it writes into whichever object setInfo stored last. It does nothing while
        // mInfo is null.
        @Override
        public void onChange() {
            // Inverse of info.request_time
            //         is info.request_time = newValue
            String inInfoRequestTime = TextViewBindingAdapter.getTextString(time1);
            LoadProgressOutput info = mInfo;
            if (info != null) {
                // info.request_time
                info.request_time = inInfoRequestTime;
            }
        }
    };
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x2. Bit
     * 0x1 marks a new or changed info, and bit 0x2 marks a full rebind.
     */
    private long mDirtyFlags = -1L;
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setInfo that runs during this pass sets
        // fresh bits for a later pass instead of having them wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.renvalor.conch.loan.model.LoadProgressOutput loadProgressOutputInfo = mInfo;
        java.lang.String infoRequestTime = null;

        // 0x3 covers both bits, so a changed info or a full rebind refreshes time1. With info
        // null, infoRequestTime stays null and time1 gets null text.
        if ((dirtyFlags & 0x3L) != 0) {



                if (loadProgressOutputInfo != null) {
                    // read info.request_time
                    infoRequestTime = loadProgressOutputInfo.request_time;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.time1, infoRequestTime);
        }
        // Only a full rebind installs the watcher, so it is attached after construction or
        // invalidateAll and not on each setInfo. No reinstall is needed on setInfo because the
        // listener reads mInfo when it fires.
        if ((dirtyFlags & 0x2L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.time1, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, time1androidTextAttr);
        }
    }

    public ProgressTaskokGoodsBinding(DataBindingComponent bindingComponent, View root) {
        // 1 is the number of observable slots; slot 0 is info, matching the single case in
        // onFieldChange.
        super(bindingComponent, root, 1);
        // 16 slots: 0 is the root, 1 is time1, and 2 to 15 come from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.c1 = (LinearLayout) bindings[5];
        this.c3 = (LinearLayout) bindings[7];
        this.c4 = (LinearLayout) bindings[10];
        this.c5 = (LinearLayout) bindings[13];
        this.headLayout = (LinearLayout) bindings[2];
        this.l1 = (RelativeLayout) bindings[4];
        this.l3 = (RelativeLayout) bindings[6];
        this.l4 = (RelativeLayout) bindings[9];
        this.l5 = (RelativeLayout) bindings[12];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Tags are cleared only on the views found by their binding tags; setRootTag then links
        // the root view to this binding.
        this.mboundView0.setTag(null);
        this.time1 = (TextView) bindings[1];
        this.time1.setTag(null);
        this.time3 = (TextView) bindings[8];
        this.time4 = (TextView) bindings[11];
        this.time5 = (TextView) bindings[14];
        this.userHead = (ImageView) bindings[3];
        this.zhuanqian = (Button) bindings[15];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, leaving only 0x2, which alone makes executeBindings
                // refresh time1 and install the watcher.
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
    public boolean setVariable(int variableId, Object variable)  {
        // Returns false for any id other than 1, so a caller can tell the layout has no such
        // variable. For id 1, a value that is not a LoadProgressOutput fails in the cast.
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
        // Moves observation to the new object under slot 0, so its property changes arrive in
        // onFieldChange with localFieldId 0.
        updateRegistration(0, Info);
        this.mInfo = Info;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners on this binding that variable 1 changed; requestRebind then schedules
        // executeBindings to apply the new bit.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public com.renvalor.conch.loan.model.LoadProgressOutput getInfo() {
        return mInfo;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration; any slot other than 0 returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeInfo((com.renvalor.conch.loan.model.LoadProgressOutput) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInfo(com.renvalor.conch.loan.model.LoadProgressOutput Info, int fieldId) {
        // Only field id 0 marks info dirty and returns true. Any other id returns false and sets
        // no bit.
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

    public static ProgressTaskokGoodsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ProgressTaskokGoodsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // With a parent, inflation goes through DataBindingUtil with the chosen component. The
        // parent-less overloads inflate detached and hand the view to bind.
        return (ProgressTaskokGoodsBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.progress_taskok_goods, root, attachToRoot, bindingComponent);
    }

    public static ProgressTaskokGoodsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ProgressTaskokGoodsBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.progress_taskok_goods, null, false), bindingComponent);
    }

    public static ProgressTaskokGoodsBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ProgressTaskokGoodsBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only the layout's root carries this tag. Any other view, including one with a null tag,
        // throws before a field is mapped.
        if (!"layout/progress_taskok_goods_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ProgressTaskokGoodsBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): info
        flag 1 (0x2L): null
    flag mapping end*/
}
