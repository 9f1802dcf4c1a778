/*
 * Connects the picture screen's views to a SceneModel, with PictureActivity helpers filling the
 * demo image, the taken photo, the scene title and the scene content. Calling setInfo, or a field
 * change on the registered model, sets dirty bit 1, and invalidateAll sets bit 2. executeBindings
 * reads and clears the flags under the lock and calls all four helpers when either bit is set.
 * Views without expressions are only looked up and exposed as fields. The static inflate and bind
 * methods check the root's layout tag before building the binding.
 */
package com.renvalor.module.loan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvalor.conch.R;
import com.renvalor.conch.loan.PictureActivity;
import com.renvalor.conch.loan.model.SceneModel;

public class LoanActivityPictureBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views reached by id take slots 5 to 9, while slots 0 to 4 hold the root and the four views
     * that carry expressions.
     */
    private static final SparseIntArray sViewsWithIds;
    public final ImageView ScenedemoPhoto;
    public final TextView chooseScene;
    public final RelativeLayout loadingLayout;
    /**
     * Bit value 1 means info set or changed and bit value 2 means a full invalidation; it is
     * accessed only under this object's monitor.
     */
    private long mDirtyFlags;
    private SceneModel mInfo;
    public final ImageView photo;
    public final TextView sceneContent;
    public final TextView sceneTitle;
    public final Button submit;
    public final ImageView takePhoto;
    public final FrameLayout takePhotoLayout;
    public final LinearLayout takePhotoText;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.chooseScene, 5);
        sViewsWithIds.put(R.id.takePhotoLayout, 6);
        sViewsWithIds.put(R.id.takePhotoText, 7);
        sViewsWithIds.put(R.id.takePhoto, 8);
        sViewsWithIds.put(R.id.submit, 9);
    }

    public LoanActivityPictureBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1;
        // Ten slots, indexed as in sViewsWithIds and the layout's binding tags.
        Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.ScenedemoPhoto = (ImageView) bindings[3];
        this.ScenedemoPhoto.setTag(null);
        this.chooseScene = (TextView) bindings[5];
        this.loadingLayout = (RelativeLayout) bindings[0];
        this.loadingLayout.setTag(null);
        this.photo = (ImageView) bindings[4];
        this.photo.setTag(null);
        this.sceneContent = (TextView) bindings[2];
        this.sceneContent.setTag(null);
        this.sceneTitle = (TextView) bindings[1];
        this.sceneTitle.setTag(null);
        this.submit = (Button) bindings[9];
        this.takePhoto = (ImageView) bindings[8];
        this.takePhotoLayout = (FrameLayout) bindings[6];
        this.takePhotoText = (LinearLayout) bindings[7];
        setRootTag(root);
        // Starts with bit 2 set, so the first pass calls all four helpers even before setInfo,
        // passing a null model.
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
     * Only id 1 is accepted, and it is taken as the SceneModel info; any other id returns false.
     */
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 1:
                setInfo((SceneModel) variable);
                return true;
            default:
                return false;
        }
    }

    public void setInfo(SceneModel Info) {
        // Registers the new model under local field 0 before storing it, so its change events
        // reach onChangeInfo and the old model's stop arriving.
        updateRegistration(0, Info);
        this.mInfo = Info;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public SceneModel getInfo() {
        return this.mInfo;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeInfo((SceneModel) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Field id 0 sets bit 1 and returns true, so a rebind follows; any other field id leaves the
     * views untouched.
     */
    private boolean onChangeInfo(SceneModel Info, int fieldId) {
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
        // Taking and clearing the flags in one locked step keeps a change made during the pass for
        // the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        SceneModel Info = this.mInfo;
        // Mask 3 catches both bits, so a setInfo (flags 1), an invalidateAll (flags 2) or both
        // together (flags 3) all lead to the same four calls, and the helpers get Info even when
        // it is null.
        if ((3 & dirtyFlags) != 0) {
            PictureActivity.bindSceneId(this.ScenedemoPhoto, Info);
            PictureActivity.bindLocalPath(this.photo, Info);
            PictureActivity.bindSceneContent(this.sceneContent, Info);
            PictureActivity.bindSceneTitle(this.sceneTitle, Info);
        }
    }

    public static LoanActivityPictureBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LoanActivityPictureBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (LoanActivityPictureBinding) DataBindingUtil.inflate(inflater, R.layout.loan_activity_picture, root, attachToRoot, bindingComponent);
    }

    public static LoanActivityPictureBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LoanActivityPictureBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, then bind checks the root tag.
        return bind(inflater.inflate(R.layout.loan_activity_picture, null, false), bindingComponent);
    }

    public static LoanActivityPictureBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Only a root tagged for loan_activity_picture is accepted; otherwise a RuntimeException
     * reports the tag that was found.
     */
    public static LoanActivityPictureBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/loan_activity_picture_0".equals(view.getTag())) {
            return new LoanActivityPictureBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
