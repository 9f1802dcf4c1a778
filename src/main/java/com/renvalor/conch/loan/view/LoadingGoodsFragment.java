/*
 * Runs the goods-installment payment step. It shows the product from the loan config and lets the
 * user split the price between account balance, chosen on a seek bar, and a loan, along with an
 * award, a coupon and a repayment period. It then either submits a direct purchase through
 * loanModel or saves a loan application and advances the flow. The seek bar feeds refreshBalance,
 * which sets useBalance, loanMoney and balanceCoversPrice and switches which controls are usable.
 * Award, period and coupon choices feed updateCharges, which recomputes the loan amount, monthly
 * bill, service fee and limit state. submitLoan reads these shared fields, so it acts on whatever
 * the last refresh stored.
 */
package com.renvalor.conch.loan.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.rendarel.gson.AppHomepage;
import com.renvalor.conch.config.AppConfig;
import com.renvalor.conch.config.api.ApiConfig;
import com.renvalor.conch.core.TitleActivity;
import com.renvalor.conch.goodsloan.storage.Awards;
import com.renvalor.conch.goodsloan.storage.LoanApply;
import com.renvalor.conch.goodsloan.storage.LoanConfig;
import com.renvalor.conch.goodsloan.storage.Period;
import com.renvalor.conch.goodsloan.storage.TaskCost;
import com.renvalor.conch.goodsloan.storage.Ticket;
import com.renvalor.conch.loan.R;
import com.renvalor.conch.loan.widget.AgentDialog;
import com.renvalor.conch.loan.widget.InputCallback;
import com.renvalor.conch.loan.widget.TicketDialog;
import com.renvalor.conch.loan.widget.TicketSelectListener;
import com.renvalor.conch.util.AppUtil;
import com.renvalor.conch.util.ApplyCache;
import com.renvalor.conch.util.ImageLoader;
import com.renvalor.conch.util.LogUtil;
import com.renvalor.conch.util.MathUtil;
import com.renvalor.conch.util.ToastUtils;
import com.renvalor.conch.widget.MyGridView;
import com.renvalor.conch.widget.dialog.ConfirmDialog;
import com.renvalor.conch.widget.dialog.ConfirmListener;
import com.renvalor.conch.widget.dialog.DialogCancelListener;
import com.renvalor.conch.widget.dialog.Dialoger;
import com.zenvaro.web.WebPageActivity;

import java.math.BigDecimal;

/**
 * A step in a multi-step flow: loanModel, loanType and flowHost are used here without being
 * declared, so they are inherited through StepFragment.
 */
public class LoadingGoodsFragment extends StepFragment implements View.OnClickListener {

    public static final String TAG = LoadingGoodsFragment.class.getSimpleName();

    // 以下字段保存至进件流资料模型
    double loanMoney;       // 借款金额
    double useBalance;      // 使用的账户余额额度
    Ticket selectedTicket;  // 选择的抵用券

    /**
     * Read from loanModel in onViewCreated; every refresh and submit dereferences it, and
     * onViewCreated finishes the activity and returns early when it is null.
     */
    LoanConfig loanConfig;
    /**
     * Set by updateCharges when the loan amount is above the loan limit, and cleared when balance
     * covers the price; onClick only opens the limit-raise link while it is true.
     */
    boolean limitExceeded;
    /**
     * Set by refreshBalance once the used balance reaches the product price rounded to cents; it
     * switches submitLoan to the direct-purchase path and skips the cash-out warning dialog.
     */
    boolean balanceCoversPrice;

    ImageView goodsImageView;
    TextView goodsTitleView;
    TextView goodsPriceView;
    TextView goodsSubtitleView;
    private View rewardTipsLayout;
    TextView rewardTipsView;
    MyGridView rewardGrid;
    private View rewardLayout;
    RelativeLayout couponLayout;
    TextView couponView;
    RelativeLayout balanceLayout;
    TextView balanceView;
    RelativeLayout balanceSelectLayout;
    TextView balanceZeroTipView;
    TextView balanceSelectTipView;
    SeekBar balanceSeekBar;
    TextView balanceSelectStartView;
    TextView balanceSelectEndView;
    TextView accountBalanceView;
    Button rechargeButton;
    RelativeLayout limitLayout;
    TextView limitTipsView;
    TextView limitView;
    MyGridView repaymentGrid;
    TextView repaymentTipsView;
    TextView periodsTipsView;
    TextView agentCodeView;
    Button submitButton;
    LinearLayout staticContractLayout;

