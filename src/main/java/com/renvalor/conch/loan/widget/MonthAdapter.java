/*
 * Builds and draws the instalment options for a loan: one grid cell per period in LoanInfo, each
 * showing its month count and the monthly repayment for the borrowed amount. setLoanInfo must come
 * before updateItems, which reads the periods and rates to rebuild the PeriodItem list. getView
 * then styles each cell as disabled, selected or unselected and marks reduced or free rates.
 * selectedMonth is shared state: setSelectedMonth, selectPosition and updateItems write it,
 * getView writes it again when it draws the selected cell, and getSelectedMonth reads it.
 */
package com.renvalor.conch.loan.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvalor.conch.loan.model.LoanInfo;
import com.renvalor.module.loan.R;

import java.math.BigDecimal;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 文件描述：     分期选项
 */
public final class MonthAdapter extends BaseAdapter {

    private SelectionListener listener;
    /**
     * Starts as an empty LoanInfo so the fee checks have an object to read before setLoanInfo is
     * called.
     */
    private LoanInfo loanInfo = new LoanInfo();
    private final Context context;

    protected LayoutInflater inflater;

    private ViewHolder holder;

    /**
     * 0 means no month chosen yet; updateItems then picks one.
     */
    private int selectedMonth = 0;
    private List<PeriodItem> items = new CopyOnWriteArrayList<>();

    public MonthAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    public final void setLoanInfo(LoanInfo info) {
        this.loanInfo = info;
    }

    /**
     * Only the month is stored; the selected flag of each PeriodItem is recomputed from it at the
     * next updateItems.
     */
    public final void setSelectedMonth(int selectedMonth) {
        this.selectedMonth = selectedMonth;
        notifyDataSetChanged();
    }

    /**
     * Returns false and changes nothing for a disabled item. For an enabled item it selects that
     * one, deselects the rest and stores its month. A position past the end deselects every item,
     * keeps selectedMonth and still returns true.
     */
    public final boolean selectPosition(int p) {
        boolean selectResult = false;
        if (!(p < this.items.size()) || this.items.get(p).enabled) {
            for (int j = 0; j < this.getCount(); j++) {
                if (this.items.get(j).enabled && j == p) {
                    this.items.get(j).selected = true;
                    selectedMonth = this.items.get(j).month;
                } else {
                    this.items.get(j).selected = false;
                }
            }
            this.notifyDataSetChanged();
            selectResult = true;
        }

        return selectResult;
    }

    public final void setListener(SelectionListener listener) {
        this.listener = listener;
    }

    /**
     * Decides whether each period's final rates replace the base rates for an amount. It applies
     * only when reduce_service_fee_money is positive: scene 1 needs the amount to equal it, scene
     * 2 needs the amount at or below it. For example, a threshold of 500 in scene 2 covers 300 but
     * not 600. Any other scene never applies.
     */
    private boolean isReduceApplied(double amount) {
        if (loanInfo.reduce_service_fee_money > 0) {
            if (loanInfo.reduce_service_fee_scene == 1) {
                if (amount == loanInfo.reduce_service_fee_money) {
                    return true;
                }
            } else if (loanInfo.reduce_service_fee_scene == 2) {
                if (amount <= loanInfo.reduce_service_fee_money) {
                    return true;
                }
            }
        }
        return false;
    }

