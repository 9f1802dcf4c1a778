/*
 * Wraps the item_myauth layout and keeps a TrustScoreOutput.ListItem, but no view is written from
 * it. Instances come from the static inflate and bind methods, which accept only a root tagged
 * with this layout's name. The constructor maps the root and three id-lookup views into a
 * four-slot array, stores them in the public fields and calls invalidateAll. The later
 * executeBindings pass only resets mDirtyFlags. setInfo and getInfo just keep the item for
 * callers.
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

import com.renvalor.conch.loan.model.TrustScoreOutput;

import top.zibin.luban.R;

public class ItemMyauthBinding extends ViewDataBinding {

    public final ImageView image;
    public final LinearLayout itemLayout;
    public final ImageView statusIcon;
    public final TextView title;
    private TrustScoreOutput.ListItem mInfo;
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    /**
     * All bits set at first; the constructor's invalidateAll turns this into exactly 2.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers for the id lookup: image 1, statusIcon 2, title 3, with the root at slot 0.
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(com.renvalor.conch.R.id.statusIcon, 2);
        sViewsWithIds.put(R.id.title, 3);
    }

    public ItemMyauthBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots in total. A view missing from the layout leaves a null slot and a null field.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.image = (ImageView) bindings[1];
        this.itemLayout = (LinearLayout) bindings[0];
        // Removes the layout-name tag checked by bind, then setRootTag links this binding to the
        // root view.
        this.itemLayout.setTag(null);
        this.statusIcon = (ImageView) bindings[2];
        this.title = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // An assignment, not an OR: any earlier bit is replaced by 2.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true only until the first executeBindings. setInfo never sets a bit, so it
            // cannot make this true again.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // The single accepted id here is 1. Other ids return false, and a value of the wrong
            // type throws on the cast.
            case 1:
                setInfo((TrustScoreOutput.ListItem) variable);
                return true;
            default:
                return false;
        }
    }

    public void setInfo(TrustScoreOutput.ListItem Info) {
        // Keeps the reference without marking anything dirty or requesting a rebind, so the views
        // are unchanged.
        this.mInfo = Info;
    }

    public TrustScoreOutput.ListItem getInfo() {
        return this.mInfo;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The copy is read and cleared under the lock but not used further; no view is
            // touched.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static ItemMyauthBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Passes along the default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemMyauthBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        //noinspection unchecked
        return (ItemMyauthBinding) DataBindingUtil.<ViewDataBinding>inflate(inflater, com.renvalor.conch.R.layout.item_myauth, root, attachToRoot, bindingComponent);
    }

    public static ItemMyauthBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemMyauthBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflated without a parent, so the root's layout params are not applied; bind then checks
        // the tag.
        return bind(inflater.inflate(com.renvalor.conch.R.layout.item_myauth, null, false), bindingComponent);
    }

    public static ItemMyauthBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemMyauthBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root with any other tag, null included, throws a RuntimeException that names that tag.
        if ("layout/item_myauth_0".equals(view.getTag())) {
            return new ItemMyauthBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
