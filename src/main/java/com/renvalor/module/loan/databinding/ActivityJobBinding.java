/*
 * Connects the job form layout to a JobModel in both directions. When the model is set or reports
 * a change, executeBindings copies its strings into the form's text fields and derives the
 * call-log label, its color, the call icon's visibility and the notice's visibility from it. When
 * the user edits a text field, an inverse listener writes the new text straight back into the
 * matching model field. One dirty-flag word, shared by every method here, records what must be
 * refreshed: 0x1 for info.works, 0x2 for info itself and 0x4 for a full rebind. setInfo and the
 * change callbacks set bits and request a rebind, and executeBindings takes them and clears them
 * in a single pass.
 */
package com.renvalor.module.loan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.renvalor.android_lib_widget.REditText;
import com.renvalor.conch.R;
import com.renvalor.conch.loan.model.JobModel;

/**
 * Exposes the layout's views as public final fields, so callers reach them without lookups, and
 * keeps the bound JobModel in mInfo, which is the one value that executeBindings and every inverse
 * listener read.
 */
public class ActivityJobBinding extends android.databinding.ViewDataBinding  {

    /**
     * No included layouts are declared, so mapBindings receives null here and resolves every view
     * from this one layout.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view resource ids to slots 15 through 30 of the bindings array; those views carry no
     * binding expressions and are found by id, while slots 0 to 14 are found by tag.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids here come from two R classes, and each entry must use the class that actually
        // declares that id in the layout.
        sViewsWithIds.put(R.id.sv_parent, 15);
        sViewsWithIds.put(com.renvalor.module.loan.R.id.parent_phone_layout, 16);
        sViewsWithIds.put(R.id.parent_image, 17);
        sViewsWithIds.put(com.renvalor.module.loan.R.id.roommate_phone_layout, 18);
        sViewsWithIds.put(R.id.roommate_image, 19);
        sViewsWithIds.put(R.id.calllog_container, 20);
        sViewsWithIds.put(com.renvalor.module.loan.R.id.callNext, 21);
        sViewsWithIds.put(R.id.addresslayout, 22);
        sViewsWithIds.put(com.renvalor.module.loan.R.id.address_image, 23);
        sViewsWithIds.put(com.renvalor.module.loan.R.id.address_lable, 24);
        sViewsWithIds.put(R.id.sv_work, 25);
        sViewsWithIds.put(com.renvalor.module.loan.R.id.workLayout, 26);
        sViewsWithIds.put(R.id.addresslayout2, 27);
        sViewsWithIds.put(com.renvalor.module.loan.R.id.address_image2, 28);
        sViewsWithIds.put(com.renvalor.module.loan.R.id.address_lable2, 29);
        // Slot numbers must match the indexes the constructor reads; submit is taken from
        // bindings[30], the last of the 31 slots.
        sViewsWithIds.put(R.id.submit, 30);
    }
    // views
    public final android.widget.TextView addr1;
    public final android.widget.ImageView addressImage;
    public final android.widget.ImageView addressImage2;
    public final android.widget.TextView addressLable;
    public final android.widget.TextView addressLable2;
    public final android.widget.RelativeLayout addresslayout;
    public final android.widget.RelativeLayout addresslayout2;
    /**
     * Visible only while info.callLogOk is true; otherwise INVISIBLE, so it still keeps its place
     * in the layout.
     */
    public final android.widget.ImageView callIcon;
    public final android.widget.ImageView callNext;
    public final android.widget.RelativeLayout calllogContainer;
    /**
     * A TextView, yet bound both ways: its text watcher copies any text set on it back into
     * info.companyAddress1.
     */
    public final android.widget.TextView companyAddress1;
    public final com.renvalor.android_lib_widget.REditText companyAddress2;
    /**
     * Shows info.works.companyName, so it is refreshed when either info (0x2) or works (0x1) is
     * marked dirty.
     */
    public final com.renvalor.android_lib_widget.REditText companyName;
    public final com.renvalor.android_lib_widget.REditText companyPhoneAfter;
    public final com.renvalor.android_lib_widget.REditText companyPhoneBefore;
    /**
     * Shows info.repairReason and is hidden with GONE whenever that text is null or empty.
     */
    public final android.widget.TextView couponNotifyText;
    public final REditText detailAddress;
    /**
     * Root ScrollView at slot 0; no expression writes to it, and only its binding tag is cleared
     * in the constructor.
     */
    private final android.widget.ScrollView mboundView0;
    public final android.widget.ImageView parentImage;
    public final REditText parentName;
    public final EditText parentPhone;
    public final android.widget.RelativeLayout parentPhoneLayout;
    public final android.widget.ImageView roommateImage;
    public final REditText roommateName;
    public final REditText roommatePhone;
    public final android.widget.RelativeLayout roommatePhoneLayout;
    /**
     * Both its text and its color follow info.callLogOk: one message in green when true, another
     * in red when false or when no info is bound.
     */
    public final android.widget.TextView selectCallLog;
    public final android.widget.Button submit;
    /**
     * Found by id only; after construction this class neither reads nor writes it.
     */
    public final com.renvalor.android_lib_widget.SegmentView svParent;
    public final com.renvalor.android_lib_widget.SegmentView svWork;
    public final android.widget.LinearLayout workLayout;
    // variables
    private JobModel mInfo;
    // listeners
    private android.databinding.InverseBindingListener addr1androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Fires from the text watcher installed in executeBindings after each edit of addr1; it
        // assigns the current text to info.address1 as a plain field write, so no dirty bit is set
        // and the view is not refreshed from the model in response.
        @Override
        public void onChange() {
            // Inverse of info.address1
            //         is info.address1 = callbackArg_0
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(addr1);
            // info
            com.renvalor.conch.loan.model.JobModel info = mInfo;

            // With no model bound, the edited text stays only in the view; no model is created to
            // hold it.
            if (info != null) {
                info.address1 = ((java.lang.String) (callbackArg_0));
            }
        }
    };

    /**
     * Same write-back as above, for companyAddress1 into info.companyAddress1.
     */
    private android.databinding.InverseBindingListener companyAddress1androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of info.companyAddress1
            //         is info.companyAddress1 = callbackArg_0
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(companyAddress1);
            // info
            com.renvalor.conch.loan.model.JobModel info = mInfo;

            if (info != null) {
                info.companyAddress1 = ((java.lang.String) (callbackArg_0));
            }
        }
    };
    /**
     * Writes companyAddress2's text into info.companyAddress2 when a model is bound.
     */
    private android.databinding.InverseBindingListener companyAddress2androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of info.companyAddress2
            //         is info.companyAddress2 = callbackArg_0
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(companyAddress2);
            // info
            com.renvalor.conch.loan.model.JobModel info = mInfo;

            if (info != null) {
                info.companyAddress2 = ((java.lang.String) (callbackArg_0));
            }
        }
    };
    /**
     * Writes into the nested works object rather than into info directly.
     */
    private android.databinding.InverseBindingListener companyNameandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of info.works.companyName
            //         is info.works.companyName = callbackArg_0
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(companyName);
            // info
            com.renvalor.conch.loan.model.JobModel info = mInfo;

            if (info != null) {
                // info.works
                com.renvalor.conch.loan.model.JobModel.WorkBean infoWorks = info.works;
                // Both info and info.works must be non-null; an edit made while works is null is
                // kept only in the view and lost on the next rebind of these fields.
                if (infoWorks != null) {
                    infoWorks.companyName = ((java.lang.String) (callbackArg_0));
                }
            }
        }
    };
    /**
     * Same nested write-back for companyPhoneAfter, guarded by the same two null checks.
     */
    private android.databinding.InverseBindingListener companyPhoneAfterandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of info.works.companyPhoneAfter
            //         is info.works.companyPhoneAfter = callbackArg_0
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(companyPhoneAfter);
            // info
            com.renvalor.conch.loan.model.JobModel info = mInfo;

            if (info != null) {
                // info.works
                com.renvalor.conch.loan.model.JobModel.WorkBean infoWorks = info.works;
                if (infoWorks != null) {
                    infoWorks.companyPhoneAfter = ((java.lang.String) (callbackArg_0));
                }
            }
        }
    };
    /**
     * Same nested write-back for companyPhoneBefore.
     */
    private android.databinding.InverseBindingListener companyPhoneBeforeandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of info.works.companyPhoneBefore
            //         is info.works.companyPhoneBefore = callbackArg_0
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(companyPhoneBefore);
            // info
            com.renvalor.conch.loan.model.JobModel info = mInfo;

            if (info != null) {
                // info.works
                com.renvalor.conch.loan.model.JobModel.WorkBean infoWorks = info.works;
                if (infoWorks != null) {
                    infoWorks.companyPhoneBefore = ((java.lang.String) (callbackArg_0));
                }
            }
        }
    };
    /**
     * detailAddress writes into info.live_address, the field executeBindings also reads for it.
     */
    private android.databinding.InverseBindingListener detailAddressandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of info.live_address
            //         is info.live_address = callbackArg_0
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(detailAddress);
            // info
            com.renvalor.conch.loan.model.JobModel info = mInfo;

            if (info != null) {
                info.live_address = ((java.lang.String) (callbackArg_0));
            }
        }
    };
    /**
     * parentName writes into info.parent_name.
     */
    private android.databinding.InverseBindingListener parentNameandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of info.parent_name
            //         is info.parent_name = callbackArg_0
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(parentName);
            // info
            com.renvalor.conch.loan.model.JobModel info = mInfo;

            if (info != null) {
                info.parent_name = ((java.lang.String) (callbackArg_0));
            }
        }
    };
    /**
     * parentPhone writes into info.parent_mobile.
     */
    private android.databinding.InverseBindingListener parentPhoneandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of info.parent_mobile
            //         is info.parent_mobile = callbackArg_0
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(parentPhone);
            // info
            com.renvalor.conch.loan.model.JobModel info = mInfo;

            if (info != null) {
                info.parent_mobile = ((java.lang.String) (callbackArg_0));
            }
        }
    };
    /**
     * The roommate fields write into the classmate fields: roommateName into info.classmate_name.
     */
    private android.databinding.InverseBindingListener roommateNameandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of info.classmate_name
            //         is info.classmate_name = callbackArg_0
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(roommateName);
            // info
            com.renvalor.conch.loan.model.JobModel info = mInfo;

            if (info != null) {
                info.classmate_name = ((java.lang.String) (callbackArg_0));
            }
        }
    };
    /**
     * roommatePhone writes into info.classmate_mobile.
     */
    private android.databinding.InverseBindingListener roommatePhoneandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of info.classmate_mobile
            //         is info.classmate_mobile = callbackArg_0
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(roommatePhone);
            // info
            com.renvalor.conch.loan.model.JobModel info = mInfo;

            if (info != null) {
                info.classmate_mobile = ((java.lang.String) (callbackArg_0));
            }
        }
    };

    public ActivityJobBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 2 sizes the observable registration slots used by updateRegistration: slot 0 for
        // info.works, slot 1 for info.
        super(bindingComponent, root, 2);
        // Collects 31 views: those tagged by the layout land in slots 0 to 14, the rest in the
        // slots listed in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds);
        this.addr1 = (android.widget.TextView) bindings[8];
        // Only views in slots 0 to 14 carry binding tags, so only those are cleared; the id-found
        // views in slots 15 to 30 are left as they are.
        this.addr1.setTag(null);
        this.addressImage = (android.widget.ImageView) bindings[23];
        this.addressImage2 = (android.widget.ImageView) bindings[28];
        this.addressLable = (android.widget.TextView) bindings[24];
        this.addressLable2 = (android.widget.TextView) bindings[29];
        this.addresslayout = (android.widget.RelativeLayout) bindings[22];
        this.addresslayout2 = (android.widget.RelativeLayout) bindings[27];
        this.callIcon = (android.widget.ImageView) bindings[6];
        this.callIcon.setTag(null);
        this.callNext = (android.widget.ImageView) bindings[21];
        this.calllogContainer = (android.widget.RelativeLayout) bindings[20];
        this.companyAddress1 = (android.widget.TextView) bindings[13];
        this.companyAddress1.setTag(null);
        this.companyAddress2 = (com.renvalor.android_lib_widget.REditText) bindings[14];
        this.companyAddress2.setTag(null);
        this.companyName = (com.renvalor.android_lib_widget.REditText) bindings[10];
        this.companyName.setTag(null);
        this.companyPhoneAfter = (com.renvalor.android_lib_widget.REditText) bindings[12];
        this.companyPhoneAfter.setTag(null);
        this.companyPhoneBefore = (com.renvalor.android_lib_widget.REditText) bindings[11];
        this.companyPhoneBefore.setTag(null);
        this.couponNotifyText = (android.widget.TextView) bindings[1];
        this.couponNotifyText.setTag(null);
        this.detailAddress = (REditText) bindings[9];
        this.detailAddress.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.parentImage = (android.widget.ImageView) bindings[17];
        this.parentName = (REditText) bindings[2];
        this.parentName.setTag(null);
        this.parentPhone = (EditText) bindings[3];
        this.parentPhone.setTag(null);
        this.parentPhoneLayout = (android.widget.RelativeLayout) bindings[16];
        this.roommateImage = (android.widget.ImageView) bindings[19];
        this.roommateName = (REditText) bindings[4];
        this.roommateName.setTag(null);
        this.roommatePhone = (REditText) bindings[5];
        this.roommatePhone.setTag(null);
        this.roommatePhoneLayout = (android.widget.RelativeLayout) bindings[18];
        this.selectCallLog = (android.widget.TextView) bindings[7];
        this.selectCallLog.setTag(null);
        this.submit = (android.widget.Button) bindings[30];
        this.svParent = (com.renvalor.android_lib_widget.SegmentView) bindings[15];
        this.svWork = (com.renvalor.android_lib_widget.SegmentView) bindings[25];
        this.workLayout = (android.widget.LinearLayout) bindings[26];
        // Marks the root view with this binding.
        setRootTag(root);
        // Replaces the field's all-ones start value with 0x4, so the first executeBindings pass
        // both fills every view and installs the text watchers.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs; 0x4 alone is enough, because 0x4 passes both the 0x6 and the 0x7
     * checks in executeBindings, so every view is refreshed.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // Called outside the lock; only the flag write needs it.
        requestRebind();
    }

    /**
     * True while any bit is set, including the full-rebind 0x4, until executeBindings takes the
     * flags and resets them to 0.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Id 3 routes to setInfo and returns true; any other id is ignored and returns false. A value
     * for id 3 that is not a JobModel throws ClassCastException from the cast.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 3 :
                setInfo((com.renvalor.conch.loan.model.JobModel) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setInfo(JobModel Info) {
        // Registers for change notifications on the new model in slot 1 before storing it, so its
        // later notifications reach onFieldChange case 1.
        updateRegistration(1, Info);
        this.mInfo = Info;
        synchronized(this) {
            // Marks only 0x2; the text watchers are not reattached, because each one reads mInfo
            // at the moment it fires.
            mDirtyFlags |= 0x2L;
        }
        // Announces variable id 3 as changed, then schedules executeBindings.
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public JobModel getInfo() {
        return mInfo;
    }

    /**
     * Dispatches by registration slot: slot 0 is the works object, slot 1 is info; any other slot
     * returns false and schedules nothing.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeInfoWorks((com.renvalor.conch.loan.model.JobModel.WorkBean) object, fieldId);
            case 1 :
                return onChangeInfo((com.renvalor.conch.loan.model.JobModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 marks 0x1; executeBindings then re-reads just the three company strings from
     * works. Other field ids return false, so nothing is rebound.
     */
    private boolean onChangeInfoWorks(com.renvalor.conch.loan.model.JobModel.WorkBean InfoWorks, int fieldId) {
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
    /**
     * Only field id 0 marks 0x2, which makes the next pass re-read every info string and the works
     * object; other field ids return false.
     */
    private boolean onChangeInfo(com.renvalor.conch.loan.model.JobModel Info, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so a change reported while views are being
        // updated sets fresh bits and gets its own later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are exactly what the views receive when info is null: null texts,
        // callLogOk false and visibilities derived from that.
        boolean infoCallLogOk = false;
        java.lang.String infoParentName = null;
        java.lang.String infoAddress1 = null;
        int selectCallLogAndroidColorGreenInfoCallLogOkAndroidColorRedInfoCallLogOk = 0;
        java.lang.String infoClassmateName = null;
        com.renvalor.conch.loan.model.JobModel info = mInfo;
        java.lang.String infoParentMobile = null;
        java.lang.String infoWorksCompanyName = null;
        com.renvalor.conch.loan.model.JobModel.WorkBean infoWorks = null;
        java.lang.String infoCompanyAddress1 = null;
        java.lang.String infoWorksCompanyPhoneBefore = null;
        java.lang.String infoRepairReason = null;
        java.lang.String infoOkinfoNoCallLog = null;
        int androidVisibilityVISIBLEAndroidVisibilityINVISIBLE = 0;
        java.lang.String infoCompanyAddress2 = null;
        java.lang.String infoClassmateMobile = null;
        int infoRepairReasonAndroidViewVISIBLEAndroidViewGONE = 0;
        java.lang.String infoWorksCompanyPhoneAfter = null;
        java.lang.String infoLiveAddress = null;

        // Example: a works-only change leaves 0x1; 0x1 & 0x7 is nonzero, so this block runs, but
        // 0x1 & 0x6 is zero, so only the works strings below are read and only the three company
        // fields are written.
        if ((dirtyFlags & 0x7L) != 0) {

                if ((dirtyFlags & 0x6L) != 0) {

                        // With info null, every string stays null and infoCallLogOk stays false,
                        // so the derived values below still compute: red color, INVISIBLE icon,
                        // the not-selected message and GONE for the notice.
                        if (info != null) {
                            // read info.address1
                            infoAddress1 = info.address1;
                            // read info.callLogOk
                            infoCallLogOk = info.callLogOk;
                            // read info.companyAddress2
                            infoCompanyAddress2 = info.companyAddress2;
                            // read info.classmate_mobile
                            infoClassmateMobile = info.classmate_mobile;
                            // read info.parent_name
                            infoParentName = info.parent_name;
                            // read info.repairReason
                            infoRepairReason = info.repairReason;
                            // read info.companyAddress1
                            infoCompanyAddress1 = info.companyAddress1;
                            // read info.classmate_name
                            infoClassmateName = info.classmate_name;
                            // read info.parent_mobile
                            infoParentMobile = info.parent_mobile;
                            // read info.live_address
                            infoLiveAddress = info.live_address;
                        }

                        if ((dirtyFlags & 0x6L) != 0) {
                                if (infoCallLogOk) {
                                        dirtyFlags |= 0x10L;
                                        dirtyFlags |= 0x40L;
                                        dirtyFlags |= 0x400L;
                                }
                                else {
                                        dirtyFlags |= 0x8L;
                                        dirtyFlags |= 0x20L;
                                        dirtyFlags |= 0x200L;
                                }
                        }

                        // read info.callLogOk ? " 选择成功" : " 请选择同事/朋友的通话记录"
                        infoOkinfoNoCallLog = ((infoCallLogOk) ? (" 选择成功") : (" 请选择同事/朋友的通话记录"));
                        // read info.callLogOk ? @color/green : @color/red
                        selectCallLogAndroidColorGreenInfoCallLogOkAndroidColorRedInfoCallLogOk = ((infoCallLogOk) ? (getColorFromResource(selectCallLog, R.color.green)) : (getColorFromResource(selectCallLog, R.color.red)));
                        // read info.callLogOk ? View.VISIBLE : View.INVISIBLE
                        androidVisibilityVISIBLEAndroidVisibilityINVISIBLE = ((infoCallLogOk) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                        // read TextUtils.isEmpty(info.repairReason)
                        boolean infoRepairReasonEmpty = android.text.TextUtils.isEmpty(infoRepairReason);
                        // TextUtils.isEmpty treats null and "" alike, so a missing or blank
                        // repairReason hides the notice with GONE, which, unlike INVISIBLE, also
                        // frees its space.
                        if((dirtyFlags & 0x6L) != 0) {
                                if(infoRepairReasonEmpty) {
                                        dirtyFlags |= 0x100L;
                                } else {
                                        dirtyFlags |= 0x80L;
                                }
                        }

                        // read TextUtils.isEmpty(info.repairReason) ? View.GONE : View.VISIBLE
                        infoRepairReasonAndroidViewVISIBLEAndroidViewGONE = ((infoRepairReasonEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }

                // info.works is read on every pass, even a works-only one, because the
                // registration below must follow whichever works object info holds right now.
                if (info != null) {
                    // read info.works
                    infoWorks = info.works;
                }
                // Moves slot 0's listener to the current works object, so after info.works is
                // replaced and info is rebound, changes on the new object arrive at
                // onChangeInfoWorks.
                updateRegistration(0, infoWorks);

                // A null works leaves the three company strings null, which clears those fields
                // below.
                if (infoWorks != null) {
                    // read info.works.companyName
                    infoWorksCompanyName = infoWorks.companyName;
                    // read info.works.companyPhoneBefore
                    infoWorksCompanyPhoneBefore = infoWorks.companyPhoneBefore;
                    // read info.works.companyPhoneAfter
                    infoWorksCompanyPhoneAfter = infoWorks.companyPhoneAfter;
                }
        }
        // Runs for 0x2 or 0x4 only; a works-only pass skips it, so these views keep their current
        // content.
        if ((dirtyFlags & 0x6L) != 0) {

                android.databinding.adapters.TextViewBindingAdapter.setText(this.addr1, infoAddress1);
                this.callIcon.setVisibility(androidVisibilityVISIBLEAndroidVisibilityINVISIBLE);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.companyAddress1, infoCompanyAddress1);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.companyAddress2, infoCompanyAddress2);
                // couponNotifyText gets info.repairReason as text, then the visibility derived
                // from that same value.
                android.databinding.adapters.TextViewBindingAdapter.setText(this.couponNotifyText, infoRepairReason);
                this.couponNotifyText.setVisibility(infoRepairReasonAndroidViewVISIBLEAndroidViewGONE);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.detailAddress, infoLiveAddress);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.parentName, infoParentName);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.parentPhone, infoParentMobile);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.roommateName, infoClassmateName);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.roommatePhone, infoClassmateMobile);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.selectCallLog, infoOkinfoNoCallLog);
                // The color was resolved earlier from selectCallLog's resources, green or red by
                // callLogOk.
                this.selectCallLog.setTextColor(selectCallLogAndroidColorGreenInfoCallLogOkAndroidColorRedInfoCallLogOk);
        }
        // Watchers are attached only on a full rebind (0x4), which the constructor triggers once;
        // a model set with setInfo needs none, since each listener reads mInfo when it fires.
        if ((dirtyFlags & 0x4L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.addr1, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, addr1androidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.companyAddress1, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, companyAddress1androidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.companyAddress2, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, companyAddress2androidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.companyName, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, companyNameandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.companyPhoneAfter, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, companyPhoneAfterandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.companyPhoneBefore, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, companyPhoneBeforeandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.detailAddress, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, detailAddressandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.parentName, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, parentNameandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.parentPhone, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, parentPhoneandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.roommateName, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, roommateNameandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.roommatePhone, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, roommatePhoneandroidTextAttrChanged);
        }
        // The company fields depend on both info and works, so any of the three bits refreshes
        // them, using the values read in the first block.
        if ((dirtyFlags & 0x7L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.companyName, infoWorksCompanyName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.companyPhoneAfter, infoWorksCompanyPhoneAfter);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.companyPhoneBefore, infoWorksCompanyPhoneBefore);
        }
    }

    /**
     * Uses the default binding component; every inflate overload ends in a binding for
     * R.layout.activity_job.
     */
    public static ActivityJobBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityJobBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            DataBindingComponent bindingComponent) {
        // Passes root and attachToRoot through to DataBindingUtil.inflate, and the result is cast
        // to this class.
        return (ActivityJobBinding) DataBindingUtil.inflate(inflater, R.layout.activity_job, root, attachToRoot, bindingComponent);
    }

    public static ActivityJobBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityJobBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then binds the result through the tag
        // check in bind.
        return bind(inflater.inflate(R.layout.activity_job, null, false), bindingComponent);
    }

    public static ActivityJobBinding bind(View view) {
        // Uses the default binding component for the tag-checked bind below.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityJobBinding bind(View view, DataBindingComponent bindingComponent) {
        // The view's tag must equal the layout tag this class expects; any other view, including
        // one with no tag, throws RuntimeException instead of binding the wrong layout.
        if (!"layout/activity_job_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // Each call builds a new binding, which in turn runs the constructor's full first rebind.
        return new ActivityJobBinding(bindingComponent, view);
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): info.works
        flag 1 (0x2L): info
        flag 2 (0x4L): null
    flag mapping end*/
}
