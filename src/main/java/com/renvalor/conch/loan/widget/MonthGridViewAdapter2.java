/*
 * Builds the rows of an instalment-period grid from a LoanInfo and reports the selected period's
 * rates and amounts to a listener. setInfo supplies the periods and rates, and onMoneyChanged then
 * rebuilds every row for a loan amount. Each row gets a monthly-payment note, its enabled flag,
 * and either the base or the discounted rate and fee rate. selectedMonth holds a month count, not
 * a list index, and setSelectedMonth, clickItem, onMoneyChanged and getView all read or change it.
 * getView styles each row by its state, and binding the selected row recomputes the discount
 * amounts and notifies the listener.
 */
package com.renvalor.conch.loan.widget;

import android.content.Context;
import android.text.TextUtils;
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

/** 分期选择一级菜单栏适配器 */
public class MonthGridViewAdapter2 extends BaseAdapter {
    private final Context context;
    private ViewHolder holder;
    protected LayoutInflater mInflater;
    /**
     * Holds the chosen period's month count. 0 means nothing is chosen yet, and onMoneyChanged
     * replaces that 0 with an enabled period.
     */
    private int selectedMonth = 0;
    private OnSelectChangeListener mListener;
    /**
     * Starts as an empty LoanInfo so the methods below have an object to read before setInfo is
     * called.
     */
    private LoanInfo mInfo = new LoanInfo();
    /**
     * Cleared and refilled by onMoneyChanged, one Item per entry in mInfo.periods, in the same
     * order.
     */
    private List<Item> mList = new CopyOnWriteArrayList<>();

    public MonthGridViewAdapter2(Context context) {
        mInflater = LayoutInflater.from(context);
        this.context = context;
    }
    public void setInfo(LoanInfo info){
        mInfo = info;
    }
    /**
     * 按分期期数计算每期还款额（本金 + 利息 + 手续费）
     * @param money         贷款金额
     * @param rate          利率
     * @param month         分期期数
     * @param fee           手续费率
     * @return 每期还款额，保留两位小数
     */
    public static String getMoneyOfPeriods(double money, double rate, int month, double fee) {

        // Values go through String.valueOf so BigDecimal receives the double's short decimal text,
        // not its full binary expansion.
        BigDecimal bg_all = new BigDecimal(String.valueOf(money));
        // The division runs in double before truncation. A month of 0 gives Infinity or NaN, and
        // new BigDecimal then throws NumberFormatException.
        BigDecimal raw_bg = new BigDecimal(String.valueOf(money / month));
        BigDecimal rate_bg = new BigDecimal(String.valueOf(rate));
        BigDecimal bg = raw_bg.setScale(2, BigDecimal.ROUND_DOWN);
        // Interest for each period is the whole principal times the rate, not a rate on a
        // declining balance.
        BigDecimal bg2 = bg_all.multiply(rate_bg).setScale(2, BigDecimal.ROUND_DOWN);

        BigDecimal revenue_bg = bg_all.multiply(new BigDecimal(String.valueOf(fee))).setScale(2, BigDecimal.ROUND_DOWN); // 手续费
        // With money 1000, rate 0.01, month 3 and fee 0.005, the parts are 333.33 + 10.00 + 5.00,
        // so the result is "348.33".
        String moneyStr = get2floatString(bg.add(bg2).add(revenue_bg).doubleValue()); // 本息 + 手续费

        return moneyStr;
    }


    /**
     * 按期直接作相加
     * @param money       贷款金额
     * @param rate        利率
     * @param month       分期期数
     * @return 每期本息，保留两位小数
     */
    public static String getMoneyOfPeriods(double money, double rate, int month) {
        BigDecimal bg_all = new BigDecimal(String.valueOf(money));
        BigDecimal raw_bg = new BigDecimal(String.valueOf(money / month));
        BigDecimal rate_bg = new BigDecimal(String.valueOf(rate));
        BigDecimal bg = raw_bg.setScale(2, BigDecimal.ROUND_DOWN);
        // Same as the fee version without the fee part: 1000, 0.01 and 3 give 333.33 + 10.00 =
        // "343.33".
        BigDecimal bg2 = bg_all.multiply(rate_bg).setScale(2, BigDecimal.ROUND_DOWN);
        double moneyf = bg.add(bg2).doubleValue();
        return get2floatString(moneyf);
    }

