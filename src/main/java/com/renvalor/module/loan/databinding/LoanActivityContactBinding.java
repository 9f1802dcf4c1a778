/*
 * Binds a ContactLoading object to the loan_activity_contact layout in both directions.
 * executeBindings copies ten of its string fields into text views. InverseBindingListener objects
 * copy user edits in nine of those views back into the matching fields. setInfo and the change
 * callbacks set bits in mDirtyFlags and request a rebind; executeBindings reads and clears those
 * bits under the object lock, then decides what to push. The static inflate and bind methods
 * create an instance, either from the layout or from a view that is already inflated.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.renvalor.conch.R;
import com.renvalor.conch.loan.model.ContactLoading;

public class LoanActivityContactBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 11 to 25 of the bindings array, for views that carry an id but no
     * bound expression; slots 0 to 10 are found through the layout's binding tags instead.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bit value 1 means Info was replaced or reported a change; bit value 2 means a full
     * invalidation, which also attaches the text watchers. The field starts at -1 (every bit set)
     * until the constructor's invalidateAll overwrites it with 2. Every access is guarded by
     * synchronized(this).
     */
    private long mDirtyFlags = -1;
    public final TextView addr1;
    public final ImageView addressImage;
    public final TextView addressLable;
    public final RelativeLayout addresslayout;
    public final ImageView callIcon;
    public final ImageView callNext;
    public final RelativeLayout calllogContainer;
    public final EditText detailAddress;
    public final EditText imAccount;
    private final ScrollView mboundView0;
    /**
     * Bound model; may be null, in which case bound views receive null text and user edits are
     * discarded.
     */
    private ContactLoading mInfo;
    public final TextView parentFather;
    public final ImageView parentImage;
    public final TextView parentMother;
    public final EditText parentName;
    public final TextView parentPhone;
    public final TextView qq;
    public final EditText roomid;
    public final ImageView roommateImage;
    public final EditText roommateName;
    public final TextView roommatePhone;
    public final TextView selectCallLog;
    public final Button submit;
    public final ImageView teacherImage;
    public final EditText teacherName;
    public final TextView teacherPhone;
    public final TextView weixin;

    static {
        sViewsWithIds.put(R.id.teacher_image, 11);
        sViewsWithIds.put(R.id.roommate_image, 12);
        sViewsWithIds.put(R.id.calllog_container, 13);
        sViewsWithIds.put(com.renvalor.module.loan.R.id.callNext, 14);
        sViewsWithIds.put(com.renvalor.module.loan.R.id.callIcon, 15);
        sViewsWithIds.put(com.renvalor.module.loan.R.id.selectCallLog, 16);
        sViewsWithIds.put(R.id.weixin, 17);
        sViewsWithIds.put(R.id.qq, 18);
        sViewsWithIds.put(R.id.parent_father, 19);
        sViewsWithIds.put(R.id.parent_mother, 20);
        sViewsWithIds.put(R.id.parent_image, 21);
        sViewsWithIds.put(R.id.addresslayout, 22);
        sViewsWithIds.put(com.renvalor.module.loan.R.id.address_image, 23);
        sViewsWithIds.put(com.renvalor.module.loan.R.id.address_lable, 24);
        sViewsWithIds.put(R.id.submit, 25);
    }

    public LoanActivityContactBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 is the number of observable slots; slot 0 is the only one and holds Info through
        // updateRegistration.
        super(bindingComponent, root, 1);
        // Walks the inflated tree and fills an array of 26 views, indexed by binding tag for slots
        // 0 to 10 and by sViewsWithIds for the rest; each cast below assumes the layout puts that
        // widget type at that slot.
        Object[] bindings = mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds);
        this.addr1 = (TextView) bindings[9];
        // Clears the tag through which mapBindings located this view; the same is done for each
        // tagged slot 0 to 10.
        this.addr1.setTag(null);
        this.addressImage = (ImageView) bindings[23];
        this.addressLable = (TextView) bindings[24];
        this.addresslayout = (RelativeLayout) bindings[22];
        this.callIcon = (ImageView) bindings[15];
        this.callNext = (ImageView) bindings[14];
        this.calllogContainer = (RelativeLayout) bindings[13];
        this.detailAddress = (EditText) bindings[10];
        this.detailAddress.setTag(null);
        this.imAccount = (EditText) bindings[6];
        this.imAccount.setTag(null);
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.parentFather = (TextView) bindings[19];
        this.parentImage = (ImageView) bindings[21];
        this.parentMother = (TextView) bindings[20];
        this.parentName = (EditText) bindings[7];
        this.parentName.setTag(null);
        this.parentPhone = (TextView) bindings[8];
        this.parentPhone.setTag(null);
        this.qq = (TextView) bindings[18];
        this.roomid = (EditText) bindings[3];
        this.roomid.setTag(null);
        this.roommateImage = (ImageView) bindings[12];
        this.roommateName = (EditText) bindings[4];
        this.roommateName.setTag(null);
        this.roommatePhone = (TextView) bindings[5];
        this.roommatePhone.setTag(null);
        this.selectCallLog = (TextView) bindings[16];
        this.submit = (Button) bindings[25];
        this.teacherImage = (ImageView) bindings[11];
        this.teacherName = (EditText) bindings[1];
        this.teacherName.setTag(null);
        this.teacherPhone = (TextView) bindings[2];
        this.teacherPhone.setTag(null);
        this.weixin = (TextView) bindings[17];
        // Attaches this binding to the root view so DataBindingUtil can find it from the view
        // later.
        setRootTag(root);
        // Schedules the first full bind: flags become 2, so the first executeBindings both fills
        // the text and installs the watchers.
        invalidateAll();
    }

    /**
     * Replaces the flags with 2 instead of OR-ing. A pending bit 1 is dropped, but executeBindings
     * tests mask 3, so the text is still refreshed.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    /**
     * True while any bit is set; right after construction it is true until the first
     * executeBindings runs.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Accepts only variable id 1 and routes it to setInfo; an object that is not a ContactLoading
     * fails the cast. Any other id returns false and changes nothing.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 1:
                setInfo((ContactLoading) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setInfo(ContactLoading Info) {
        // Registration comes first so slot 0 stops observing the previous object and starts
        // observing the new one; passing null only unregisters, and the next bind clears the
        // fields.
        updateRegistration(0, Info);
        this.mInfo = Info;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Tells this binding's own observers that variable 1 changed; the view update itself comes
        // from the rebind requested next.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public ContactLoading getInfo() {
        return this.mInfo;
    }

    /**
     * Local field id 0 is the registration made in setInfo. Returning true lets the base class
     * schedule a rebind; false ignores the event.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeInfo((ContactLoading) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only field id 0 marks Info dirty. Any other property id returns false, so a change to a
     * single property causes no rebind.
     */
    private boolean onChangeInfo(ContactLoading Info, int fieldId) {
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
        // Snapshot and reset happen together under the lock, so a change arriving during binding
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String infoTeacherName = null;
        String infoClassmateName = null;
        String infoImAccount = null;
        String infoParentMobile = null;
        String infoClassmateMobile = null;
        String infoParentName = null;
        String infoLiveAddress = null;
        String infoClassmateAddress = null;
        String infoAddress1 = null;
        String infoTeacherMobile = null;
        ContactLoading Info = this.mInfo;
        // Fields are read only when bit 1 or 2 is set and Info exists. Example: flags 1 with Info
        // null leaves all ten strings null, so the next block blanks every bound view.
        if ((dirtyFlags & 3) != 0 && Info != null) {
            infoTeacherName = Info.teacher_name;
            infoClassmateName = Info.classmate_name;
            infoImAccount = Info.im_account;
            infoParentMobile = Info.parent_mobile;
            infoClassmateMobile = Info.classmate_mobile;
            infoParentName = Info.parent_name;
            infoLiveAddress = Info.live_address;
            infoClassmateAddress = Info.classmate_address;
            infoAddress1 = Info.address1;
            infoTeacherMobile = Info.teacher_mobile;
        }
        // Views are fed by field, not by view name: roomid shows classmate_address, detailAddress
        // shows live_address, and addr1 shows address1.
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.addr1, infoAddress1);
            TextViewBindingAdapter.setText(this.detailAddress, infoLiveAddress);
            TextViewBindingAdapter.setText(this.imAccount, infoImAccount);
            TextViewBindingAdapter.setText(this.parentName, infoParentName);
            TextViewBindingAdapter.setText(this.parentPhone, infoParentMobile);
            TextViewBindingAdapter.setText(this.roomid, infoClassmateAddress);
            TextViewBindingAdapter.setText(this.roommateName, infoClassmateName);
            TextViewBindingAdapter.setText(this.roommatePhone, infoClassmateMobile);
            TextViewBindingAdapter.setText(this.teacherName, infoTeacherName);
            TextViewBindingAdapter.setText(this.teacherPhone, infoTeacherMobile);
        }
        // Watchers are installed only on bit 2 (the first bind or a later invalidateAll), not on
        // each Info change. Each listener reads mInfo at edit time, so it follows setInfo without
        // being reinstalled.
        if ((2 & dirtyFlags) != 0) {
            // Only the last argument is set, so the adapter's before, on and after callbacks stay
            // null and each edit only fires the inverse listener.
            TextViewBindingAdapter.setTextWatcher(this.addr1, null, null, null, this.addr1androidTextAttr);
            TextViewBindingAdapter.setTextWatcher(this.detailAddress, null, null, null, this.detailAddressandroid);
            TextViewBindingAdapter.setTextWatcher(this.imAccount, null, null, null, this.imAccountandroidText);
            TextViewBindingAdapter.setTextWatcher(this.parentName, null, null, null, this.parentNameandroidTex);
            TextViewBindingAdapter.setTextWatcher(this.parentPhone, null, null, null, this.parentPhoneandroidTe);
            TextViewBindingAdapter.setTextWatcher(this.roomid, null, null, null, this.roomidandroidTextAtt);
            TextViewBindingAdapter.setTextWatcher(this.roommateName, null, null, null, this.roommateNameandroidT);
            TextViewBindingAdapter.setTextWatcher(this.teacherName, null, null, null, this.teacherNameandroidTe);
            TextViewBindingAdapter.setTextWatcher(this.teacherPhone, null, null, null, this.teacherPhoneandroidT);
        }
    }

    /**
     * Reads addr1's current text and stores it in address1 of whatever Info is bound at that
     * moment. No notify call is made, so the write-back does not mark the binding dirty or trigger
     * a rebind. With mInfo null the edit is dropped. The listeners below follow the same pattern
     * for their own view and field.
     */
    private InverseBindingListener addr1androidTextAttr = new InverseBindingListener() {
        public final void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(LoanActivityContactBinding.this.addr1);
            ContactLoading InfoJavaLangObjectNull = LoanActivityContactBinding.this.mInfo;
            boolean InfoJavaLangObjectNullBoolean = InfoJavaLangObjectNull != null;
            if (InfoJavaLangObjectNullBoolean) {
                InfoJavaLangObjectNull.address1 = callbackArg_0;
            }
        }
    };
    private InverseBindingListener detailAddressandroid = new InverseBindingListener() {
        public final void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(LoanActivityContactBinding.this.detailAddress);
            ContactLoading InfoJavaLangObjectNull = LoanActivityContactBinding.this.mInfo;
            boolean InfoJavaLangObjectNullBoolean = InfoJavaLangObjectNull != null;
            if (InfoJavaLangObjectNullBoolean) {
                InfoJavaLangObjectNull.live_address = callbackArg_0;
            }
        }
    };
    private InverseBindingListener imAccountandroidText = new InverseBindingListener() {
        public final void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(LoanActivityContactBinding.this.imAccount);
            ContactLoading InfoJavaLangObjectNull = LoanActivityContactBinding.this.mInfo;
            boolean InfoJavaLangObjectNullBoolean = InfoJavaLangObjectNull != null;
            if (InfoJavaLangObjectNullBoolean) {
                InfoJavaLangObjectNull.im_account = callbackArg_0;
            }
        }
    };
    private InverseBindingListener parentNameandroidTex = new InverseBindingListener() {
        public final void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(LoanActivityContactBinding.this.parentName);
            ContactLoading InfoJavaLangObjectNull = LoanActivityContactBinding.this.mInfo;
            boolean InfoJavaLangObjectNullBoolean = InfoJavaLangObjectNull != null;
            if (InfoJavaLangObjectNullBoolean) {
                InfoJavaLangObjectNull.parent_name = callbackArg_0;
            }
        }
    };
    private InverseBindingListener parentPhoneandroidTe = new InverseBindingListener() {
        public final void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(LoanActivityContactBinding.this.parentPhone);
            ContactLoading InfoJavaLangObjectNull = LoanActivityContactBinding.this.mInfo;
            boolean InfoJavaLangObjectNullBoolean = InfoJavaLangObjectNull != null;
            if (InfoJavaLangObjectNullBoolean) {
                InfoJavaLangObjectNull.parent_mobile = callbackArg_0;
            }
        }
    };
    /**
     * Edits in roomid are written to classmate_address, matching the forward binding.
     */
    private InverseBindingListener roomidandroidTextAtt = new InverseBindingListener() {
        public final void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(LoanActivityContactBinding.this.roomid);
            ContactLoading InfoJavaLangObjectNull = LoanActivityContactBinding.this.mInfo;
            boolean InfoJavaLangObjectNullBoolean = InfoJavaLangObjectNull != null;
            if (InfoJavaLangObjectNullBoolean) {
                InfoJavaLangObjectNull.classmate_address = callbackArg_0;
            }
        }
    };
    private InverseBindingListener roommateNameandroidT = new InverseBindingListener() {
        public final void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(LoanActivityContactBinding.this.roommateName);
            ContactLoading InfoJavaLangObjectNull = LoanActivityContactBinding.this.mInfo;
            boolean InfoJavaLangObjectNullBoolean = InfoJavaLangObjectNull != null;
            if (InfoJavaLangObjectNullBoolean) {
                InfoJavaLangObjectNull.classmate_name = callbackArg_0;
            }
        }
    };
    private InverseBindingListener teacherNameandroidTe = new InverseBindingListener() {
        public final void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(LoanActivityContactBinding.this.teacherName);
            ContactLoading InfoJavaLangObjectNull = LoanActivityContactBinding.this.mInfo;
            boolean InfoJavaLangObjectNullBoolean = InfoJavaLangObjectNull != null;
            if (InfoJavaLangObjectNullBoolean) {
                InfoJavaLangObjectNull.teacher_name = callbackArg_0;
            }
        }
    };
    /**
     * Edits in teacherPhone are written to teacher_mobile.
     */
    private InverseBindingListener teacherPhoneandroidT = new InverseBindingListener() {
        public final void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(LoanActivityContactBinding.this.teacherPhone);
            ContactLoading InfoJavaLangObjectNull = LoanActivityContactBinding.this.mInfo;
            boolean InfoJavaLangObjectNullBoolean = InfoJavaLangObjectNull != null;
            if (InfoJavaLangObjectNullBoolean) {
                InfoJavaLangObjectNull.teacher_mobile = callbackArg_0;
            }
        }
    };

    /**
     * Uses the default DataBindingComponent; the overload below supplies a custom one.
     */
    public static LoanActivityContactBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LoanActivityContactBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil picks the binding class registered for the layout; the cast assumes it
        // maps to this class.
        return (LoanActivityContactBinding) DataBindingUtil.inflate(inflater, R.layout.loan_activity_contact, root, attachToRoot, bindingComponent);
    }

    public static LoanActivityContactBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LoanActivityContactBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and not attached, then binds the result directly instead of
        // going through DataBindingUtil.
        return bind(inflater.inflate(R.layout.loan_activity_contact, null, false), bindingComponent);
    }

    public static LoanActivityContactBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LoanActivityContactBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a root view whose tag is the layout's binding tag. Any other view throws,
        // reporting the tag it found. The constructor clears the root's tag, so a second bind on
        // the same view fails here.
        if ("layout/loan_activity_contact_0".equals(view.getTag())) {
            return new LoanActivityContactBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