    /**
     * Created in onViewCreated and stopped in onDestroy.
     */
    LoadingPresenter presenter;
    AwardAdapter awardAdapter;
    PeriodAdapter periodAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_loan_apply, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setPageTitle("支付");

        // The fragment instance can outlive its view, so onViewCreated may run again; the earlier
        // presenter is stopped before a replacement starts so it is not left running.
        if (presenter != null) {
            presenter.stop();
        }
        presenter = new LoadingPresenter(this);
        presenter.start();

        goodsImageView = (ImageView) findView(R.id.loan_goods_img_iv);
        goodsTitleView = (TextView) findView(R.id.loan_goods_title_tv);
        goodsPriceView = (TextView) findView(R.id.loan_goods_price_tv);
        goodsSubtitleView = (TextView) findView(R.id.loan_goods_subtitle_tv);

        rewardTipsView = (TextView) findView(R.id.reward_tips_tv);
        rewardGrid = (MyGridView) findView(R.id.reward_gv);
        rewardTipsLayout = findView(R.id.reward_tips_layout);
        rewardLayout = findView(R.id.reward_layout);

        couponLayout = (RelativeLayout) findView(R.id.coupon_layout);
        couponView = (TextView) findView(R.id.coupon_tv);

        balanceLayout = (RelativeLayout) findView(R.id.balance_layout);
        balanceView = (TextView) findView(R.id.balance_tv);
        balanceSelectLayout = (RelativeLayout) findView(R.id.balance_select_layout);
        balanceZeroTipView = (TextView) findView(R.id.balance_zero_tip_tv);
        balanceSelectTipView = (TextView) findView(R.id.balance_select_tip_tv);
        balanceSeekBar = (SeekBar) findView(R.id.balance_seekBar);
        balanceSelectStartView = (TextView) findView(R.id.balance_select_start_tv);
        balanceSelectEndView = (TextView) findView(R.id.balance_select_end_tv);
        accountBalanceView = (TextView) findView(R.id.account_balance_tv);
        rechargeButton = (Button) findView(R.id.balance_recharge_btn);

        limitLayout = (RelativeLayout) findView(R.id.limit_layout);
        limitTipsView = (TextView) findView(R.id.limit_tips_tv);
        limitView = (TextView) findView(R.id.limit_tv);

        repaymentGrid = (MyGridView) findView(R.id.repayment_gv);
        repaymentTipsView = (TextView) findView(R.id.repayment_tips_tv);
        periodsTipsView = (TextView) findView(R.id.periods_tips_tv);

        agentCodeView = (TextView) findView(R.id.agentcode_tv);

        submitButton = (Button) findView(R.id.loan_submit);

        staticContractLayout = (LinearLayout) findView(R.id.loan_staticcontract_ll);

