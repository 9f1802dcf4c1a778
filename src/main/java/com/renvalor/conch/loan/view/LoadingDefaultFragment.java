/*
 * Builds one step of a loan application: the user enters an amount, picks a repayment period from
 * a grid and a usage, then submits. A LoanPresenter is created in onCreate and detached in
 * onDestroy. The fragment passes user actions to it: amount edits go to onAmountInput, grid taps
 * to selectPeriod, the adapter's fee callback to updateAmount, and button taps to submit or
 * chooseUsage. The presenter answers through the LoanView methods below, which write to the views
 * and to periodAdapter. Those methods assume onCreateView has already run. Data loads in
 * onViewCreated and again whenever the fragment becomes visible after its views exist.
 */
package com.renvalor.conch.loan.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.Html;
import android.text.Selection;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rendarel.gson.AppHomepage;
import com.renvalor.conch.account.AccountManager;
import com.renvalor.conch.account.view.LoginActivity;
import com.renvalor.conch.config.AppConfig;
import com.renvalor.conch.config.api.ApiConfig;
import com.renvalor.conch.core.TitleActivity;
import com.renvalor.conch.ext.SimpleActivity;
import com.renvalor.conch.loan.R;
import com.renvalor.conch.loan.contract.LoanView;
import com.renvalor.conch.loan.presenter.LoanPresenter;
import com.renvalor.conch.loan.storage.LoanInfo;
import com.renvalor.conch.loan.view.adapter.LoanPeriodAdapter;
import com.renvalor.conch.loan.view.adapter.PeriodChangeListener;
import com.renvalor.conch.loan.widget.GuideDialog;
import com.renvalor.conch.loan.widget.IndexSelectListener;
import com.renvalor.conch.loan.widget.UsageDialog;
import com.renvalor.conch.util.AmountFormatter;
import com.renvalor.conch.util.PrefUtils;
import com.renvalor.conch.util.ToastUtils;
import com.renvalor.conch.widget.MyGridView;
import com.renvalor.conch.widget.dialog.ConfirmDialog;
import com.zenvaro.web.WebPageActivity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the presenter's LoanView and as the click handler for submit, the usage row, the task
 * link and the bad-case link. onClick picks the action by view id.
 */
public class LoadingDefaultFragment extends StepFragment implements View.OnClickListener, LoanView {

    /**
     * Fee labels that the period-change callback rewrites each time the adapter reports a new
     * amount or cost.
     */
    TextView freeCostText, extraMoneyText;
    EditText amountInput;
    private TextView limitText,badCaseText,doTaskText,usageText,freeText;
    private MyGridView stagesGrid;
    private LinearLayout largeLoanExtra;
    private RelativeLayout usageLayout;
    private Button submitButton;
    private ImageView nextImage;

    LoanPeriodAdapter periodAdapter;

