/*
 * Two-way data binding for the activity_add_bank2 layout, linking four text views to the name,
 * bankName, cardNum and phone fields of an AddBankActivity3.AddBankViewModel. The constructor
 * looks up every view once through mapBindings, and setInfo registers the model, marks it dirty
 * and requests a rebind. executeBindings later copies model fields into the views and attaches
 * text watchers whenever a full invalidate is pending. Each watcher's listener writes edited text
 * back into whichever model is current, so data flows both ways. mDirtyFlags, guarded by
 * synchronized(this), is the state these paths share.
 */
package com.renvalor.module.pay.databinding;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvalor.module.pay.R;
import com.zenbevio.pay.AddBankActivity3;

public class ActivityAddBank2Binding extends ViewDataBinding  {

    /**
     * The layout has no included layouts, so mapBindings receives null here.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that have no binding expressions to slots 5 to 8 of the bindings
     * array; the bound views in slots 0 to 4 are found by their tags instead.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textView2, 5);
        sViewsWithIds.put(R.id.phoneTitle, 6);
        // These ids come from com.renvalor.conch.R, the same class that supplies the inflated
        // layout.
        sViewsWithIds.put(com.renvalor.conch.R.id.warning, 7);
        sViewsWithIds.put(com.renvalor.conch.R.id.btnNext, 8);
    }
    // views
    public final Button btnNext;
    public final EditText etCardNo;
    public final TextView etPerName;
    private final LinearLayout mboundView0;
    /**
     * Phone input bound through slot 4; unlike the other inputs it is not exposed publicly.
     */
    private final EditText mboundView4;
    public final TextView phoneTitle;
    public final TextView textView2;
    public final TextView tvBank;
    public final ImageView warning;
    // variables
    private AddBankActivity3.AddBankViewModel mInfo;
    // Inverse Binding Event Handlers
    private InverseBindingListener etCardNoandroidTextAttrChanged = new InverseBindingListener() {
        // Runs when etCardNo's text changes and stores the new text into cardNum of the model
        // current at that moment. It does nothing while no model is set.
        @Override
        public void onChange() {
            // Inverse of info.cardNum
            //         is info.cardNum = callbackArg_0
            String callbackArg_0 = TextViewBindingAdapter.getTextString(etCardNo);
            // localize variables for thread safety
            // info != null
            boolean infoJavaLangObjectNull = false;
            // info
            AddBankActivity3.AddBankViewModel info = mInfo;



            // mInfo is copied to a local first, so the null check and the write use the same
            // reference even if setInfo runs in between.
            infoJavaLangObjectNull = (info) != (null);
            if (infoJavaLangObjectNull) {




                info.cardNum = ((java.lang.String) (callbackArg_0));
            }
        }
    };
    /**
     * Same write-back as above, from etPerName into name.
     */
    private InverseBindingListener etPerNameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of info.name
            //         is info.name = callbackArg_0
            String callbackArg_0 = TextViewBindingAdapter.getTextString(etPerName);
            // localize variables for thread safety
            // info != null
            boolean infoJavaLangObjectNull = false;
            // info
            AddBankActivity3.AddBankViewModel info = mInfo;



