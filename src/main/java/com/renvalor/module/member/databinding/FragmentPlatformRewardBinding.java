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
 * Binding for fragment_platform_reward. Rewarded platform-fee list of PlatformRewardFragment. No bound variables, so it only maps views to fields.
 */
public class FragmentPlatformRewardBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rv_platform_reward, 1);
        sViewsWithIds.put(R.id.platform_reward_empty_container, 2);
        sViewsWithIds.put(R.id.tv_platform_reward_empty, 3);
    }

    public final LinearLayout platformRewardEmptyContainer;
    public final RecyclerView rvPlatformReward;
    public final TextView tvPlatformRewardEmpty;
    // views
    private final FrameLayout mboundView0;
    // dirty flags
    private long mDirtyFlags = -1L;

    public FragmentPlatformRewardBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rvPlatformReward = (RecyclerView) bindings[1];
        this.platformRewardEmptyContainer = (LinearLayout) bindings[2];
        this.tvPlatformRewardEmpty = (TextView) bindings[3];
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

    public static FragmentPlatformRewardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentPlatformRewardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragmentPlatformRewardBinding) DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_platform_reward, root, attachToRoot, bindingComponent);
    }

    public static FragmentPlatformRewardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentPlatformRewardBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_platform_reward, null, false), bindingComponent);
    }

    public static FragmentPlatformRewardBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentPlatformRewardBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/fragment_platform_reward_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentPlatformRewardBinding(bindingComponent, view);
    }
}
