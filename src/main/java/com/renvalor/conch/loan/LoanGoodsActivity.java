/*
 * Drives the checkout screen for paying a goods order, partly from account balance and partly with
 * an instalment loan. initData loads the order's loan configuration, then wires a balance SeekBar
 * and a period grid to two recalculation methods. updateBalanceByProgress turns the bar position
 * into the balance used. refreshRepaymentDetails then derives the loan amount, fees, interest and
 * monthly repayment for the period picked in PeriodAdapter. These methods share the activity
 * fields loanAmount, balanceUsed, balanceCoversPrice and overLimit, which onClick and submitLoan
 * read before submitOrder posts the order and routes to the next page.
 */
package com.renvalor.conch.loan;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renvalor.conch.loan.helper.AppHelper;
import com.renvalor.conch.loan.model.LoanConfigOutput;
import com.renvalor.conch.loan.model.LoanSubmitModel;
import com.renvalor.conch.loan.model.Ticket;
import com.renvalor.conch.loan.widget.LoanGridView;
import com.renvalor.frame.core.TitleActivity;
import com.renvalor.frame.fraud.DeviceFingerprint;
import com.renvalor.frame.log.Logger;
import com.renvalor.frame.member.MemberSession;
import com.renvalor.frame.network.ApiClient;
import com.renvalor.frame.network.ApiException;
import com.renvalor.frame.network.ApiRequest;
import com.renvalor.frame.network.JsonCallback;
import com.renvalor.frame.route.Router;
import com.renvalor.frame.util.DateUtils;
import com.renvalor.frame.util.GlideUtils;
import com.renvalor.frame.util.NumberUtils;
import com.renvalor.frame.util.device.DeviceInfo;
import com.renvalor.frame.widget.Dialoger;
import com.renvalor.module.loan.R;
import com.renvalor.module.loan.databinding.ActivityLoanGoodsBinding;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 确认借款页面
 */
public class LoanGoodsActivity extends TitleActivity implements View.OnClickListener {

    /**
     * Bound from the inflated layout in initData; every UI update below writes through it, so
     * nothing may use it before initData has run.
     */
    ActivityLoanGoodsBinding binding;

    //商品详情信息
    private Ticket ticket;
    /**
     * Holds the server response in its data field; every calculation reads data, so calculation
     * methods must only run after the loading response has arrived.
     */
    LoanConfigOutput loanConfig = new LoanConfigOutput();
    /**
     * Replaced by the submit response, whose my_order_url is opened when the whole price is paid
     * from balance.
     */
    private LoanSubmitModel submitModel = new LoanSubmitModel();

    //申请借款金额
    double loanAmount;
    //使用的账户余额
    double balanceUsed;
    //账户金额是否可以支付商品金额
    boolean balanceCoversPrice;
    //试算额度是否超出最大借款金额
    boolean overLimit;

    /**
     * 期数adapter
     */
    PeriodAdapter periodAdapter;
    //期数选择
    LoanGridView repaymentGridView;
    //账户余额使用
    SeekBar balanceSeekBar;


    /**
     * Inflates and binds the layout, registers click handlers, then requests the order's loan
     * configuration; all price-dependent setup happens in the response callback, because
     * loanConfig.data is not filled before then.
     */
    @Override
    public final void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The view is inflated by hand and then bound, so binding and findViewById both resolve
        // against the same hierarchy.
        View view = LayoutInflater.from(this).inflate(R.layout.activity_loan_goods, null, false);
        setContentView(view);
        binding = ActivityLoanGoodsBinding.bind(view);

        repaymentGridView = (LoanGridView) findViewById(R.id.repayment_gv);
        balanceSeekBar = (SeekBar) findViewById(R.id.balance_seekBar);

        binding.balanceLayout.setOnClickListener(this);
        binding.loanSubmit.setOnClickListener(this);
        binding.balanceRechargeBtn.setOnClickListener(this);
        binding.limitLayout.setOnClickListener(this);
        binding.balanceRechargeBtn.setOnClickListener(this);
        // Puts the screen into state 0 before the request; the callbacks later switch it to 1 on
        // success or 3 on error.
        switchState(0);


        ApiRequest apiRequest = new ApiRequest();
        // The order id comes from the launching Intent's "goods_order_id" extra and is sent as a
        // string parameter.
        final String goodsOrderID = getIntent().getStringExtra("goods_order_id");
        apiRequest.setPath("/shop/orderPay/loading");
        apiRequest.addStringParam("goods_order_id", goodsOrderID); //订单ID

