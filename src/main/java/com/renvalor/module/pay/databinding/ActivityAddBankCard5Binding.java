/*
 * Binds the add-bank-card form layout to an AddBankViewModel in both directions. A new model, a
 * change notification from it, or a full invalidation sets bits in mDirtyFlags and requests a
 * rebind. executeBindings then copies the model's bank code, SMS code, name, phone, bank name and
 * time string into the views, and on a full invalidation it also attaches text watchers. Those
 * watchers write user edits back into the same model fields without marking anything dirty, so
 * typing does not cause a rebind. Instances come from the static inflate or bind methods, which
 * require the root view to carry this layout's tag.
 */
package com.renvalor.module.pay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged;
import android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged;
import android.databinding.adapters.TextViewBindingAdapter.OnTextChanged;
import android.text.TextUtils;
import android.util.SparseIntArray;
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
import com.renvalor.module.pay.view.AddBankCardActivity5.AddBankViewModel;

public class ActivityAddBankCard5Binding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps views that have an id but no binding expression to their slots (7 to 15) in the
     * bindings array. Slots 0 to 6 hold the bound views, which mapBindings finds through their
     * tags instead.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final LinearLayout addCardLayout;
    public final TextView btGetSms;
    public final Button btnNext;
    public final EditText etCardNo;
    public final EditText etCode;
    public final TextView etPerName;
    public final EditText etPhone;
    public final ImageView ivNotice;
    public final RelativeLayout messageWarn;
    public final TextView phoneTitle;
    public final TextView textView2;
    public final TextView tvBank;
    public final TextView tvLatestAccount;
    public final TextView tvMessageWarn;
    public final TextView tvSmsDec;
    /**
     * Inverse binding for the card number field: it reads the field's current text and stores it
     * in mInfo.bankCode, and does nothing while no model is set. The listeners below follow the
     * same pattern for code, name, phone and bankName.
     */
    private InverseBindingListener etCardNoandroidTextAttrChanged = new InverseBindingListener() {
        public void onChange() {
            String str = TextViewBindingAdapter.getTextString(ActivityAddBankCard5Binding.this.etCardNo);
            AddBankViewModel addBankViewModel = ActivityAddBankCard5Binding.this.mInfo;
            if (addBankViewModel != null) {
                addBankViewModel.bankCode = str;
            }
        }
    };
    private InverseBindingListener etCodeandroidTextAttrChanged = new InverseBindingListener() {
        public void onChange() {
            String str = TextViewBindingAdapter.getTextString(ActivityAddBankCard5Binding.this.etCode);
            AddBankViewModel addBankViewModel = ActivityAddBankCard5Binding.this.mInfo;
            if (addBankViewModel != null) {
                addBankViewModel.code = str;
            }
        }
    };
    private InverseBindingListener etPerNameandroidTextAttrChanged = new InverseBindingListener() {
        public void onChange() {
            String str = TextViewBindingAdapter.getTextString(ActivityAddBankCard5Binding.this.etPerName);
            AddBankViewModel addBankViewModel = ActivityAddBankCard5Binding.this.mInfo;
            if (addBankViewModel != null) {
                addBankViewModel.name = str;
            }
        }
    };
    private InverseBindingListener etPhoneandroidTextAttrChanged = new InverseBindingListener() {
        public void onChange() {
            String str = TextViewBindingAdapter.getTextString(ActivityAddBankCard5Binding.this.etPhone);
            AddBankViewModel addBankViewModel = ActivityAddBankCard5Binding.this.mInfo;
            if (addBankViewModel != null) {
                addBankViewModel.phone = str;
            }
        }
    };
    /**
     * The current model, which may be null; then executeBindings clears the bound texts and the
     * inverse listeners drop edits.
     */
    private AddBankViewModel mInfo;
    /**
     * Bit 1 marks a change to mInfo and bit 2 a full invalidation. executeBindings rebinds values
     * when either bit is set (mask 3) and installs text watchers only when bit 2 is set. The
     * constructor replaces the initial -1 through invalidateAll.
     */
    private long mDirtyFlags = -1;
    private final LinearLayout rootLayout;
    private InverseBindingListener tvBankandroidTextAttrChanged = new InverseBindingListener() {
        public void onChange() {
            String str = TextViewBindingAdapter.getTextString(ActivityAddBankCard5Binding.this.tvBank);
            AddBankViewModel addBankViewModel = ActivityAddBankCard5Binding.this.mInfo;
            if (addBankViewModel != null) {
                addBankViewModel.bankName = str;
            }
        }
    };

    static {
        sViewsWithIds.put(R.id.textView2, 7);
        sViewsWithIds.put(R.id.addCardLayout, 8);
        sViewsWithIds.put(R.id.phone_title, 9);
        sViewsWithIds.put(com.renvalor.conch.R.id.iv_notice, 10);
        sViewsWithIds.put(com.renvalor.conch.R.id.bt_get_sms, 11);
        sViewsWithIds.put(R.id.message_warn, 12);
        sViewsWithIds.put(com.renvalor.conch.R.id.tv_message_warn, 13);
        sViewsWithIds.put(R.id.tv_sms_dec, 14);
        sViewsWithIds.put(com.renvalor.conch.R.id.btnNext, 15);
    }

    /**
     * Wraps an already inflated root: it fills 16 slots from the view hierarchy, keeps typed
     * references and schedules a first full binding. The 1 passed to super is the number of
     * observable objects this binding can track, matching the single registration slot that
     * setInfo uses.
     */
    public ActivityAddBankCard5Binding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.addCardLayout = (LinearLayout) bindings[8];
        this.btGetSms = (TextView) bindings[11];
        this.btnNext = (Button) bindings[15];
        this.etCardNo = (EditText) bindings[3];
        // Clears the tag that was used to find this bound view, leaving it free for other use;
        // each view bound to an expression is treated the same way.
        this.etCardNo.setTag(null);
        this.etCode = (EditText) bindings[6];
        this.etCode.setTag(null);
        this.etPerName = (TextView) bindings[1];
        this.etPerName.setTag(null);
        this.etPhone = (EditText) bindings[5];
        this.etPhone.setTag(null);
        this.ivNotice = (ImageView) bindings[10];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.messageWarn = (RelativeLayout) bindings[12];
        this.phoneTitle = (TextView) bindings[9];
        this.textView2 = (TextView) bindings[7];
        this.tvBank = (TextView) bindings[2];
        this.tvBank.setTag(null);
        this.tvLatestAccount = (TextView) bindings[4];
        this.tvLatestAccount.setTag(null);
        this.tvMessageWarn = (TextView) bindings[13];
        this.tvSmsDec = (TextView) bindings[14];
        setRootTag(root);
        // Sets bit 2, so the first executeBindings both fills the texts and attaches the text
        // watchers.
        invalidateAll();
    }

    /**
     * Overwrites the flags rather than ORing them in: a pending bit 1 is dropped, but bit 2 alone
     * still passes the mask-3 check, so every value is rebound anyway.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        boolean z;
        synchronized (this) {
            z = this.mDirtyFlags != 0;
        }
        return z;
    }

    /**
     * Generic setter called by the data binding framework. Id 3 is the only id handled and it
     * routes to setInfo; any other id returns false so the caller knows the value was not taken.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 3:
                setInfo((AddBankViewModel) variable);
                return true;
            default:
                return false;
        }
    }

    public void setInfo(AddBankViewModel Info) {
        // Moves observer slot 0 to the new model, so change notifications from the previous model
        // no longer reach this binding.
        updateRegistration(0, Info);
        this.mInfo = Info;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Announces the change of variable id 3 to this binding's listeners, then schedules a
        // rebind rather than binding immediately.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public AddBankViewModel getInfo() {
        return this.mInfo;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeInfo((AddBankViewModel) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only fieldId 0, which the data binding library sends when the whole object changed, marks
     * the model dirty. A notification for a single property returns false and so does not lead to
     * a rebind.
     */
    private boolean onChangeInfo(AddBankViewModel AddBankViewModel, int fieldId) {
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

    /**
     * Snapshots and clears the flags under the lock, so a change that arrives during this pass
     * schedules another one. It then reads the model fields once and pushes them to the views.
     */
    protected void executeBindings() {
        CharSequence infotimeString = null;
        CharSequence infobankCode = null;
        CharSequence infocode = null;
        CharSequence infobankName = null;
        CharSequence infoname = null;
        CharSequence infophone = null;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        boolean isVisible = false;
        AddBankViewModel addBankViewModel = this.mInfo;
        // Model fields are read only when bit 1 or 2 is set and a model exists; with a null model
        // all values stay null and the texts below are cleared.
        if (!((3 & dirtyFlags) == 0 || addBankViewModel == null)) {
            infocode = addBankViewModel.code;
            infoname = addBankViewModel.name;
            infobankName = addBankViewModel.bankName;
            infobankCode = addBankViewModel.bankCode;
            infophone = addBankViewModel.phone;
            infotimeString = addBankViewModel.timeString;
        }
        if ((3 & dirtyFlags) != 0) {
            // An empty or null timeString hides tvLatestAccount. For example, timeString "" gives
            // isVisible true and visibility 4 (INVISIBLE), so the view keeps its space; any
            // non-empty value gives 0 (VISIBLE).
            isVisible = TextUtils.isEmpty(infotimeString);
            if ((3 & dirtyFlags) != 0) {
                if (isVisible) {
                    dirtyFlags |= 8;
                } else {
                    dirtyFlags |= 4;
                }
            }
        }
        if ((3 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.etCardNo, infobankCode);
            TextViewBindingAdapter.setText(this.etCode, infocode);
            TextViewBindingAdapter.setText(this.etPerName, infoname);
            TextViewBindingAdapter.setText(this.etPhone, infophone);
            TextViewBindingAdapter.setText(this.tvBank, infobankName);
            TextViewBindingAdapter.setText(this.tvLatestAccount, infotimeString);
            this.tvLatestAccount.setVisibility(isVisible ? 4 : 0);
        }
        // Watchers are attached only when bit 2 is set, not on ordinary model changes; each one
        // sends its view's new text back into the model.
        if ((2 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.etCardNo, (BeforeTextChanged) null, (OnTextChanged) null, (AfterTextChanged) null, this.etCardNoandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etCode, (BeforeTextChanged) null, (OnTextChanged) null, (AfterTextChanged) null, this.etCodeandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etPerName, (BeforeTextChanged) null, (OnTextChanged) null, (AfterTextChanged) null, this.etPerNameandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etPhone, (BeforeTextChanged) null, (OnTextChanged) null, (AfterTextChanged) null, this.etPhoneandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.tvBank, (BeforeTextChanged) null, (OnTextChanged) null, (AfterTextChanged) null, this.tvBankandroidTextAttrChanged);
        }
    }

    /**
     * Inflates through DataBindingUtil with the default component; the parent supplies layout
     * params, and attachToParent decides whether the view is added to it.
     */
    public static ActivityAddBankCard5Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityAddBankCard5Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, DataBindingComponent bindingComponent) {
        return (ActivityAddBankCard5Binding) DataBindingUtil.inflate(inflater, com.renvalor.conch.R.layout.activity_add_bank_card5, parent, attachToParent, bindingComponent);
    }

    public static ActivityAddBankCard5Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent and binds the result directly, so the root gets no layout params
     * from a container.
     */
    public static ActivityAddBankCard5Binding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.renvalor.conch.R.layout.activity_add_bank_card5, null, false), bindingComponent);
    }

    public static ActivityAddBankCard5Binding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Accepts only a root carrying this layout's tag. Any other view, including one with no tag,
     * throws a RuntimeException that names the tag it found.
     */
    public static ActivityAddBankCard5Binding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/activity_add_bank_card5_0".equals(view.getTag())) {
            return new ActivityAddBankCard5Binding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