    /**
     * 转化精度
     * @param valuef
     * @return 保留两位小数的字符串
     */
    public static String get2floatString(double valuef) {
        // ROUND_DOWN truncates toward zero, so 348.339 becomes "348.33". toPlainString never uses
        // exponent notation.
        return BigDecimal.valueOf(valuef).setScale(2, BigDecimal.ROUND_DOWN).toPlainString();
    }

    public void setSelectedMonth(int month) {
        selectedMonth = month;
        this.notifyDataSetChanged();
    }

    /**
     * Returns false only when position is in range and that row is disabled. For an enabled row,
     * only that row is marked selected and selectedMonth takes its month. A position at or past
     * the end passes the check, unmarks every row and returns true, leaving selectedMonth
     * unchanged.
     */
    public boolean clickItem(int position) {
        if (position >= mList.size() || mList.get(position).isCanSelected) {
            for (int i = 0; i < getCount(); i++) {

                if (mList.get(i).isCanSelected && i == position) {
                    mList.get(i).selected = true;
                    selectedMonth = mList.get(i).month;
                } else {
                    mList.get(i).selected = false;
                }
            }
            notifyDataSetChanged();
            return true;
        }
        return false;
    }

    public void setListener(OnSelectChangeListener l) {
        mListener = l;
    }

    /**
     * The discount applies only when reduce_service_fee_money is positive. Scene 1 needs money
     * exactly equal to it, and scene 2 accepts any money at or below it. With a threshold of 500,
     * scene 2 frees 300 but scene 1 does not.
     */
    boolean isFree(double money) {
        if (mInfo.reduce_service_fee_money > 0) {
            if (mInfo.reduce_service_fee_scene == 1) {
                if (money == mInfo.reduce_service_fee_money) {
                    return true;
                }
            } else if (mInfo.reduce_service_fee_scene == 2) {
                if (money <= mInfo.reduce_service_fee_money) {
                    return true;
                }
            }
        }
        return false;
    }

    public void onMoneyChanged(double money) {

        mList.clear();

        if (selectedMonth == 0) {
            // The loop does not break, so the last enabled period wins. If no period is enabled,
            // selectedMonth stays 0 and no row is marked selected.
            for (LoanInfo.PeriodsEntity entry : mInfo.periods) {
                if (entry.enable) {
                    selectedMonth = entry.month;
                }
            }
        }

        String note;
        for (LoanInfo.PeriodsEntity entry : mInfo.periods) {
            int period = entry.month;
            boolean select;
            double rate = mInfo.rate;
            double fee_rate = mInfo.fee_rate;
            // 满足减免条件时，使用该期的优惠利率和手续费率
            if (isFree(money)) {
                rate = entry.final_rate;
                fee_rate = entry.final_fee_rate;
            }
            // 按指定期数计算每期还款额
            note = getNote(money, period, rate, fee_rate);
            boolean is_to_choice = entry.enable;
            // 当前期数是否为所选期数
            select = period == selectedMonth;
            Item item = new Item(period, note, select, is_to_choice,rate,fee_rate);
            mList.add(item);
        }

        notifyDataSetChanged();

    }

    /**
     * Uses the base rate and fee rate even when a discount applies, and returns null when
     * selectedMonth matches no period.
     */
    public String onMoneyChangedShow(double money) {

        for (LoanInfo.PeriodsEntity entry : mInfo.periods) {
            int period = entry.month;
            if(selectedMonth == period){
                return getNote(money, period, mInfo.rate,mInfo.fee_rate);
            }
        }

        return null;

    }



    public int getSelectedMonth() {
        return selectedMonth;

    }


