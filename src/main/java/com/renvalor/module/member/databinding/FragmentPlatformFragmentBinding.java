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
 * Binding for fragment_platform_fragment. Expired platform-fee list of PlatformFragment. No bound variables, so it only maps views to fields.
 */
public class FragmentPlatformFragmentBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rv_fragment1, 1);
        sViewsWithIds.put(R.id.platform_empty_container, 2);
        sViewsWithIds.put(R.id.tv_empty_text, 3);
    }

    public final LinearLayout platformEmptyContainer;
    public final RecyclerView rvFragment1;
    public final TextView tvEmptyText;
    // views
    private final FrameLayout mboundView0;
    // dirty flags
    private long mDirtyFlags = -1L;

    public FragmentPlatformFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rvFragment1 = (RecyclerView) bindings[1];
        this.platformEmptyContainer = (LinearLayout) bindings[2];
        this.tvEmptyText = (TextView) bindings[3];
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

    public static FragmentPlatformFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentPlatformFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragmentPlatformFragmentBinding) DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_platform_fragment, root, attachToRoot, bindingComponent);
    }

    public static FragmentPlatformFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentPlatformFragmentBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_platform_fragment, null, false), bindingComponent);
    }

    public static FragmentPlatformFragmentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentPlatformFragmentBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/fragment_platform_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentPlatformFragmentBinding(bindingComponent, view);
    }
}
