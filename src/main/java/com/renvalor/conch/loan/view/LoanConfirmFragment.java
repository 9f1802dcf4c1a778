/*
 * Shows the loan confirmation step and forwards the user's choices to a LoanConfirmPresenter. The
 * presenter is created, attached and initialised in onCreate, before onCreateView reads its task
 * awards. It is refreshed once the view exists and again whenever the page becomes visible.
 * Results come back through the ConfirmView methods: showLoanInfo fills the amount, term, coupon,
 * award grid and agent code, showCoupons opens the coupon picker, goNext hands control to the flow
 * host and onLoadComplete hides the loading indicator. Every click on the agent code, coupon row,
 * submit button and the two links passes through onClick.
 */
package com.renvalor.conch.loan.view;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renvalor.conch.config.api.ApiConfig;
import com.renvalor.conch.core.TitleActivity;
import com.renvalor.conch.goodsloan.storage.Ticket;
import com.renvalor.conch.loan.R;
import com.renvalor.conch.loan.contract.ConfirmView;
import com.renvalor.conch.loan.presenter.LoanConfirmPresenter;
import com.renvalor.conch.loan.storage.LoanInfo;
import com.renvalor.conch.loan.view.adapter.TaskAwardAdapter;
import com.renvalor.conch.loan.widget.AgentDialog;
import com.renvalor.conch.loan.widget.InputCallback;
import com.renvalor.conch.loan.widget.TicketDialog;
import com.renvalor.conch.loan.widget.TicketSelectListener;
import com.renvalor.conch.storage.AvailableCoupon;
import com.renvalor.conch.util.AmountFormatter;
import com.renvalor.conch.util.ToastUtils;
import com.renvalor.conch.widget.MyGridView;
import com.renvalor.conch.widget.dialog.ConfirmListener;
import com.renvalor.conch.widget.dialog.Dialoger;
import com.renvalor.conch.widget.dialog.DialogCancelListener;
import com.zenvaro.web.WebPageActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 确认借款
 */
public class LoanConfirmFragment extends StepFragment implements View.OnClickListener , ConfirmView {


    protected TextView loanMoneyText;
    protected TextView loanInfoText;
    protected MyGridView gridView;
    protected TextView couponMoneyText;
    protected RelativeLayout couponLayout;
    protected TextView agentCodeText;
    protected CheckBox agreeCheckBox;
    protected LinearLayout agreeLayout;
    protected TextView contractText;
    protected Button submitButton;
    /**
     * Built in onCreateView from the presenter's awards; showLoanInfo later swaps in a fresh list
     * and selection, and the grid's click handler marks a position on it.
     */
    TaskAwardAdapter adapter;
    private TextView rewardText;