    public final void updateItems(double amount) {
        // The list is rebuilt from scratch on every call.
        items.clear();

        // With nothing chosen, the loop keeps overwriting, so the last enabled period wins:
        // enabled periods of 3, 6 and 12 months give 12. If no period is enabled it stays 0 and no
        // item comes out selected.
        if (selectedMonth == 0) {
            for (LoanInfo.PeriodsEntity periodsEntity : loanInfo.periods) {
                if (periodsEntity.enable) {
                    selectedMonth = periodsEntity.month;
                }
            }
        }

        for (LoanInfo.PeriodsEntity periodsEntity : loanInfo.periods) {
            int month = periodsEntity.month;

            double feeRate = loanInfo.fee_rate;
            double rate = loanInfo.rate;

            /**
             * 判断是否需要重新计算费用
             */
            if (isReduceApplied(amount)) {
                rate = periodsEntity.final_rate;
                feeRate = periodsEntity.final_fee_rate;
            }

            BigDecimal principal = new BigDecimal(String.valueOf(amount));
            // The principal is split evenly and cut, not rounded, to cents: an amount of 1000 over
            // 3 months gives 333.33.
            BigDecimal principalPerMonth = new BigDecimal(String.valueOf((amount / month))).setScale(2, BigDecimal.ROUND_DOWN);

            // 单月利息
            BigDecimal interesetPerMonth = principal.multiply(new BigDecimal(String.valueOf(rate)))
                    .setScale(2, BigDecimal.ROUND_DOWN);

            // 服务费
            BigDecimal severe = principal.multiply(new BigDecimal(String.valueOf(feeRate)))
                    .setScale(2, BigDecimal.ROUND_DOWN);

            // 月能支付金额
            double payPerMonth = principalPerMonth.add(interesetPerMonth).add(severe).doubleValue();
            // Interest and fee are charged on the whole amount each month. With amount 1000, 3
            // months, rate 0.01 and fee rate 0.02, this is 333.33 + 10.00 + 20.00, giving the text
            // 月还363.33元.
            String textContent = "月还" +
                    BigDecimal.valueOf(payPerMonth).setScale(2, BigDecimal.ROUND_DOWN).toPlainString()
                    + "元";

            boolean enabled = periodsEntity.enable;
            boolean selected = month == this.selectedMonth;

            // The rate stored is the one actually used, so getView can compare it with
            // loanInfo.rate to decide on the reduced or free mark.
            PeriodItem item = new PeriodItem(month, textContent, selected, enabled, rate);
            items.add(item);
        }

        notifyDataSetChanged();
    }

