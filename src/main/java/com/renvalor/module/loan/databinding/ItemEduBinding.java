/*
 * Wraps the item_edu layout and keeps an EduModel.EduBean, but writes none of the bean's data into
 * the views. The static inflate and bind methods build an instance only over a root whose tag
 * names this layout. The constructor maps the views into a four-slot array, fills the view fields
 * and calls invalidateAll. When the base class later runs executeBindings, that pass only clears
 * mDirtyFlags.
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

import com.renvalor.conch.loan.model.EduModel;

import top.zibin.luban.R;

public class ItemEduBinding extends ViewDataBinding {

    public final ImageView image;
    public final LinearLayout itemLayout;
    public final ImageView statusIcon;
    public final TextView title;
    private EduModel.EduBean mInfo;
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Every bit starts set; invalidateAll in the constructor then replaces it with 2.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        // Id-to-slot map for the mapBindings array: image 1, statusIcon 2, title 3. Slot 0 is the
        // root.
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(com.renvalor.conch.R.id.statusIcon, 2);
        sViewsWithIds.put(R.id.title, 3);
    }

    public ItemEduBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root plus the three id-mapped views. A view the layout lacks leaves its
        // slot, and so its field, null.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.image = (ImageView) bindings[1];
        this.itemLayout = (LinearLayout) bindings[0];
        // Clears the layout-name tag that bind checked. setRootTag then ties this binding to the
        // root.
        this.itemLayout.setTag(null);
        this.statusIcon = (ImageView) bindings[2];
        this.title = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value is assigned, not ORed, so it is exactly 2 afterwards until executeBindings
            // clears it.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings. setInfo sets no bit, so
            // afterwards this stays false.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // Only variable id 3 is accepted. Any other id returns false, so the caller learns
            // this layout has no such variable.
            case 3:
                setInfo((EduModel.EduBean) variable);
                return true;
            default:
                return false;
        }
    }

    public void setInfo(EduModel.EduBean Info) {
        // Stores the reference only. No bit is set and no rebind is requested, so the views stay
        // as they are.
        this.mInfo = Info;
    }

    public EduModel.EduBean getInfo() {
        return this.mInfo;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Reads and clears the flags under the lock. The copy is not used, so a pass writes
            // nothing.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static ItemEduBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemEduBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        //noinspection unchecked
        return (ItemEduBinding) DataBindingUtil.<ViewDataBinding>inflate(inflater, com.renvalor.conch.R.layout.item_edu, root, attachToRoot, bindingComponent);
    }

    public static ItemEduBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemEduBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflated with no parent, so the root's layout params are not applied. The tag check
        // happens in bind.
        return bind(inflater.inflate(com.renvalor.conch.R.layout.item_edu, null, false), bindingComponent);
    }

    public static ItemEduBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemEduBinding bind(View view, DataBindingComponent bindingComponent) {
        // A tag other than this layout's name, including null, throws, and the message shows that
        // tag.
        if ("layout/item_edu_0".equals(view.getTag())) {
            return new ItemEduBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
