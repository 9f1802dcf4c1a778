/*
 * Binds the progress_muji layout to a LoadProgressOutput. The root, a note TextView and an
 * included progress_top_header binding are pulled from the inflated view tree. Each rebind passes
 * the same info object to the header and writes a hint built from its req_money into the note.
 * setInfo, field-change callbacks and invalidateAll set bits in mDirtyFlags and request a rebind;
 * executeBindings later reads and clears those bits under the object's lock. The header binding is
 * driven from here: invalidation, pending-binding checks and execution all cascade into it.
 */
package com.renvalor.module.loan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvalor.conch.loan.LoanProgressDetailActivity;
import com.renvalor.conch.loan.model.LoadProgressOutput;
import com.renvalor.module.loan.R;

public class ProgressMujiBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bound object; may be null, in which case the note is set from buildLoanHint(null).
     */
    private LoadProgressOutput mInfo;
    /**
     * Dirty bits: 1 means info changed, 2 means the header reported a change, 4 means a full
     * rebind was requested. The value starts with every bit set until the constructor's
     * invalidateAll replaces it with 4.
     */
    private long mDirtyFlags = -1;
    public final ProgressTopHeaderBinding header;
    private final RelativeLayout rootLayout;
    public final TextView note;

    static {
        sIncludes = new IncludedLayouts(3);
        // One include under the root (slot 0): the progress_top_header layout, stored in slot 2,
        // which the constructor reads as header.
        sIncludes.setIncludes(0, new String[]{"progress_top_header"}, new int[]{2}, new int[]{R.layout.progress_top_header});
        sViewsWithIds = null;
    }

    public ProgressMujiBinding(DataBindingComponent bindingComponent, View root) {
        // The 2 is the number of observable local fields: 0 for info and 1 for the header,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 2);
        // Three slots: 0 is the root layout, 1 the note and 2 the included header; with
        // sViewsWithIds null, no view is looked up by id.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.header = (ProgressTopHeaderBinding) bindings[2];
        this.rootLayout = (RelativeLayout) bindings[0];
        // The tag was only needed for mapBindings to find this view, so it is cleared once found.
        this.rootLayout.setTag(null);
        this.note = (TextView) bindings[1];
        this.note.setTag(null);
        setRootTag(root);
        // Leaves the flags at 4, so the first executeBindings writes the note and header even
        // before setInfo is called.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs, dropping pending bits 1 and 2; bit 4 alone still passes
            // the (dirtyFlags & 5) test in executeBindings.
            this.mDirtyFlags = 4;
        }
        this.header.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included header counts as pending here as well, since
        // executeBindings always runs the header's bindings.
        if (this.header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only variable id 1 (info) is handled; any other id returns false and changes nothing. A
     * value of another type fails the cast.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 1:
                setInfo((LoadProgressOutput) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setInfo(LoadProgressOutput Info) {
        // Moves the change listener for local field 0 from the previous info object to this one,
        // so later notifications from it reach onChangeInfo.
        updateRegistration(0, Info);
        this.mInfo = Info;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Tells observers of this binding that property 1 changed; requestRebind then schedules
        // executeBindings instead of running it now.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public LoadProgressOutput getInfo() {
        return this.mInfo;
    }

    /**
     * Routes a change notification by the local field it was registered under: 0 for info, 1 for
     * the header. Unknown ids return false, so nothing is rebound.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeInfo((LoadProgressOutput) object, fieldId);
            case 1:
                return onChangeHeader((ProgressTopHeaderBinding) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only field id 0 marks info dirty; a notification for any other field id returns false and
     * leaves the flags unchanged.
     */
    private boolean onChangeInfo(LoadProgressOutput Info, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Same rule for the header, setting bit 2 instead.
     */
    private boolean onChangeHeader(ProgressTopHeaderBinding header, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 2;
                }
                return true;
            default:
                return false;
        }
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and reset under the lock, so a change that arrives during the rebind sets
            // fresh bits and causes another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String infoReqMoney = null;
        LoadProgressOutput info = this.mInfo;
        // Mask 5 covers bit 1 (info changed) and bit 4 (full rebind). A header-only change gives 2
        // & 5 = 0 and skips the note; setInfo after construction gives 4 | 1 = 5 and rewrites it.
        // buildLoanHint is called even when info is null, with a null argument.
        if ((dirtyFlags & 5) != 0) {
            if (info != null) {
                infoReqMoney = info.req_money;
            }
            infoReqMoney = LoanProgressDetailActivity.buildLoanHint(infoReqMoney);
        }
        if ((dirtyFlags & 5) != 0) {
            // The header receives the same info object, so both parts show one record.
            this.header.setInfo(info);
            TextViewBindingAdapter.setText(this.note, infoReqMoney);
        }
        // Runs on every pass, so the header flushes its own pending work even after a header-only
        // change.
        this.header.executePendingBindings();
    }

    public static ProgressMujiBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ProgressMujiBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil.inflate creates the binding for the inflated layout; the cast assumes it
        // is this class.
        return (ProgressMujiBinding) DataBindingUtil.inflate(inflater, R.layout.progress_muji, root, attachToRoot, bindingComponent);
    }

    public static ProgressMujiBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ProgressMujiBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and then binds the detached root.
        return bind(inflater.inflate(R.layout.progress_muji, null, false), bindingComponent);
    }

    public static ProgressMujiBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ProgressMujiBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root's tag must name this layout; any other view is rejected with a
        // RuntimeException.
        if ("layout/progress_muji_0".equals(view.getTag())) {
            return new ProgressMujiBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
