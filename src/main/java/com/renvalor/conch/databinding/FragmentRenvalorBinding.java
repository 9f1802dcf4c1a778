package com.renvalor.conch.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renvalor.conch.R;

/**
 * Binding for the fragment_renvalor layout. It has no variables and no observed objects, so it
 * only holds the views.
 */
public class FragmentRenvalorBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * View id to array slot. Slot 0 is the ScrollView root, found by tag, so the listed ids start
     * at 1.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bannerCover, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.bt_scan_code, 3);
        sViewsWithIds.put(R.id.bt_notice, 4);
        sViewsWithIds.put(R.id.largeloan, 5);
        sViewsWithIds.put(R.id.jindu, 6);
        sViewsWithIds.put(R.id.kaopu, 7);
        sViewsWithIds.put(R.id.xinshengLayout, 8);
        sViewsWithIds.put(R.id.xinsheng, 9);
        sViewsWithIds.put(R.id.container_title, 10);
        sViewsWithIds.put(R.id.container, 11);
    }

    // views
    public final com.renvalor.conch.widget.Banner bannerCover;
    public final android.widget.ImageView btNotice;
    public final android.widget.ImageView btScanCode;
    public final android.widget.LinearLayout container;
    public final android.widget.LinearLayout containerTitle;
    public final android.widget.ScrollView homeLayoutSv;
    public final android.widget.ImageView jindu;
    public final android.widget.ImageView kaopu;
    public final android.widget.ImageView largeloan;
    public final android.support.v7.widget.Toolbar toolbar;
    public final android.widget.ImageView xinsheng;
    public final android.widget.LinearLayout xinshengLayout;
    /**
     * All bits are set until the constructor's invalidateAll narrows this to the single bit.
     */
    private long mDirtyFlags = -1;

    public FragmentRenvalorBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 means no observable objects are tracked, so onFieldChange never receives a call
        // that matters.
        super(bindingComponent, root, 0);
        // The 12 is one more than the highest slot, 11 (container).
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.bannerCover = (com.renvalor.conch.widget.Banner) bindings[1];
        this.btNotice = (android.widget.ImageView) bindings[4];
        this.btScanCode = (android.widget.ImageView) bindings[3];
        this.container = (android.widget.LinearLayout) bindings[11];
        this.containerTitle = (android.widget.LinearLayout) bindings[10];
        this.homeLayoutSv = (android.widget.ScrollView) bindings[0];
        // Clears the layout tag once mapBindings has found the root.
        this.homeLayoutSv.setTag(null);
        this.jindu = (android.widget.ImageView) bindings[6];
        this.kaopu = (android.widget.ImageView) bindings[7];
        this.largeloan = (android.widget.ImageView) bindings[5];
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[2];
        this.xinsheng = (android.widget.ImageView) bindings[9];
        this.xinshengLayout = (android.widget.LinearLayout) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 is the only flag. It just marks that a pass is pending.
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

    /**
     * Always false, because the layout declares no variables.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * With nothing bound, a pass only clears the pending flag, so hasPendingBindings turns false.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Inflates <code>layout/fragment_renvalor.xml</code> with the default DataBindingComponent.
     *
     * @param inflater The LayoutInflater used to inflate the layout.
     * @return The binding for the inflated layout.
     */
    public static FragmentRenvalorBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates <code>layout/fragment_renvalor.xml</code> without a parent and binds it.
     *
     * @param inflater         The LayoutInflater used to inflate the layout.
     * @param bindingComponent The DataBindingComponent to bind UI elements
     * @return The binding for the inflated layout.
     */
    public static FragmentRenvalorBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_renvalor, null, false), bindingComponent);
    }

    /**
     * Inflates <code>layout/fragment_renvalor.xml</code> with the default DataBindingComponent.
     *
     * @param inflater          The LayoutInflater used to inflate the layout.
     * @param container         The view group to attach to the layout
     * @param attachToContainer Whether the layout is attached to the container.
     * @return The binding for the inflated layout.
     */
    public static FragmentRenvalorBinding inflate(LayoutInflater inflater,
                                                  ViewGroup container,
                                                  boolean attachToContainer) {
        return inflate(inflater, container, attachToContainer, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates <code>layout/fragment_renvalor.xml</code> through DataBindingUtil.
     *
     * @param inflater          The LayoutInflater used to inflate the layout.
     * @param container         The view group to attach to the layout
     * @param attachToContainer Whether the layout is attached to the container.
     * @param bindingComponent  The DataBindingComponent to bind UI elements
     * @return The binding for the inflated layout.
     */
    public static FragmentRenvalorBinding inflate(LayoutInflater inflater,
                                                  ViewGroup container,
                                                  boolean attachToContainer,
                                                  DataBindingComponent bindingComponent) {
        return (FragmentRenvalorBinding) DataBindingUtil.<ViewDataBinding>inflate(inflater,
                R.layout.fragment_renvalor, container, attachToContainer, bindingComponent);
    }

    public static FragmentRenvalorBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Rejects a view whose tag is not this layout's, including a null tag, before any casts
     * happen.
     */
    public static FragmentRenvalorBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/fragment_renvalor_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentRenvalorBinding(bindingComponent, view);
    }
}