    /**
     * Created in onCreateView and kept in this field, so the instance removed from amountInput is
     * the same one that is added to it.
     */
    private SimpleTextWatcher amountWatcher = null;
    /**
     * Created in onCreate, before any view exists, so view setup and listeners can call it.
     */
    LoanPresenter presenter = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getLoanType() is inherited from StepFragment. The presenter receives this fragment as
        // its LoanView.
        presenter = new LoanPresenter(this, getLoanType(), getActivity());
        presenter.attach();
    }

    @Override
    public void onDestroy() {
        // Ends the presenter link that attach() opened in onCreate.
        presenter.detach();
        super.onDestroy();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_loading_default, null);
        amountInput = (EditText) view.findViewById(R.id.loanMoney);
        limitText = (TextView) view.findViewById(R.id.loan_limit);
        doTaskText = (TextView) view.findViewById(R.id.do_task);
        largeLoanExtra = (LinearLayout) view.findViewById(R.id.large_loan_extra);
        stagesGrid = (MyGridView) view.findViewById(R.id.bystages_gridview);
        extraMoneyText = (TextView) view.findViewById(R.id.extraMoney);
        nextImage = (ImageView) view.findViewById(R.id.nextImage);
        usageText = (TextView) view.findViewById(R.id.usageStr);
        freeCostText = (TextView) view.findViewById(R.id.freecostText);
        freeText = (TextView) view.findViewById(R.id.freeText);
        usageLayout = (RelativeLayout) view.findViewById(R.id.usage);
        submitButton = (Button) view.findViewById(R.id.submit);
        badCaseText = (TextView) view.findViewById(R.id.bad_case);
        // The link text is underlined through HTML markup. onClick opens a web page when it is
        // tapped.
        badCaseText.setText(Html.fromHtml("<u>查看赚钱攻略</u>"));
        badCaseText.setOnClickListener(this);
        usageLayout.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        // loanModel is inherited. Its period list fills the grid unless the fallback below
        // replaces it.
        List<LoanInfo.PeriodsEntity> periods = loanModel.getPeriodsList();
        AccountManager.getInstance();
        AccountManager.getUser().getSchoolLeaveDate();

        // The fallback applies only to a logged-out user with no periods, and a logged-in user
        // with an empty list gets an empty grid. It has six entries for 1, 3, 6, 12, 18 and 24
        // months, each with a fixed monthly rate, two of them zero.
        if (!AccountManager.isLoggedIn() && periods.size() == 0) {
            periods = new ArrayList<>();
            LoanInfo.PeriodsEntity f_items1 = new LoanInfo.PeriodsEntity();
            f_items1.month = 1;
            f_items1.final_month_rate = 0.0099;
            periods.add(f_items1);

            LoanInfo.PeriodsEntity f_items3 = new LoanInfo.PeriodsEntity();
            f_items3.month = 3;
            f_items3.final_month_rate = 0.0088;
            periods.add(f_items3);

            LoanInfo.PeriodsEntity f_items6 = new LoanInfo.PeriodsEntity();
            f_items6.month = 6;
            f_items6.final_month_rate = 0;
            periods.add(f_items6);

            LoanInfo.PeriodsEntity f_items12 = new LoanInfo.PeriodsEntity();
            f_items12.month = 12;
            f_items12.final_month_rate = 0.005;
            periods.add(f_items12);

            LoanInfo.PeriodsEntity f_items18 = new LoanInfo.PeriodsEntity();
            f_items18.month = 18;
            f_items18.final_month_rate = 0;
            periods.add(f_items18);

            LoanInfo.PeriodsEntity f_items24 = new LoanInfo.PeriodsEntity();
            f_items24.month = 24;
            f_items24.final_month_rate = 0.002;
            periods.add(f_items24);
        }

        // The adapter receives the model's month rate, the period list, the longest allowed month
        // count and the model's current periods value. The adapter decides which cells are
        // selectable.
        int maxMonth = loanModel.getMaxMonth();
        periodAdapter = new LoanPeriodAdapter((TitleActivity) getActivity(), loanModel.getMonthRate(), periods,
                maxMonth, loanModel.getperiods());
        stagesGrid.setAdapter(periodAdapter);
        // 选择器回调
        periodAdapter.setOnPeriodChangeListener(new PeriodChangeListener() {
            // Runs when the adapter recomputes for a period. The fee labels are updated first,
            // then the amount is forwarded to the presenter.
            @Override
            public void onPeriodChanged(double amount, double cost, double freecost, boolean showFree) {
                // 服务费
                if (showFree) {
                    freeCostText.setVisibility(View.VISIBLE);
                } else {
                    freeCostText.setVisibility(View.GONE);
                }

                // A cost of zero or less wins over any waiver text: cost 0 with freecost 5 still
                // shows the zero-fee label. A positive cost with nonzero freecost shows the
                // monthly waiver. Otherwise the label is set to a single space.
                if (cost <= 0) {
                    freeCostText.setText("0服务费");
                } else if (freecost != 0) {
                    freeCostText.setText("减免服务费" + AmountFormatter.format(freecost) + "元/月");
                } else {
                    freeCostText.setText(" ");
                }
                // The monthly cost is shown whichever branch ran above.
                extraMoneyText.setText(AmountFormatter.format(cost) + "元/月");

                presenter.updateAmount(amount);
            }
        });

        // 月份选择点击
        stagesGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // Taps on cells the adapter marks unselectable are ignored, so the presenter never
                // receives those periods.
                if (periodAdapter.isSelectable(position)) {
                    presenter.selectPeriod(periodAdapter.getPeriod(position));
                }
            }
        });
        // Sends the adapter's initial selection to the presenter once, before any tap.
        presenter.selectPeriod(periodAdapter.getSelectedPeriod());
        // 金额输入框
        amountWatcher = new SimpleTextWatcher() {

            // Holds the text from before the edit, captured in beforeTextChanged and compared in
            // afterTextChanged.
            private String oldMoney = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                super.beforeTextChanged(s, start, count, after);
                oldMoney = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every branch moves the cursor to the end of the text. An emptied field reports
                // "0" to the presenter. Text identical to the previous value, such as the same
                // digits set back through setText, is not forwarded. Any other text is forwarded
                // as typed.
                amountInput.requestFocus();
                if (s.length() == 0) {
                    Selection.setSelection(s, s.length());
                    presenter.onAmountInput("0");
                } else if (s.toString().equals(String.valueOf(oldMoney))) {
                    Selection.setSelection(s, s.length());
                } else {
                    Selection.setSelection(s, s.length());
                    presenter.onAmountInput(s.toString());
                }
            }

        };
        amountInput.removeTextChangedListener(amountWatcher);
        amountInput.addTextChangedListener(amountWatcher);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setPageTitle("靠谱钱包");

        // 判断是否是第一次提现
        AppHomepage.LoanInfoEntity info = new AppConfig().getHomepage().getLoanInfo();
        // The guide shows only when the preference flag is unset and the homepage has no loan info
        // or its order id is 0. The flag is written on dismiss, so any way of closing the dialog,
        // not only its button, prevents it from showing again.
        boolean alreadyGuide = PrefUtils.getBoolean(getActivity(), "alreadyguide");
        if (!alreadyGuide && (info == null || info.getOrderId() == 0)) {
            final GuideDialog guideDialog = new GuideDialog(getActivity());
            guideDialog.setOnButtonClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    guideDialog.dismiss();
                }
            });
            guideDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    PrefUtils.putBoolean(getActivity(), "alreadyguide", true);
                }
            });
            guideDialog.show();
        }

        // This is the first load. setUserVisibleHint loads again on later visibility changes.
        presenter.loadData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A null amountInput means onCreateView has not run yet. Skipping here keeps loading from
        // touching absent views, and onViewCreated covers the first load.
        if (!isVisibleToUser || amountInput == null) {
            return;
        }
        presenter.loadData();
    }

    @Override
    public void showReviewDialog(final int orderId, final int orderType) {
        ConfirmDialog dialog = new ConfirmDialog(getActivity());
        dialog.setTitleText("提示");
        dialog.setMessageText("你的借款申请正在审核中,不用再次申请");
        // Tapping outside does not close the dialog. The positive button opens the progress screen
        // for the given order and type, then closes the host activity. The negative button has no
        // listener.
        dialog.setCanceledOnOutside(false);
        dialog.setPositiveButton("查看申请", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startActivity(LargeLoanProgressActivity.newIntent(getActivity(), orderType, orderId));
                dialog.dismiss();
                closeActivity();
            }
        });
        dialog.setNegativeButton("取消", null);
        dialog.showDialog();
    }

    @Override
    public void showUsageDialog(List<String> list, int selected) {
        UsageDialog dialog = new UsageDialog();
        dialog.setItems(list, selected);
        dialog.setListener(new IndexSelectListener() {
            @Override
            public void onSelected(int position) {
                // The chosen index is passed to the presenter. The label itself changes only
                // through setUsageText.
                presenter.selectUsage(position);
            }
        });
        dialog.show(getFragmentManager(), "usage");
    }

    @Override
    public void setUsageText(String usage) {
        usageText.setText(usage);
    }

    @Override
    public void onNextStep() {
        // flowHost is inherited. When it is null the step does not advance.
        if (flowHost != null) {
            flowHost.nextStep(this);
        }
    }

    @Override
    public void showFreeInfo(String borrowDate, int freeRepayMonth, int freeServiceMonth) {
        freeText.setText(borrowDate);
        // The free repay and service month counts go to the adapter, while the borrow date text
        // goes to freeText.
        periodAdapter.setFreeMonths(freeRepayMonth, freeServiceMonth);
    }

    @Override
    public void setAmount(double amount) {
        // The amount is truncated toward zero, not rounded: 1500.75 becomes 1500 and 2000.0
        // becomes 2000. The field and the adapter both get the truncated value, and setText here
        // fires amountWatcher.
        int amountInt = new BigDecimal(amount).stripTrailingZeros().intValue();
        amountInput.setText(String.valueOf(amountInt));
        periodAdapter.setAmount((double) amountInt);
    }

    @Override
    public void showMaxAmount(double money) {
        // The amount is concatenated as a double, so 5000 shows as "5000.0". The task link gets
        // its click listener only here, so it does nothing until the first max amount arrives.
        limitText.setText("可借" + money + "元");
        doTaskText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.submit) {
            // An empty field blocks submit. A logged-out user is sent to login with this
            // activity's intent passed along, and this activity is finished.
            if (TextUtils.isEmpty(amountInput.getText())) {
                ToastUtils.show("借款金额不能为空");
            } else {
                if (AccountManager.isLoggedIn()) {
                    presenter.submit();
                } else {
                    startActivity(LoginActivity.newIntentWithSuccess(getActivity(), getActivity().getIntent()));
                    getActivity().finish();
                }
            }
        } else if (v.getId() == R.id.usage) {
            presenter.chooseUsage();
        }else if(v.getId() == R.id.do_task){
            // Opens a fragment by its class name inside a generic host activity, so the string
            // must match that class's full name.
            SimpleActivity.start(getActivity(), "com.renvalor.conch.task.trust.ImproveScoresFragment", "提升靠谱°", null);
        }else if(v.getId() == R.id.bad_case){
            // The page address is the API base URL plus a fixed path.
            startActivity(WebPageActivity.newIntentWithMenus(getActivity(), ApiConfig.BASE_URL + "/h5/violate", "不想还钱"));
        }
    }

    @Override
    public void refreshData() {
        // Only hides the loading indicator; no view is re-bound here.
        hideLoading();
    }
}
