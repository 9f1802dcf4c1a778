/*
 * Binds the guide-point layout's views to final fields, so callers reach the pager, the point row
 * and the white point image without looking them up. A view is first inflated or checked by the
 * static inflate and bind methods. The constructor then maps its views into slots and marks the
 * binding dirty. The layout declares no variables, so setVariable declines every id and
 * executeBindings only clears the flags that invalidateAll sets.
 */
package com.renvalor.conch.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.renvalor.conch.R;

public class ActivityGuidePointBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns; slot 0 holds the root,
     * so the ids start at 1.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final RelativeLayout activityGuild;
    public final ImageView ivWhitePoint;
    public final LinearLayout llPointGroup;
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 1, and
     * executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1;
    public final ViewPager viewpage;

    static {
        sViewsWithIds.put(R.id.viewpage, 1);
        sViewsWithIds.put(R.id.ll_point_group, 2);
        sViewsWithIds.put(R.id.iv_white_point, 3);
    }

    public ActivityGuidePointBinding(DataBindingComponent db, View root) {
        super(db, root, 0);
        // The count 4 covers the root plus three id slots; for example, ivWhitePoint is read from
        // slot 3 because R.id.iv_white_point was put at 3.
        Object[] bindings = mapBindings(db, root, 4, sIncludes, sViewsWithIds);
        this.activityGuild = (RelativeLayout) bindings[0];
        // bind has already checked the root's layout tag, so it is cleared here before setRootTag
        // attaches this binding to the root.
        this.activityGuild.setTag(null);
        this.ivWhitePoint = (ImageView) bindings[3];
        this.llPointGroup = (LinearLayout) bindings[2];
        this.viewpage = (ViewPager) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        // Taking the same lock as executeBindings keeps this write from landing between that
        // method's read and its reset.
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * This layout declares no variables, so any id returns false to report that it was not
     * handled.
     */
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long j;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static ActivityGuidePointBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityGuidePointBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityGuidePointBinding) DataBindingUtil.inflate(inflater, R.layout.activity_guide_point, root, attachToRoot, bindingComponent);
    }

    public static ActivityGuidePointBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityGuidePointBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then goes through bind so the tag check still
        // applies.
        return bind(inflater.inflate(R.layout.activity_guide_point, null, false), bindingComponent);
    }

    public static ActivityGuidePointBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityGuidePointBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null tag fails this equals check as well, so an untagged view also throws.
        if ("layout/activity_guide_point_0".equals(view.getTag())) {
            return new ActivityGuidePointBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
