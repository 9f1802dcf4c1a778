/*
 * Binds a LoadProgressOutput to the progress_video layout, which nests a progress_top_header
 * binding and holds an agreement checkbox and a record button. setInfo marks dirty bit 0x1, a
 * checkbox change arriving through the inverse-binding listener marks 0x4, and invalidateAll marks
 * 0x8 and also invalidates the nested header. executeBindings hands info on to the header, sets
 * the button text from but_text, shows the button only while the checkbox is checked, and then
 * runs the header's pending bindings so both update in the same pass.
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

public class ProgressVideoBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Nine binding slots; the included header layout sits directly under the root (slot 0) and
        // is stored at slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0,
                new String[]{"progress_top_header"},
                new int[]{2},
                new int[]{R.layout.progress_top_header});
        // Views without expressions are found by id and placed in slots 3 to 8; the root and
        // recordVideo come from tags at 0 and 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.protocal, 3);
        sViewsWithIds.put(R.id.agree, 4);
        sViewsWithIds.put(com.renvalor.conch.R.id.protocal1, 5);
        sViewsWithIds.put(com.renvalor.conch.R.id.protocal2, 6);
        sViewsWithIds.put(R.id.note, 7);
        sViewsWithIds.put(R.id.lable_note, 8);
    }

    public final CheckBox agree;
    /**
     * Nested binding for the included header, observed as local field 1.
     */
    public final ProgressTopHeaderBinding header;
    public final TextView lableNote;
    public final TextView note;
    public final LinearLayout protocal;
    public final TextView protocal1;
    public final TextView protocal2;
    public final Button recordVideo;
    private LoadProgressOutput mInfo;
    private final RelativeLayout rootLayout;
    /**
     * Invoked when the checkbox's checked state changes; bit 0x4 makes the next pass re-read
     * isChecked and update the button's visibility.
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
     * Bits: 0x1 info changed, 0x2 header reported a change, 0x4 checkbox changed, 0x8 full
     * refresh. 0x10 and 0x20 are set only on the local copy in executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ProgressVideoBinding(DataBindingComponent bindingComponent, View root) {
        // Two observed-field slots: info uses id 0 and the header uses id 1.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.agree = (CheckBox) bindings[4];
        this.header = (ProgressTopHeaderBinding) bindings[2];
        this.lableNote = (TextView) bindings[8];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.note = (TextView) bindings[7];
        this.protocal = (LinearLayout) bindings[3];
        this.protocal1 = (TextView) bindings[5];
        this.protocal2 = (TextView) bindings[6];
        this.recordVideo = (Button) bindings[1];
        this.recordVideo.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x8 alone matches both the 0x9 and 0xc masks in executeBindings, and it is the
            // only bit that installs the checkbox listener.
            mDirtyFlags = 0x8L;
        }
        // Forces the nested header to rebind as well, since its views are not covered by this
        // binding's bits.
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
        // A pass is still pending if either this binding or the nested header has unprocessed
        // bits.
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
        // Moves observation to the new info object, so only that object's changes reach
        // onChangeInfo.
        updateRegistration(0, Info);
        this.mInfo = Info;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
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
                // Local field 1 carries change notifications from the nested header binding.
                return onChangeHeader((ProgressTopHeaderBinding) object, fieldId);
        }
        return false;
    }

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
     * Only field id 0, the change-all id, sets bit 0x2 and requests a rebind; other ids return
     * false.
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
        // Bits are copied and cleared under the lock, so changes made during the pass count toward
        // the next one.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean AgreeIsChecked = false;
        int recordVideoVisibility = 0;
        java.lang.String infoButText = null;
        com.renvalor.conch.loan.model.LoadProgressOutput info = mInfo;

        // Mask 0x9 means info changed or a full refresh; with null info the button text is set to
        // null.
        if ((dirtyFlags & 0x9L) != 0) {
                if (info != null) {
                    // read info.but_text
                    infoButText = info.but_text;
                }
        }
        // Mask 0xc means the checkbox changed or a full refresh; the checked state is read
        // straight from the view, not from the model.
        if ((dirtyFlags & 0xcL) != 0) {
            AgreeIsChecked = agree.isChecked();
            if ((dirtyFlags & 0xcL) != 0) {
                // Records which visibility branch was taken, 0x20 for checked and 0x10 for
                // unchecked.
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

        // Only a full refresh reaches this, which includes the first pass after the constructor,
        // so the listener is installed once and then stays.
        if ((dirtyFlags & 0x8L) != 0) {
                // Passes no plain listener, only the inverse one, so checkbox changes reach this
                // binding through agreeCheckedListener alone.
                android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.agree, (android.widget.CompoundButton.OnCheckedChangeListener)null, agreeCheckedListener);
        }
        if ((dirtyFlags & 0x9L) != 0) {
                // The header receives the same info object, null included, and binds it in its own
                // pass.
                this.header.setInfo(info);
                TextViewBindingAdapter.setText(this.recordVideo, infoButText);
        }
        if ((dirtyFlags & 0xcL) != 0) {
                // An unchecked box gives 8 (View.GONE) and a checked box gives 0 (View.VISIBLE);
                // toggling the box sets 0x4, which leads back here.
                this.recordVideo.setVisibility(recordVideoVisibility);
        }
        // Always runs, even when no bit of this binding was set, so a header change is applied in
        // the same frame as this binding's own updates.
        header.executePendingBindings();
    }

    public static ProgressVideoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ProgressVideoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ProgressVideoBinding>inflate(inflater, R.layout.progress_video, root, attachToRoot, bindingComponent);
    }

    public static ProgressVideoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ProgressVideoBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.progress_video, null, false), bindingComponent);
    }

    public static ProgressVideoBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The root must carry the progress_video tag; any other view ends in a RuntimeException that
     * shows the tag it found.
     */
    public static ProgressVideoBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/progress_video_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ProgressVideoBinding(bindingComponent, view);
    }



}
