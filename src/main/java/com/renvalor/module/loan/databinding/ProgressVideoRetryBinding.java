/*
 * Binds a LoadProgressOutput to the progress_video_retry layout: an included progress_top_header
 * binding, an agreement checkbox, a note text from twice_audit_msg and a record button. Dirty bits
 * work the same way across the methods: setInfo sets 0x1, header changes set 0x2, the checkbox's
 * inverse-binding listener sets 0x4, and invalidateAll sets 0x8 and also invalidates the header.
 * executeBindings reads the bits under lock, passes info to the header, writes both texts, toggles
 * the record button with the checkbox, and finishes by running the header's pending bindings.
 */
package com.renvalor.module.loan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvalor.conch.loan.model.LoadProgressOutput;
import com.renvalor.module.loan.R;

public class ProgressVideoRetryBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Nine slots; the header include belongs to the root at slot 0 and is stored at slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0,
                new String[]{"progress_top_header"},
                new int[]{3},
                new int[]{R.layout.progress_top_header});
        // Views without expressions map to slots 4 to 8; tagged views fill slots 0 to 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.protocal, 4);
        sViewsWithIds.put(R.id.agree, 5);
        sViewsWithIds.put(com.renvalor.conch.R.id.protocal1, 6);
        sViewsWithIds.put(com.renvalor.conch.R.id.protocal2, 7);
        sViewsWithIds.put(R.id.note, 8);
    }

    public final CheckBox agree;
    public final ProgressTopHeaderBinding header;
    public final TextView note;
    public final TextView noteButton;
    public final LinearLayout protocal;
    public final TextView protocal1;
    public final TextView protocal2;
    public final Button recordVideo;
    private LoadProgressOutput mInfo;
    private final RelativeLayout rootLayout;
    /**
     * Sets bit 0x4 when the checkbox's checked state changes, so the next pass recomputes the
     * record button's visibility.
     */
    private InverseBindingListener agreeCheckedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                requestRebind();

        }
    };
    /**
     * Bit 0x1 is info, 0x2 is a header change, 0x4 is the checkbox and 0x8 is a full refresh; 0x10
     * and 0x20 exist only on the local copy in executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ProgressVideoRetryBinding(DataBindingComponent bindingComponent, View root) {
        // Reserves observed-field ids 0 for info and 1 for the header.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.agree = (CheckBox) bindings[5];
        this.header = (ProgressTopHeaderBinding) bindings[3];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.note = (TextView) bindings[8];
        // The note text is found through its tag at slot 1, and its tag is reset once mapped, like
        // recordVideo at slot 2.
        this.noteButton = (TextView) bindings[1];
        this.noteButton.setTag(null);
        this.protocal = (LinearLayout) bindings[4];
        this.protocal1 = (TextView) bindings[6];
        this.protocal2 = (TextView) bindings[7];
        this.recordVideo = (Button) bindings[2];
        this.recordVideo.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x8, which passes both the 0x9 and 0xc masks and alone installs the checkbox
            // listener.
            mDirtyFlags = 0x8L;
        }
        // The nested header gets its own full refresh; this binding's bits do not cover its views.
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work that is still waiting only in the nested header.
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 1:
                setInfo((LoadProgressOutput) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setInfo(LoadProgressOutput Info) {
        // Moves observation from the previous info object to the new one before the field is
        // replaced.
        updateRegistration(0, Info);
        this.mInfo = Info;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of this binding that property 1, the info variable, changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public LoadProgressOutput getInfo() {
        return mInfo;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeInfo((LoadProgressOutput) object, fieldId);
            case 1:
                return onChangeHeader((ProgressTopHeaderBinding) object, fieldId);
        }
        return false;
    }

    /**
     * Only field id 0, the change-all id, dirties the info bit; other field ids return false and
     * trigger no rebind.
     */
    private boolean onChangeInfo(LoadProgressOutput Info, int fieldId) {
        switch (fieldId) {
            case 0:
            {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * A header change-all notification sets bit 0x2 and returns true so a rebind is scheduled.
     */
    private boolean onChangeHeader(ProgressTopHeaderBinding Header, int fieldId) {
        switch (fieldId) {
            case 0:
            {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The locked copy-and-clear lets bits set during this pass wait for the following one.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean AgreeIsChecked = false;
        int recordVideoVisibility = 0;
        java.lang.String infoTwiceAuditMsg = null;
        java.lang.String infoButText = null;
        com.renvalor.conch.loan.model.LoadProgressOutput info = mInfo;

        // Both texts are read only on an info change or a full refresh; null info leaves them
        // null, and the views get null text.
        if ((dirtyFlags & 0x9L) != 0) {
                if (info != null) {
                    // read info.twice_audit_msg
                    infoTwiceAuditMsg = info.twice_audit_msg;
                    // read info.but_text
                    infoButText = info.but_text;
                }
        }
        // The checked state comes from the checkbox itself each time, on a checkbox change or a
        // full refresh.
        if ((dirtyFlags & 0xcL) != 0) {
            AgreeIsChecked = agree.isChecked();
            if ((dirtyFlags & 0xcL) != 0) {
                // 0x20 marks the checked branch and 0x10 the unchecked branch.
                if (AgreeIsChecked) {
                    dirtyFlags |= 0x20L;
                }
                else {
                    dirtyFlags |= 0x10L;
                }
            }
            // the record button is only shown once the agreement is checked
            recordVideoVisibility = ((AgreeIsChecked) ? (0) : (8));
        }

        // Runs on the full refresh that the constructor triggers; later passes without 0x8 keep
        // the listener already set.
        if ((dirtyFlags & 0x8L) != 0) {
                // No plain listener is passed; checked-state changes reach this binding through
                // agreeCheckedListener.
                android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.agree, (android.widget.CompoundButton.OnCheckedChangeListener)null, agreeCheckedListener);
        }
        if ((dirtyFlags & 0x9L) != 0) {
                // Hands the same info, possibly null, to the header; its views update when its
                // pending bindings run below.
                this.header.setInfo(info);
                // noteButton shows twice_audit_msg and recordVideo shows but_text.
                TextViewBindingAdapter.setText(this.noteButton, infoTwiceAuditMsg);
                TextViewBindingAdapter.setText(this.recordVideo, infoButText);
        }
        if ((dirtyFlags & 0xcL) != 0) {
                // Unchecked gives 8 (View.GONE) and checked gives 0 (View.VISIBLE), so the button
                // appears only after the agreement box is ticked.
                this.recordVideo.setVisibility(recordVideoVisibility);
        }
        // Called on every pass so the info just handed to the header is shown in the same pass.
        header.executePendingBindings();
    }

    public static ProgressVideoRetryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ProgressVideoRetryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ProgressVideoRetryBinding>inflate(inflater, R.layout.progress_video_retry, root, attachToRoot, bindingComponent);
    }

    public static ProgressVideoRetryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ProgressVideoRetryBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.progress_video_retry, null, false), bindingComponent);
    }

    public static ProgressVideoRetryBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ProgressVideoRetryBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged for progress_video_retry is accepted; any other tag ends in a
        // RuntimeException that shows the tag it found.
        if (!"layout/progress_video_retry_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ProgressVideoRetryBinding(bindingComponent, view);
    }



}