            infoJavaLangObjectNull = (info) != (null);
            if (infoJavaLangObjectNull) {




                info.name = ((java.lang.String) (callbackArg_0));
            }
        }
    };
    /**
     * Same write-back, from the phone input into phone.
     */
    private InverseBindingListener mboundView4androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of info.phone
            //         is info.phone = callbackArg_0
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView4);
            // localize variables for thread safety
            // info != null
            boolean infoJavaLangObjectNull = false;
            // info
            AddBankActivity3.AddBankViewModel info = mInfo;



            infoJavaLangObjectNull = (info) != (null);
            if (infoJavaLangObjectNull) {




                info.phone = ((java.lang.String) (callbackArg_0));
            }
        }
    };
    /**
     * Same write-back, from tvBank into bankName.
     */
    private InverseBindingListener tvBankandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of info.bankName
            //         is info.bankName = callbackArg_0
            String callbackArg_0 = TextViewBindingAdapter.getTextString(tvBank);
            // localize variables for thread safety
            // info != null
            boolean infoJavaLangObjectNull = false;
            // info
            AddBankActivity3.AddBankViewModel info = mInfo;



            infoJavaLangObjectNull = (info) != (null);
            if (infoJavaLangObjectNull) {




                info.bankName = ((java.lang.String) (callbackArg_0));
            }
        }
    };

    /**
     * Bit 0x1 means the model or its properties changed, and bit 0x2 means a full invalidate that
     * also needs watchers attached. The value starts as -1 (all bits set) until the constructor's
     * invalidateAll sets it to 0x2. For example, a later setInfo ORs it to 0x3, and
     * executeBindings then both copies fields and attaches watchers.
     */
    private long mDirtyFlags = -1L;

    public ActivityAddBank2Binding(DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observed-object slot, which setInfo and onFieldChange use as local
        // field id 0.
        super(bindingComponent, root, 1);
        // Nine slots in all: five tagged bound views (0 to 4) plus the four id-mapped views (5 to
        // 8).
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.btnNext = (Button) bindings[8];
        this.etCardNo = (EditText) bindings[3];
        // Clears the lookup tag so the view's tag is free for other uses once it has been found.
        this.etCardNo.setTag(null);
        this.etPerName = (TextView) bindings[1];
        this.etPerName.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (EditText) bindings[4];
        this.mboundView4.setTag(null);
        this.phoneTitle = (TextView) bindings[6];
        this.textView2 = (TextView) bindings[5];
        this.tvBank = (TextView) bindings[2];
        this.tvBank.setTag(null);
        this.warning = (ImageView) bindings[7];
        // Stores this binding on the root view so that later lookups through DataBindingUtil can
        // find it.
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings fills the views and attaches the
        // watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, but 0x2 alone still passes the 0x3 test in
                // executeBindings, so a full invalidate both copies the fields and reattaches the
                // watchers.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings has not yet consumed a pending change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            // Id 3 routes to setInfo. Any other id returns false, telling the caller this layout
            // has no such variable.
            case 3 :
                setInfo((AddBankActivity3.AddBankViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setInfo(AddBankActivity3.AddBankViewModel Info) {
        // Switches the observed object in slot 0 to the new model, so that model's property
        // notifications reach onFieldChange instead of the old one's.
        updateRegistration(0, Info);
        this.mInfo = Info;
        synchronized(this) {
            // ORing keeps a pending 0x2 from an earlier invalidateAll, so the watchers still get
            // attached.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that the info variable changed, using the same id 3 as
        // setVariable.
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public AddBankActivity3.AddBankViewModel getInfo() {
        return mInfo;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the model slot registered in setInfo; other slots are not used.
        switch (localFieldId) {
            case 0 :
                return onChangeInfo((AddBankActivity3.AddBankViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInfo(AddBankActivity3.AddBankViewModel Info, int fieldId) {
        switch (fieldId) {
            // Only field id 0, the notification for all properties, marks the model dirty.
            // Notifications for a single property return false and do not trigger a rebind.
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
        // The flags are read and cleared under the lock, so a change that arrives during binding
        // sets new bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        java.lang.String infoName = null;
        // info.bankName
        java.lang.String infoBankName = null;
        // info.cardNum
        java.lang.String infoCardNum = null;
        // info.phone
        java.lang.String infoPhone = null;
        // info
        AddBankActivity3.AddBankViewModel info = mInfo;

        // Either bit causes the model fields to be copied into the views.
        if ((dirtyFlags & 0x3L) != 0) {



                // With no model, all four strings stay null and the views receive null text.
                if (info != null) {
                    // read info.name
                    infoName = info.name;
                    // read info.bankName
                    infoBankName = info.bankName;
                    // read info.cardNum
                    infoCardNum = info.cardNum;
                    // read info.phone
                    infoPhone = info.phone;
                }


                if((dirtyFlags & 0x3L) != 0) {

                    // The library setText skips text that is unchanged, which keeps a watcher's
                    // write-back from bouncing the same text back into the view.
                    TextViewBindingAdapter.setText(this.etCardNo, infoCardNum);
                    TextViewBindingAdapter.setText(this.etPerName, infoName);
                    TextViewBindingAdapter.setText(this.mboundView4, infoPhone);
                    TextViewBindingAdapter.setText(this.tvBank, infoBankName);
                }
        }
        // Watchers are attached only on a full invalidate. Since each listener reads mInfo when it
        // runs, replacing the model through setInfo needs no reattach.
        if ((dirtyFlags & 0x2L) != 0) {

            // Only the inverse listener is supplied; the before, on and after callbacks are passed
            // as null.
            TextViewBindingAdapter.setTextWatcher(this.etCardNo, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etCardNoandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etPerName, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etPerNameandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView4, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView4androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.tvBank, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, tvBankandroidTextAttrChanged);
        }
    }

    /**
     * This method receives the LayoutInflater that is used to inflate the layout
     * and returns the corresponding binding class.
     */
    public static ActivityAddBank2Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Overloads without a component fall back to DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityAddBank2Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and creates this binding, attaching it to root only
        // when attachToRoot is true.
        return (ActivityAddBank2Binding) DataBindingUtil.<ActivityAddBank2Binding>inflate(inflater, com.renvalor.conch.R.layout.activity_add_bank2, root, attachToRoot, bindingComponent);
    }
    public static ActivityAddBank2Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityAddBank2Binding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and then runs the tag check in bind.
        return bind(inflater.inflate(com.renvalor.conch.R.layout.activity_add_bank2, null, false), bindingComponent);
    }
    public static ActivityAddBank2Binding bind(View root) {
        return bind(root, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityAddBank2Binding bind(View root, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. A view inflated from any other layout fails here
        // with a RuntimeException that names the tag it found.
        if (!"layout/activity_add_bank2_0".equals(root.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
        }
        return new ActivityAddBank2Binding(bindingComponent, root);
    }
}