        // All of these clicks go to onClick, which dispatches on the view id.
        staticContractLayout.setOnClickListener(this);
        rewardTipsView.setOnClickListener(this);
        couponLayout.setOnClickListener(this);
        balanceLayout.setOnClickListener(this);
        rechargeButton.setOnClickListener(this);
        limitLayout.setOnClickListener(this);
        agentCodeView.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        balanceSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Every progress change, whether from the user or from code, recomputes the used
                // balance, the loan amount and which controls are enabled.
                refreshBalance(i);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // award
        awardAdapter = new AwardAdapter(this, (TitleActivity) getActivity());
        rewardGrid.setAdapter(awardAdapter);
        rewardGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Taps are ignored while the adapter is unselectable, which refreshBalance sets
                // when balance covers the price; a tap recomputes charges because the award is
                // added to the borrowed amount.
                if (awardAdapter.isSelectable()) {
                    awardAdapter.select(i);
                    updateCharges();
                }
            }
        });

        // period
        periodAdapter = new PeriodAdapter(this, (TitleActivity) getActivity());
        repaymentGrid.setAdapter(periodAdapter);
        repaymentGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The selected period supplies the fee discount and the month count that
                // updateCharges divides by, so each tap recomputes charges.
                if (periodAdapter.isSelectable()) {
                    periodAdapter.selectPosition(i);
                    updateCharges();
                }
            }
        });

        // Without a config nothing on this page can be filled, so the hosting activity is closed;
        // the listeners above are already attached by this point.
        loanConfig = this.loanModel.getGoodsLoanConfig();
        if (loanConfig == null) {
            getActivity().finish();
            return;
        }

        // An account balance of exactly zero hides the slider and its labels and shows only the
        // zero tip; refreshBalance checks the same condition and takes a fixed path.
        if (loanConfig.getAccount_money().doubleValue() == 0) {
            balanceZeroTipView.setVisibility(View.VISIBLE);
            balanceSelectTipView.setVisibility(View.GONE);
            balanceSeekBar.setVisibility(View.GONE);
            balanceSelectStartView.setVisibility(View.GONE);
            balanceSelectEndView.setVisibility(View.GONE);
            accountBalanceView.setVisibility(View.GONE);
        }

        // The base rate and periods must be set before updateCharges, which reads the selected
        // period and compares the effective fee rate with this rate.
        periodAdapter.setRateAndPeriods(loanConfig.getRate().doubleValue(), loanConfig.getPeriods());
        ImageLoader.display(goodsImageView, loanConfig.getProduct().getIcon_url(), R.drawable.pic_loading_fail);
        goodsTitleView.setText(loanConfig.getProduct().getTitle());
        goodsPriceView.setText(String.format("%.2f", loanConfig.getProduct().getPrice()));
        goodsSubtitleView.setText(loanConfig.getProduct().getSpecification());

        // selectedTicket is a fragment field, so a coupon chosen before the view was rebuilt is
        // shown again; with no tickets the label keeps its layout text.
        if (selectedTicket != null) {
            couponView.setText("已抵用" + selectedTicket.getAmount() + "元");
        } else if (loanConfig.getTickets().size() > 0) {
            couponView.setText("请选择抵用券");
        }

        // Progress 0 means no balance is used, so the first loan amount is the full price.
        refreshBalance(0);
        updateCharges();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the start in onViewCreated.
        presenter.stop();
    }

    @Override
    public void onClick(View view) {
        // The entered code has spaces stripped and is kept as the view tag, which submitLoan reads
        // as the person token, sending an empty string when the tag is null; an empty or all-space
        // entry resets the label and clears the tag.
        if (view.getId() == R.id.agentcode_tv) {
            AgentDialog dialog = new AgentDialog();
            dialog.setCallback(new InputCallback() {
                @Override
                public void onInputConfirmed(String code) {
                    if (code != null) {
                        code = code.replace(" ", "");
                    }
                    if (!TextUtils.isEmpty(code)) {
                        agentCodeView.setText("接头暗号：" + code);
                        agentCodeView.setTag(code);
                    } else {
                        agentCodeView.setText("我要填写暗号");
                        agentCodeView.setTag(null);
                    }
                }
            });
            if (!dialog.isVisible()) {
                FragmentManager fragmentManager = getFragmentManager();
                dialog.show(fragmentManager, "dialog");
            }
        } else if (view.getId() == R.id.coupon_layout) {
            // Nothing happens when the config has no tickets; picking one stores it, updates the
            // label and recomputes charges, since the coupon amount offsets the award in
            // updateCharges.
            if (loanConfig.getTickets().size() == 0) {
                return;
            }
            TicketDialog ticketDialog = new TicketDialog(getActivity());
            ticketDialog.setSelectListener(new TicketSelectListener() {
                @Override
                public void onTicketSelected(Dialog dialog, Ticket ticket) {
                    selectedTicket = ticket;
                    couponView.setText("已抵用" + selectedTicket.getAmount() + "元");
                    updateCharges();
                    dialog.dismiss();
                }
            });
            ticketDialog.setTickets(loanConfig.getTickets());
            ticketDialog.show();
        } else if (view.getId() == R.id.balance_layout) {
            // 余额信息
            if (balanceSelectLayout.getVisibility() == View.VISIBLE) {
                balanceSelectLayout.setVisibility(View.GONE);
            } else {
                balanceSelectLayout.setVisibility(View.VISIBLE);
            }
        } else if (view.getId() == R.id.loan_submit) {
            // 提交
            if (balanceCoversPrice) {
                submitLoan();
            } else {
                Dialoger dialoger = Dialoger.create(getActivity());
                dialoger.setMessage("此次由你本人亲自申请借款，申请成功后将由你本人进行还款，请勿轻信他人进行套现，套现将承担相应法律责任");
                dialoger.setNegativeButton("取消", new DialogCancelListener() {
                    @Override
                    public void onCancel(Dialog dialog) {
                        dialog.dismiss();
                    }
                });
                dialoger.setPositiveButton("确定", new ConfirmListener() {
                    @Override
                    public void onConfirm(Dialog dialog) {
                        dialog.dismiss();
                        submitLoan();
                    }
                });
                dialoger.showDialog();
            }
        } else if (view.getId() == R.id.reward_tips_tv) {
            startActivity(WebPageActivity.newIntentWithMenus(getActivity(), ApiConfig.BASE_URL + "/loan/awardExplain", "赏金"));
        } else if (view.getId() == R.id.limit_layout) {
            // The deep link opens only when updateCharges has flagged the loan amount as above the
            // limit; otherwise the tap does nothing.
            if (limitExceeded) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setData(Uri.parse("exampleapp://app.example/trust"));
                startActivity(intent);
            }
        } else if (view.getId() == R.id.balance_recharge_btn) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setData(Uri.parse("exampleapp://app.example/pay/recharge"));
            startActivity(intent);
        } else if(view.getId()==R.id.loan_staticcontract_ll){
            startActivity(WebPageActivity.newIntentWithMenus(getActivity(),ApiConfig.BASE_URL+"/loan/staticcontract",""));
        }
    }

    /**
     * Branches on balanceCoversPrice as last set by refreshBalance: a full-balance purchase is
     * submitted through loanModel immediately, while a loan must pass the user-status,
     * minimum-amount and limit checks before the application is saved and the flow advances.
     */
    final void submitLoan() {
        if (balanceCoversPrice) {
            // 余额足够支付全款，直接购买
            showLoading();
            // The order id is turned into text and parsed back, so it must print as a plain
            // integer or parseInt throws NumberFormatException.
            int goodsOrderId = Integer.parseInt(loanConfig.getGoods_order_id() + "");
            double balance = useBalance;
            double price = loanConfig.getProduct().getPrice();
            double money = loanMoney;
            String personToken= agentCodeView.getTag() == null ? "" : (String) agentCodeView.getTag();
            int productType = loanType;
            // The direct purchase carries the price, used balance, product type, loan amount,
            // agent code and device id; the other arguments are fixed literals on this path.
            loanModel.submitGoodsLoan(goodsOrderId, price, 0.0, balance, productType, money, 0, 1, 0, 0, 0, 0, 0, "", "", 0L, 0, 0, "", personToken, 0, 0, 0, "", "", "", AppUtil.getDeviceId(getActivity()));
        } else {
            boolean authOk = true;
            // Each status from 1 to 8 shows its own prompt and stops the submit; any other value
            // leaves authOk true and goes on to the amount checks.
            switch (loanConfig.getUser_status()) {
                case 1:
                    authOk = false;
                    showXuexinAuthPrompt();
                    break;
                case 2:
                    authOk = false;
                    showRealNameAuthPrompt();
                    break;
                case 3:
                    authOk = false;
                    showQualificationPrompt();
                    break;
                case 4:
                    authOk = false;
                    showSchoolNotOpenPrompt();
                    break;
                case 5:
                    authOk = false;
                    showGraduateNotOpenPrompt();
                    break;
                case 6:
                    authOk = false;
                    AppHomepage.LoanInfoEntity loanInfoEntity = new AppConfig().getConfig().getLoanInfo();
                    // Status 6 offers a dialog leading to the pending application only when the
                    // app config holds loan info with a non-zero order type, otherwise a toast is
                    // shown; choosing to view it also closes this activity.
                    if (loanInfoEntity != null && loanInfoEntity.getOrder_type() != 0) {
                        final int orderType = loanInfoEntity.getOrder_type();
                        final int orderId = loanInfoEntity.getOrderId();

                        ConfirmDialog dialog = new ConfirmDialog(getActivity());
                        dialog.setTitle("提示");
                        dialog.setMessage("你的借款申请正在审核中,不用再次申请");
                        dialog.setCancelable(false);
                        dialog.setPositiveButton("查看申请", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                startActivity(LargeLoanProgressActivity.newIntent(getActivity(), orderId, orderType));
                                dialogInterface.dismiss();
                                closeActivity();
                            }
                        });
                        dialog.setNegativeButton("取消", null);
                        dialog.show();
                    } else {
                        ToastUtils.show("当前有笔贷款申请中.");
                    }
                    break;
                case 7:
                    authOk = false;
                    showLargeLoanPrompt();
                    break;
                case 8:
                    authOk = false;
                    showLargeLoanPrompt();
                    break;
            }

            if (!authOk) {
                return;
            }

            // loanMoney is the value last stored by refreshBalance or updateCharges, the latter
            // including any award above the coupon; for example price 300 with 250 of balance and
            // no award gives 50, under the 100 minimum, so the user is asked to pay fully with
            // balance or use less of it.
            if (loanMoney < 100) {
                Dialoger dialoger = Dialoger.create(getActivity());
                dialoger.setMessage("借款额度不得小于100元，请充值全部使用余额购买，或者降低使用余额额度");
                dialoger.setPositiveButton("知道了", new ConfirmListener() {
                    @Override
                    public void onConfirm(Dialog dialog) {
                        dialog.dismiss();
                    }
                });
                dialoger.showDialog();
                return;
            }

            long award = 0;
            if (awardAdapter.getSelectedAward() == null) {
                award = 0;
            } else {
                award = awardAdapter.getSelectedAward().getAward();
            }

            long couponId = selectedTicket == null ? 0 : selectedTicket.getCouponId();
            // A missing period yields discount 0 and month 0 in the application below, and a
            // missing ticket yields coupon id 0.
            Period period = periodAdapter.getSelectedPeriod();

            // Price plus the part of the award above the coupon must fit within the loan limit plus the used balance. Both sides
            // are rounded half-even to two decimals first, so float noise cannot decide the
            // result. Example: price 1000, award 50, limit 800, balance 200 gives 1050 > 1000, so
            // the submission is refused.
            if (MathUtil.round(loanConfig.getProduct().getPrice() + Math.max(award - (selectedTicket == null ? 0 : selectedTicket.getAmount()), 0), 2, BigDecimal.ROUND_HALF_EVEN) > MathUtil.round((loanConfig.getLoan_limit() + useBalance), 2, BigDecimal.ROUND_HALF_EVEN)) {
                Dialoger dialoger = Dialoger.create(getActivity());
                dialoger.setMessage("请提升可借额度或在账户中充值");
                dialoger.setPositiveButton("知道了", new ConfirmListener() {
                    @Override
                    public void onConfirm(Dialog dialog) {
                        dialog.dismiss();
                    }
                });
                dialoger.showDialog();
                return;
            }

            // The application mirrors the current on-screen choices; the award is parsed back
            // through text into an int, so a value outside int range throws NumberFormatException.
            LoanApply mLoanApply = new LoanApply();
            mLoanApply.goods_order_id = Integer.parseInt(loanConfig.getGoods_order_id() + "");
            mLoanApply.use_balance = useBalance;
            mLoanApply.goods_price = loanConfig.getProduct().getPrice();
            mLoanApply.loanMoney = loanMoney;
            mLoanApply.goods_period_discount = period == null ? 0 : period.getDiscount();
            mLoanApply.month = Integer.parseInt((period == null ? 0 : period.getMonth()) + "");
            mLoanApply.coupon_id = couponId;
            mLoanApply.task_award = Integer.parseInt(award + "");
            mLoanApply.person_token = agentCodeView.getTag() == null ? "" : (String) agentCodeView.getTag();
            // The selected data and config are saved on loanModel and the application is cached
            // under its key before flowHost.proceed is called.
            loanModel.saveUserSelectedData(loanType, loanMoney, mLoanApply.month, 1);
            loanModel.updateLoanConfig();
            ApplyCache.save(mLoanApply, "loan_goods_order_id");
            flowHost.proceed(this);
        }
    }

    /**
     * Scans the award tiers in list order and takes the first whose right value is at least the
     * current loanMoney, selecting its first award; with bounds 500 then 1000, a loan of 800 gets
     * the second tier. If no tier matches, the adapter keeps the awards it already had, and the
     * award section is hidden whenever the adapter ends up empty.
     */
    private void updateAwards() {
        // 更新 awards
        for (TaskCost taskCost : loanConfig.getAwards()) {
            if (loanMoney <= taskCost.getRight_val()) {
                awardAdapter.setAwards(taskCost.getAwards());
                awardAdapter.select(0);
                break;
            }
        }
        if (awardAdapter.getCount() == 0) {
            rewardTipsLayout.setVisibility(View.GONE);
            rewardLayout.setVisibility(View.GONE);
        } else {
            rewardTipsLayout.setVisibility(View.VISIBLE);
            rewardLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Turns a seek-bar progress into the used balance and loan amount, sets balanceCoversPrice,
     * and enables or disables the award, coupon, limit and period controls to match.
     */
    private void refreshBalance(int progress) {
        // With a zero account balance the slider is inert, no balance is used and the whole
        // rounded price becomes the loan amount; the progress argument is ignored on this path.
        if (loanConfig.getAccount_money().doubleValue() == 0) {
            balanceSeekBar.setEnabled(false);
            StringBuilder balanceStr = new StringBuilder();
            useBalance = 0;
            balanceStr.append(String.format("%.2f", useBalance));
            balanceStr.append("元");
            balanceView.setText(balanceStr.toString());

            // 借款金额
            loanMoney = MathUtil.round(loanConfig.getProduct().getPrice(), 2, BigDecimal.ROUND_HALF_EVEN);

            updateAwards();
            awardAdapter.setSelectable(true);
            submitButton.setText("立即分期");
            updateCharges();
            return;
        } else {
            balanceSeekBar.setEnabled(true);
        }

        // 最大可用余额
        double max_avaiable = Math.min(/*账户余额*/loanConfig.getAccount_money().doubleValue(), /*商品价格*/loanConfig.getProduct().getPrice());  // 取账户余额与商品总价格的最小值
        // The slider works in cents: the usable maximum, the smaller of the balance and the price,
        // is converted to cents, split into seek-bar steps rounded to two places, and multiplied
        // by progress through BigDecimal built from decimal strings. With balance 50, price 300
        // and a seek-bar max of 100, max_in_unit is 5000, a step is 50.00, and progress 40 gives
        // 2000 cents.
        double max_in_unit = 100.0 * MathUtil.round(max_avaiable, 2, BigDecimal.ROUND_HALF_EVEN);  // 转为 分（方便使用滑动条进行控制）

        // 按滑动条进度计算使用的余额
        double price = new BigDecimal(Double.toString(MathUtil.round(max_in_unit / balanceSeekBar.getMax(), 2, BigDecimal.ROUND_HALF_EVEN)))
                .multiply(new BigDecimal(Double.toString(progress)))  // m * n
                .doubleValue();

        // Rounding happens in cents before dividing by 100, so the example above shows 20.00 yuan.
        price = MathUtil.round(price, 2, BigDecimal.ROUND_HALF_EVEN) / 100;  // 单位： 分 --> 元

        // 使用余额
        balanceView.setText(String.format("%.2f", price) + "元");
        // useBalance is the amount submitLoan and updateCharges read; the remaining balance below
        // is found by subtracting it from the account balance through BigDecimal.
        useBalance = price;

        // 剩余余额
        double remain = new BigDecimal(Double.toString(loanConfig.getAccount_money().doubleValue())).subtract(new BigDecimal(Double.toString(useBalance)))
                .doubleValue();

        // 使用余额是否覆盖商品价格
        balanceCoversPrice = useBalance >= MathUtil.round(loanConfig.getProduct().getPrice(), 2, BigDecimal.ROUND_HALF_EVEN);

        // 刷新余额
        accountBalanceView.setText(String.format("账户剩余%.2f元", remain));
        balanceSelectTipView.setText(String.format("使用账户余额%.2f元", useBalance));

        // 更新 end label
        balanceSelectEndView.setText(String.format("%.2f元", max_in_unit / 100.0));  // 更新display

        // 借款金额
        loanMoney = MathUtil.round(loanConfig.getProduct().getPrice() - useBalance, 2, BigDecimal.ROUND_HALF_EVEN);

        // For a full-balance purchase no periods, awards, coupon or limit apply, so they are
        // disabled and the chosen coupon is dropped; the method returns without calling
        // updateCharges, so the repayment text stays at zero.
        if (balanceCoversPrice) {
            periodAdapter.setMaxMonth(0);
            awardAdapter.setSelectable(false);
            couponLayout.setEnabled(false);
            couponLayout.setClickable(false);
            couponLayout.setBackgroundResource(R.color.gray);
            couponView.setText("");
            selectedTicket = null;
            limitLayout.setEnabled(false);
            limitLayout.setClickable(false);
            limitLayout.setBackgroundResource(R.color.gray);

            limitTipsView.setText("借款");
            limitView.setText("0元");
            limitExceeded = false;

            repaymentTipsView.setText(String.format("月还:%.2f元", 0.0));
            submitButton.setText("立即购买");
            staticContractLayout.setVisibility(View.GONE);
            return;
        }

        // On the loan path the controls are re-enabled and the periods are capped at the config's
        // max month; updateAwards sees loanMoney as price minus balance, before any award is
        // added.
        int mMonth = loanConfig.getMax_month();
        periodAdapter.setMaxMonth(mMonth);  // 更新期数
        updateAwards();
        awardAdapter.setSelectable(true);
        couponLayout.setEnabled(true);
        couponLayout.setClickable(true);
        couponLayout.setBackgroundResource(R.color.color_white);

        if (selectedTicket != null) {
            couponView.setText("已抵用" + selectedTicket.getAmount() + "元");
        } else if (loanConfig.getTickets().size() > 0) {
            couponView.setText("请选择抵用券");
        }

        limitLayout.setEnabled(true);
        limitLayout.setClickable(true);
        limitLayout.setBackgroundResource(R.color.color_white);
        submitButton.setText("立即分期");
        staticContractLayout.setVisibility(View.VISIBLE);
        // updateCharges then recomputes loanMoney with the award and coupon and refreshes the
        // limit state.
        updateCharges();
    }

    // 计算费用（借款金额，月还，服务费，减免服务费）
    public final void updateCharges() {
        // A missing product counts as price 0, so the amount goes negative by the used balance and
        // no fees are charged.
        double loanMoney = loanConfig.getProduct() == null ? 0 : loanConfig.getProduct().getPrice();  // 借款金额
        loanMoney -= useBalance;

        double monthlyBill = 0;
        double monthlyCharge = 0;

        // 减免服务费
        double freePrice = 0;

        Period period = null;

        // 借款金额大于0时，才算服务费
        if (loanMoney > 0) {
            Awards selectedAward = awardAdapter.getSelectedAward();
            long award = 0;
            if (selectedAward == null) {
                award = 0;
            } else {
                award = selectedAward.getAward();
            }
            double coupon = selectedTicket == null ? 0 : selectedTicket.getAmount();
            period = periodAdapter.getSelectedPeriod();
            // With no selected period the method returns before storing loanMoney or touching any
            // view, so the earlier values stay in place.
            if (period == null) {
                return;
            }

            // Only the part of the award above the coupon is borrowed; a coupon equal to or above
            // the award adds nothing, and its surplus is not subtracted.
            if (coupon < award) {
                loanMoney = loanMoney + award - coupon;
            }

            // 服务费
            monthlyCharge = loanMoney * period.getDiscount();
            // 月还
            monthlyBill = loanMoney / period.getMonth();

            // 减免服务费
            freePrice = loanMoney;
            // Worked example: price 1000, balance 200, award 50 and coupon 20 give a loan of 830;
            // a 12-month period with discount 0.01 gives a fee of 8.30 and a principal of
            // 69.166..., and a base rate of 0.02 gives a reduction of 830 × 0.01 = 8.30.
            freePrice *= loanConfig.getRate() - period.getDiscount();
            LogUtil.debug("loanMoney:" + loanMoney + ",calculCharges -award:" + award + ",coupon:" + coupon + ",period:" + period.getMonth());
        }

        // The local variable shadows the field until here; writing it back lets submitLoan and
        // updateAwards see the award-adjusted amount.
        this.loanMoney = loanMoney;

        // 费用保留两位小数，多余位数舍去
        monthlyBill = MathUtil.round(monthlyBill, 2, BigDecimal.ROUND_DOWN);
        // The three values are truncated, not rounded, so 69.166 becomes 69.16.
        monthlyCharge = MathUtil.round(monthlyCharge, 2, BigDecimal.ROUND_DOWN);
        freePrice = MathUtil.round(freePrice, 2, BigDecimal.ROUND_DOWN);

        // 刷新
        if (monthlyCharge == 0) {
            // A fee of zero after truncation, including when no loan is needed, shows the zero-fee
            // tip and only the monthly principal.
            periodsTipsView.setVisibility(View.VISIBLE);
            periodsTipsView.setText("0服务费");
            repaymentTipsView.setText(String.format("月还:%.2f元", monthlyBill));
        } else {
            // This branch runs only with a non-zero fee, which is computed only when the loan
            // amount is positive, so the division has a non-zero divisor; continuing the example,
            // 8.30 / 830 = 0.0100 is below the 0.02 base rate, so the reduction tip is shown.
            double calculatePeriod = new BigDecimal(Double.toString(monthlyCharge)).divide(new BigDecimal(Double.toString(loanMoney)), 4, BigDecimal.ROUND_HALF_EVEN).doubleValue();
            // 实际费率低于普通费率时显示减免服务费
            if (calculatePeriod < loanConfig.getRate()) {
                periodsTipsView.setVisibility(View.VISIBLE);
                // The shown monthly total adds the fee to the principal, both already truncated.
                repaymentTipsView.setText(String.format("月还:%.2f元 (含服务费%.2f元）", monthlyBill + monthlyCharge, monthlyCharge));

                periodsTipsView.setText(String.format("减免服务费%.2f元", freePrice));//减免服务费
            } else {
                periodsTipsView.setVisibility(View.GONE);
                repaymentTipsView.setText(String.format("月还:%.2f元 (含服务费%.2f元）", monthlyBill + monthlyCharge, monthlyCharge));
            }
        }

        // The limit check uses the award-adjusted amount; going over sets limitExceeded, which
        // makes the limit row open the limit-raise link.
        if (loanMoney > loanConfig.getLoan_limit()) {
            limitTipsView.setText(String.format("需借款%.2f元", loanMoney));
            limitView.setText(String.format("当前可借%.2f元，请提额", loanConfig.getLoan_limit()));
            limitExceeded = true;
        } else {
            limitTipsView.setText("借款");
            limitView.setText(String.format("%.2f元", loanMoney));
            limitExceeded = false;
        }
    }
}
