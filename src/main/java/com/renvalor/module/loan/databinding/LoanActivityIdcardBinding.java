/*
 * Displays three identity photo slots (front, back and hand) from a LoadRealNameOutput, in one
 * direction only. executeBindings gives each IDPicture view its local path, its status and a
 * default image resource chosen by whether that path is empty. The dirty-flag protocol matches the
 * contact binding: setInfo or a change callback sets bit 1, invalidateAll sets bit 2, and
 * executeBindings clears the flags under the lock before pushing values. No listener writes view
 * state back into the model.
 */
package com.renvalor.module.loan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.renvalor.conch.R;
import com.renvalor.conch.loan.model.LoadRealNameOutput;
import com.renvalor.conch.loan.widget.IDPicture;

public class LoanActivityIdcardBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 4 to 7 are the three container layouts and the submit button, located by id; slots 0
     * to 3 come from binding tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final RelativeLayout backLayout;
    public final RelativeLayout frontLayout;
    public final RelativeLayout handLayout;
    public final IDPicture imageBack;
    public final IDPicture imageFront;
    public final IDPicture imageHand;
    private final LinearLayout mboundView0;
    /**
     * Bit value 1 marks an Info change and bit value 2 a full invalidation; the field is -1 until
     * the constructor's invalidateAll sets it to 2.
     */
    private long mDirtyFlags = -1;
    private LoadRealNameOutput mInfo;
    public final Button submit;

    static {
        sViewsWithIds.put(R.id.front_layout, 4);
        sViewsWithIds.put(R.id.back_layout, 5);
        sViewsWithIds.put(R.id.hand_layout, 6);
        sViewsWithIds.put(R.id.submit, 7);
    }

    public LoanActivityIdcardBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Collects 8 views; each cast relies on the layout placing that widget type in that slot.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.backLayout = (RelativeLayout) bindings[5];
        this.frontLayout = (RelativeLayout) bindings[4];
        this.handLayout = (RelativeLayout) bindings[6];
        this.imageBack = (IDPicture) bindings[2];
        this.imageBack.setTag(null);
        this.imageFront = (IDPicture) bindings[1];
        this.imageFront.setTag(null);
        this.imageHand = (IDPicture) bindings[3];
        this.imageHand.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the root's tag here is also why bind rejects a view that was bound once
        // already.
        this.mboundView0.setTag(null);
        this.submit = (Button) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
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
     * Only variable id 1 is accepted, and it is cast to LoadRealNameOutput; other ids return
     * false.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 1:
                setInfo((LoadRealNameOutput) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setInfo(LoadRealNameOutput Info) {
        // The observed object is swapped before storing it, so change events from the old object
        // stop reaching this binding.
        updateRegistration(0, Info);
        this.mInfo = Info;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public LoadRealNameOutput getInfo() {
        return this.mInfo;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeInfo((LoadRealNameOutput) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only field id 0 counts as a change to Info; other property ids return false and cause no
     * rebind.
     */
    private boolean onChangeInfo(LoadRealNameOutput Info, int fieldId) {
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

    protected void executeBindings() {
        long dirtyFlags;
        // These defaults are what the views receive when Info is null: status 0, null paths.
        int infoBackStatus = 0;
        int infoHandStatus = 0;
        int infoFrontStatus = 0;
        String infoLocalBackPath = null;
        String infoLocalFrontPath = null;
        String infoLocalHandPath = null;
        int imageBackDefaultSrc = 0;
        int imageFrontDefaultSrc = 0;
        int imageHandDefaultSrc = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        LoadRealNameOutput Info = this.mInfo;
        if ((dirtyFlags & 3) != 0) {
            if (Info != null) {
                infoBackStatus = Info.status_back;
                infoHandStatus = Info.status_hand;
                infoFrontStatus = Info.status;
                infoLocalBackPath = Info.local_back_path;
                infoLocalFrontPath = Info.local_front_path;
                infoLocalHandPath = Info.local_hand_path;
            }
            // TextUtils.isEmpty is true for both null and "", so a missing Info and an empty path
            // pick the same placeholder.
            boolean localBackPathEmpty = TextUtils.isEmpty(infoLocalBackPath);
            boolean localFrontPathEmpty = TextUtils.isEmpty(infoLocalFrontPath);
            boolean localHandPathEmpty = TextUtils.isEmpty(infoLocalHandPath);
            if ((dirtyFlags & 3) != 0) {
                if (localBackPathEmpty) {
                    dirtyFlags |= 128;
                } else {
                    dirtyFlags |= 64;
                }
            }
            if ((dirtyFlags & 3) != 0) {
                if (localFrontPathEmpty) {
                    dirtyFlags |= 32;
                } else {
                    dirtyFlags |= 16;
                }
            }
            if ((dirtyFlags & 3) != 0) {
                if (localHandPathEmpty) {
                    dirtyFlags |= 8;
                } else {
                    dirtyFlags |= 4;
                }
            }
            // An empty path selects the slot's placeholder mipmap; a non-empty one selects -1.
            // Example: local_back_path "" gives id_back, while "b.jpg" gives -1 and the view is
            // handed the path instead.
            if (localBackPathEmpty) {
                imageBackDefaultSrc = com.renvalor.module.loan.R.mipmap.id_back;
            } else {
                imageBackDefaultSrc = -1;
            }
            if (localHandPathEmpty) {
                imageHandDefaultSrc = com.renvalor.module.loan.R.mipmap.id_hand;
            } else {
                imageHandDefaultSrc = -1;
            }
            if (localFrontPathEmpty) {
                imageFrontDefaultSrc = com.renvalor.module.loan.R.mipmap.id_front;
            } else {
                imageFrontDefaultSrc = -1;
            }
        }
        // For each slot the default source, path and status are set in that order. The front slot
        // takes its status from Info.status, while back and hand use status_back and status_hand.
        if ((dirtyFlags & 3) != 0) {
            this.imageBack.setDefaultSrc(imageBackDefaultSrc);
            this.imageBack.setPath(infoLocalBackPath);
            this.imageBack.setStatus(infoBackStatus);
            this.imageFront.setDefaultSrc(imageFrontDefaultSrc);
            this.imageFront.setPath(infoLocalFrontPath);
            this.imageFront.setStatus(infoFrontStatus);
            this.imageHand.setDefaultSrc(imageHandDefaultSrc);
            this.imageHand.setPath(infoLocalHandPath);
            this.imageHand.setStatus(infoHandStatus);
        }
    }

    public static LoanActivityIdcardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LoanActivityIdcardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Resolved through DataBindingUtil; the cast assumes loan_activity_idcard maps to this
        // class.
        return (LoanActivityIdcardBinding) DataBindingUtil.inflate(inflater, R.layout.loan_activity_idcard, root, attachToRoot, bindingComponent);
    }

    public static LoanActivityIdcardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LoanActivityIdcardBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then binds the result directly.
        return bind(inflater.inflate(R.layout.loan_activity_idcard, null, false), bindingComponent);
    }

    public static LoanActivityIdcardBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LoanActivityIdcardBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root view carrying this layout's binding tag is accepted; anything else throws
        // and reports the tag that was found.
        if ("layout/loan_activity_idcard_0".equals(view.getTag())) {
            return new LoanActivityIdcardBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