    private String getNote(double money, int month, double rate, double fee_rate) {
        // Produces text such as "月还348.33元" from the four-argument getMoneyOfPeriods.
        return ("月还" + getMoneyOfPeriods(money, rate, month,fee_rate) + "元");
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_bystages, null);
            holder.month_tx = (TextView) convertView.findViewById(R.id.month_tx);
            holder.bottom_tx = (TextView) convertView.findViewById(R.id.bottom_tx);
            holder.behind_month_tx = (TextView) convertView.findViewById(R.id.behind_month_tx);
            holder.item_bystrages_rl = (RelativeLayout) convertView.findViewById(R.id.item_bystrages_rl);
            convertView.setTag(holder);
        } else {

            holder = (ViewHolder) convertView.getTag();
        }
        holder.month_tx.setText(String.valueOf(mList.get(position).month));  // 设置展示期数
        holder.bottom_tx.setText(mList.get(position).note); // 设置每期还款说明

        if (mList.get(position).isCanSelected == false) {
            holder.item_bystrages_rl.setBackgroundResource(R.mipmap.bystages_un_choice_bg);
            holder.month_tx.setTextColor(context.getResources().getColor(R.color.widget_text_cannot_select));
            holder.bottom_tx.setTextColor(context.getResources().getColor(R.color.widget_text_cannot_select));
            holder.behind_month_tx.setTextColor(context.getResources().getColor(R.color.widget_text_cannot_select));

        } else {
            if (mList.get(position).selected == true) {
                holder.item_bystrages_rl.setBackgroundResource(R.mipmap.bystages_choice_bg);
                holder.month_tx.setTextColor(context.getResources().getColor(R.color.loan_request_red));
                holder.bottom_tx.setTextColor(context.getResources().getColor(R.color.loan_request_red));
                holder.behind_month_tx.setTextColor(context.getResources().getColor(R.color.loan_request_red));

                // The amount comes from mInfo.money, not from the value passed to onMoneyChanged.
                // An empty string gives 0, and a non-numeric string makes parseDouble throw.
                double money = 0;
                if (!TextUtils.isEmpty(mInfo.money)) {
                    money = Double.parseDouble(mInfo.money);
                }

                BigDecimal bg_money = new BigDecimal(String.valueOf(money));
                BigDecimal bg_rate = new BigDecimal(String.valueOf(mInfo.rate)); // 利率
                BigDecimal bg_final_rate = new BigDecimal(String.valueOf(mList.get(position).final_rate));
                // With money 1000, base rate 0.01 and final rate 0.008, finalMoney is 8.00 and
                // saveMoney is 1000 × 0.002 = 2.00, so isFree is true.
                double finalMoney = bg_money.multiply(bg_final_rate).setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
                double saveMoney = bg_money.multiply(bg_rate.subtract(bg_final_rate)).setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
                // 所选期数
                selectedMonth = mList.get(position).month;
                // 优惠利率是否低于原利率
                boolean isFree = mList.get(position).final_rate < mInfo.rate;
                if (mListener != null)
                    mListener.onSelectedChanged(selectedMonth, mList.get(position).final_rate, finalMoney, saveMoney, isFree);

            } else {
                holder.item_bystrages_rl.setBackgroundResource(R.mipmap.bystages_no_choice_bg);
                holder.month_tx.setTextColor(context.getResources().getColor(R.color.main_font_black_color));
                holder.bottom_tx.setTextColor(context.getResources().getColor(R.color.main_font_black_color));
                holder.behind_month_tx.setTextColor(context.getResources().getColor(R.color.main_font_black_color));
            }

        }
        return convertView;
    }

    public int getPosition() {
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).month == selectedMonth) {
                return i;
            }
        }
        // Returns 1 when no row's month equals selectedMonth, including when the list is empty.
        return 1;
    }

    public interface OnSelectChangeListener {
        void onSelectedChanged(int month, double finalRate, double finalMoney, double saveMoney, boolean isFree);
    }

    static class ViewHolder {
        public TextView month_tx;
        public TextView bottom_tx;
        public TextView behind_month_tx;
        public RelativeLayout item_bystrages_rl;
    }

    /** 分期选择一级菜单栏适配器Item */
    public static class Item {
        public int month; // 显示的期数
        public String note; // 每期还款说明
        public boolean selected; // 是否选中该期数
        public boolean isCanSelected; // 是否可选该期数
        public double final_rate; // 该期使用的利率
        public double final_fee_rate; // 该期使用的手续费率

        public Item(int month, String note, boolean selected, boolean isCanSelected, double rate, double fee_rate) {
            this.month = month;
            this.note = note;
            this.selected = selected;
            this.isCanSelected = isCanSelected;
            this.final_rate = rate;
            this.final_fee_rate = fee_rate;

        }
    }
}
