/*
 * Connects a bank-card screen layout to a BankYlbViewModel. Like its sibling binding, it also
 * fills a second block of views from the model's cg fields: cgIcon, cgName, cgType and cgCardNum.
 * The constructor locates 21 views once. setInfo, or a change notification from the registered
 * model, sets bit 0x1 and asks for a rebind, while invalidateAll sets 0x2. Either bit makes
 * executeBindings rewrite every bound view from the model's public fields. The container is hidden
 * whenever the name is empty. Views must come from inflate, or from bind on a view carrying this
 * layout's root tag.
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
import com.renvalor.module.pay.view.BankYlbServiceActivity.BankYlbViewModel;

public class ActivityBankYlbServiceBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Fills slots 15 to 20 with views found by their id. One id comes from another module's R
        // class, and none of these views receive data.
        sViewsWithIds.put(R.id.rl_error_msg, 15);
        sViewsWithIds.put(R.id.tv_reason, 16);
        sViewsWithIds.put(R.id.iv_del, 17);
        sViewsWithIds.put(R.id.tv_card_state, 18);
        sViewsWithIds.put(R.id.tv_account_time, 19);
        sViewsWithIds.put(com.renvalor.conch.R.id.ll_reset_password, 20);
    }

    /**
     * Views exposed for callers. ivDel, llResetPassword, rlErrorMsg, tvAccountTime, tvCardState
     * and tvReason are only looked up; the others are rewritten on each binding pass.
     */
    public final ImageView bg;
    public final LinearLayout container;
    public final RCircleImageView ivBankLogo;
    public final ImageView ivDel;
    public final ImageView ivJxIcon;
    public final ImageView ivState;
    public final RelativeLayout llResetPassword;
    private final LinearLayout mboundView0;
    /**
     * Private text views reached only through their slots: 11 holds info.cardNum, while 2, 3 and 4
     * hold cgName, cgType and cgCardNum.
     */
    private final TextView mboundView11;
    private final TextView mboundView2;
    private final TextView mboundView3;
    private final TextView mboundView4;
    public final RelativeLayout rlErrorMsg;
    public final TextView stars;
    public final TextView tvAccountTime;
    public final TextView tvBankName;
    public final TextView tvBankType;
    public final TextView tvCardState;
    public final TextView tvReason;
    public final TextView tvState;
    public final TextView tvTime;
    /**
     * The current model. When it is null, the views get null text, 0 visibility and null image
     * sources.
     */
    private BankYlbViewModel mInfo;
    /**
     * Every bit is set at first, so a pass counts as pending until the constructor's invalidateAll
     * leaves only 0x2.
     */
    private long mDirtyFlags = -1;

    public ActivityBankYlbServiceBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 is the number of observable slots; slot 0 holds the model.
        super(bindingComponent, root, 1);
        // Builds a 21-entry array: slots 0 to 14 are found by layout tags, and slots 15 to 20
        // through sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds);
        this.bg = (ImageView) bindings[6];
        // Tags on data-bound views are cleared once each view has its slot.
        this.bg.setTag(null);
        this.container = (LinearLayout) bindings[5];
        this.container.setTag(null);
        this.ivBankLogo = (RCircleImageView) bindings[7];
        this.ivBankLogo.setTag(null);
        this.ivDel = (ImageView) bindings[17];
        this.ivJxIcon = (ImageView) bindings[1];
        this.ivJxIcon.setTag(null);
        this.ivState = (ImageView) bindings[12];
        this.ivState.setTag(null);
        this.llResetPassword = (RelativeLayout) bindings[20];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView11 = (TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.rlErrorMsg = (RelativeLayout) bindings[15];
        this.stars = (TextView) bindings[10];
        this.stars.setTag(null);
        this.tvAccountTime = (TextView) bindings[19];
        this.tvBankName = (TextView) bindings[8];
        this.tvBankName.setTag(null);
        this.tvBankType = (TextView) bindings[9];
        this.tvBankType.setTag(null);
        this.tvCardState = (TextView) bindings[18];
        this.tvReason = (TextView) bindings[16];
        this.tvState = (TextView) bindings[13];
        this.tvState.setTag(null);
        this.tvTime = (TextView) bindings[14];
        this.tvTime.setTag(null);
        setRootTag(root);
        // Schedules a first full pass so the views start in a consistent state even before any
        // model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigning 0x2 instead of OR-ing it in is enough, because 0x2 already selects
                // every view.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero flag, whether from invalidateAll, setInfo or a model notification,
            // counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Variable id 3 is routed to setInfo, the same id that setInfo announces through
            // notifyPropertyChanged; any other id returns false and changes nothing.
            case 3 :
                setInfo((BankYlbViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setInfo(BankYlbViewModel Info) {
        // Re-registers slot 0 on the new model before storing it, so notifications from that model
        // mark this binding dirty through onFieldChange.
        updateRegistration(0, Info);
        this.mInfo = Info;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        // The rebind is requested, not run here; repeated calls before the pending pass runs share
        // one executeBindings.
        super.requestRebind();
    }
    public BankYlbViewModel getInfo() {
        return mInfo;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Only local slot 0 exists, so any other slot returns false.
            case 0 :
                return onChangeInfo((BankYlbViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInfo(BankYlbViewModel Info, int fieldId) {
        switch (fieldId) {
            // Field id 0 from the model sets 0x1 and reports a change; other field ids are
            // ignored.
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
        // Taking the flags and zeroing them under one lock means an update that lands during the
        // pass sets a new bit and schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String infoIcon = null;
        java.lang.String infoCardStars = null;
        java.lang.String infoCgIcon = null;
        java.lang.String infoName = null;
        java.lang.String infoBankBg = null;
        java.lang.String infoCgName = null;
        java.lang.String infoCgCardNum = null;
        java.lang.String infoCardNum = null;
        int infoContainerInt8Int0 = 0;
        java.lang.String infoStateString = null;
        int infoStateVisiable = 0;
        java.lang.String infoTimeString = null;
        java.lang.String infoCgType = null;
        java.lang.String infoType = null;
        com.renvalor.module.pay.view.BankYlbServiceActivity.BankYlbViewModel info = mInfo;
        boolean infoNameEmpty = false;

        // Either the model bit 0x1 or the invalidate bit 0x2 passes the 0x3 mask, and then every
        // field below is re-read from info.
        if ((dirtyFlags & 0x3L) != 0) {



                // If info is null, each local keeps its default: null for strings and 0 for
                // stateVisiable.
                if (info != null) {
                    // read info.icon
                    infoIcon = info.icon;
                    // read info.cardStars
                    infoCardStars = info.cardStars;
                    // read info.cgIcon
                    infoCgIcon = info.cgIcon;
                    // read info.name
                    infoName = info.name;
                    // read info.cgName
                    infoCgName = info.cgName;
                    // read info.cgCardNum
                    infoCgCardNum = info.cgCardNum;
                    // read info.cardNum
                    infoCardNum = info.cardNum;
                    // read info.type
                    infoType = info.type;
                    // read info.bankBg
                    infoBankBg = info.bankBg;
                    // read info.stateString
                    infoStateString = info.stateString;
                    // read info.cgType
                    infoCgType = info.cgType;
                    // read info.stateVisiable
                    infoStateVisiable = info.stateVisiable;
                    // read info.timeString
                    infoTimeString = info.timeString;
                }


                // read TextUtils.isEmpty(info.name)
                infoNameEmpty = TextUtils.isEmpty(infoName);
            // Notes the outcome of the name check in the local flags, 0x8 for empty and 0x4 for
            // not empty; executeBindings reads only the 0x3 bits after this.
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

        // Example: info.name of null gives TextUtils.isEmpty true, so the container gets 8
        // (View.GONE); a name of "ABC" gives 0 (View.VISIBLE).
        if ((dirtyFlags & 0x3L) != 0) {

                // The three image views are loaded through the app's loadImage adapter from
                // bankBg, icon and cgIcon, with null values passed on unchanged.
                com.renvalor.frame.binding.ImageBindingAdapter.loadImage(this.bg, infoBankBg);

                this.container.setVisibility(infoContainerInt8Int0);

                com.renvalor.frame.binding.ImageBindingAdapter.loadImage(this.ivBankLogo, infoIcon);

                com.renvalor.frame.binding.ImageBindingAdapter.loadImage(this.ivJxIcon, infoCgIcon);
                // ivState gets only a visibility here, taken raw from stateVisiable, so the model
                // must hold a View visibility constant; with no model it is 0, which means
                // visible.
                this.ivState.setVisibility(infoStateVisiable);
            // Each text view receives its model string directly; null shows as empty text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, infoCardNum);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, infoCgName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, infoCgType);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, infoCgCardNum);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.stars, infoCardStars);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvBankName, infoName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvBankType, infoType);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvState, infoStateString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, infoTimeString);
        }
    }

    public static ActivityBankYlbServiceBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Without an explicit component, the default binding component is used.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityBankYlbServiceBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates activity_bank_ylb_service and returns the matching binding,
        // attaching it to root only if asked.
        return (ActivityBankYlbServiceBinding)DataBindingUtil.<ActivityBankYlbServiceBinding>inflate(inflater, com.renvalor.conch.R.layout.activity_bank_ylb_service, root, attachToRoot, bindingComponent);
    }
    public static ActivityBankYlbServiceBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityBankYlbServiceBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflating with a null parent leaves the view detached, and bind still verifies the root
        // tag.
        return bind(inflater.inflate(com.renvalor.conch.R.layout.activity_bank_ylb_service, null, false), bindingComponent);
    }
    public static ActivityBankYlbServiceBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityBankYlbServiceBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any tag other than this exact marker, including null, throws a RuntimeException that
        // reports the tag found.
        if (!"layout/activity_bank_ylb_service_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityBankYlbServiceBinding(bindingComponent, view);
    }
}
