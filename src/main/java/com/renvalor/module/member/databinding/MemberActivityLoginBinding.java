/*
 * Gives typed, direct references to the login layout's views. They are looked up once when the
 * binding is built, so callers never search the view tree again. Instances come from the static
 * inflate and bind factories: one inflate path hands off to DataBindingUtil, and the other
 * inflates the layout itself and goes through bind, which checks the root's tag before calling the
 * constructor. The constructor fills an array of view slots, copies it into the fields and marks
 * the binding dirty. No variables or observed fields exist, so a binding pass only clears the
 * dirty flag.
 */
package com.renvalor.module.member.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvalor.module.member.R;

public class MemberActivityLoginBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array from mapBindings; slot 0 is the root layout, so
     * the ids take slots 1 to 6.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.et_phone, 1);
        sViewsWithIds.put(R.id.et_password, 2);
        sViewsWithIds.put(com.renvalor.conch.R.id.bt_login, 3);
        sViewsWithIds.put(R.id.tv_no_account, 4);
        sViewsWithIds.put(com.renvalor.conch.R.id.tv_register, 5);
        sViewsWithIds.put(com.renvalor.conch.R.id.tv_forget, 6);
    }

    public final Button btLogin;
    public final EditText etPassword;
    public final EditText etPhone;
    public final TextView tvForget;
    public final TextView tvNoAccount;
    public final TextView tvRegister;
    // views
    private final LinearLayout mboundView0;
    // dirty flags, all set until the first binding pass
    private long mDirtyFlags = -1L;

    public MemberActivityLoginBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 7 is the slot count, the root plus six mapped views; adding a mapped view needs this
        // count raised with it.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.btLogin = (Button) bindings[3];
        this.etPassword = (EditText) bindings[2];
        this.etPhone = (EditText) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the root's layout tag means a later bind on the same view fails its tag check;
        // setRootTag then ties the root to this binding.
        this.mboundView0.setTag(null);
        this.tvForget = (TextView) bindings[6];
        this.tvNoAccount = (TextView) bindings[4];
        this.tvRegister = (TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Narrows the all-ones start value to bit 0, the single flag this layout has; any
            // nonzero value counts as pending.
            mDirtyFlags = 0x1L;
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
        switch (variableId) {
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the same lock as invalidateAll means a concurrent
        // invalidation is either seen here or left for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static MemberActivityLoginBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static MemberActivityLoginBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (MemberActivityLoginBinding) DataBindingUtil.<ViewDataBinding>inflate(inflater, com.renvalor.conch.R.layout.member_activity_login, root, attachToRoot, bindingComponent);
    }

    public static MemberActivityLoginBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static MemberActivityLoginBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.renvalor.conch.R.layout.member_activity_login, null, false), bindingComponent);
    }

    public static MemberActivityLoginBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static MemberActivityLoginBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any view without this exact tag, a null tag included, ends in a RuntimeException that
        // shows the tag found.
        if (!"layout/member_activity_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MemberActivityLoginBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
