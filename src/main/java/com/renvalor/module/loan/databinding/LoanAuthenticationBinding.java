/*
 * Binds an EduModel to a loan screen layout. The next button is enabled only when the model has a
 * non-empty nextStage, and the skip text is shown only when lvUrl is non-empty. Setters and
 * invalidateAll mark bits in mDirtyFlags and request a rebind. executeBindings later snapshots and
 * clears those bits under the instance lock, reads the model and pushes the resulting state to the
 * views. The static inflate and bind factories create instances, and bind rejects any root view
 * whose tag is not this layout's tag; the two grids are only located by id and never written to
 * here.
 */
package com.renvalor.module.loan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvalor.conch.loan.model.EduModel;
import com.renvalor.module.loan.R;

public class LoanAuthenticationBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views without a binding tag are found by resource id; each value is the view's slot in
        // the bindings array, placed after the tagged slots 0 to 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.grid2, 3);
        sViewsWithIds.put(R.id.grid5, 4);
    }

    @NonNull
    public final GridView grid2;
    @NonNull
    public final GridView grid5;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final Button next;
    @NonNull
    public final TextView skip;
    private EduModel mInfo;
    /**
     * Starts with every bit set, so hasPendingBindings reports true before the first pass; 0x1
     * marks a new info value and 0x2 a full invalidation.
     */
    private long mDirtyFlags = -1L;

    public LoanAuthenticationBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots: 0 is the root layout, 1 and 2 are the tagged button and text, and 3 and 4
        // are the grids taken from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.grid2 = (GridView) bindings[3];
        this.grid5 = (GridView) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the binding tag that mapBindings used to locate this view.
        this.mboundView0.setTag(null);
        this.next = (Button) bindings[1];
        this.next.setTag(null);
        this.skip = (TextView) bindings[2];
        this.skip.setTag(null);
        setRootTag(root);
        // Schedules a first pass, so with no info set the button starts disabled and skip starts
        // hidden.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, which is enough because executeBindings treats 0x2 the same
            // as 0x1 through the 0x3 mask.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Only variable id 3 is accepted; any other id leaves the binding untouched and
            // returns false, so the caller knows it was not applied.
            case 3:
                setInfo((EduModel) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setInfo(@Nullable EduModel Info) {
        this.mInfo = Info;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners on this binding and then schedules executeBindings; the views
        // themselves are not touched in this call.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Nullable
    public EduModel getInfo() {
        return mInfo;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed here (the constructor passes 0), so changes inside an EduModel
        // reach the views only after another setInfo or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and clearing under the lock means a setter that runs during this pass sets fresh
        // bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        EduModel info = mInfo;
        boolean infoHaveNoNext = false;
        String infoLvUrl = null;
        int infoLvUrlTextViewAndroidVisibilityVisibleGone = 0;
        String nextStage = null;
        boolean infoLvUrlHaveNoLvUrl = false;

        if ((dirtyFlags & 0x3L) != 0) {
            if (info != null) {
                // read info.nextStage info.lvUrl
                nextStage = info.nextStage;
                infoLvUrl = info.lvUrl;
            }

            // TextUtils.isEmpty treats null and empty alike, so a null info, a null nextStage and
            // an empty one all count as having no next stage.
            infoHaveNoNext = TextUtils.isEmpty(nextStage);
            infoLvUrlHaveNoLvUrl = TextUtils.isEmpty(infoLvUrl);
            if ((dirtyFlags & 0x3L) != 0) {
                if (infoHaveNoNext) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {

                if (infoLvUrlHaveNoLvUrl) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }

            // Example: with lvUrl null, infoLvUrlHaveNoLvUrl is true and skip becomes GONE; any
            // non-empty lvUrl makes it VISIBLE.
            infoLvUrlTextViewAndroidVisibilityVisibleGone = infoLvUrlHaveNoLvUrl ? View.GONE : View.VISIBLE;

        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.next.setEnabled(!infoHaveNoNext);

            this.skip.setVisibility(infoLvUrlTextViewAndroidVisibilityVisibleGone);

        }
    }

    @Nullable
    public static LoanAuthenticationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public static LoanAuthenticationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<LoanAuthenticationBinding>inflate(inflater, com.renvalor.conch.R.layout.loan_authentication, root, attachToRoot, bindingComponent);
    }

    @Nullable
    public static LoanAuthenticationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }


    @Nullable
    public static LoanAuthenticationBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the view stays detached, then binds it through the tag check
        // below.
        return bind(inflater.inflate(com.renvalor.conch.R.layout.loan_authentication, null, false), bindingComponent);
    }

    @Nullable
    public static LoanAuthenticationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public static LoanAuthenticationBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root of this layout carries this tag; any other view, including an untagged one,
        // fails here before the constructor casts any slots.
        if (!"layout/loan_authentication_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LoanAuthenticationBinding(bindingComponent, view);
    }
}