        // enqueueLogged delivers the parsed Data object to onResponse, or an ApiException to
        // onError.
        ApiClient.getInstance().enqueueLogged(apiRequest, new JsonCallback<LoanConfigOutput.Data>() {
            @Override
            public void onResponse(final LoanConfigOutput.Data response) {

                // Switching state first keeps the layout in its loaded state even if a later step
                // returns early.
                switchState(1);
                // Stores the response in the existing LoanConfigOutput instance, so the field
                // itself stays the same object.
                loanConfig.data = response;
                if (loanConfig == null) {

                    finish();
                    return;
                } else if (loanConfig.data.account_money == 0) {
                    // With zero account balance, only the zero-balance tip is shown and the bar,
                    // its start and end labels and the remaining-balance text are hidden;
                    // updateBalanceByProgress also disables the bar for this case.
                    binding.balanceZeroTipTv.setVisibility(View.VISIBLE);
                    binding.balanceSelectTipTv.setVisibility(View.GONE);
                    balanceSeekBar.setVisibility(View.GONE);

                    binding.balanceSelectStartTv.setVisibility(View.GONE);
                    binding.balanceSelectEndTv.setVisibility(View.GONE);
                    binding.accountBalanceTv.setVisibility(View.GONE);
                }

                //设置进度条改变监听事件
                balanceSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                    @Override
                    @Instrumented
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        VdsAgent.onStopTrackingTouch(this, seekBar);
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        // Every bar movement, from the user or from code, recalculates the balance
                        // used and the loan figures.
                        updateBalanceByProgress(progress);
                    }
                });
                //设置期数列表监听事件
                periodAdapter = new PeriodAdapter(LoanGoodsActivity.this);
                // The adapter is created here rather than in a field initializer, because
                // setPeriods needs the loaded fee rate and period list.
                repaymentGridView.setAdapter(periodAdapter);
                repaymentGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    @Instrumented
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        VdsAgent.onItemClick(this, parent, view, position, id);
                        // Taps do nothing while no period is selectable, so the selection and
                        // repayment text stay as they were.
                        if (periodAdapter.hasSelectablePeriod()) {
                            periodAdapter.selectPeriod(position);
                            refreshRepaymentDetails();
                        }
                    }
                });
                // Fills the grid and pre-selects the longest selectable period, which
                // refreshRepaymentDetails then uses.
                periodAdapter.setPeriods(loanConfig.data.fee_rate, loanConfig.data.periods);

                //设置模版绑定变量数据
                binding.setLoanconfig(loanConfig);
                // Loads the product icon, with pic_loading_fail as the fallback image.
                GlideUtils.loadImage(binding.loanGoodsImgIv, LoanGoodsActivity.this.loanConfig.data.product.icon_url, R.drawable.pic_loading_fail);

                // Runs the first calculation with no balance used; this call must come after
                // setPeriods, because both methods read periodAdapter.
                updateBalanceByProgress(0);
                refreshRepaymentDetails();
            }

            @Override
            public void onError(ApiException e) {
                super.onError(e);
                // Only the state switch happens on error; the listeners and adapter are never set
                // up, so the bar and grid stay inert.
                switchState(3);
            }

        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 更新账户余额
     *
     * @param progress
     */
    private void updateBalanceByProgress(int progress) {
        // With no account balance the loan equals the full price (rounded with scale 6) and the
        // bar is locked at zero balance.
        if (loanConfig.data.account_money == 0) {
            balanceSeekBar.setEnabled(false);
            balanceUsed = 0;

            binding.balanceTv.setText(String.format("%.2f元", 0.0d));
            // refreshRepaymentDetails below sets loanAmount again, to price minus balanceUsed,
            // which here is the same value.
            loanAmount = NumberUtils.round(loanConfig.data.product.price,
                    6);
            binding.loanSubmit.setText("立即分期");

            refreshRepaymentDetails();
        } else {
            balanceSeekBar.setEnabled(true);

            // The largest usable balance is the smaller of account balance and price, scaled by
            // 100 into fen; balance 50 and price 120 give 5000.
            double selectableMax = NumberUtils.round(Math.min(loanConfig.data.account_money, loanConfig.data.product.price),
                    6) * 100; //放大到分
            // Fen per bar step: for example, if getMax() were 5000, each step would be exactly 1
            // fen, so progress 1234 maps to 1234 fen.
            Double d1 = NumberUtils.round(selectableMax / balanceSeekBar.getMax(), 6); // 进度条按照分来算，一格1分
            // BigDecimal built from the decimal strings multiplies step size by progress without
            // binary drift; 1.0 times 1234 gives exactly 1234.0.
            BigDecimal v1 = new BigDecimal(Double.toString(d1));
            BigDecimal v2 = new BigDecimal(Double.toString(progress));
            Double d2 = v1.multiply(v2).doubleValue();
            // Converts back from fen to yuan, so the example above gives 12.34 yuan of balance
            // used.
            double newBalanceUsed = NumberUtils.round(d2, 6) / 100; //放大到分，差值为1分
            binding.balanceTv.setText(String.format("%.2f元", newBalanceUsed));
            balanceUsed = newBalanceUsed;

            // Remaining balance after this use, subtracted in BigDecimal: 50 minus 12.34 shows
            // "账户剩余37.66元".
            double v3 = new BigDecimal(Double.toString(loanConfig.data.account_money)).subtract(
                    new BigDecimal(Double.toString(newBalanceUsed))).doubleValue();
            //余额覆盖支付
            balanceCoversPrice = newBalanceUsed >= NumberUtils.round(loanConfig.data.product.price, 6);


            // Shows the remaining balance, the chosen amount and the bar's maximum; the maximum is
            // divided by 100 to turn fen back into yuan.
            binding.accountBalanceTv.setText(String.format("账户剩余%.2f元", (v3)));
            binding.balanceSelectTipTv.setText(String.format("使用账户余额%.2f元", newBalanceUsed));
            binding.balanceSelectEndTv.setText(String.format("%.2f元", selectableMax / 100)); //放大到分，再缩小回元

            // The loan is the rest of the price; at full coverage it becomes zero.
            loanAmount = NumberUtils.round((loanConfig.data.product.price - newBalanceUsed), 6);
            // When balance pays the whole price, the loan part is switched off: the limit row is
            // greyed and unclickable, the monthly repayment shows 0 and the button reads "立即购买".
            if (balanceCoversPrice) {
                long entryLeave = 10000000000L;
                // The fixed value is passed through the same DateUtils.getMonthsBetween rule as a
                // stored school date, to recompute which periods are selectable.
                periodAdapter.updateSelectableByLimit(entryLeave);
                // Clearing ticket and overLimit keeps a stale over-limit state from opening the
                // score page through the disabled limit row.
                ticket = null;
                binding.limitLayout.setEnabled(false);
                binding.limitLayout.setClickable(false);
                binding.limitLayout.setBackgroundResource(R.color.gray);
                binding.limitTipsTv.setText("借款");
                binding.limitTv.setText("0元");
                overLimit = false;
                binding.repaymentTipsTv.setText(String.format("月还:%.2f元", 0.0));
                binding.loanSubmit.setText("立即购买");
            } else {

                //按入学离校时间更新可选期数
                String entryLeave = MemberSession.getMember().school_entry_leave;
                // Selectability is recomputed only when the member has a stored entry or leave
                // value; otherwise the flags from setPeriods remain. A non-numeric value would
                // throw in Long.valueOf.
                if (!TextUtils.isEmpty(entryLeave)) {
                    periodAdapter.updateSelectableByLimit(Long.valueOf(entryLeave));
                }
                // Re-enables the limit row so that an over-limit state can lead to the score page
                // via onClick.
                binding.limitLayout.setEnabled(true);
                binding.limitLayout.setClickable(true);
                binding.limitLayout.setBackgroundResource(R.color.color_white);

                binding.loanSubmit.setText("立即分期");
                // Only this branch recalculates repayment; the covered branch writes its zero
                // figures directly above.
                refreshRepaymentDetails();
            }

        }
    }

    /**
     * 刷新当前计算状态 <br>
     * <p/>
     * 计算借款金额<br>
     * 计算期数手续费 <br>
     * 计算借款利息 <br>
     * 计算月还金额<br>
     * 计算服务费开关 <br>
     * 计算借款额度 <br>
     */
    public final void refreshRepaymentDetails() {
        //计算借款金额
        double newLoanMoney = loanConfig.data.product == null ? 0 : loanConfig.data.product.price;
        // Loan money is price minus balance used, for example 120 - 12.34 = 107.66; a missing
        // product counts as price 0.
        newLoanMoney = newLoanMoney - balanceUsed;

        double newPeriodCharge = 0; //服务费
        double newMonthRepayment = 0; //月还款
        double newInterestMoney = 0; //利息
        double newPromoCharge = 0; //减免的服务费
        // When balance covers everything, the loan is zero or below and all charges stay 0.
        if (newLoanMoney > 0.0) {
            LoanConfigOutput.Period period = periodAdapter.getSelectedPeriod();
            // With no period available at all, the method returns before loanAmount or any text is
            // updated, so the earlier figures stay on screen.
            if (period == null)
                return;

            //计算服务费
            newPeriodCharge = newLoanMoney * period.discount;
            //计算优惠额
            newPromoCharge = newLoanMoney * (loanConfig.data.fee_rate - period.discount);
            //计算利息
            newInterestMoney = loanConfig.data.rate * newLoanMoney;

            //计算月还款
            newMonthRepayment = newLoanMoney / period.month + newInterestMoney + newPeriodCharge;
            Logger.log("loanMoney:" + newLoanMoney + ",calculCharges:" + "" + ",coupon:" + "" + ",period:" + period.month);
        }
        // loanAmount is always overwritten here, so submitLoan sends the value from the latest
        // calculation.
        loanAmount = newLoanMoney;
        // Worked example: loan 1000, discount 0.005, fee_rate 0.01, rate 0.003, 12 months gives
        // charge 5, promo 5, interest 3 and monthly 1000/12 + 3 + 5 ≈ 91.33, each passed through
        // NumberUtils.round with scale 1.
        double quitChase = NumberUtils.round(newMonthRepayment, 1);
        double calculCharges = NumberUtils.round(newPeriodCharge, 1);
        double promoCharge = NumberUtils.round(newPromoCharge, 1);
        double interest = NumberUtils.round(newInterestMoney, 1);
        // A zero rounded service charge shows the "0服务费" tip with only the monthly amount; in that
        // case the divisor used below is never reached.
        if (calculCharges == 0) {
            binding.periodsTipsTv.setVisibility(View.VISIBLE);
            binding.periodsTipsTv.setText("0服务费");
            binding.repaymentTipsTv.setText(String.format("月还:%.2f元", quitChase));
        } else {
            BigDecimal v1 = new BigDecimal(Double.toString(calculCharges));
            BigDecimal v2 = new BigDecimal(Double.toString(newLoanMoney));
            // The effective fee ratio is the rounded charge over the loan, to 4 places with
            // half-even rounding; in the example 5/1000 = 0.0050 is below fee_rate 0.01, so the
            // reduction tip "减免服务费5.00元" is shown.
            double newPeriodsPoint = v1.divide(v2, 4, BigDecimal.ROUND_HALF_EVEN).doubleValue();
            //服务费低于标准费率，有减免
            if (newPeriodsPoint < loanConfig.data.fee_rate) {
                binding.periodsTipsTv.setVisibility(View.VISIBLE);
                binding.repaymentTipsTv.setText(String.format("月还:%.2f元 (含利息含%.2f元，服务费%.2f元）", quitChase, interest, calculCharges));
                binding.periodsTipsTv.setText(String.format("减免服务费%.2f元", promoCharge));
            } else {
                binding.periodsTipsTv.setVisibility(View.GONE);
                binding.repaymentTipsTv.setText(String.format("月还:%.2f元 (含利息含%.2f元，服务费%.2f元）", quitChase, interest, calculCharges));
            }
        }

        // The loan is compared with loan_limit: a 107.66 loan against a 100 limit shows the needed
        // amount and the available limit, and sets overLimit so that a tap on the limit row opens
        // the score page.
        if ((newLoanMoney) > loanConfig.data.loan_limit) {
            binding.limitTipsTv.setText(String.format("需借款%.2f元", newLoanMoney));
            binding.limitTv.setText(String.format("当前可借%.2f元，请提额", loanConfig.data.loan_limit));

            overLimit = true;
        } else {
            binding.limitTipsTv.setText("借款");
            binding.limitTv.setText(String.format("%.2f元", newLoanMoney));

            overLimit = false;
        }
    }

    /**
     * 期数列表适配器
     */
    final class PeriodAdapter extends BaseAdapter {

        /**
         * Each PeriodItem pairs a server period with the adapter's own selectable and selected
         * flags; the list is cleared and refilled by setPeriods.
         */
        private List<PeriodItem> items = new CopyOnWriteArrayList<PeriodItem>();

        /**
         * The inflater is derived from the given context and used in getView for each new row.
         */
        public PeriodAdapter(Context context) {
            super();
            this.context = context;
            this.inflater = LayoutInflater.from(this.context);
        }

        private Context context;
        protected LayoutInflater inflater;
        private ViewHolder viewHolder;
        /**
         * The standard fee rate, kept to choose the "免" or "减" corner badge in getView.
         */
        private double feeRate;

        /**
         * Rebuilds the rows from the server list and marks each as selectable when
         * getMonthsBetween of the member's entry/leave value, minus 6, is at least the period's
         * months. Without a stored value the limit is 12, so only periods of 6 months or fewer
         * qualify.
         */
        public final void setPeriods(double feeRate, List<LoanConfigOutput.Period> list) {
            this.feeRate = feeRate;
            items.clear();
            String entryLeave = MemberSession.getMember().school_entry_leave;
            //临时默认按12期
            int selectableLimit = !TextUtils.isEmpty(entryLeave) ? DateUtils.getMonthsBetween(Long.valueOf(entryLeave)) : 12;
            // Example: a limit of 24 allows periods up to 18 months, so 3, 6, 12 and 18 are
            // selectable and 24 is not.
            for (int i = 0; i < list.size(); i++) {
                LoanConfigOutput.Period tmp = list.get(i);
                PeriodItem periodItem = new PeriodItem(tmp);
                // The same rule appears in updateSelectableByLimit; change both together to keep
                // the grid consistent.
                if (selectableLimit - 6 >= periodItem.period.month) {
                    periodItem.selectable = true;
                } else {
                    periodItem.selectable = false;
                }
                items.add(periodItem);
            }
            //默认设置最大可选期数
            for (int i = items.size() - 1; i >= 0; i--) {
                // Scanning from the end selects the last selectable row, which is the longest
                // period when the server lists periods in ascending order.
                PeriodItem tmp = items.get(i);
                if (tmp.selectable) {
                    tmp.selected = true;
                    break;
                }
            }
            // Redraws the grid so the new badges and selection show at once.
            this.notifyDataSetChanged();
        }

        /**
         * Returns false for an empty list or when every row fails the month rule.
         */
        public final boolean hasSelectablePeriod() {
            for (PeriodItem periodItem : items) {
                if (periodItem.selectable) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Reapplies the month rule to the current rows without touching any selected flag, so a
         * selected row can remain selected after it becomes unselectable.
         */
        public final void updateSelectableByLimit(long entryLeave) {
            int selectableLimit = DateUtils.getMonthsBetween(entryLeave);
            for (int i = 0; i < items.size(); i++) {
                // Example: if getMonthsBetween returns 10, only periods of 4 months or fewer stay
                // selectable.
                if (selectableLimit - 6 >= items.get(i).period.month) {
                    items.get(i).selectable = true;
                } else {
                    items.get(i).selectable = false;
                }
            }
            this.notifyDataSetChanged();
        }

        /**
         * 选择指定索引号的期数，非可选期数不处理
         *
         * @param index
         */
        public final void selectPeriod(int index) {
            // A tap on a selectable row makes it the only selected row; a tap on an unselectable
            // row leaves the selection unchanged.
            if (index >= items.size() || items.get(index).selectable) {
                for (int i = 0; i < this.getCount(); i++) {
                    if (items.get(i).selectable && i == index) {
                        items.get(i).selected = true;
                    } else {
                        items.get(i).selected = false;
                    }
                }
                this.notifyDataSetChanged();
            }
        }

        /**
         * Returns the first selected row's period; if none is selected, it falls back to the first
         * row even when that row is unselectable, and returns null only for an empty list.
         */
        public final LoanConfigOutput.Period getSelectedPeriod() {
            LoanConfigOutput.Period selected = null;
            for (int i = 0; i < this.getCount(); i++) {
                PeriodItem tmp = items.get(i);
                if (tmp.selected) {
                    selected = tmp.period;
                    break;
                }
            }
            // This fallback is why refreshRepaymentDetails reaches its null early return only when
            // the grid has no rows.
            if (selected == null && items.size() > 0) {
                selected = items.get(0).period;
            }
            return selected;
        }

        @Override
        public final int getCount() {
            return items.size();
        }

        @Override
        public final Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public final long getItemId(int position) {
            return position;
        }

        /**
         * Styles each row in one of three ways (unselectable grey, selected red, selectable
         * black), each with the same badge rule: a discount of 0 shows "免", a discount below
         * feeRate shows "减", and anything else hides the badge.
         */
        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled through a ViewHolder stored as the view's tag, so every branch
            // below must set all styled properties, or a recycled row keeps the old look.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = inflater.inflate(R.layout.item_periods, null);
                viewHolder.monthText = (TextView) convertView.findViewById(R.id.month_tx);
                viewHolder.behindMonthText = (TextView) convertView.findViewById(R.id.behind_month_tx);
                viewHolder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.item_bystrages_rl);
                viewHolder.freeIcon = (TextView) convertView.findViewById(R.id.free_icon);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // Reads the item for this row, whose period month count is always written as the label
            // text.
            PeriodItem tmp = items.get(position);
            viewHolder.monthText.setText(String.valueOf(tmp.period.month));
            double tmpDiscount = tmp.period.discount;
            // Selectability is checked before selection, so a row that is both selected and
            // unselectable is drawn grey.
            if (!tmp.selectable) {
                //不可用样式
                viewHolder.itemLayout.setBackgroundResource(R.drawable.bystages_un_choice_bg);
                viewHolder.monthText.setTextColor(context.getResources().getColor(R.color.gray));
                viewHolder.behindMonthText.setTextColor(context.getResources().getColor(R.color.gray));
                // 互斥控制角标显示
                //全部免除服务费,不可以选择,显示免
                if (tmpDiscount == 0) {
                    viewHolder.freeIcon.setText("免");
                    viewHolder.freeIcon.setVisibility(View.VISIBLE);
                    viewHolder.freeIcon.setTextColor(context.getResources().getColor(R.color.gray));
                    viewHolder.freeIcon.setBackgroundResource(R.drawable.free_un_choice_bg);
                }
                //减免了部分服务费，不可以选择,显示减
                else if (tmpDiscount < feeRate) {
                    viewHolder.freeIcon.setText("减");
                    viewHolder.freeIcon.setVisibility(View.VISIBLE);
                    viewHolder.freeIcon.setTextColor(context.getResources().getColor(R.color.gray));
                    viewHolder.freeIcon.setBackgroundResource(R.drawable.free_un_choice_bg);
                } else {
                    viewHolder.freeIcon.setVisibility(View.GONE);
                }
            } else {
                // Selected rows use the red background, text and badge colours.
                if (items.get(position).selected) {
                    //已选中样式
                    viewHolder.itemLayout.setBackgroundResource(R.drawable.bystages_choice_bg);
                    viewHolder.monthText.setTextColor(context.getResources().getColor(R.color.loan_request_red));
                    viewHolder.behindMonthText.setTextColor(context.getResources().getColor(R.color.loan_request_red));
                    // 互斥控制角标显示
                    //全部免除服务费,可以选择,显示免
                    if (tmpDiscount == 0) {
                        viewHolder.freeIcon.setText("免");
                        viewHolder.freeIcon.setVisibility(View.VISIBLE);
                        viewHolder.freeIcon.setTextColor(context.getResources().getColor(R.color.red));
                        viewHolder.freeIcon.setBackgroundResource(R.drawable.free_choice_bg);

                    }
                    //减免了部分服务费，可以选择,显示减
                    else if (tmpDiscount < feeRate) {
                        viewHolder.freeIcon.setText("减");
                        viewHolder.freeIcon.setVisibility(View.VISIBLE);
                        viewHolder.freeIcon.setTextColor(context.getResources().getColor(R.color.red));
                        viewHolder.freeIcon.setBackgroundResource(R.drawable.free_choice_bg);
                    } else {
                        viewHolder.freeIcon.setVisibility(View.GONE);
                    }
                } else {
                    //默认可选样式
                    viewHolder.itemLayout.setBackgroundResource(R.drawable.bystages_no_choice_bg);
                    viewHolder.monthText.setTextColor(context.getResources().getColor(R.color.main_font_black_color));
                    viewHolder.behindMonthText.setTextColor(context.getResources().getColor(R.color.main_font_black_color));
                    // 互斥控制角标显示

                    if (tmpDiscount == 0) {
                        //没有选中,全部免除服务费，可以选择,显示免
                        viewHolder.freeIcon.setText("免");
                        viewHolder.freeIcon.setVisibility(View.VISIBLE);
                        viewHolder.freeIcon.setTextColor(context.getResources().getColor(R.color.main_font_black_color));
                        viewHolder.freeIcon.setBackgroundResource(R.drawable.free_no_choice_bg);

                    } else if (tmpDiscount < feeRate) {
                        //减免了部分服务费，可以选择,显示减
                        viewHolder.freeIcon.setText("减");
                        viewHolder.freeIcon.setVisibility(View.VISIBLE);
                        viewHolder.freeIcon.setTextColor(context.getResources().getColor(R.color.main_font_black_color));
                        viewHolder.freeIcon.setBackgroundResource(R.drawable.free_no_choice_bg);
                    } else {
                        viewHolder.freeIcon.setVisibility(View.GONE);
                    }
                }
            }
            // The same, possibly recycled, view is returned after every property is refreshed.
            return convertView;
        }

        /**
         * Caches the four child views of one grid row so that getView avoids repeated lookups.
         */
        final class ViewHolder {
            public TextView monthText; //月期
            public TextView behindMonthText;//月
            public RelativeLayout itemLayout;
            public TextView freeIcon;

        }

    }

    /**
     * Wraps one server period with UI flags; a new item starts unselected and selectable until
     * setPeriods applies the month rule.
     */
    public final static class PeriodItem {

        public LoanConfigOutput.Period period;

        public boolean selected;

        public boolean selectable;

        /**
         * Keeps a reference to the given period, whose month and discount fields getView and the
         * calculations read.
         */
        public PeriodItem(LoanConfigOutput.Period period) {
            super();
            this.period = period;
            this.selected = false;
            this.selectable = true;
        }
    }


    /**
     * Posts the order with the given figures plus device identifiers; nextAction decides where a
     * success goes: 1 opens the returned order URL, and 2 opens the loan process page and returns
     * RESULT_OK to the caller.
     */
    private void submitOrder(double rate, int goodsOrderID, double goodsPrice, double goodsPeriodDiscount, double useBalance, double money, int periods, final int nextAction) {
        ApiRequest request = new ApiRequest();
        request.setPath("/shop/orderPay/submit");
        // Rate and discount are sent as strings with 8 decimals, for example 0.003 as
        // "0.00300000", while the amounts go as doubles.
        DecimalFormat df = new DecimalFormat("0.00000000");
        String result = df.format(rate);
        request.addStringParam("rate", result);
        request.addIntParam("goods_order_id", goodsOrderID); //商品
        request.addDoubleParam("goods_price", goodsPrice); //总价
        String result1 = df.format(goodsPeriodDiscount);
        request.addStringParam("goods_period_discount", result1);//服务费
        request.addDoubleParam("use_balance", useBalance);
        request.addIntParam("order_type", 3);
        request.addDoubleParam("money", money);//借款金额
        request.addIntParam("periods", periods);//期数

        // Device details and the fingerprint black box from DeviceFingerprint go with the order,
        // and order_type is fixed at 3.
        request.addStringParam("imei", DeviceInfo.getInfo().imei); //imei
        request.addStringParam("imsi", DeviceInfo.getInfo().imsi); //imsi
        request.addStringParam("wifi_mac", DeviceInfo.getInfo().wifiMac);
        request.addStringParam("mac", DeviceInfo.getInfo().mac);// mac地址
        request.addStringParam("client", "android"); //设备类型
        // The fingerprint is computed from this activity's context at submit time.
        request.addStringParam("black_box", DeviceFingerprint.getBlackBox(this));

        // The caller shows a loading indicator before this request; both callbacks hide it, so the
        // screen never stays stuck on loading.
        ApiClient.getInstance().enqueueLogged(request, new JsonCallback<LoanSubmitModel>() {

            @Override
            public void onResponse(final LoanSubmitModel model) {
                hideLoading();
                LoanGoodsActivity.this.submitModel = model;
                // Any other nextAction value only stores the model and keeps the screen open.
                if (nextAction == 1) {
                    Router.openUrl(LoanGoodsActivity.this, submitModel.my_order_url);
                    finish();
                } else if (nextAction == 2) {
                    startActivity(LoanProcessActivity.createIntent(LoanGoodsActivity.this));
                    setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onError(ApiException e) {
                // On error the user stays on this screen and may submit again.
                super.onError(e);
                hideLoading();
            }
        });
    }

    /**
     * Validates the user's status and the amounts, then calls submitOrder: path 1 is for a
     * purchase fully covered by balance, path 2 for an instalment loan; every rejection ends in a
     * dialog.
     */
    private void submitLoan() {
        AppHelper.getDeviceId2(LoanGoodsActivity.this);
        // Full balance coverage skips the period, limit and minimum checks and sends zero rate,
        // zero discount and zero periods.
        if (balanceCoversPrice) {
            showLoading();
            // The order id is parsed from its string form, so a non-numeric id would throw
            // NumberFormatException.
            final int goodsId = Integer.parseInt("" + loanConfig.data.product.goods_order_id);
            final double ratio_ex = 0.0;
            final double priceTotal = loanConfig.data.product.price;
            final double ratio = 0.0;
            final double useBalance = balanceUsed;
            final double money = loanAmount;
            final int periods1 = 0;

            // Any non-zero user_status blocks the purchase with the server's status text, or with
            // a default text when that is empty.
            if (loanConfig.data.user_status != 0) {
                String message = loanConfig.data.user_status_des;
                if (TextUtils.isEmpty(message))
                    message = "暂时没有适合你的产品";
                final Dialoger dialoger = Dialoger.create(LoanGoodsActivity.this)
                        .setTitle("抱歉");
                dialoger.setMessage(message);
                dialoger.setNegativeTextColor(Color.rgb(255, 0, 0))
                        .setNegativeButton("知道了", (new Dialoger.OnNegativeClickListener() {
                            @Override
                            public void onClick(Dialog paramAnonymousDialog) {
                                paramAnonymousDialog.dismiss();
                            }
                        }));
                dialoger.showDialog();
            } else {
                // The loading indicator started above is hidden by submitOrder's callbacks.
                this.submitOrder(ratio_ex, goodsId, priceTotal, ratio, useBalance, money, periods1, 1);
            }


        } else {
            // studentStatus stays true only for statuses without a dedicated dialog; statuses 3,
            // 4, 5 and 8 each show their own dialog and stop the submission.
            boolean studentStatus = true;
            // Status 8 offers a switch to LoanRequestActivity, which finishes this screen when the
            // user accepts.
            switch (loanConfig.data.user_status) {
                case 3: {
                    Dialoger dialoger = Dialoger.create(LoanGoodsActivity.this)
                            .setTitle("借款资质不达标");
                    dialoger.setMessage("由于你近期借款有些多，为了你的生活质量，暂时不能在示例金融借款");

                    dialoger.setPositiveButton("知道了", new Dialoger.OnPositiveClickListener() {
                        @Override
                        public void onClick(Dialog paramAnonymousDialog) {
                            paramAnonymousDialog.dismiss();
                        }
                    });
                    dialoger.showDialog();
                }
                studentStatus = false;
                break;
                case 4: {
                    Dialoger dialoger = Dialoger.create(LoanGoodsActivity.this)
                            .setTitle("抱歉");

                    dialoger.setMessage("你所在学校尚未开通借款业务");
                    dialoger.setPositiveButton("知道了", new Dialoger.OnPositiveClickListener() {
                        @Override
                        public void onClick(Dialog paramAnonymousDialog) {
                            paramAnonymousDialog.dismiss();
                        }
                    });
                    dialoger.showDialog();
                }
                studentStatus = false;
                break;
                case 5: {
                    Dialoger dialoger = Dialoger.create(LoanGoodsActivity.this)
                            .setTitle("抱歉");
                    dialoger.setMessage("暂不向毕业生开放");
                    dialoger.setPositiveButton("知道了", new Dialoger.OnPositiveClickListener() {
                        @Override
                        public void onClick(Dialog paramAnonymousDialog) {
                            paramAnonymousDialog.dismiss();
                        }
                    });
                    dialoger.showDialog();
                }
                studentStatus = false;
                break;
                case 8: {
                    Dialoger dialoger = Dialoger.create(LoanGoodsActivity.this)
                            .setTitle("提示");
                    dialoger.setMessage("你的闪电借款还没有还,可以试试大额借款");
                    dialoger.setPositiveButton("试试大额", new Dialoger.OnPositiveClickListener() {
                        @Override
                        public void onClick(Dialog paramAnonymousDialog) {
                            paramAnonymousDialog.dismiss();
                            LoanGoodsActivity.this.startActivity(LoanRequestActivity.newIntent(LoanGoodsActivity.this));
                            LoanGoodsActivity.this.finish();
                        }
                    });
                    dialoger.setNegativeButton("取消", new Dialoger.OnNegativeClickListener() {
                        @Override
                        public void onClick(Dialog paramAnonymousDialog) {
                            paramAnonymousDialog.dismiss();
                        }
                    });
                    dialoger.showDialog();
                }
                studentStatus = false;
                default:
                    break;

            }
            // For other statuses submission goes on, and the non-zero check further down still
            // catches them before any request is sent.
            if (studentStatus) {
                // Loans under 1 yuan are refused; for example, price 120 with 119.50 from balance
                // leaves 0.50.
                if (loanAmount < 1) {
                    Dialoger dialoger = Dialoger.create(LoanGoodsActivity.this);
                    dialoger.setMessage("借款额度不得小于1元，请充值全部使用余额购买，或者降低使用余额额度");
                    dialoger.setPositiveButton("知道了", new Dialoger.OnPositiveClickListener() {
                        @Override
                        public void onClick(Dialog paramAnonymousDialog) {
                            paramAnonymousDialog.dismiss();
                        }
                    });
                    dialoger.showDialog();
                } else {
                    // Read here so its discount and month count can be sent; a null period is sent
                    // as 0 for both.
                    final LoanConfigOutput.Period period = periodAdapter.getSelectedPeriod();
                    // Compares the price with limit plus balance, both rounded with scale 6; price
                    // 120, limit 100 and balance 12.34 gives 120 > 112.34, so the user is told to
                    // raise the limit or recharge.
                    boolean limitBool = NumberUtils.round(loanConfig.data.product.price, 6)
                            > NumberUtils.round(loanConfig.data.loan_limit + balanceUsed, 6);

                    if (limitBool) {
                        Dialoger dialoger = Dialoger.create(LoanGoodsActivity.this);
                        dialoger.setMessage("请提升可借额度或在账户中充值");
                        dialoger.setPositiveButton("知道了", new Dialoger.OnPositiveClickListener() {
                            @Override
                            public void onClick(Dialog dialog) {
                                dialog.dismiss();
                            }
                        });

                        dialoger.showDialog();
                    } else {
                        //提交订单
                        final double ratio_ex = loanConfig.data.rate;
                        // The period's month count is turned into an int through its string form;
                        // with no period it becomes 0.
                        final int goodsId = Integer.parseInt("" + loanConfig.data.product.goods_order_id);
                        final double priceTotal = loanConfig.data.product.price;
                        final double ratio = period == null ? 0 : period.discount;
                        final double useBalance = balanceUsed;
                        final double money = loanAmount;
                        // ratio carries the selected period's discount, which the server receives
                        // as goods_period_discount.
                        final int periods1 = Integer.parseInt((period == null ? 0 : period.month) + "");

                        // Repeats the status gate of the covered path, so only status 0 reaches
                        // the server.
                        if (loanConfig.data.user_status != 0) {
                            String message = loanConfig.data.user_status_des;
                            if (TextUtils.isEmpty(message))
                                message = "暂时没有适合你的产品";
                            final Dialoger dialoger = Dialoger.create(LoanGoodsActivity.this)
                                    .setTitle("抱歉");
                            dialoger.setMessage(message);
                            dialoger.setNegativeTextColor(Color.rgb(255, 0, 0))
                                    .setNegativeButton("知道了", (new Dialoger.OnNegativeClickListener() {
                                        @Override
                                        public void onClick(Dialog paramAnonymousDialog) {
                                            paramAnonymousDialog.dismiss();
                                        }
                                    }));
                            dialoger.showDialog();
                        } else {
                            // nextAction 2 sends a successful loan to LoanProcessActivity.
                            this.submitOrder(ratio_ex, goodsId, priceTotal, ratio, useBalance, money, periods1, 2);
                        }

                    }
                }

            }

        }

    }


    /**
     * Handles the four registered views by id: the balance row toggles the slider panel, submit
     * starts checkout, the limit row opens the score page when overLimit is set, and recharge
     * opens the recharge page.
     */
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // The balance row only shows or hides balanceSelectLayout; it changes no amounts.
        if (v.getId() == R.id.balance_layout) {
            if (binding.balanceSelectLayout.getVisibility() == View.VISIBLE) {
                binding.balanceSelectLayout.setVisibility(View.GONE);
            } else {
                binding.balanceSelectLayout.setVisibility(View.VISIBLE);
            }
        } else if (v.getId() == R.id.loan_submit) {
            // A purchase fully paid by balance skips the confirmation; a loan must first be
            // confirmed in the self-borrowing warning dialog.
            if (balanceCoversPrice) {
                submitLoan();
            } else {

                // submitLoan runs only from the positive button, after the dialog is dismissed;
                // cancel leaves everything unchanged.
                Dialoger dialoger = Dialoger.create(LoanGoodsActivity.this);
                dialoger.setMessage("此次由你本人亲自申请借款，申请成功后将由你本人进行还款，请勿轻信他人进行套现，套现将承担相应法律责任");
                dialoger.setNegativeButton("取消", new Dialoger.OnNegativeClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        dialog.dismiss();

                    }
                });
                dialoger.setPositiveButton("确定", new Dialoger.OnPositiveClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        dialog.dismiss();
                        submitLoan();
                    }
                });

                dialoger.showDialog();
            }

        } else if (v.getId() == R.id.limit_layout) {
            // overLimit comes from the last refreshRepaymentDetails run, or is false after the
            // covered-balance branch, so the row opens the score page only when the loan exceeds
            // loan_limit.
            if (overLimit) {
                Router.openUrl(LoanGoodsActivity.this, "/trust/minescore");
            }

        } else if (v.getId() == R.id.balance_recharge_btn) {//充值页面
            // Recharge opens a route URL rather than an Activity class, so it depends only on the
            // router path.
            Router.openUrl(this, "/pay/recharge");
        }
    }


}
