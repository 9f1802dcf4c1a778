package com.renvalor.module.member.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renvalor.module.member.R;

/**
 * Binding for account_withdraw_fragment. Withdraw record list of AccountWithdrawFragment. No bound variables, so it only maps views to fields.
 */
public class AccountWithdrawFragmentBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rv_account_withdraw_fragment, 1);
        sViewsWithIds.put(R.id.account_withdraw_empty_container, 2);
        sViewsWithIds.put(R.id.tv_empty_tip, 3);
    }

    public final LinearLayout accountWithdrawEmptyContainer;
    public final RecyclerView rvAccountWithdrawFragment;
    public final TextView tvEmptyTip;
    // views
    private final FrameLayout mboundView0;
    // dirty flags
    private long mDirtyFlags = -1L;

    public AccountWithdrawFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rvAccountWithdrawFragment = (RecyclerView) bindings[1];
        this.accountWithdrawEmptyContainer = (LinearLayout) bindings[2];
        this.tvEmptyTip = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    public static AccountWithdrawFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static AccountWithdrawFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (AccountWithdrawFragmentBinding) DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.account_withdraw_fragment, root, attachToRoot, bindingComponent);
    }

    public static AccountWithdrawFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static AccountWithdrawFragmentBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.account_withdraw_fragment, null, false), bindingComponent);
    }

    public static AccountWithdrawFragmentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static AccountWithdrawFragmentBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/account_withdraw_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AccountWithdrawFragmentBinding(bindingComponent, view);
    }
}
