/*
 * Connects the school-roll screen's views to a SchoolRollActivity.SchoolViewModel held in mInfo,
 * in both directions. setInfo and invalidateAll set bits in mDirtyFlags and ask for a rebind.
 * executeBindings then takes and clears those bits, reads the model's school name, school year,
 * url and four radioNChecked flags, and writes text, visibility, checked state, text colour and
 * background onto the views. The inverse listeners work the other way: a change to a radio
 * button's checked state or to the schoolName text is copied back into the matching model field.
 * The static inflate and bind factories create instances, and bind first checks the root view's
 * layout tag.
 */
package com.renvalor.module.loan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renvalor.conch.R;
import com.renvalor.conch.loan.SchoolRollActivity;

public class ActivitySchoolRollBinding extends android.databinding.ViewDataBinding  {

    /**
     * There are no included sub-layouts, so mapBindings gets null for them.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view resource ids to slots 8 to 12 of the bindings array, for views that are reached by
     * id and have no bound value. These slot numbers must match the casts in the constructor.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.repairReason, 8);
        sViewsWithIds.put(top.zibin.luban.R.id.title, 9);
        sViewsWithIds.put(com.renvalor.module.loan.R.id.content1, 10);
        sViewsWithIds.put(com.renvalor.module.loan.R.id.radio_group, 11);
        sViewsWithIds.put(R.id.loan_school_roll_btn1, 12);
    }
    // views
    public final android.widget.LinearLayout content1;
    /**
     * Root view, held in slot 0 of the bindings array.
     */
    private final android.widget.LinearLayout mboundView0;
    public final android.widget.TextView title;
    /**
     * Current model, null until setInfo runs. executeBindings and each inverse listener check it
     * for null before reading or writing it.
     */
    private SchoolRollActivity.SchoolViewModel mInfo;
    // listeners
    private android.databinding.InverseBindingListener mboundView3androidCheckedAttrChanged = new android.databinding.InverseBindingListener() {
        // Runs when mboundView3's checked state changes and copies that state into
        // info.radio1Checked. A plain field assignment sends no notification, so this write-back
        // does not mark the binding dirty on its own.
        @Override
        public void onChange() {
            // Inverse of info.radio1Checked
            boolean radio1Checked = mboundView3.isChecked();
            // info
            SchoolRollActivity.SchoolViewModel info = mInfo;
            // info != null
            boolean infoJavaLangObjectNull = (info) != (null);
            // With no model set, the view's new state is dropped rather than stored.
            if (infoJavaLangObjectNull) {
                info.radio1Checked = radio1Checked;
            }
        }
    };
    private android.databinding.InverseBindingListener mboundView4androidCheckedAttrChanged = new android.databinding.InverseBindingListener() {
        // Same write-back as above, from mboundView4 into info.radio2Checked.
        @Override
        public void onChange() {
            // Inverse of info.radio2Checked
            boolean radio2Checked = mboundView4.isChecked();
            // info
            SchoolRollActivity.SchoolViewModel info = mInfo;
            // info != null
            boolean infoJavaLangObjectNull = (info) != (null);
            if (infoJavaLangObjectNull) {
                info.radio2Checked = radio2Checked;
            }
        }
    };
    private android.databinding.InverseBindingListener mboundView5androidCheckedAttrChanged = new android.databinding.InverseBindingListener() {
        // Same write-back, from mboundView5 into info.radio3Checked.
        @Override
        public void onChange() {
            // Inverse of info.radio3Checked
            boolean radio3Checked = mboundView5.isChecked();
            // info
            SchoolRollActivity.SchoolViewModel info = mInfo;
            // info != null
            boolean infoJavaLangObjectNull = (info) != (null);
            if (infoJavaLangObjectNull) {
                info.radio3Checked = radio3Checked;
            }
        }
    };
    private android.databinding.InverseBindingListener mboundView6androidCheckedAttrChanged = new android.databinding.InverseBindingListener() {
        // Same write-back, from mboundView6 into info.radio4Checked.
        @Override
        public void onChange() {
            // Inverse of info.radio4Checked
            boolean radio4Checked = mboundView6.isChecked();
            // info
            SchoolRollActivity.SchoolViewModel info = mInfo;
            // info != null
            boolean infoJavaLangObjectNull = (info) != (null);
            if (infoJavaLangObjectNull) {
                info.radio4Checked = radio4Checked;
            }
        }
    };
    private android.databinding.InverseBindingListener schoolNameandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Runs on text changes in schoolName, reads its current text as a String and stores it in
        // info.schoolName when a model is set.
        @Override
        public void onChange() {
            // Inverse of info.schoolName
            java.lang.String callbackArg0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(schoolName);
            // info
            SchoolRollActivity.SchoolViewModel info = mInfo;
            // info != null
            boolean infoJavaLangObjectNull = (info) != (null);
            if (infoJavaLangObjectNull) {
                info.schoolName = callbackArg0;
            }
        }
    };
    /**
     * Shown or hidden depending on whether info.url is empty.
     */
    public final android.widget.TextView gotoSchool3;

    public final android.widget.Button loanSchoolRollBtn1;
    public final android.widget.RadioGroup radioGroup;
    public final android.widget.TextView repairReason;
    public final com.renvalor.android_lib_widget.REditText schoolName;
    /**
     * Shows info.schoolYear followed by the "年" suffix, or nothing when the year is empty.
     */
    public final android.widget.TextView yearSelect;
    /**
     * mboundView3 to mboundView6 show radio1Checked to radio4Checked in that order, and write back
     * to the same fields.
     */
    private final android.widget.RadioButton mboundView3;
    private final android.widget.RadioButton mboundView4;
    private final android.widget.RadioButton mboundView5;
    private final android.widget.RadioButton mboundView6;

    public ActivitySchoolRollBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Passes 1 as the number of observed local fields, which is the model that setInfo
        // registers at index 0.
        super(bindingComponent, root, 1);
        // Fills a 13-slot array. Slots 8 to 12 come from sViewsWithIds, and the lower slots hold
        // the root and the views with bound values. A view of a different type at any slot makes
        // its cast below throw ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.content1 = ((android.widget.LinearLayout) bindings[10]);
        this.gotoSchool3 = ((android.widget.TextView) bindings[7]);
        // Each view that has a bound value gets its tag reset to null once it has been captured.
        this.gotoSchool3.setTag(null);
        this.loanSchoolRollBtn1 = ((android.widget.Button) bindings[12]);
        this.mboundView0 = ((android.widget.LinearLayout) bindings[0]);
        this.mboundView0.setTag(null);
        this.mboundView3 = ((android.widget.RadioButton) bindings[3]);
        this.mboundView3.setTag(null);
        this.mboundView4 = ((android.widget.RadioButton) bindings[4]);
        this.mboundView4.setTag(null);
        this.mboundView5 = ((android.widget.RadioButton) bindings[5]);
        this.mboundView5.setTag(null);
        this.mboundView6 = ((android.widget.RadioButton) bindings[6]);
        this.mboundView6.setTag(null);
        this.radioGroup = ((android.widget.RadioGroup) bindings[11]);
        this.repairReason = ((android.widget.TextView) bindings[8]);
        this.schoolName = ((com.renvalor.android_lib_widget.REditText) bindings[1]);
        this.schoolName.setTag(null);
        this.title = ((android.widget.TextView) bindings[9]);
        this.yearSelect = ((android.widget.TextView) bindings[2]);
        this.yearSelect.setTag(null);
        // Records this binding on the root view.
        setRootTag(root);
        // Sets the full-rebind bit, so the first pass writes every value and also attaches the
        // write-back listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x2. That value passes both the 0x3 test that
                // writes model values and the 0x2 test that attaches listeners.
                mDirtyFlags = 0x2L;
        }
        // Schedules a later executeBindings pass instead of running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true while any bit is set, including the all-ones start value before
        // invalidateAll first runs.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // Id 1 (info) is the only variable here. Any other id returns false, so the caller knows it
            // was not accepted.
            if (1 == variableId) {
                // For a non-null variable of another type, the cast throws ClassCastException. A
                // null is accepted and clears the model.
                setInfo((SchoolRollActivity.SchoolViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setInfo(SchoolRollActivity.SchoolViewModel Info) {
        // Moves the observation at local index 0 to the new model, so the model's change
        // notifications arrive through onFieldChange.
        updateRegistration(0, Info);
        this.mInfo = Info;
        synchronized(this) {
            // Bit 0x1 means the model reference or its contents changed. It is ORed in so that a
            // pending 0x2 is kept.
            mDirtyFlags |= 0x1L;
        }
        // Id 1 is the same id that setVariable accepts for info, so observers of this binding see
        // the change.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public SchoolRollActivity.SchoolViewModel getInfo() {
        return mInfo;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local index 0 is the only registered field, the model from setInfo.
            case 0 :
                return onChangeInfo((SchoolRollActivity.SchoolViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInfo(SchoolRollActivity.SchoolViewModel Info, int fieldId) {
        switch (fieldId) {
            // Field id 0 marks the model dirty and returns true so that a rebind follows. Any
            // other id returns false and changes nothing.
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
            // The bits are taken and cleared under the lock, so a change marked while the views
            // are being written stays pending for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean infoRadio1Checked = false;
        java.lang.String infoUrl = null;
        java.lang.String infoSchoolName = null;
        java.lang.String infoSchoolYear = null;
        boolean infoRadio3Checked = false;
        boolean infoRadio4Checked = false;
        // Read once into a local, so the whole pass works from one model even if setInfo replaces
        // it meanwhile.
        com.renvalor.conch.loan.SchoolRollActivity.SchoolViewModel info = mInfo;
        boolean infoRadio2Checked = false;
        int gotoSchoolVisibility = 0;
        boolean infoSchoolYearEmpty = false;
        java.lang.String yearText = null;
        int radio1TextColor = 0;
        int radio2TextColor = 0;
        int radio3TextColor = 0;
        int radio4TextColor = 0;
        android.graphics.drawable.Drawable radio1Background = null;
        android.graphics.drawable.Drawable radio2Background = null;
        android.graphics.drawable.Drawable radio3Background = null;
        android.graphics.drawable.Drawable radio4Background = null;

        // Runs when the model changed (0x1) or a full rebind was requested (0x2). Otherwise every
        // model-derived write below is skipped.
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null model every value keeps its default: all choices are unchecked and
                // the strings are null. The radios then render unselected, the year text becomes
                // empty and gotoSchool3 is hidden.
                if (info != null) {
                    // read info.radio1Checked
                    infoRadio1Checked = info.radio1Checked;
                    // read info.url
                    infoUrl = info.url;
                    // read info.schoolName
                    infoSchoolName = info.schoolName;
                    // read info.schoolYear
                    infoSchoolYear = info.schoolYear;
                    // read info.radio3Checked
                    infoRadio3Checked = info.radio3Checked;
                    // read info.radio4Checked
                    infoRadio4Checked = info.radio4Checked;
                    // read info.radio2Checked
                    infoRadio2Checked = info.radio2Checked;
                }
            // Records in the local copy of the bits which branch each checked flag took, two bits
            // per choice. For example, radio1Checked true sets 0x800 and 0x80000, and false sets
            // 0x400 and 0x40000.
            if((dirtyFlags & 0x3L) != 0) {
                if(infoRadio1Checked) {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x40000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(infoRadio3Checked) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x4000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(infoRadio4Checked) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x10000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(infoRadio2Checked) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x1000L;
                }
            }

                // read info.radio1Checked ? @color/red : @color/color_383840
                radio1TextColor = ((infoRadio1Checked) ? (getColorFromResource(mboundView3, R.color.red)) : (getColorFromResource(mboundView3, com.renvalor.module.loan.R.color.color_383840)));
                // read info.radio1Checked ? @drawable/widget_bystages_choice_bg : @drawable/widget_bystages_un_choice_bg
                radio1Background = ((infoRadio1Checked) ? (getDrawableFromResource(mboundView3, com.renvalor.module.loan.R.drawable.widget_bystages_choice_bg)) : (getDrawableFromResource(mboundView3, com.renvalor.module.loan.R.drawable.widget_bystages_un_choice_bg)));
                // read TextUtils.isEmpty(info.url)
                boolean infoUrlEmpty = android.text.TextUtils.isEmpty(infoUrl);
                // read TextUtils.isEmpty(info.schoolYear)
                infoSchoolYearEmpty = android.text.TextUtils.isEmpty(infoSchoolYear);
                // read info.radio3Checked ? @color/red : @color/color_383840
                radio3TextColor = ((infoRadio3Checked) ? (getColorFromResource(mboundView5, R.color.red)) : (getColorFromResource(mboundView5, com.renvalor.module.loan.R.color.color_383840)));
                // read info.radio3Checked ? @drawable/widget_bystages_choice_bg : @drawable/widget_bystages_un_choice_bg
                radio3Background = ((infoRadio3Checked) ? (getDrawableFromResource(mboundView5, com.renvalor.module.loan.R.drawable.widget_bystages_choice_bg)) : (getDrawableFromResource(mboundView5, com.renvalor.module.loan.R.drawable.widget_bystages_un_choice_bg)));
                // read info.radio4Checked ? @color/red : @color/color_383840
                radio4TextColor = ((infoRadio4Checked) ? (getColorFromResource(mboundView6, R.color.red)) : (getColorFromResource(mboundView6, com.renvalor.module.loan.R.color.color_383840)));
                // read info.radio4Checked ? @drawable/widget_bystages_choice_bg : @drawable/widget_bystages_un_choice_bg
                radio4Background = ((infoRadio4Checked) ? (getDrawableFromResource(mboundView6, com.renvalor.module.loan.R.drawable.widget_bystages_choice_bg)) : (getDrawableFromResource(mboundView6, com.renvalor.module.loan.R.drawable.widget_bystages_un_choice_bg)));
                // read info.radio2Checked ? @drawable/widget_bystages_choice_bg : @drawable/widget_bystages_un_choice_bg
                radio2Background = ((infoRadio2Checked) ? (getDrawableFromResource(mboundView4, com.renvalor.module.loan.R.drawable.widget_bystages_choice_bg)) : (getDrawableFromResource(mboundView4, com.renvalor.module.loan.R.drawable.widget_bystages_un_choice_bg)));
                // read info.radio2Checked ? @color/red : @color/color_383840
                radio2TextColor = ((infoRadio2Checked) ? (getColorFromResource(mboundView4, R.color.red)) : (getColorFromResource(mboundView4, com.renvalor.module.loan.R.color.color_383840)));
            if((dirtyFlags & 0x3L) != 0) {
                // Sets 0x200000 for an empty or null url and 0x100000 otherwise.
                if(infoUrlEmpty) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                // Sets 0x20 for an empty or null school year and 0x10 for a non-empty one. Bit
                // 0x10 is the one that gates building the year text below.
                if(infoSchoolYearEmpty) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                // an empty url hides gotoSchool3
                gotoSchoolVisibility = ((infoUrlEmpty) ? 0x8 : 0x0);
        }

        // Only a non-empty year gets the suffix. For example, schoolYear "3" sets 0x10 and
        // produces "3年".
        if ((dirtyFlags & 0x10L) != 0) {
            // read info.schoolYear + "年"
            yearText = ((infoSchoolYear)) + ("年");
        }
        // An empty or null year overrides the text to "", so yearSelect never shows "null年".
        if ((dirtyFlags & 0x3L) != 0) {
            // an empty school year shows no text
            if (infoSchoolYearEmpty) {
                yearText = "";
            }
        }
        else {
            // When neither bit is set the text is never written, so this null has no effect.
            yearText = null;
        }
        // All model-derived values are written together, so a change to any model field rewrites
        // all seven bound views.
        if ((dirtyFlags & 0x3L) != 0) {
            // info.url
            this.gotoSchool3.setVisibility(gotoSchoolVisibility);
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView3, radio1Background);
            // Each radio's checked state, text colour and background follow the same flag. A
            // checked radio gets red and the choice background; an unchecked one gets color_383840
            // and the un-choice background.
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView3, infoRadio1Checked);
            this.mboundView3.setTextColor(radio1TextColor);
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView4, radio2Background);
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView4, infoRadio2Checked);
            this.mboundView4.setTextColor(radio2TextColor);
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView5, radio3Background);
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView5, infoRadio3Checked);
            this.mboundView5.setTextColor(radio3TextColor);
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView6, radio4Background);
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView6, infoRadio4Checked);
            this.mboundView6.setTextColor(radio4TextColor);
            // info.schoolName
            android.databinding.adapters.TextViewBindingAdapter.setText(this.schoolName, infoSchoolName);
            // info.schoolYear
            android.databinding.adapters.TextViewBindingAdapter.setText(this.yearSelect, yearText);
        }
        // Listeners are attached only on a full rebind (0x2), that is from the constructor's
        // invalidateAll or a later call to it, and not on each setInfo.
        if ((dirtyFlags & 0x2L) != 0) {
            // The OnCheckedChangeListener argument is null, so the inverse listener, which writes
            // the checked state back to the model, is the only one attached.
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView3, null, mboundView3androidCheckedAttrChanged);
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView4, null, mboundView4androidCheckedAttrChanged);
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView5, null, mboundView5androidCheckedAttrChanged);
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView6, null, mboundView6androidCheckedAttrChanged);
            // Only the inverse listener is given here; the before, on and after text callbacks are
            // null.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.schoolName, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, schoolNameandroidTextAttrChanged);
        }
    }

    public static ActivitySchoolRollBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default component for the four-argument inflate.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivitySchoolRollBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, attaching it to root if requested, and returns its
        // binding.
        return DataBindingUtil.<ActivitySchoolRollBinding>inflate(inflater, R.layout.activity_school_roll, root,
                attachToRoot, bindingComponent);
    }

    public static ActivitySchoolRollBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivitySchoolRollBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, then goes through bind so that the layout tag is checked.
        return bind(inflater.inflate(R.layout.activity_school_roll, null, false), bindingComponent);
    }

    public static ActivitySchoolRollBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivitySchoolRollBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. A view from another layout, or one with no tag
        // (the message then ends in null), causes a RuntimeException.
        if (!"layout/activity_school_roll_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySchoolRollBinding(bindingComponent, view);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
