/*
 * Holds typed references to the registration layout's views, resolved once from the view tree so
 * callers use fields instead of lookups. Callers get it through the inflate and bind factories.
 * The inflate overloads either delegate to DataBindingUtil or inflate the layout and pass the root
 * to bind, which accepts only a root carrying the expected layout tag. The constructor maps views
 * into numbered slots, assigns each field from its slot and schedules a first binding pass. With
 * no variables or observed fields, that pass just resets the dirty flags.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvalor.module.member.R;

public class MemberActivityRegisterBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Slot numbers 1 to 8 tie each id to a field in the constructor; slot 0 is reserved for the
     * root layout.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.et_phone, 1);
        sViewsWithIds.put(R.id.et_message, 2);
        sViewsWithIds.put(com.renvalor.conch.R.id.bt_verification, 3);
        sViewsWithIds.put(R.id.et_password, 4);
        sViewsWithIds.put(com.renvalor.conch.R.id.bt_register, 5);
        sViewsWithIds.put(com.renvalor.conch.R.id.iv_agree, 6);
        sViewsWithIds.put(R.id.tv_protocol, 7);
        sViewsWithIds.put(com.renvalor.conch.R.id.tv_login, 8);
    }

    public final Button btRegister;
    public final TextView btVerification;
    public final EditText etMessage;
    public final EditText etPassword;
    public final EditText etPhone;
    public final ImageView ivAgree;
    public final Button tvLogin;
    public final TextView tvProtocol;
    // views
    private final LinearLayout mboundView0;
    // dirty flags, all set until the first binding pass
    private long mDirtyFlags = -1L;

    public MemberActivityRegisterBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 9 slots cover the root and eight mapped views; the number must grow with any view added
        // to the map.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.btRegister = (Button) bindings[5];
        // Field types follow these casts rather than the name prefixes: btVerification is a
        // TextView and tvLogin a Button, so a view of another class at that id fails here with
        // ClassCastException.
        this.btVerification = (TextView) bindings[3];
        this.etMessage = (EditText) bindings[2];
        this.etPassword = (EditText) bindings[4];
        this.etPhone = (EditText) bindings[1];
        this.ivAgree = (ImageView) bindings[6];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvLogin = (Button) bindings[8];
        this.tvProtocol = (TextView) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0 exists, so resetting to 0x1 still marks everything dirty; requestRebind
            // then schedules executeBindings instead of running it now.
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
        // No layout variables are declared, so every id is refused by returning false.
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
        // Reading and clearing in one locked block keeps an invalidateAll from another thread from
        // being lost between the two steps.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static MemberActivityRegisterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static MemberActivityRegisterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (MemberActivityRegisterBinding) DataBindingUtil.<ViewDataBinding>inflate(inflater, com.renvalor.conch.R.layout.member_activity_register, root, attachToRoot, bindingComponent);
    }

    public static MemberActivityRegisterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static MemberActivityRegisterBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and routes through bind, so the root's tag check applies on this
        // path as well.
        return bind(inflater.inflate(com.renvalor.conch.R.layout.member_activity_register, null, false), bindingComponent);
    }

    public static MemberActivityRegisterBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static MemberActivityRegisterBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/member_activity_register_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MemberActivityRegisterBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
