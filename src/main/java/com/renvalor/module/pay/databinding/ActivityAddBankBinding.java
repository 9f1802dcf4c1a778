/*
 * Binds the activity_add_bank_ylb layout to an AddBankActivity2.AddBankViewModel held in mInfo.
 * Five text views are bound both ways to bankCode, smsCode, name, phone and bankName, while
 * tvLatestAccount only shows timeString and becomes invisible when that is empty. setInfo and
 * change notices from the registered model set bits in mDirtyFlags and request a rebind, and
 * executeBindings copies the fields into the views. Five InverseBindingListener objects, attached
 * on a full pass, write typed text straight back into the model. Every access to the dirty flags
 * synchronizes on the binding.
 */
package com.renvalor.module.pay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvalor.module.pay.R;
import com.renvalor.module.pay.view.AddBankActivity2;

public class ActivityAddBankBinding extends ViewDataBinding {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps view ids, drawn from two R classes, to fixed slots 7 to 15 of the bindings array that
     * the constructor reads.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.textView2, 7);
        sViewsWithIds.put(R.id.addCardLayout, 8);
        sViewsWithIds.put(R.id.phone_title, 9);
        sViewsWithIds.put(com.renvalor.conch.R.id.iv_notice, 10);
        sViewsWithIds.put(com.renvalor.conch.R.id.bt_getsms_one, 11);
        sViewsWithIds.put(R.id.message_warn, 12);
        sViewsWithIds.put(com.renvalor.conch.R.id.tv_message_warn, 13);
        sViewsWithIds.put(R.id.tv_sms_dec, 14);
        sViewsWithIds.put(com.renvalor.conch.R.id.btnNext, 15);
    }

    public final LinearLayout addCardLayout;
    /**
     * Typed as TextView, and the constructor casts slot 11 to match.
     */
    public final TextView btGetsmsOne;
    public final android.widget.Button btnNext;
    public final EditText etCardNo;
    public final EditText etCode;
    public final TextView etPerName;
    public final EditText etPhone;
    public final ImageView ivNotice;
    /**
     * Root LinearLayout of the layout, slot 0; it is kept private.
     */
    private final LinearLayout mboundView0;
    public final RelativeLayout messageWarn;
    public final TextView phoneTitle;
    public final TextView textView2;
    public final TextView tvBank;
    public final TextView tvLatestAccount;
    public final TextView tvMessageWarn;
    public final TextView tvSmsDec;
    /**
     * Runs on each text change of etCardNo and stores the text in mInfo.bankCode, or drops it
     * while no model is set. A plain field write marks nothing dirty, so typing schedules no
     * rebind. The watcher also fires when a later executeBindings pass changes the text, writing
     * the just-bound value back.
     */
    private InverseBindingListener etCardNoandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // info
            AddBankActivity2.AddBankViewModel info = mInfo;
            // info.bankCode = etCardNo
            String etCardNoGetTextString = TextViewBindingAdapter.getTextString(etCardNo);
            // info != null
            boolean infoJavaLangObjectNull = false;

            infoJavaLangObjectNull = (info) != (null);
            if (infoJavaLangObjectNull) {
                info.bankCode = etCardNoGetTextString;
            }
        }
    };
    /**
     * Same pattern for the code field, copying etCode's text into info.smsCode.
     */
    private InverseBindingListener etCodeandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // info.smsCode = etCode
            String etCodeGetTextString = TextViewBindingAdapter.getTextString(etCode);
            // info
            AddBankActivity2.AddBankViewModel info = mInfo;
            // info != null
            boolean infoJavaLangObjectNull = false;

            infoJavaLangObjectNull = (info) != (null);
            if (infoJavaLangObjectNull) {
                info.smsCode = etCodeGetTextString;
            }
        }
    };
    /**
     * Same pattern into info.name; etPerName is a plain TextView, so its text usually changes from
     * code, and each such change still reaches the model.
     */
    private InverseBindingListener etPerNameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // info
            AddBankActivity2.AddBankViewModel info = mInfo;
            // info != null
            boolean infoJavaLangObjectNull = false;
            // info.name = etPerName
            String etPerNameAndroidTextAttrChanged = TextViewBindingAdapter.getTextString(etPerName);

            infoJavaLangObjectNull = (info) != (null);
            if (infoJavaLangObjectNull) {
                info.name = etPerNameAndroidTextAttrChanged;
            }
        }
    };
    /**
     * Same pattern, copying etPhone's text into info.phone.
     */
    private InverseBindingListener etPhoneandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // info
            AddBankActivity2.AddBankViewModel info = mInfo;
            // info != null
            boolean infoJavaLangObjectNull = false;
            // info.phone = etPhone
            String etPhoneGetTextString = TextViewBindingAdapter.getTextString(etPhone);

            infoJavaLangObjectNull = (info) != (null);
            if (infoJavaLangObjectNull) {
                info.phone = etPhoneGetTextString;
            }
        }
    };
    /**
     * Same pattern, copying tvBank's text into info.bankName.
     */
    private InverseBindingListener tvBankandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // info != null
            boolean infoJavaLangObjectNull = false;
            // info
            AddBankActivity2.AddBankViewModel info = mInfo;
            // info.bankName = tvBank
            String tvBankGetTextString = TextViewBindingAdapter.getTextString(tvBank);

            infoJavaLangObjectNull = (info) != (null);
            if (infoJavaLangObjectNull) {
                info.bankName = tvBankGetTextString;
            }
        }
    };
    // info
    private AddBankActivity2.AddBankViewModel mInfo;
    /**
     * Starts with every bit set, so the binding is pending before the constructor's invalidateAll
     * narrows it to 0x2. Bit 0x1 means the model or its fields changed, and bit 0x2 means a full
     * rebind that also attaches the watchers.
     */
    private long mDirtyFlags = -1;

    public ActivityAddBankBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observed-object slot, used as slot 0 by setInfo and onFieldChange.
        super(bindingComponent, root, 1);
        // Collects 16 views: slots 0 to 6 are found by their binding tags in the layout, and slots
        // 7 to 15 by the ids in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.addCardLayout = (LinearLayout) bindings[8];
        this.btGetsmsOne = (android.widget.TextView) bindings[11];
        this.btnNext = (Button) bindings[15];
        this.etCardNo = (EditText) bindings[3];
        // Tagged views have their tag cleared once found, so later getTag calls on them return
        // null; views found only by id keep theirs.
        this.etCardNo.setTag(null);
        this.etCode = (EditText) bindings[6];
        this.etCode.setTag(null);
        this.etPerName = (TextView) bindings[1];
        this.etPerName.setTag(null);
        this.etPhone = (EditText) bindings[5];
        this.etPhone.setTag(null);
        this.ivNotice = (ImageView) bindings[10];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.messageWarn = (RelativeLayout) bindings[12];
        this.phoneTitle = (TextView) bindings[9];
        this.textView2 = (TextView) bindings[7];
        this.tvBank = (TextView) bindings[2];
        this.tvBank.setTag(null);
        this.tvLatestAccount = (TextView) bindings[4];
        // tvLatestAccount is tagged because executeBindings sets both its text and its visibility.
        this.tvLatestAccount.setTag(null);
        this.tvMessageWarn = (TextView) bindings[13];
        this.tvSmsDec = (TextView) bindings[14];
        setRootTag(root);
        // Sets 0x2 and schedules the first executeBindings, which pushes null values (no model
        // yet), hides tvLatestAccount and attaches the watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; losing a pending 0x1 is harmless, because executeBindings
            // tests 0x1 only through the 0x3 mask, which 0x2 also satisfies.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 3 is accepted; any other id returns false. A value of the wrong type
        // fails the cast with ClassCastException.
        if (3 == variableId) {
            setInfo((AddBankActivity2.AddBankViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setInfo(AddBankActivity2.AddBankViewModel Info) {
        // Moves slot 0's change listener from the previous model to the new one; passing null
        // leaves the slot empty.
        updateRegistration(0, Info);
        this.mInfo = Info;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners on this binding that variable 3 changed, then schedules a pass that
        // rereads every model field.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public AddBankActivity2.AddBankViewModel getInfo() {
        return mInfo;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the model registered in setInfo, exists; any other slot returns false.
        switch (localFieldId) {
            case 0:
                return onChangeInfo((AddBankActivity2.AddBankViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeInfo(AddBankActivity2.AddBankViewModel Info, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks the model dirty; other field ids return false, leave the flags
            // unchanged and trigger no rebind.
            case 0: {
                synchronized (this) {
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
        // Snapshot and clear under the lock, so a change arriving during the pass sets new bits
        // and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AddBankActivity2.AddBankViewModel info = mInfo;
        // field names
        String infoName = null;
        String infoSmsCode = null;
        String infoBankName = null;
        String infoBankCode = null;
        String infoPhone = null;
        String infoTimeString = null;
        // read TextUtils.isEmpty(info.timeString) ? View.INVISIBLE : View.VISIBLE
        int infoTimeStringEmptyViewINVISIBLEViewVISIBLE = 0;

        // Either bit reloads all six fields together; with a null model they all stay null.
        if ((dirtyFlags & 0x3L) != 0) {

                if (info != null) {
                    // read info.name
                    infoName = info.name;
                    // read info.smsCode
                    infoSmsCode = info.smsCode;
                    // read info.bankName
                    infoBankName = info.bankName;
                    // read info.bankCode
                    infoBankCode = info.bankCode;
                    // read info.phone
                    infoPhone = info.phone;
                    // read info.timeString
                    infoTimeString = info.timeString;
                }

                // read TextUtils.isEmpty(info.timeString)
                boolean infoTimeStringEmpty = false;

                // TextUtils.isEmpty is true for both null and "", so a null model also counts as
                // empty here.
                infoTimeStringEmpty = android.text.TextUtils.isEmpty(infoTimeString);
                if((dirtyFlags & 0x3L) != 0) {
                    if(infoTimeStringEmpty) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }

                // An empty or null timeString gives INVISIBLE, which hides the view but keeps its
                // space in the layout; a non-empty value such as "abc" gives VISIBLE.
                infoTimeStringEmptyViewINVISIBLEViewVISIBLE = (infoTimeStringEmpty) ? (View.INVISIBLE) : (View.VISIBLE);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.etCardNo, infoBankCode);
            TextViewBindingAdapter.setText(this.etCode, infoSmsCode);
            TextViewBindingAdapter.setText(this.etPerName, infoName);
            TextViewBindingAdapter.setText(this.etPhone, infoPhone);
            TextViewBindingAdapter.setText(this.tvBank, infoBankName);
            // tvLatestAccount gets no text watcher below, so this binding is one-way and edits to
            // it never reach the model.
            TextViewBindingAdapter.setText(this.tvLatestAccount, infoTimeString);
            this.tvLatestAccount.setVisibility(infoTimeStringEmptyViewINVISIBLEViewVISIBLE);
        }
        // Only a full invalidation attaches the five watchers, so setInfo's passes do not add them
        // again. They are attached after the setText calls above, so the first pass does not echo
        // the initial text back into the model.
        if ((dirtyFlags & 0x2L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.etCardNo, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etCardNoandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etCode, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etCodeandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etPerName, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etPerNameandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etPhone, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etPhoneandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.tvBank, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, tvBankandroidTextAttrChanged);
        }
    }

    public static ActivityAddBankBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityAddBankBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates into root through DataBindingUtil, which creates this binding for the layout.
        return DataBindingUtil.<ActivityAddBankBinding>inflate(inflater, com.renvalor.conch.R.layout.activity_add_bank_ylb, root, attachToRoot, bindingComponent);
    }
    public static ActivityAddBankBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityAddBankBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then checks the root tag in bind.
        return bind(inflater.inflate(com.renvalor.conch.R.layout.activity_add_bank_ylb, null, false), bindingComponent);
    }
    public static ActivityAddBankBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityAddBankBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this exact layout tag; any other tag, or none, throws
        // RuntimeException naming the tag it found.
        if (!"layout/activity_add_bank_ylb_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAddBankBinding(bindingComponent, view);
    }
}
