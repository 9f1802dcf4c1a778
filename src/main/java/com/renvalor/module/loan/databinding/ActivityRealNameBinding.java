/*
 * Binds a LoadUserIdCardModel to a screen with name and ID-number edit fields, a status label, a
 * status icon and a clickable container. Data flows both ways: executeBindings pushes model values
 * into the views, and two inverse listeners copy typed text back into the model. Pending work is
 * tracked in mDirtyFlags. Bit 0x1 means the model was replaced or notified a change, and bit 0x2
 * means a full invalidation. setInfo, onFieldChange and invalidateAll set these bits and ask for a
 * rebind, and executeBindings later consumes them. Every static inflate and bind factory ends in
 * the constructor.
 */
package com.renvalor.module.loan.databinding;

import android.databinding.InverseBindingListener;
import android.databinding.adapters.TextViewBindingAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.renvalor.android_lib_widget.REditText;
import com.renvalor.conch.R;
import com.renvalor.conch.loan.model.LoadUserIdCardModel;

/**
 * 身份认证
 */
public class ActivityRealNameBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view IDs to slots in the bindings array. Only the button at slot 6 is found by ID;
     * slots 0 to 5 are found through their layout tags.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.renvalor.conch.R.id.loan_real_name_btn, 6);
    }

    public final android.widget.Button loanRealNameBtn;
    private final android.widget.LinearLayout rootLayout;
    private final REditText realNameEdit;
    private final REditText idcardEdit;
    private final android.widget.TextView statusText;
    private final android.widget.ImageView statusIcon;
    public final RelativeLayout zhimaContainer;

    private LoadUserIdCardModel mInfo;
    /**
     * Copies realNameEdit's current text into the model's realName when the text changes, and
     * drops it when no model is set. It sets no dirty flag, so this write-back does not trigger a
     * rebind of the field.
     */
    private android.databinding.InverseBindingListener realNameAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String realName = TextViewBindingAdapter.getTextString(realNameEdit);

            LoadUserIdCardModel info = mInfo;
            if ((info) != null) {
                info.realName = realName;
            }
        }
    };
    /**
     * Same write-back as above, from idcardEdit into the model's idcardNum.
     */
    private android.databinding.InverseBindingListener idcardAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String idcardNum = TextViewBindingAdapter.getTextString(idcardEdit);

            LoadUserIdCardModel info = mInfo;
            if ((info) != null) {
                info.idcardNum = idcardNum;
            }
        }
    };
    /**
     * Starts with every bit set, but the constructor's call to invalidateAll replaces it with 0x2
     * before any bind runs.
     */
    private long mDirtyFlags = -1L;


    public ActivityRealNameBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);

        // Seven slots: slot 0 is the root layout, slots 1 to 5 are the tagged views, and slot 6 is
        // the button looked up by ID.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);

        this.loanRealNameBtn = (android.widget.Button) bindings[6];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.realNameEdit = (com.renvalor.android_lib_widget.REditText) bindings[1];
        this.realNameEdit.setTag(null);
        this.idcardEdit = (com.renvalor.android_lib_widget.REditText) bindings[2];
        this.idcardEdit.setTag(null);
        this.statusText = (android.widget.TextView) bindings[4];
        this.statusText.setTag(null);
        this.statusIcon = (android.widget.ImageView) bindings[5];
        this.statusIcon.setTag(null);
        this.zhimaContainer = (android.widget.RelativeLayout) bindings[3];
        this.zhimaContainer.setTag(null);
        setRootTag(root);
        // Schedules the first bind. Because this sets bit 0x2, that first pass also attaches the
        // text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending 0x1 is dropped. That is harmless because 0x2
            // alone passes every 0x3 test in executeBindings, so everything is still rebound.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 3: {
                setInfo((com.renvalor.conch.loan.model.LoadUserIdCardModel) variable);
            }
            break;
            default: {
                variableSet = false;
            }
        }
        return variableSet;
    }

    public void setInfo(LoadUserIdCardModel Info) {
        // Registers the model in observer slot 0, so its change notifications reach onFieldChange
        // with localFieldId 0.
        updateRegistration(0, Info);
        this.mInfo = Info;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public LoadUserIdCardModel getInfo() {
        return mInfo;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeInfo((com.renvalor.conch.loan.model.LoadUserIdCardModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeInfo(LoadUserIdCardModel Info, int fieldId) {
        // Only field id 0 sets bit 0x1 and returns true, which makes the base class schedule a
        // rebind. Notifications with other field ids return false and leave the views unchanged.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags in one locked step, so a flag set while this pass runs is
        // kept for the next pass instead of lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String infoStatusLabel = null;
        boolean infoStatus4 = false;
        boolean infoStatusNone = false;
        boolean infoStatus3 = false;
        java.lang.String infoRealName = null;
        java.lang.String infoIdcardNum = null;
        com.renvalor.conch.loan.model.LoadUserIdCardModel info = mInfo;
        int infoStatus = 0;
        int infoStatusNoneStatusTextVisibility = 0;
        boolean infoStatus3OrStatus4 = false;
        boolean editEnabled = false;
        boolean zhimaClickable = false;

        if ((dirtyFlags & 0x3L) != 0) {

            // With a null model the strings stay null and status stays 0. The status 0 rules then
            // apply: the label is visible, both fields are enabled and the container is clickable.
            if (info != null) {
                // read info.statusLabel
                infoStatusLabel = info.statusLabel;
                // read info.realName
                infoRealName = info.realName;
                // read info.status
                infoStatus = info.status;
                // read info.idcardNum
                infoIdcardNum = info.idcardNum;
            }

            infoStatusNone = (infoStatus) == (0);
            infoStatus3 = (infoStatus) == (3);
            if ((dirtyFlags & 0x3L) != 0) {
                if (infoStatusNone) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            // Of the bits set in these branches, only 0x100 is read later. It is set exactly when
            // status is not 3, so the status 4 test below is skipped whenever status 3 already
            // decides the lock.
            if ((dirtyFlags & 0x3L) != 0) {
                if (infoStatus3) {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x100L;
                }
            }

            // The label shows only for status 0. For example, status 2 sets it to GONE, so it
            // takes no layout space.
            infoStatusNoneStatusTextVisibility = ((infoStatusNone) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // The container stays clickable for every status except 3.
            zhimaClickable = !infoStatus3;
        }
        if ((dirtyFlags & 0x100L) != 0) {
            // Example: status 4 leaves infoStatus3 false, so 0x100 is set and infoStatus4 becomes
            // true. infoStatus3OrStatus4 is then true and both edit fields are disabled. Status 3
            // skips this test and is locked through infoStatus3 instead.
            infoStatus4 = (infoStatus) == (4);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // status 3 or 4 locks the name and id card fields
            infoStatus3OrStatus4 = ((infoStatus3) ? (true) : (infoStatus4));
            if ((dirtyFlags & 0x3L) != 0) {
                if (infoStatus3OrStatus4) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }

            editEnabled = !infoStatus3OrStatus4;
        }
        // All view writes come after every value is computed from the local snapshot, so the model
        // is read once per pass.
        if ((dirtyFlags & 0x3L) != 0) {
            this.realNameEdit.setEnabled(editEnabled);
            TextViewBindingAdapter.setText(this.realNameEdit, infoRealName);
            this.idcardEdit.setEnabled(editEnabled);
            TextViewBindingAdapter.setText(this.idcardEdit, infoIdcardNum);
            TextViewBindingAdapter.setText(this.statusText, infoStatusLabel);
            this.statusText.setVisibility(infoStatusNoneStatusTextVisibility);
            // Passes the model itself, which may be null here, to a static helper that updates the
            // icon.
            com.renvalor.conch.loan.RealNameActivity.setStatusIcon(this.statusIcon, info);
            this.zhimaContainer.setClickable(zhimaClickable);
        }
        // Watchers are attached only on a full invalidation (bit 0x2), as the constructor
        // triggers. A plain setInfo sets only 0x1 and does not attach them again.
        if ((dirtyFlags & 0x2L) != 0) {
            TextViewBindingAdapter
                    .setTextWatcher(this.realNameEdit, null, null, null, realNameAttrChanged);
            TextViewBindingAdapter
                    .setTextWatcher(this.idcardEdit, null, null, null, idcardAttrChanged);
        }
    }

    public static ActivityRealNameBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Delegates using the default DataBindingComponent.
        return inflate(inflater, parent, attachToParent, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ActivityRealNameBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityRealNameBinding>inflate(inflater, R.layout.activity_real_name, parent, attachToParent, bindingComponent);
    }

    public static ActivityRealNameBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ActivityRealNameBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and then goes through bind, so the root tag check still
        // applies.
        return bind(inflater.inflate(R.layout.activity_real_name, null, false), bindingComponent);
    }

    public static ActivityRealNameBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ActivityRealNameBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The view must carry this layout's root tag. Any other tag, including null, is rejected
        // with a RuntimeException before the constructor runs.
        if (!"layout/activity_real_name_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityRealNameBinding(bindingComponent, view);
    }

}