    /**
     * Stays null until onCreate, which is why setUserVisibleHint checks it before refreshing.
     */
    LoanConfirmPresenter presenter =  null;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new LoanConfirmPresenter(this,getActivity());
        // Attached before initData runs and detached in onDestroy, so the presenter is bound to
        // this view for the fragment's whole life.
        presenter.attach();
        presenter.initData();
    }

    @Override
    public void onDestroy() {
        presenter.detach();
        super.onDestroy();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View read = inflater.inflate(R.layout.fragment_loan_confirm, null);

        loanMoneyText = (TextView) read.findViewById(R.id.loanMoney);
        loanInfoText = (TextView) read.findViewById(R.id.loanInfo);
        gridView = (MyGridView) read.findViewById(R.id.gridView);
        couponMoneyText = (TextView) read.findViewById(R.id.coupon_money);
        couponLayout = (RelativeLayout) read.findViewById(R.id.layout_coupon);
        agentCodeText = (TextView) read.findViewById(R.id.agentcode);
        agreeCheckBox = (CheckBox) read.findViewById(R.id.ck_agree);
        agreeLayout = (LinearLayout) read.findViewById(R.id.layout_agree);
        contractText = (TextView) read.findViewById(R.id.contract);
        submitButton = (Button) read.findViewById(R.id.submit);
        rewardText = (TextView) read.findViewById(R.id.reward);


        // Starts ticked, so a submit goes straight to the confirmation dialog unless the user
        // unticks it.
        agreeCheckBox.setChecked(true);

        contractText.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        agentCodeText.setOnClickListener(this);
        couponLayout.setOnClickListener(this);
        rewardText.setOnClickListener(this);

        List<LoanInfo.TaskAward> list = presenter.getTaskAwards();
         adapter = new TaskAwardAdapter((TitleActivity) getActivity(), list);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // VdsAgent sees the click first; then the adapter and the presenter get the same
                // position, so the highlighted award and the chosen award stay in step.
                VdsAgent.onItemClick(this, parent, view, position, id);
                adapter.onItemClicked(position);
                presenter.selectAward(position);
            }
        });

        return read;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Refreshes once the views exist; setUserVisibleHint(true) then sets the page title and
        // calls refresh again.
        presenter.refresh();
        setUserVisibleHint(true);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only a change to visible does any work; any exception from refresh is caught and
        // ignored, so showing the page is not interrupted.
        if (isVisibleToUser) {
            setPageTitle("借款确认");
            try {
                if(presenter != null){
                    presenter.refresh();
                }
            }catch (Exception e){}
        }
    }

    /**
     * @param list 可选优惠券列表
     */
    @Override
    public final void showCoupons(final List<AvailableCoupon> list) {
        // An empty list opens no dialog and leaves the previous tickets untouched.
        if (list.size() != 0) {
            // Tickets are rebuilt from every non-empty list, each starting unselected, so the
            // dialog always matches the current coupons.
            tickets = new ArrayList<Ticket>();
            for (AvailableCoupon availableCoupon : list) {
                Ticket tick = new Ticket();

                tick.setAmount(availableCoupon.getAmount());
                tick.setCouponId(availableCoupon.getCouponId());
                tick.setCreated(availableCoupon.getCreated());
                tick.setExpired(availableCoupon.getExpired());
                tick.setSelected(false);
                tickets.add(tick);
            }
            //显示优惠券选择弹窗
            TicketDialog dialog = new TicketDialog(getActivity());
            dialog.setOnTicketSelectListener(new TicketSelectListener() {
                @Override
                public final void onTicketSelected(Dialog d, Ticket ticket) {
                    // Maps the picked ticket back to its position in the coupon list by id, since
                    // the presenter selects by index: for ids 11, 12 and 13, picking 12 calls
                    // selectCoupon(1). If no id matches, nothing is selected but the dialog still
                    // closes.
                    for (int i = 0; i < list.size(); i++) {
                        AvailableCoupon available = list.get(i);
                        if(ticket.getCouponId().longValue() ==available.getCouponId()){
                            presenter.selectCoupon(i);
                            break;
                        }
                    }
                    d.dismiss();
                }

            });
            dialog.setTickets(tickets);
            dialog.showDialog();

        }
    }

    /**
     * Null until the first non-empty coupon list arrives; only showCoupons reads or writes it.
     */
    private List<Ticket> tickets;


    @Override
    public final void goNext() {
        // With no flow host the step simply ends here and nothing advances.
        if (flowHost != null) {
            flowHost.onStepFinished(this);
        }
    }

    @Override
    public final void showLoanInfo(String loanMoney, int loanRate, double loanPayBack, double feeMoney, int loanCoupon,
                                   int awardIndex, String agstr) {

        loanMoneyText.setText(loanMoney);
        // loanRate is written as the month count. A nonzero fee adds the fee clause: loanRate 6
        // with fee 30 reads as six months, the formatted monthly repayment, then the formatted 30
        // in brackets; a zero fee leaves the bracket out.
        if (feeMoney != 0) {
            loanInfoText.setText(loanRate + "个月,月还" + AmountFormatter.format(loanPayBack) + "元（含服务费" + AmountFormatter.format(feeMoney)
                    + "元）");
        } else {
            loanInfoText.setText(loanRate + "个月,月还" + AmountFormatter.format(loanPayBack) + "元");
        }

        // A zero coupon shows the prompt to pick one instead of an amount.
        if (loanCoupon != 0) {
            couponMoneyText.setText("已抵用" + loanCoupon + "元");
        } else {
            couponMoneyText.setText("请选择抵用券");
        }

        // The fresh award list goes into the adapter before awardIndex is applied, so the index
        // points into the new list.
        List<LoanInfo.TaskAward> list = presenter.getTaskAwards();
        //给奖励设置值
        adapter.setAwards(list);
        adapter.notifyDataSetChanged();
        adapter.setSelection(awardIndex);

        // A non-empty code is pushed to the presenter, shown with its prefix and stored as the
        // view's tag; otherwise the presenter gets an empty code and the prompt text returns. The
        // dialog callback in onClick follows the same rule.
        if(!TextUtils.isEmpty(agstr)) {
            presenter.setAgentCode(agstr);
            agentCodeText.setText("接头暗号：" + agstr);
            agentCodeText.setTag(agstr);

        }else{
            presenter.setAgentCode("");
            agentCodeText.setText("我要填写暗号");
        }
    }


    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Dispatches on the clicked view's id; an id matching none of the five branches does
        // nothing beyond the VdsAgent call.
        if (v.getId() == R.id.agentcode) {
            AgentDialog agentDialog = new AgentDialog();
            agentDialog.setCallback(new InputCallback() {
                @Override
                public final void onInput(String inputValue) {
                    //去掉输入中的空格
                    if (inputValue != null) {
                        // Only ordinary spaces are removed: " 12 3 " becomes "123". An input of
                        // only spaces becomes empty and takes the prompt branch, as does null.
                        inputValue = inputValue.replace(" ", "");
                    }
                    if (!TextUtils.isEmpty(inputValue)) {
                        presenter.setAgentCode(inputValue);
                        agentCodeText.setText("接头暗号：" + inputValue);
                        agentCodeText.setTag(inputValue);
                    }else{
                        presenter.setAgentCode("");
                        agentCodeText.setText("我要填写暗号");
                    }
                }
            });
            // The dialog is newly built, so it is not yet visible. When AgentDialog is a
            // DialogFragment, the show goes through VdsAgent.showDialogFragment; otherwise show is
            // called directly. Both use the tag dialog.
            if (!agentDialog.isVisible()) {
                FragmentManager fragmentManager = getFragmentManager();
                if (!(agentDialog instanceof DialogFragment)) {
                    agentDialog.show(fragmentManager, "dialog");
                } else {
                    VdsAgent.showDialogFragment((DialogFragment) agentDialog, fragmentManager, "dialog");
                }
            }
        }else if (v.getId() == R.id.layout_coupon) {
            // Only asks the presenter for coupons; the picker itself is opened by showCoupons, and
            // only for a non-empty list.
            presenter.loadCoupons();
        } else if (v.getId() == R.id.submit) {
            // With the agreement unticked, only a toast appears. Otherwise the loan is submitted
            // only from the confirm button of the warning dialog, after that dialog is dismissed;
            // cancel just closes it.
            if (!agreeCheckBox.isChecked()) {
                ToastUtils.show("请同意借款成功后自动签订《借款合同》");
            } else {
                Dialoger dialoger = Dialoger.create(getActivity());
                dialoger.setMessage("此次由你本人亲自申请借款，申请成功后将由你本人进行还款，请勿轻信他人进行套现，套现将承担相应法律责任");
                dialoger.setNegativeButton("取消", new DialogCancelListener() {
                    @Override
                    public final void onCancel(Dialog dialog) {
                        dialog.dismiss();
                    }
                });
                dialoger.setPositiveButton("确定", new ConfirmListener() {
                    @Override
                    public final void onConfirm(Dialog dialog) {
                        dialog.dismiss();
                        presenter.submitLoan();

                    }
                });
                dialoger.showDialog();
            }
        } else if (v.getId() == R.id.contract) {
            // Opens the contract page under the configured base URL with an empty title; the
            // reward branch below opens the award explanation page the same way, with a title.
            Intent intent = WebPageActivity.newIntent(getActivity(), ApiConfig.baseUrl + "/loan/staticcontract", "");
            startActivity(intent);
        } else if (v.getId() == R.id.reward) {
            Intent intent = WebPageActivity.newIntent(getActivity(), ApiConfig.baseUrl + "/loan/awardExplain", "赏金");
            startActivity(intent);
        }
    }

    @Override
    public final void onLoadComplete() {
        hideLoading();
    }
}
