package com.renvalor.conch.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.renvalor.conch.MineFragment;
import com.renvalor.conch.MineViewModel;
import com.renvalor.conch.R;

/**
 * Binding for the fragment_mine_new layout (the mine tab). Binds a MineViewModel: its plain fields
 * are re-read on notifyChange(), headUrl is observed by itself, and every clickable row gets the
 * view model's onClickListener.
 */
public class FragmentMineNewBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rl_mine_user_info, 25);
    }

    public final LinearLayout allBill;
    public final LinearLayout days7Bill;
    public final ImageView imageHead;
    private final ScrollView mboundView0;
    public final TextView mineAccountHistory;
    public final TextView mineRecharge;
    public final TextView mineWithdraw;
    public final LinearLayout monthBill;
    public final RelativeLayout rlMineAuth;
    public final RelativeLayout rlMineBankcard;
    public final RelativeLayout rlMineCoupon;
    public final RelativeLayout rlMineLogin;
    public final RelativeLayout rlMineSetting;
    public final RelativeLayout rlMineUserInfo;
    public final RelativeLayout rlMyAccount;
    public final TextView tvBalance;
    public final TextView tvCoupon;
    public final TextView tvDegree;
    public final TextView tvMobile;
    public final TextView tvMoney7days;
    public final TextView tvMoneyAll;
    public final TextView tvMoneyMonth;
    public final TextView tvMoneyMonthTitle;
    public final TextView tvName;
    public final TextView tvNotAuthenticate;
    public final TextView tvSigned;
    private MineViewModel mViewModel;
    private long mDirtyFlags = -1;

    public FragmentMineNewBinding(DataBindingComponent bindingComponent, View root) {
        // Two observed objects: slot 0 is viewModel, slot 1 its headUrl.
        super(bindingComponent, root, 2);
        Object[] bindings = mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds);
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.imageHead = (ImageView) bindings[1];
        this.imageHead.setTag(null);
        this.tvName = (TextView) bindings[2];
        this.tvName.setTag(null);
        this.tvMobile = (TextView) bindings[3];
        this.tvMobile.setTag(null);
        this.tvDegree = (TextView) bindings[4];
        this.tvDegree.setTag(null);
        this.tvSigned = (TextView) bindings[5];
        this.tvSigned.setTag(null);
        this.rlMineLogin = (RelativeLayout) bindings[6];
        this.rlMineLogin.setTag(null);
        this.rlMyAccount = (RelativeLayout) bindings[7];
        this.rlMyAccount.setTag(null);
        this.tvBalance = (TextView) bindings[8];
        this.tvBalance.setTag(null);
        this.mineWithdraw = (TextView) bindings[9];
        this.mineWithdraw.setTag(null);
        this.mineRecharge = (TextView) bindings[10];
        this.mineRecharge.setTag(null);
        this.mineAccountHistory = (TextView) bindings[11];
        this.mineAccountHistory.setTag(null);
        this.days7Bill = (LinearLayout) bindings[12];
        this.days7Bill.setTag(null);
        this.tvMoney7days = (TextView) bindings[13];
        this.tvMoney7days.setTag(null);
        this.monthBill = (LinearLayout) bindings[14];
        this.monthBill.setTag(null);
        this.tvMoneyMonth = (TextView) bindings[15];
        this.tvMoneyMonth.setTag(null);
        this.tvMoneyMonthTitle = (TextView) bindings[16];
        this.tvMoneyMonthTitle.setTag(null);
        this.allBill = (LinearLayout) bindings[17];
        this.allBill.setTag(null);
        this.tvMoneyAll = (TextView) bindings[18];
        this.tvMoneyAll.setTag(null);
        this.rlMineAuth = (RelativeLayout) bindings[19];
        this.rlMineAuth.setTag(null);
        this.tvNotAuthenticate = (TextView) bindings[20];
        this.tvNotAuthenticate.setTag(null);
        this.rlMineCoupon = (RelativeLayout) bindings[21];
        this.rlMineCoupon.setTag(null);
        this.tvCoupon = (TextView) bindings[22];
        this.tvCoupon.setTag(null);
        this.rlMineBankcard = (RelativeLayout) bindings[23];
        this.rlMineBankcard.setTag(null);
        this.rlMineSetting = (RelativeLayout) bindings[24];
        this.rlMineSetting.setTag(null);
        this.rlMineUserInfo = (RelativeLayout) bindings[25];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Dirty bits: 1 viewModel changed, 2 headUrl changed, 4 full rebind.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 8:
                setViewModel((MineViewModel) variable);
                return true;
            default:
                return false;
        }
    }

    public void setViewModel(MineViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    public MineViewModel getViewModel() {
        return this.mViewModel;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // notifyChange() reports field id 0 (_all): every plain field is read again.
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 1;
                    }
                    return true;
                }
                return false;
            case 1:
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 2;
                    }
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    protected void executeBindings() {
        long j;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        MineViewModel viewModel = this.mViewModel;
        View.OnClickListener onClickListener = null;
        String name = null;
        String mobile = null;
        String degree = null;
        String signedText = null;
        boolean notSigned = false;
        String balance = null;
        String money7Days = null;
        String moneyMonth = null;
        String moneyMonthTitle = null;
        String moneyAll = null;
        String notAuthenticate = null;
        String coupon = null;
        ObservableField<String> headUrl = null;
        String headUrlValue = null;
        if ((j & 7) != 0) {
            if ((j & 5) != 0 && viewModel != null) {
                onClickListener = viewModel.onClickListener;
                name = viewModel.name;
                mobile = viewModel.mobile;
                degree = "信用分 " + viewModel.degree;
                signedText = viewModel.signed ? "已签到" : "签到";
                notSigned = !viewModel.signed;
                balance = viewModel.balance;
                money7Days = viewModel.money7Days;
                moneyMonth = viewModel.moneyMonth;
                moneyMonthTitle = viewModel.moneyMonthTitle;
                moneyAll = viewModel.moneyAll;
                notAuthenticate = viewModel.notAuthenticate;
                coupon = viewModel.coupon;
            }
            if (viewModel != null) {
                headUrl = viewModel.headUrl;
            }
            updateRegistration(1, headUrl);
            if (headUrl != null) {
                headUrlValue = headUrl.get();
            }
        }
        if ((j & 5) != 0) {
            this.imageHead.setOnClickListener(onClickListener);
            TextViewBindingAdapter.setText(this.tvName, name);
            TextViewBindingAdapter.setText(this.tvMobile, mobile);
            TextViewBindingAdapter.setText(this.tvDegree, degree);
            TextViewBindingAdapter.setText(this.tvSigned, signedText);
            this.tvSigned.setEnabled(notSigned);
            this.tvSigned.setOnClickListener(onClickListener);
            this.rlMineLogin.setOnClickListener(onClickListener);
            this.rlMyAccount.setOnClickListener(onClickListener);
            TextViewBindingAdapter.setText(this.tvBalance, balance);
            this.mineWithdraw.setOnClickListener(onClickListener);
            this.mineRecharge.setOnClickListener(onClickListener);
            this.mineAccountHistory.setOnClickListener(onClickListener);
            this.days7Bill.setOnClickListener(onClickListener);
            TextViewBindingAdapter.setText(this.tvMoney7days, money7Days);
            this.monthBill.setOnClickListener(onClickListener);
            TextViewBindingAdapter.setText(this.tvMoneyMonth, moneyMonth);
            TextViewBindingAdapter.setText(this.tvMoneyMonthTitle, moneyMonthTitle);
            this.allBill.setOnClickListener(onClickListener);
            TextViewBindingAdapter.setText(this.tvMoneyAll, moneyAll);
            this.rlMineAuth.setOnClickListener(onClickListener);
            TextViewBindingAdapter.setText(this.tvNotAuthenticate, notAuthenticate);
            this.rlMineCoupon.setOnClickListener(onClickListener);
            TextViewBindingAdapter.setText(this.tvCoupon, coupon);
            this.rlMineBankcard.setOnClickListener(onClickListener);
            this.rlMineSetting.setOnClickListener(onClickListener);
        }
        if ((j & 7) != 0) {
            MineFragment.bindHeadImage(this.imageHead, headUrlValue);
        }
    }

    public static FragmentMineNewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentMineNewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragmentMineNewBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_mine_new, root, attachToRoot, bindingComponent);
    }

    public static FragmentMineNewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentMineNewBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_mine_new, null, false), bindingComponent);
    }

    public static FragmentMineNewBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentMineNewBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/fragment_mine_new_0".equals(view.getTag())) {
            return new FragmentMineNewBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
