/*
 * Connects a bank-card screen layout to a BankRwhViewModel. The constructor locates every view
 * once. After that, setInfo or a change notification from the model marks the binding dirty and
 * asks for a rebind. executeBindings then copies the model's public fields into the text and image
 * views, and hides the container when the name is empty. In mDirtyFlags, bit 0x1 means the model
 * changed and bit 0x2 means redraw everything; either one leads to the same full refresh. The
 * static inflate and bind methods are the ways in, and bind rejects any view whose tag does not
 * match this layout.
 */
package com.renvalor.module.pay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvalor.android_lib_widget.RCircleImageView;
import com.renvalor.module.pay.R;
import com.renvalor.module.pay.view.BankRwhServiceActivity.BankRwhViewModel;

public class ActivityBankRwhServiceBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Fills slots 11 to 16 of the bindings array with views found by their id rather than by a
     * binding tag; executeBindings never writes to any of them.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_rwh_tip, 11);
        sViewsWithIds.put(R.id.rl_error_msg, 12);
        sViewsWithIds.put(R.id.tv_reason, 13);
        sViewsWithIds.put(R.id.iv_del, 14);
        sViewsWithIds.put(R.id.tv_card_state, 15);
        sViewsWithIds.put(R.id.tv_account_time, 16);
    }

    /**
     * Views exposed for callers. Of these, ivDel, rlErrorMsg, tvAccountTime, tvCardState, tvReason
     * and tvRwhTip are only looked up, while the rest are rewritten on each binding pass.
     */
    public final ImageView bg;
    public final LinearLayout container;
    public final RCircleImageView ivBankLogo;
    public final ImageView ivDel;
    public final ImageView ivState;
    private final LinearLayout mboundView0;
    /**
     * Shows info.cardNum and is reached only through slot 7 of the bindings array.
     */
    private final TextView mboundView7;
    public final RelativeLayout rlErrorMsg;
    public final TextView stars;
    public final TextView tvAccountTime;
    public final TextView tvBankName;
    public final TextView tvBankType;
    public final TextView tvCardState;
    public final TextView tvReason;
    public final TextView tvRwhTip;
    public final TextView tvState;
    public final TextView tvTime;
    /**
     * The current model. When it is null, every bound text becomes null and every bound int
     * becomes 0.
     */
    private BankRwhViewModel mInfo;
    /**
     * Starts with all bits set, so the binding counts as pending before the constructor's
     * invalidateAll narrows it to 0x2; any nonzero value means a rebind is due.
     */
    private long mDirtyFlags = -1;

    public ActivityBankRwhServiceBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observable slot, which setInfo fills through updateRegistration(0,
        // ...).
        super(bindingComponent, root, 1);
        // Gathers all 17 views into one array: slots 0 to 10 by their layout tags, and 11 to 16
        // through sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.bg = (ImageView) bindings[2];
        // Each data-bound view's tag is cleared once the view has its slot.
        this.bg.setTag(null);
        this.container = (LinearLayout) bindings[1];
        this.container.setTag(null);
        this.ivBankLogo = (RCircleImageView) bindings[3];
        this.ivBankLogo.setTag(null);
        this.ivDel = (ImageView) bindings[14];
        this.ivState = (ImageView) bindings[8];
        this.ivState.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.rlErrorMsg = (RelativeLayout) bindings[12];
        this.stars = (TextView) bindings[6];
        this.stars.setTag(null);
        this.tvAccountTime = (TextView) bindings[16];
        this.tvBankName = (TextView) bindings[4];
        this.tvBankName.setTag(null);
        this.tvBankType = (TextView) bindings[5];
        this.tvBankType.setTag(null);
        this.tvCardState = (TextView) bindings[15];
        this.tvReason = (TextView) bindings[13];
        this.tvRwhTip = (TextView) bindings[11];
        this.tvState = (TextView) bindings[9];
        this.tvState.setTag(null);
        this.tvTime = (TextView) bindings[10];
        this.tvTime.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass runs even if setInfo is never called, leaving
        // the views in their no-model state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Replaces the flags instead of adding a bit, because 0x2 alone already makes
                // executeBindings refresh every view.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the same lock that setInfo, onChangeInfo and executeBindings use, so a
            // bit set on another thread is seen here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Id 3 is the only variable this binding accepts, and it is the same id that setInfo
            // passes to notifyPropertyChanged; any other id returns false so the caller knows
            // nothing was set.
            case 3 :
                setInfo((BankRwhViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setInfo(BankRwhViewModel Info) {
        // Moves the change listener in slot 0 to the new model, so later notifications from Info
        // reach onFieldChange.
        updateRegistration(0, Info);
        this.mInfo = Info;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        // Schedules the rebind instead of running it here, so several calls before the next pass
        // end in a single executeBindings.
        super.requestRebind();
    }
    public BankRwhViewModel getInfo() {
        return mInfo;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 is the only registered observable, the model given to setInfo.
            case 0 :
                return onChangeInfo((BankRwhViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInfo(BankRwhViewModel Info, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks the model dirty; any other field id returns false and leaves
            // the views as they are.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a change that arrives while the views are
        // being written sets a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String infoIcon = null;
        int infoStateIcon = 0;
        java.lang.String infoStateString = null;
        int infoContainerInt8Int0 = 0;
        java.lang.String infoName = null;
        java.lang.String infoBankBg = null;
        java.lang.String infoTimeString = null;
        java.lang.String infoType = null;
        int infoStateVisiable = 0;
        com.renvalor.module.pay.view.BankRwhServiceActivity.BankRwhViewModel info = mInfo;
        java.lang.String infoCardStars = null;
        java.lang.String infoCardNum = null;
        boolean infoNameEmpty = false;

        // The 0x3 mask covers both the model bit and the invalidate bit, so either one refreshes
        // every view; with a null info the strings stay null and the ints stay 0.
        if ((dirtyFlags & 0x3L) != 0) {



                if (info != null) {
                    // read info.icon
                    infoIcon = info.icon;
                    // read info.cardStars
                    infoCardStars = info.cardStars;
                    // read info.name
                    infoName = info.name;
                    // read info.cardNum
                    infoCardNum = info.cardNum;
                    // read info.type
                    infoType = info.type;
                    // read info.bankBg
                    infoBankBg = info.bankBg;
                    // read info.stateString
                    infoStateString = info.stateString;
                    // read info.stateVisiable
                    infoStateVisiable = info.stateVisiable;
                    // read info.stateIcon
                    infoStateIcon = info.stateIcon;
                    // read info.timeString
                    infoTimeString = info.timeString;
                }


                // read TextUtils.isEmpty(info.name)
                infoNameEmpty = TextUtils.isEmpty(infoName);
            // Records in the local copy which way the name check went: 0x8 for an empty name, 0x4
            // otherwise.
            if((dirtyFlags & 0x3L) != 0) {
                if(infoNameEmpty) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read TextUtils.isEmpty(info.name) ? View.GONE : View.VISIBLE
                infoContainerInt8Int0 = ((infoNameEmpty) ? (8) : (0));
        }

        if ((dirtyFlags & 0x3L) != 0) {

                // bankBg and icon are passed to the app's loadImage adapter exactly as the model
                // holds them, null included.
                com.renvalor.frame.binding.ImageBindingAdapter.loadImage(this.bg, infoBankBg);

                // For example, a name of "" or a null info gives 8 (View.GONE) and hides the
                // container, while a name of "ICBC" gives 0 (View.VISIBLE).
                this.container.setVisibility(infoContainerInt8Int0);

                com.renvalor.frame.binding.ImageBindingAdapter.loadImage(this.ivBankLogo, infoIcon);

                // Converters turns stateIcon into a ColorDrawable, so the int is used as a color.
                // stateVisiable goes straight to setVisibility, so it must be a View visibility
                // constant; with no model both are 0, which leaves ivState visible.
                android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivState, android.databinding.adapters.Converters.convertColorToDrawable(infoStateIcon));
                this.ivState.setVisibility(infoStateVisiable);
            // The raw model strings are written into the text views; a null string shows as empty
            // text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, infoCardNum);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.stars, infoCardStars);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvBankName, infoName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvBankType, infoType);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvState, infoStateString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, infoTimeString);
        }
    }

    public static ActivityBankRwhServiceBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Falls back to the default binding component when the caller gives none.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityBankRwhServiceBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns its binding, attaching the view to root
        // only when attachToRoot is true.
        return (ActivityBankRwhServiceBinding)DataBindingUtil.<ActivityBankRwhServiceBinding>inflate(inflater, com.renvalor.conch.R.layout.activity_bank_rwh_service, root, attachToRoot, bindingComponent);
    }
    public static ActivityBankRwhServiceBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityBankRwhServiceBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the view is not attached anywhere; bind then checks its tag
        // before building the binding.
        return bind(inflater.inflate(com.renvalor.conch.R.layout.activity_bank_rwh_service, null, false), bindingComponent);
    }
    public static ActivityBankRwhServiceBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityBankRwhServiceBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root tag must equal this layout's marker exactly; a null or different tag throws a
        // RuntimeException that names the tag it found.
        if (!"layout/activity_bank_rwh_service_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityBankRwhServiceBinding(bindingComponent, view);
    }
}
