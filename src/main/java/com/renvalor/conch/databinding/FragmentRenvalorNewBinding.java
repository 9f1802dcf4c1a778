/*
 * Binds the new home fragment layout to one HomePageNew value and keeps several views in step with
 * it. setPageNew stores the page, observes it in slot 0 and sets dirty bit 1. executeBindings
 * reads the page, observes its loan_info in slot 1, and pushes the message count, button text and
 * state, grid info and month, and monthly return into the views. A change reported by the page
 * sets bit 1, a change by the loan info sets bit 2, and invalidateAll sets bit 4, which also
 * attaches the inverse listener. That listener works the other way, copying the grid's chosen
 * month back into loan_info.
 */
package com.renvalor.conch.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.renvalor.conch.NewHomeFragment;
import com.renvalor.conch.R;
import com.renvalor.conch.gson.homePageNew.vo.HomePageNew;
import com.renvalor.conch.loan.model.LoanInfo;
import com.renvalor.conch.loan.widget.PeriodsGrid;
import com.renvalor.frame.widget.MySeekBar;
import com.renvalor.frame.widget.ScrollTextView;
import com.renvalor.frame.widget.danmu.DanMuView;
import com.youth.banner.Banner;

public class FragmentRenvalorNewBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final Banner bannerCover;
    public final FrameLayout bannerLayout;
    public final ImageView btNotice;
    public final ImageView btScanCode;
    public final DanMuView danmuView;
    private final FrameLayout errorFrameLayout;
    public final PeriodsGrid homeStagesGridview;
    public final LinearLayout mainAuditCenter;
    public final ScrollView mainHomeLayoutSv;
    public final TextView mainMonthRate;
    public final LinearLayout mainRepay;
    public final TextView mainTvDetail;
    /**
     * Runs when the grid reports a new month2 and writes that month into the current page's
     * loan_info; if there is no page or no loan_info, the change is dropped.
     */
    private InverseBindingListener month2AttrChangedListener = new InverseBindingListener() {
        public void onChange() {
            LoanInfo loan_infoGetLoan_info = null;
            int month2 = FragmentRenvalorNewBinding.this.homeStagesGridview.getMonth2();
            HomePageNew homePageNew = FragmentRenvalorNewBinding.this.mPageNew;
            if (homePageNew != null) {
                loan_infoGetLoan_info = homePageNew.loan_info;
            }
            if (loan_infoGetLoan_info != null) {
                loan_infoGetLoan_info.setMonth(month2);
            }
        }
    };
    public final View newHomeError;
    public final MySeekBar newSeekBar;
    public final LinearLayout noteUserLayout;
    public final ScrollTextView noteUserStv;
    /**
     * Stays null until setPageNew is called; executeBindings then shows defaults: message "0" and
     * month 0.
     */
    private HomePageNew mPageNew;
    private long mDirtyFlags = -1;
    public final Button rightNowSubmit;
    public final Toolbar toolbar;
    public final TextView tvChoosePeriods;
    public final TextView tvHomeMessage;
    public final TextView tvKaopu;
    public final TextView tvMaybe;
    public final TextView tvMaybeMoney;

    static {
        sViewsWithIds.put(R.id.banner_layout, 6);
        sViewsWithIds.put(R.id.bannerCover, 7);
        sViewsWithIds.put(R.id.note_user_layout, 8);
        sViewsWithIds.put(R.id.note_user_stv, 9);
        sViewsWithIds.put(R.id.toolbar, 10);
        sViewsWithIds.put(R.id.bt_scan_code, 11);
        sViewsWithIds.put(R.id.bt_notice, 12);
        sViewsWithIds.put(R.id.danmu_view, 13);
        sViewsWithIds.put(R.id.main_audit_center, 14);
        sViewsWithIds.put(R.id.main_repay, 15);
        sViewsWithIds.put(R.id.tv_kaopu, 16);
        sViewsWithIds.put(R.id.main_month_rate, 17);
        sViewsWithIds.put(R.id.newSeekBar, 18);
        sViewsWithIds.put(R.id.tv_choose_periods, 19);
        sViewsWithIds.put(R.id.tv_maybe, 20);
        sViewsWithIds.put(R.id.main_tv_detail, 21);
    }

    public FragmentRenvalorNewBinding(DataBindingComponent db, View root) {
        // The 2 reserves two observed slots, 0 for the page and 1 for its loan_info, matching the
        // two cases in onFieldChange.
        super(db, root, 2);
        // 22 slots: the root at 0, five views with bound attributes at 1 to 5, and sixteen id-only
        // views at 6 to 21.
        Object[] bindings = mapBindings(db, root, 22, sIncludes, sViewsWithIds);
        this.bannerCover = (Banner) bindings[7];
        this.bannerLayout = (FrameLayout) bindings[6];
        this.btNotice = (ImageView) bindings[12];
        this.btScanCode = (ImageView) bindings[11];
        this.danmuView = (DanMuView) bindings[13];
        this.homeStagesGridview = (PeriodsGrid) bindings[3];
        this.homeStagesGridview.setTag(null);
        this.mainAuditCenter = (LinearLayout) bindings[14];
        this.mainHomeLayoutSv = (ScrollView) bindings[0];
        this.mainHomeLayoutSv.setTag(null);
        this.mainMonthRate = (TextView) bindings[17];
        this.mainRepay = (LinearLayout) bindings[15];
        this.mainTvDetail = (TextView) bindings[21];
        this.errorFrameLayout = (FrameLayout) bindings[2];
        this.errorFrameLayout.setTag(null);
        this.newHomeError = (View) bindings[2];
        this.newHomeError.setTag(null);
        this.newSeekBar = (MySeekBar) bindings[18];
        this.noteUserLayout = (LinearLayout) bindings[8];
        this.noteUserStv = (ScrollTextView) bindings[9];
        this.rightNowSubmit = (Button) bindings[5];
        this.rightNowSubmit.setTag(null);
        this.toolbar = (Toolbar) bindings[10];
        this.tvChoosePeriods = (TextView) bindings[19];
        this.tvHomeMessage = (TextView) bindings[1];
        this.tvHomeMessage.setTag(null);
        this.tvKaopu = (TextView) bindings[16];
        this.tvMaybe = (TextView) bindings[20];
        this.tvMaybeMoney = (TextView) bindings[4];
        this.tvMaybeMoney.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 is set only here, so a full invalidate is the one case that also attaches the
            // month2 listener in executeBindings.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        // Id 7 is the only variable accepted; it is the same id that setPageNew passes to
        // notifyPropertyChanged.
        switch (variableId) {
            case 7:
                setPageNew((HomePageNew) variable);
                return true;
            default:
                return false;
        }
    }

    public void setPageNew(HomePageNew PageNew) {
        // Moves slot-0 observation to the new page so its later changes reach onChangePageNew; the
        // new page then takes effect through bit 1 and the rebind.
        updateRegistration(0, PageNew);
        this.mPageNew = PageNew;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    public HomePageNew getPageNew() {
        return this.mPageNew;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangePageNew((HomePageNew) object, fieldId);
            case 1:
                return onChangePageNewLoanInfo((LoanInfo) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only fieldId 0 sets bit 1; any other field id returns false, so no rebind follows.
     */
    private boolean onChangePageNew(HomePageNew PageNew, int fieldId) {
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
     * Follows the same rule as the page, but sets bit 2, which refreshes the grid and monthly
     * return without touching the button or the message.
     */
    private boolean onChangePageNewLoanInfo(LoanInfo loan_info, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 2;
                }
                return true;
            default:
                return false;
        }
    }

    protected void executeBindings() {
        long j;
        int month;
        synchronized (this) {
            // Taking a snapshot and resetting under the lock means changes that arrive during the
            // view updates set fresh bits and get their own rebind.
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        int messageNum = 0;
        boolean isDisable = false;
        String buttonString = null;
        HomePageNew pageNew = this.mPageNew;
        String pageNewComputeMessageNum = null;
        LoanInfo pageNewLoan_info = null;
        // Masks: 7 means any bit, 5 means a page change or a full invalidate, and 4 means only a
        // full invalidate. Example: after setPageNew j is 1, so the page and loan views update but
        // the listener is not attached again; after a loan_info change j is 2, so only the grid
        // and the monthly return update.
        if ((j & 7) != 0) {
            if ((j & 5) != 0) {
                if (pageNew != null) {
                    messageNum = pageNew.appMessageNum;
                    isDisable = pageNew.disable;
                    buttonString = pageNew.buttonStr;
                }
                // With appMessageNum 3 this gives "3"; with no page, messageNum stays 0 and the
                // text is "0".
                pageNewComputeMessageNum = "" + messageNum;
            }
            if (pageNew != null) {
                pageNewLoan_info = pageNew.loan_info;
            }
            // Registering on every pass that reaches here means changes on whichever loan_info the
            // page holds now will set bit 2.
            updateRegistration(1, pageNewLoan_info);
            if (pageNewLoan_info != null) {
                month = pageNewLoan_info.getMonth();
            } else {
                // With no loan info the month is 0, and that value is still passed to the grid.
                month = 0;
            }
        } else {
            pageNewComputeMessageNum = null;
            isDisable = false;
            month = 0;
        }
        if ((7 & j) != 0) {
            this.homeStagesGridview.setInfo(pageNewLoan_info);
            this.homeStagesGridview.setMonth2(month);
            // Receives the loan info itself, which may be null, and fills tvMaybeMoney from it.
            NewHomeFragment.bindMonthReturn(this.tvMaybeMoney, pageNewLoan_info);
        }
        if ((4 & j) != 0) {
            // Attached only on a full invalidate, which the constructor triggers, so the first
            // bind wires the grid's month back to loan_info.
            PeriodsGrid.bindMonth2Listener(this.homeStagesGridview, this.month2AttrChangedListener);
        }
        if ((5 & j) != 0) {
            Button button = this.rightNowSubmit;
            button.setEnabled(isDisable);
            // The button text comes straight from buttonStr and is null when there is no page.
            TextViewBindingAdapter.setText(this.rightNowSubmit, buttonString);
            TextViewBindingAdapter.setText(this.tvHomeMessage, pageNewComputeMessageNum);
        }
    }

    public static FragmentRenvalorNewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentRenvalorNewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragmentRenvalorNewBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_renvalor_new, root, attachToRoot, bindingComponent);
    }

    public static FragmentRenvalorNewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentRenvalorNewBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_renvalor_new, null, false), bindingComponent);
    }

    public static FragmentRenvalorNewBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentRenvalorNewBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view inflated from fragment_renvalor_new has this tag. Any other view makes
        // bind() throw instead of mapping the wrong slots.
        if ("layout/fragment_renvalor_new_0".equals(view.getTag())) {
            return new FragmentRenvalorNewBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