    public final int getSelectedMonth() {
        return selectedMonth;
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

    @Override
    public final View getView(final int position, View convertView, ViewGroup parent) {
        // Views are looked up once per inflated cell and reused through the tag on recycled cells.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_bystages, null);
            holder.monthText = (TextView) convertView.findViewById(R.id.month_tx);
            holder.bottomText = (TextView) convertView.findViewById(R.id.bottom_tx);
            holder.freeIcon = (TextView) convertView.findViewById(R.id.free_icon);
            holder.behindMonthText = (TextView) convertView.findViewById(R.id.behind_month_tx);
            holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.item_bystrages_rl);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.monthText.setText(String.valueOf(items.get(position).month));
        holder.bottomText.setText(items.get(position).text);

        // Disabled cells are drawn grey whatever their selected flag, and selectPosition refuses
        // them. They still show the mark when the reduction applies to the loan amount and the
        // period rate is below the base rate.
        if (!items.get(position).enabled) {
            // 选项3
            holder.itemLayout.setBackgroundResource(R.drawable.bystages_un_choice_bg);
            holder.monthText.setTextColor(context.getResources().getColor(R.color.gray));
            holder.bottomText.setTextColor(context.getResources().getColor(R.color.gray));
            holder.behindMonthText.setTextColor(context.getResources().getColor(R.color.gray));

            // Parses loanInfo.money, so it must hold a numeric string whenever a disabled or
            // selected cell is drawn.
            if (!isReduceApplied(Double.parseDouble(loanInfo.money))) {
                holder.freeIcon.setVisibility(View.GONE);
            } else {
                // Rate 0 shows 免, any other lower rate shows 减; a rate equal to or above the base
                // shows no mark.
                if (items.get(position).rate < loanInfo.rate) {
                    if (items.get(position).rate == 0) {
                        holder.freeIcon.setText("免");
                    } else {
                        holder.freeIcon.setText("减");
                    }

                    holder.freeIcon.setVisibility(View.VISIBLE);
                    holder.freeIcon.setTextColor(context.getResources().getColor(R.color.gray));
                    holder.freeIcon.setBackgroundResource(R.drawable.free_un_choice_bg);
                } else {
                    holder.freeIcon.setVisibility(View.GONE);
                }
            }
        } else {
            // 选项1
            if (items.get(position).selected) {
                // Selected cell: red styling, with the mark shown only under the same reduction
                // test used for disabled cells.
                holder.itemLayout.setBackgroundResource(R.drawable.bystages_choice_bg);
                holder.monthText.setTextColor(context.getResources().getColor(R.color.loan_request_red));
                holder.bottomText.setTextColor(context.getResources().getColor(R.color.loan_request_red));
                holder.behindMonthText.setTextColor(context.getResources().getColor(R.color.loan_request_red));

                double amount = Double.parseDouble(loanInfo.money);

                if (!isReduceApplied(amount)) {
                    // 不应用减免机制，隐藏 "减/免" 提示
                    holder.freeIcon.setVisibility(View.GONE);
                } else {
                    if (items.get(position).rate < loanInfo.rate) {
                        if (items.get(position).rate == 0) {
                            holder.freeIcon.setText("免");
                        } else {
                            holder.freeIcon.setText("减");
                        }

                        holder.freeIcon.setVisibility(View.VISIBLE);
                        holder.freeIcon.setTextColor(context.getResources().getColor(R.color.red));
                        holder.freeIcon.setBackgroundResource(R.drawable.free_choice_bg);
                    } else {
                        holder.freeIcon.setVisibility(View.GONE);
                    }
                }

                BigDecimal money = new BigDecimal(String.valueOf(amount));
                BigDecimal rate = new BigDecimal(String.valueOf(loanInfo.rate));
                BigDecimal finalRate = new BigDecimal(String.valueOf(items.get(position).rate));

                double finalFee = money.multiply(finalRate).setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
                double reduceFee = money.multiply(rate.subtract(finalRate)).setScale(2, BigDecimal.ROUND_DOWN).doubleValue();

                // Drawing the selected cell writes its month back, so the shared value follows
                // whichever item the list marks as selected.
                selectedMonth = items.get(position).month;
            } else {
                // 选项2
                holder.itemLayout.setBackgroundResource(R.drawable.bystages_no_choice_bg);
                // Unselected enabled cells show the mark whenever the period rate is below the
                // base rate, without the reduction test on the amount.
                holder.monthText.setTextColor(context.getResources().getColor(R.color.main_font_black_color));
                holder.bottomText.setTextColor(context.getResources().getColor(R.color.main_font_black_color));
                holder.behindMonthText.setTextColor(context.getResources().getColor(R.color.main_font_black_color));

                if (items.get(position).rate < loanInfo.rate) {

                    if (items.get(position).rate == 0) {
                        holder.freeIcon.setText("免");
                    } else {
                        holder.freeIcon.setText("减");
                    }

                    holder.freeIcon.setVisibility(View.VISIBLE);
                    holder.freeIcon.setTextColor(context.getResources().getColor(R.color.main_font_black_color));
                    holder.freeIcon.setBackgroundResource(R.drawable.free_no_choice_bg);
                } else {
                    holder.freeIcon.setVisibility(View.GONE);
                }
            }
        }

        return convertView;
    }

    /**
     * One drawn cell; rate is the rate that was used to compute its text.
     */
    public static final class PeriodItem {
        public int month;
        public String text;
        public boolean selected;
        public boolean enabled;
        public double rate;

        public PeriodItem(int month, String text, boolean selected, boolean enabled, double rate) {
            this.month = month;
            this.text = text;
            this.selected = selected;
            this.enabled = enabled;
            this.rate = rate;
        }
    }

    public interface SelectionListener {
    }

    static final class ViewHolder {
        public TextView monthText;
        public TextView bottomText;
        public TextView behindMonthText;
        public RelativeLayout itemLayout;
        public TextView freeIcon;
    }

}
