/*
 * Binds a SchoolRollActivity3.SchoolViewModel to two input fields, name and pwd, in both
 * directions. executeBindings pushes the model's name and pwd into the fields, and two inverse
 * listeners copy typed text back into the model. Pending work is kept in mDirtyFlags: bit 0x1
 * marks a new or notified model, and bit 0x2 a full invalidation. executeBindings reads and clears
 * these bits under the object lock. The other public views (content2, the button, repairReason and
 * title) are only exposed as fields and receive no bound values.
 */
package com.renvalor.module.loan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.adapters.TextViewBindingAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvalor.android_lib_widget.REditText;
import com.renvalor.conch.R;
import com.renvalor.conch.loan.SchoolRollActivity3;

public class ActivitySchoolRoll3Binding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Four views are found by ID into slots 3 to 6. Their IDs come from several R classes, but
     * only the resource ID value matters for the lookup.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.renvalor.conch.R.id.repairReason, 3);
        sViewsWithIds.put(top.zibin.luban.R.id.title, 4);
        sViewsWithIds.put(com.renvalor.module.loan.R.id.content2, 5);
        sViewsWithIds.put(com.renvalor.conch.R.id.loan_school_roll_btn2, 6);
    }

    public final android.widget.LinearLayout content2;
    public final android.widget.Button loanSchoolRollBtn2;
    private final android.widget.LinearLayout rootLayout;
    public final REditText name;
    public final android.widget.EditText pwd;
    public final TextView repairReason;
    public final TextView title;


    private SchoolRollActivity3.SchoolViewModel mInfo;

    /**
     * Writes the name field's text into the model's name on each change, and does nothing while no
     * model is set. It sets no dirty flag, so no rebind follows.
     */
    private InverseBindingListener nameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String androidTextNameGetText = TextViewBindingAdapter.getTextString(name);
            SchoolRollActivity3.SchoolViewModel info = mInfo;
            if ((info) != null) {
                (info).name = androidTextNameGetText;
            }
        }
    };
    /**
     * Same write-back as above, from pwd into the model's pwd.
     */
    private InverseBindingListener pwdandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String androidTextPwdGetText = TextViewBindingAdapter.getTextString(pwd);
            SchoolRollActivity3.SchoolViewModel info = mInfo;
            if ((info) != null) {
                (info).pwd = androidTextPwdGetText;
            }
        }
    };
    private long mDirtyFlags = -1L;

    public ActivitySchoolRoll3Binding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);

        // Slots 0 to 2 hold the tagged root and the two input fields, and slots 3 to 6 hold the
        // views matched by ID.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);

        this.content2 = (android.widget.LinearLayout) bindings[5];
        this.loanSchoolRollBtn2 = (android.widget.Button) bindings[6];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.name = (com.renvalor.android_lib_widget.REditText) bindings[1];
        this.name.setTag(null);
        this.pwd = (android.widget.EditText) bindings[2];
        this.pwd.setTag(null);
        this.repairReason = (android.widget.TextView) bindings[3];
        this.title = (android.widget.TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs. 0x2 still passes the 0x3 tests, so both texts and the
            // text watchers are rebound.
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
        // Accepts only variable id 1. Any other id leaves state unchanged and returns false.
        boolean variableSet = true;
        switch (variableId) {
            case 1: {
                setInfo((SchoolRollActivity3.SchoolViewModel) variable);
            }
            break;
            default: {
                variableSet = false;
            }
            break;
        }
        return variableSet;
    }

    public void setInfo(SchoolRollActivity3.SchoolViewModel Info) {
        // Registers the model in observer slot 0, so its notifications arrive in onFieldChange as
        // localFieldId 0.
        updateRegistration(0, Info);
        this.mInfo = Info;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // 1 is the same variable id that setVariable accepts.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public SchoolRollActivity3.SchoolViewModel getInfo() {
        return mInfo;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable. Events from other slots return false and cause
        // no rebind.
        switch (localFieldId) {
            case 0:
                return onChangeInfo((SchoolRollActivity3.SchoolViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeInfo(SchoolRollActivity3.SchoolViewModel Info, int fieldId) {
        // Only field id 0 sets bit 0x1 and returns true to request a rebind. Other field ids
        // return false.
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
        // Taking and zeroing the flags in one locked step keeps any flag set during this pass for
        // the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String infoName = null;
        java.lang.String infoPwd = null;
        com.renvalor.conch.loan.SchoolRollActivity3.SchoolViewModel info = mInfo;

        if ((dirtyFlags & 0x3L) != 0) {


            // A null model leaves both strings null, so both fields are given null text.
            if (info != null) {
                // read info.name
                infoName = info.name;
                // read info.pwd
                infoPwd = info.pwd;
            }
        }
        // Runs when either bit is set, so a new model and a full invalidation both refresh the two
        // fields.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.name, infoName);
            TextViewBindingAdapter.setText(this.pwd, infoPwd);
        }
        // Watchers are attached only when 0x2 is set, as after the constructor's invalidateAll.
        // setInfo sets only 0x1 and does not attach them again.
        if ((dirtyFlags & 0x2L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.name, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null,
                    (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, nameandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.pwd, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null,
                    (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, pwdandroidTextAttrChanged);
        }
    }

    public static ActivitySchoolRoll3Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Delegates using the default DataBindingComponent.
        return inflate(inflater, parent, attachToParent, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ActivitySchoolRoll3Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivitySchoolRoll3Binding>inflate(inflater, R.layout.activity_school_roll3, parent, attachToParent, bindingComponent);
    }

    public static ActivitySchoolRoll3Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ActivitySchoolRoll3Binding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and then goes through bind, so the root tag check still
        // applies.
        return bind(inflater.inflate(R.layout.activity_school_roll3, null, false), bindingComponent);
    }

    public static ActivitySchoolRoll3Binding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ActivitySchoolRoll3Binding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects a view whose tag is not this layout's root tag, including a null tag, by
        // throwing a RuntimeException.
        if (!"layout/activity_school_roll3_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySchoolRoll3Binding(bindingComponent, view);
    }
}
