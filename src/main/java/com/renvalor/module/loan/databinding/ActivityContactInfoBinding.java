/*
 * Binds the contact-information layout to a ContactInfoModel in both directions. setInfo stores
 * the model, registers it as observed field 0, sets dirty bit 0x1 and requests a rebind.
 * executeBindings then copies the model's strings into the edit fields, and from callLogOk and
 * repairReason it derives the call-log prompt text, its color, the call icon's visibility and the
 * notice's visibility. In the other direction, one InverseBindingListener per edit field writes
 * typed text back into the matching model field. These watchers are attached only when bit 0x2 is
 * set, which the constructor sets through invalidateAll, and the static inflate and bind methods
 * create instances after checking the root view's layout tag.
 */
package com.renvalor.module.loan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.renvalor.android_lib_widget.REditText;
import com.renvalor.android_lib_widget.SegmentView;
import com.renvalor.conch.R;
import com.renvalor.conch.loan.model.ContactInfoModel;

public class ActivityContactInfoBinding extends ViewDataBinding  {

    /**
     * The layout has no included layouts, so mapBindings receives null here.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to binding slots 14 to 27. These views are found by id and never receive data,
     * while slots 0 to 13 hold the tagged views that executeBindings writes to.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sv_parent, 14);
        sViewsWithIds.put(com.renvalor.module.loan.R.id.parent_phone_layout, 15);
        sViewsWithIds.put(R.id.parent_image, 16);
        sViewsWithIds.put(com.renvalor.module.loan.R.id.teacher_phone_layout, 17);
        sViewsWithIds.put(R.id.teacher_image, 18);
        sViewsWithIds.put(com.renvalor.module.loan.R.id.roommate_phone_layout, 19);
        sViewsWithIds.put(R.id.roommate_image, 20);
        sViewsWithIds.put(R.id.calllog_container, 21);
        sViewsWithIds.put(com.renvalor.module.loan.R.id.callNext, 22);
        sViewsWithIds.put(R.id.sv_chat_qq, 23);
        sViewsWithIds.put(R.id.addresslayout, 24);
        sViewsWithIds.put(com.renvalor.module.loan.R.id.address_image, 25);
        sViewsWithIds.put(com.renvalor.module.loan.R.id.address_lable, 26);
        sViewsWithIds.put(R.id.submit, 27);
    }
    // views
    public final TextView addr1;
    public final ImageView addressImage;
    public final TextView addressLable;
    public final RelativeLayout addresslayout;
    public final ImageView callIcon;
    public final ImageView callNext;
    public final RelativeLayout calllogContainer;
    public final TextView couponNotifyText;
    public final REditText detailAddress;
    public final REditText imAccount;
    /**
     * Slot 0, the layout root; it receives no data, and only its plain tag is cleared in the
     * constructor.
     */
    private final ScrollView rootScrollView;
    public final ImageView parentImage;
    public final REditText parentName;
    public final EditText parentPhone;
    public final RelativeLayout parentPhoneLayout;
    public final REditText roomid;
    public final ImageView roommateImage;
    public final REditText roommateName;
    public final REditText roommatePhone;
    public final RelativeLayout roommatePhoneLayout;
    public final TextView selectCallLog;
    public final Button submit;
    public final SegmentView svChatQq;
    public final SegmentView svParent;
    public final ImageView teacherImage;
    public final REditText teacherName;
    public final REditText teacherPhone;
    public final RelativeLayout teacherPhoneLayout;
    // variables
    private ContactInfoModel mInfo;
    // Inverse Binding Event Handlers
    private InverseBindingListener addr1androidTextAttrChanged = new InverseBindingListener() {
        // Runs when addr1's text changes and copies the current text into model.address1, the same
        // field executeBindings reads for addr1, so typed text survives the next rebind.
        @Override
        public void onChange() {
            // Inverse of model.address1
            String textString = TextViewBindingAdapter.getTextString(addr1);
            // localize variables for thread safety
            ContactInfoModel model = mInfo;
            // A null model means setInfo was never called or was given null, and the edit then
            // stays only in the view. Reading mInfo once into a local means a concurrent setInfo
            // cannot make the null check and the write see different models.
            if (model != null) {
                model.address1 = textString;
            }
        }
    };
    /**
     * The detailAddress field maps to live_address, not to a field named after the view.
     */
    private InverseBindingListener detailAddressandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.live_address
            String textString = TextViewBindingAdapter.getTextString(detailAddress);
            // localize variables for thread safety
            ContactInfoModel model = mInfo;
            if (model != null) {
                model.live_address = textString;
            }
        }
    };
    /**
     * The imAccount text goes into im_account, with the same null-model rule as the other
     * listeners.
     */
    private InverseBindingListener imAccountandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.im_account
            String textString = TextViewBindingAdapter.getTextString(imAccount);
            // localize variables for thread safety
            ContactInfoModel model = mInfo;
            if (model != null) {
                model.im_account = textString;
            }
        }
    };
    /**
     * The parentName text goes into parent_name.
     */
    private InverseBindingListener parentNameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.parent_name
            String textString = TextViewBindingAdapter.getTextString(parentName);
            // localize variables for thread safety
            ContactInfoModel model = mInfo;
            if (model != null) {
                model.parent_name = textString;
            }
        }
    };
    /**
     * parentPhone is a plain EditText rather than the type used by the other fields, but it goes
     * through the same adapter and writes parent_mobile.
     */
    private InverseBindingListener parentPhoneandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.parent_mobile
            String textString = TextViewBindingAdapter.getTextString(parentPhone);
            // localize variables for thread safety
            ContactInfoModel model = mInfo;
            if (model != null) {
                model.parent_mobile = textString;
            }
        }
    };
    /**
     * The roomid text goes into classmate_address, the field executeBindings also reads for
     * roomid.
     */
    private InverseBindingListener roomidandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.classmate_address
            String textString = TextViewBindingAdapter.getTextString(roomid);
            // localize variables for thread safety
            ContactInfoModel model = mInfo;
            if (model != null) {
                model.classmate_address = textString;
            }
        }
    };
    /**
     * The roommateName text goes into classmate_name.
     */
    private InverseBindingListener roommateNameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.classmate_name
            String textString = TextViewBindingAdapter.getTextString(roommateName);
            // localize variables for thread safety
            ContactInfoModel model = mInfo;
            if (model != null) {
                model.classmate_name = textString;
            }
        }
    };
    /**
     * The roommatePhone text goes into classmate_mobile.
     */
    private InverseBindingListener roommatePhoneandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.classmate_mobile
            String textString = TextViewBindingAdapter.getTextString(roommatePhone);
            // localize variables for thread safety
            ContactInfoModel model = mInfo;
            if (model != null) {
                model.classmate_mobile = textString;
            }
        }
    };
    /**
     * The teacherName text goes into teacher_name.
     */
    private InverseBindingListener teacherNameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.teacher_name
            String textString = TextViewBindingAdapter.getTextString(teacherName);
            // localize variables for thread safety
            ContactInfoModel model = mInfo;
            if (model != null) {
                model.teacher_name = textString;
            }
        }
    };
    /**
     * The teacherPhone text goes into teacher_mobile.
     */
    private InverseBindingListener teacherPhoneandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.teacher_mobile
            String textString = TextViewBindingAdapter.getTextString(teacherPhone);
            // localize variables for thread safety
            ContactInfoModel model = mInfo;
            if (model != null) {
                model.teacher_mobile = textString;
            }
        }
    };

    /**
     * Bit 0x1 means the info model was replaced or reported a whole change. Bit 0x2 means a full
     * rebind, which also installs the text watchers. Starting at -1, with all bits set, keeps
     * hasPendingBindings true before the constructor's invalidateAll narrows the value to 0x2.
     */
    private long mDirtyFlags = -1L;

    public ActivityContactInfoBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observable local field, id 0, which setInfo uses for the model.
        super(bindingComponent, root, 1);
        // mapBindings walks the view tree from root and fills 28 slots: the tagged data views land
        // at 0 to 13, and the ids listed in sViewsWithIds land at 14 to 27.
        final Object[] bindings = mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds);
        this.addr1 = (TextView) bindings[12];
        // Each view that receives bound data carries a binding tag needed only by mapBindings, so
        // that tag is set to null once its slot is filled.
        this.addr1.setTag(null);
        this.addressImage = (ImageView) bindings[25];
        this.addressLable = (TextView) bindings[26];
        this.addresslayout = (RelativeLayout) bindings[24];
        this.callIcon = (ImageView) bindings[8];
        this.callIcon.setTag(null);
        this.callNext = (ImageView) bindings[22];
        this.calllogContainer = (RelativeLayout) bindings[21];
        this.couponNotifyText = (TextView) bindings[1];
        this.couponNotifyText.setTag(null);
        this.detailAddress = (REditText) bindings[13];
        this.detailAddress.setTag(null);
        this.imAccount = (REditText) bindings[10];
        this.imAccount.setTag(null);
        this.rootScrollView = (ScrollView) bindings[0];
        // Clearing the root's plain tag here makes a later bind call on the same view fail its tag
        // check.
        this.rootScrollView.setTag(null);
        this.parentImage = (ImageView) bindings[16];
        this.parentName = (REditText) bindings[2];
        this.parentName.setTag(null);
        this.parentPhone = (EditText) bindings[3];
        this.parentPhone.setTag(null);
        this.parentPhoneLayout = (RelativeLayout) bindings[15];
        this.roomid = (REditText) bindings[11];
        this.roomid.setTag(null);
        this.roommateImage = (ImageView) bindings[20];
        this.roommateName = (REditText) bindings[6];
        this.roommateName.setTag(null);
        this.roommatePhone = (REditText) bindings[7];
        this.roommatePhone.setTag(null);
        this.roommatePhoneLayout = (RelativeLayout) bindings[19];
        this.selectCallLog = (TextView) bindings[9];
        this.selectCallLog.setTag(null);
        this.submit = (Button) bindings[27];
        this.svChatQq = (SegmentView) bindings[23];
        this.svParent = (SegmentView) bindings[14];
        this.teacherImage = (ImageView) bindings[18];
        this.teacherName = (REditText) bindings[4];
        this.teacherName.setTag(null);
        this.teacherPhone = (REditText) bindings[5];
        this.teacherPhone.setTag(null);
        this.teacherPhoneLayout = (RelativeLayout) bindings[17];
        // Stores this binding on the root view so the binding can be looked up again from that
        // view.
        setRootTag(root);
        // Sets bit 0x2, so the first executeBindings both fills the views and attaches the text
        // watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so a pending 0x1 is overwritten; that loses
                // nothing, because 0x2 alone already passes the 0x3 mask that refreshes every
                // view.
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings instead of running it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings has not yet consumed a change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch(variableId) {
            // Id 3 is the info variable, the same id setInfo passes to notifyPropertyChanged. A
            // value that is not a ContactInfoModel fails the cast, and any other id returns false.
            case 3 :
                setInfo((ContactInfoModel) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setInfo(ContactInfoModel Info) {
        // Moves observation to the new model as local field 0, so its change notifications arrive
        // in onFieldChange with localFieldId 0.
        updateRegistration(0, Info);
        this.mInfo = Info;
        synchronized(this) {
            // Only bit 0x1 is set, so the rebind refreshes view contents without reattaching the
            // watchers. Those watchers read mInfo when they fire, so they already write into the
            // new model.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that variable 3 changed.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public ContactInfoModel getInfo() {
        return mInfo;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the only field setInfo registers; any other localFieldId reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeInfo((ContactInfoModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInfo(ContactInfoModel Info, int fieldId) {
        // Only property id 0 marks the model dirty. A notification for any other property id
        // returns false and causes no rebind, so the views refresh only on a whole-model
        // notification or a new setInfo.
        switch (fieldId) {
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
        synchronized(this) {
            // The flags are copied and cleared under the lock. A change that arrives while the
            // views are being written therefore sets fresh bits and triggers another pass instead
            // of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String infoAddress1 = null;
        int callLogColor = 0;
        // model
        ContactInfoModel info = mInfo;
        String infoTeacherName = null;
        String callLogText = null;
        String infoTeacherMobile = null;
        int callIconVisibility = 0;
        String infoClassmateMobile = null;
        String infoParentName = null;
        String infoClassmateName = null;
        String infoClassmateAddress = null;
        String infoParentMobile = null;
        String infoImAccount = null;
        String infoRepairReason = null;
        String infoLiveAddress = null;
        int couponNotifyVisibility = 0;

        // Bit 0x1 or 0x2 triggers reading the model. With a null model every string stays null and
        // callLogOk stays false, so the text views are cleared and show the not-selected state.
        if ((dirtyFlags & 0x3L) != 0) {
            boolean infoCallLogOk = false;
            // Every field is read once into a local, so the view updates below use these copies
            // and the null check happens only once.
            if (info != null) {
                infoAddress1 = info.address1;
                infoTeacherName = info.teacher_name;
                infoCallLogOk = info.callLogOk;
                infoClassmateAddress = info.classmate_address;
                infoTeacherMobile = info.teacher_mobile;
                infoClassmateMobile = info.classmate_mobile;
                infoParentName = info.parent_name;
                infoRepairReason = info.repairReason;
                infoClassmateName = info.classmate_name;
                infoParentMobile = info.parent_mobile;
                infoImAccount = info.im_account;
                infoLiveAddress = info.live_address;
            }

            if((dirtyFlags & 0x3L) != 0) {
                if(infoCallLogOk) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x100L;
                }
            }
                // read info.callLogOk ?  选择成功 :  请选择同事/朋友的通话记录
                callLogText = ((infoCallLogOk) ? (" 选择成功") : (" 请选择同事/朋友的通话记录"));
                // read info.callLogOk ? @color/green : @color/red
                callLogColor = ((infoCallLogOk) ? (getColorFromResource(selectCallLog, R.color.green)) : (getColorFromResource(selectCallLog, R.color.red)));
                // read info.callLogOk ? View.VISIBLE : View.INVISIBLE
                callIconVisibility = ((infoCallLogOk) ? (View.VISIBLE) : (View.INVISIBLE));
                // read TextUtils.isEmpty(info.repairReason)
                boolean repairReasonEmpty = TextUtils.isEmpty(infoRepairReason);
            if((dirtyFlags & 0x3L) != 0) {
                if(repairReasonEmpty) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
                // read TextUtils.isEmpty(info.repairReason) ? View.GONE : View.VISIBLE
                couponNotifyVisibility = repairReasonEmpty ? View.GONE : View.VISIBLE;
        }
        // Writes every data view. Worked case: callLogOk true gives the first prompt string, green
        // text and a VISIBLE call icon, while false gives the second string, red text and an
        // INVISIBLE icon that still keeps its space. A repairReason of null or "" hides
        // couponNotifyText with GONE, and a repairReason of "x" shows it with the text x.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.addr1, infoAddress1);
            this.callIcon.setVisibility(callIconVisibility);
            TextViewBindingAdapter.setText(this.couponNotifyText, infoRepairReason);
            this.couponNotifyText.setVisibility(couponNotifyVisibility);
            TextViewBindingAdapter.setText(this.detailAddress, infoLiveAddress);
            TextViewBindingAdapter.setText(this.imAccount, infoImAccount);
            TextViewBindingAdapter.setText(this.parentName, infoParentName);
            TextViewBindingAdapter.setText(this.parentPhone, infoParentMobile);
            TextViewBindingAdapter.setText(this.roomid, infoClassmateAddress);
            TextViewBindingAdapter.setText(this.roommateName, infoClassmateName);
            TextViewBindingAdapter.setText(this.roommatePhone, infoClassmateMobile);
            TextViewBindingAdapter.setText(this.selectCallLog, callLogText);
            // The color was resolved through selectCallLog's own resources inside the derivation
            // block above.
            this.selectCallLog.setTextColor(callLogColor);
            TextViewBindingAdapter.setText(this.teacherName, infoTeacherName);
            TextViewBindingAdapter.setText(this.teacherPhone, infoTeacherMobile);
        }
        // Runs only for bit 0x2, meaning construction or invalidateAll. Each edit field gets a
        // watcher whose change callback is its inverse listener, with the other three callbacks
        // null. On the first pass the texts above are set before any watcher exists, so that
        // initial fill does not write back into the model.
        if ((dirtyFlags & 0x2L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.addr1, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, addr1androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.detailAddress, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, detailAddressandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.imAccount, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, imAccountandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.parentName, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, parentNameandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.parentPhone, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, parentPhoneandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.roomid, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, roomidandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.roommateName, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, roommateNameandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.roommatePhone, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, roommatePhoneandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.teacherName, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, teacherNameandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.teacherPhone, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, teacherPhoneandroidTextAttrChanged);
        }
    }

    /**
     * Uses the default binding component set for the app.
     */
    public static ActivityContactInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityContactInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout under root, attaching it only when attachToRoot is
        // true, and builds this binding for it.
        return (ActivityContactInfoBinding)DataBindingUtil.<ActivityContactInfoBinding>inflate(inflater, com.renvalor.conch.R.layout.activity_contact_info, root, attachToRoot, bindingComponent);
    }

    public static ActivityContactInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityContactInfoBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then validates and wraps the view through
        // bind.
        return bind(inflater.inflate(com.renvalor.conch.R.layout.activity_contact_info, null, false), bindingComponent);
    }

    public static ActivityContactInfoBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityContactInfoBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only the root of this layout carries this tag. Any other view throws RuntimeException
        // naming the tag it found, and so does a root this class has already bound, because the
        // constructor cleared that tag.
        if (!"layout/activity_contact_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityContactInfoBinding(bindingComponent, view);
    }
}
