/*
 * Ties the activity_add_bank4 layout to an AddBankCardViewModel held in mInfo, keeping four text
 * views and the model's bankCard, name, phone and bankName fields in step both ways. Model-to-view
 * runs through setInfo or a change notice from the registered model; both set bits in mDirtyFlags
 * and request a rebind, and executeBindings then copies the fields into the views. View-to-model
 * runs through four InverseBindingListener objects, which executeBindings attaches as text
 * watchers on a full pass and which write typed text straight back into the model. Every read and
 * write of the dirty flags synchronizes on the binding itself.
 */
package com.renvalor.module.pay.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvalor.module.pay.R;
import com.renvalor.module.pay.view.AddBankActivity4.AddBankCardViewModel;

public class ActivityAddBank4Binding extends ViewDataBinding {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps view ids to fixed slots 5 to 12 of the bindings array that the constructor reads; the
     * ids come from two R classes.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.textView2, 5);
        sViewsWithIds.put(R.id.tv_latest_account, 6);
        sViewsWithIds.put(R.id.addCardLayout, 7);
        sViewsWithIds.put(R.id.phone_title, 8);
        sViewsWithIds.put(R.id.message_warn, 9);
        sViewsWithIds.put(com.renvalor.conch.R.id.tv_message_warn, 10);
        sViewsWithIds.put(R.id.tv_sms_dec, 11);
        sViewsWithIds.put(com.renvalor.conch.R.id.btnNext, 12);
    }

    public final LinearLayout addCardLayout;
    public final android.widget.Button btnNext;
    public final android.widget.EditText etCardNo;
    public final android.widget.TextView etPerName;
    public final android.widget.EditText etPhone;
    /**
     * Root LinearLayout of the layout, slot 0; it is kept private.
     */
    private final android.widget.LinearLayout mboundView0;
    public final RelativeLayout messageWarn;
    public final TextView phoneTitle;
    public final TextView textView2;
    public final TextView tvBank;
    public final TextView tvLatestAccount;
    public final TextView tvMessageWarn;
    public final TextView tvSmsDec;
    /**
     * Runs when etCardNo's text changes: it reads the current text and stores it in
     * mInfo.bankCard, and drops it while no model is set. The write is a plain field assignment,
     * so it marks nothing dirty and schedules no rebind back into the view. Because the watcher
     * fires on any text change, a later executeBindings pass that changes the text also calls this
     * and writes the just-bound value back.
     */
    private android.databinding.InverseBindingListener etCardNoandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // info
            AddBankCardViewModel info = mInfo;
            // info.bankCard = etCardNo
            java.lang.String etCardNoGetTextString = android.databinding.adapters.TextViewBindingAdapter.getTextString(etCardNo);
            // info != null
            boolean infoJavaLangObjectNull = false;

            infoJavaLangObjectNull = (info) != (null);
            if (infoJavaLangObjectNull) {
                info.bankCard = etCardNoGetTextString;
            }
        }
    };
    /**
     * Same pattern into info.name; etPerName is a plain TextView, so its text usually changes from
     * code, and each such change still reaches the model.
     */
    private android.databinding.InverseBindingListener etPerNameandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // info
            AddBankCardViewModel info = mInfo;
            // info != null
            boolean infoJavaLangObjectNull = false;
            // info.name = etPerName
            java.lang.String etPerNameAndroidTextAttrChanged = android.databinding.adapters.TextViewBindingAdapter.getTextString(etPerName);

            infoJavaLangObjectNull = (info) != (null);
            if (infoJavaLangObjectNull) {
                info.name = etPerNameAndroidTextAttrChanged;
            }
        }
    };
    /**
     * Same pattern, copying etPhone's text into info.phone.
     */
    private android.databinding.InverseBindingListener etPhoneandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // info
            AddBankCardViewModel info = mInfo;
            // info != null
            boolean infoJavaLangObjectNull = false;
            // info.phone = etPhone
            java.lang.String etPhoneGetTextString = android.databinding.adapters.TextViewBindingAdapter.getTextString(etPhone);

            infoJavaLangObjectNull = (info) != (null);
            if (infoJavaLangObjectNull) {
                info.phone = etPhoneGetTextString;
            }
        }
    };
    /**
     * Same pattern, copying tvBank's text into info.bankName.
     */
    private android.databinding.InverseBindingListener tvBankandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // info
            AddBankCardViewModel info = mInfo;
            // info != null
            boolean infoJavaLangObjectNull = false;
            // info.bankName = tvBank
            java.lang.String tvBankGetTextString = android.databinding.adapters.TextViewBindingAdapter.getTextString(tvBank);

            infoJavaLangObjectNull = (info) != (null);
            if (infoJavaLangObjectNull) {
                info.bankName = tvBankGetTextString;
            }
        }
    };
    // info
    private AddBankCardViewModel mInfo;
    /**
     * Starts with every bit set, so the binding counts as pending even before the constructor's
     * invalidateAll narrows it to 0x2. Bit 0x1 means the model or its fields changed, and bit 0x2
     * means a full rebind that also attaches the text watchers.
     */
    private long mDirtyFlags = -1;

    public ActivityAddBank4Binding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observed-object slot, which setInfo and onFieldChange use as slot 0.
        super(bindingComponent, root, 1);
        // Collects 13 views: slots 0 to 4 are found by their binding tags in the layout, and slots
        // 5 to 12 by the ids in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.addCardLayout = (LinearLayout) bindings[7];
        this.btnNext = (android.widget.Button) bindings[12];
        this.etCardNo = (android.widget.EditText) bindings[3];
        // Tagged views have their tag cleared once found, so later getTag calls on them return
        // null; views found only by id keep theirs.
        this.etCardNo.setTag(null);
        this.etPerName = (android.widget.TextView) bindings[1];
        this.etPerName.setTag(null);
        this.etPhone = (android.widget.EditText) bindings[4];
        this.etPhone.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.messageWarn = (RelativeLayout) bindings[9];
        this.phoneTitle = (TextView) bindings[8];
        this.textView2 = (TextView) bindings[5];
        this.tvBank = (android.widget.TextView) bindings[2];
        this.tvBank.setTag(null);
        this.tvLatestAccount = (TextView) bindings[6];
        this.tvMessageWarn = (TextView) bindings[10];
        this.tvSmsDec = (TextView) bindings[11];
        setRootTag(root);
        // Sets 0x2 and schedules the first executeBindings, which pushes the model values (null,
        // since no model is set yet) and attaches the watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; dropping a pending 0x1 loses nothing, because
            // executeBindings tests 0x1 only through the 0x3 mask, which 0x2 also satisfies.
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
        // Only variable id 3 is accepted; any other id returns false, so the caller learns this
        // binding has no such variable. A value of the wrong type fails the cast with
        // ClassCastException.
        if (3 == variableId) {
            setInfo((AddBankCardViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setInfo(AddBankCardViewModel Info) {
        // Re-registers slot 0 so that change notices now come from the new model and no longer
        // from the previous one; passing null leaves the slot empty.
        updateRegistration(0, Info);
        this.mInfo = Info;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners on this binding that variable 3 changed, then schedules a pass that
        // rereads all four fields.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public AddBankCardViewModel getInfo() {
        return mInfo;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the model registered in setInfo, exists; any other slot returns false.
        switch (localFieldId) {
            case 0:
                return onChangeInfo((AddBankCardViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeInfo(AddBankCardViewModel Info, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks the model dirty; notices for any other field id return false,
            // leave the flags unchanged and trigger no rebind.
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
        // Snapshot and clear under the lock, so a change arriving mid-pass sets fresh bits and
        // leads to another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AddBankCardViewModel info = mInfo;
        // field names
        java.lang.String infoName = null;
        java.lang.String infoBankCard = null;
        java.lang.String infoBankName = null;
        java.lang.String infoPhone = null;

        // Either bit reloads all four fields together; with a null model they stay null and are
        // pushed to the views as null.
        if ((dirtyFlags & 0x3L) != 0) {

                if (info != null) {
                    // read info.name
                    infoName = info.name;
                    // read info.bankCard
                    infoBankCard = info.bankCard;
                    // read info.bankName
                    infoBankName = info.bankName;
                    // read info.phone
                    infoPhone = info.phone;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etCardNo, infoBankCard);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etPerName, infoName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etPhone, infoPhone);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvBank, infoBankName);
        }
        // Only a full invalidation attaches the watchers, so passes started by setInfo's 0x1 do
        // not add them again. They are attached after the setText calls above, so on the first
        // pass the initial text is not written back into the model.
        if ((dirtyFlags & 0x2L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etCardNo, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etCardNoandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPerName, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPerNameandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPhone, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPhoneandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvBank, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvBankandroidTextAttrChanged);
        }
    }

    public static ActivityAddBank4Binding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityAddBank4Binding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates into root through DataBindingUtil, which creates this binding for the layout.
        return android.databinding.DataBindingUtil.<ActivityAddBank4Binding>inflate(inflater, com.renvalor.conch.R.layout.activity_add_bank4, root, attachToRoot, bindingComponent);
    }
    public static ActivityAddBank4Binding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityAddBank4Binding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then checks the root tag in bind.
        return bind(inflater.inflate(com.renvalor.conch.R.layout.activity_add_bank4, null, false), bindingComponent);
    }
    public static ActivityAddBank4Binding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityAddBank4Binding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this exact layout tag; a view from another layout, or one with no
        // tag, throws RuntimeException naming the tag it found.
        if (!"layout/activity_add_bank4_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAddBank4Binding(bindingComponent, view);
    }
}
