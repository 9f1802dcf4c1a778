/*
 * Binds an empty-state layout of an image and a text inside a linear layout, exposing both views
 * and holding no variables. Its dirty flags are bookkeeping only. invalidateAll sets them,
 * hasPendingBindings reports them, and executeBindings just clears them, since there are no values
 * to push into the views. The static helpers create instances and check the root's layout tag.
 */
package com.renvalor.module.loan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvalor.module.loan.R;

public class ProgressEmptyBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    
    // views
    public final ImageView emptyviewImg;
    public final TextView emptyviewTx;
    private final LinearLayout mboundView0;
    
    /**
     * Starts at -1, so work is reported pending until the constructor's invalidateAll sets the
     * single bit 0x1.
     */
    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.emptyview_img, 1);
        sViewsWithIds.put(R.id.emptyview_tx, 2);
    }

    public ProgressEmptyBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observable slots, since no model is ever registered.
        super(bindingComponent, root, 0);
        // Fills a 3-slot array. Slot 0 is the root, and slots 1 and 2 come from the ids in
        // sViewsWithIds.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.emptyviewImg = (ImageView) bindings[1];
        this.emptyviewTx = (TextView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is all a pass does, and it makes hasPendingBindings return false
        // afterward.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    public static ProgressEmptyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ProgressEmptyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ProgressEmptyBinding)DataBindingUtil.<ProgressEmptyBinding>inflate(inflater, R.layout.progress_empty, root, attachToRoot, bindingComponent);
    }
    public static ProgressEmptyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ProgressEmptyBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and binds through the tag-checked path.
        return bind(inflater.inflate(R.layout.progress_empty, null, false), bindingComponent);
    }
    public static ProgressEmptyBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ProgressEmptyBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view without this layout's root tag throws a RuntimeException showing the tag found.
        if (!"layout/progress_empty_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        }
        return new ProgressEmptyBinding(bindingComponent, view);
    }

}
