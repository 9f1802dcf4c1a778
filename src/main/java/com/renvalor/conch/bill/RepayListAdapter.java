/*
 * Binds month groups of repay plans to a ListView. Each row shows an optional year header, the
 * month label and the amount due, plus a container holding one child view per plan in that month.
 * Child views are rebuilt on every getView, and their colors and labels are chosen by paid,
 * overdue or due status. One shared click listener serves every child: tapping a row opens
 * RepayDetailsActivity for that plan's order, and tapping its button starts PaymentActivity,
 * asking first when RepayStore reports earlier plans. setData replaces the groups and refreshes
 * the list.
 */
package com.renvalor.conch.bill;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvalor.conch.R;
import com.renvalor.conch.bill.storage.RepayPlan;
import com.renvalor.conch.bill.storage.RepayPlanWrapper;
import com.renvalor.conch.bill.storage.RepayStore;
import com.renvalor.frame.log.Logger;
import com.renvalor.frame.util.DateUtils;
import com.renvalor.frame.util.NumberUtils;
import com.renvalor.frame.util.ScreenUtils;
import com.renvalor.frame.widget.Dialoger;
import com.renvalor.module.pay.view.PaymentActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public final class RepayListAdapter extends BaseAdapter {
    /**
     * Used for inflation, colors and starting activities; the repay button path also casts it to
     * FragmentActivity to build its dialog.
     */
    private Context context;
    protected LayoutInflater childInflater;
    protected LayoutInflater groupInflater;
    private DecimalFormat moneyFormat;
    /**
     * Holder of the row being bound; it is only meaningful inside the current getView call.
     */
    private ItemViewHolder holder;

    /**
     * Never null after construction; setData clears and refills this same list.
     */
    private List<RepayPlanWrapper> repayPlanWrappers;

    public RepayListAdapter(Context context) {
        this.context = context;
        groupInflater = LayoutInflater.from(context);
        childInflater = LayoutInflater.from(context);
        // Keeps at most two decimals and drops trailing zeros: 1234.567 formats as "1234.57" and
        // 100.0 as "100".
        moneyFormat = new DecimalFormat("##.##");
        repayPlanWrappers = new ArrayList<>();
    }


    /**
     * Copies the given elements into the adapter's own list, so later changes to the caller's list
     * are not seen; a null list makes addAll throw NullPointerException.
     */
    public final void setData(List<RepayPlanWrapper> list) {
        if (repayPlanWrappers != null) {
            repayPlanWrappers.clear();
        }

        repayPlanWrappers.addAll(list);
        notifyDataSetChanged();
    }


    @Override
    public final int getCount() {
        return repayPlanWrappers.size();
    }

    @Override
    public final Object getItem(int position) {
        return repayPlanWrappers.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across setData.
        return position;
    }

    @Override
    public final View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled row keeps its holder in the tag, so views are looked up only when a row is
        // first inflated.
        if (convertView == null) {
            convertView = groupInflater.inflate(R.layout.item_group_repaylist, null);
            holder = new ItemViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }
        final List<RepayPlan> plans = repayPlanWrappers.get(position).getPlans();

        // Reset first because a recycled row may still carry GONE from an earlier position.
        holder.topLine.setVisibility(View.VISIBLE);
        // The first group gets 5 dp of top padding on its year and no top line.
        if (position == 0) {
            holder.yearText.setPadding(0, ScreenUtils.dpToPx(5.0F), 0, 0);
            holder.topLine.setVisibility(View.GONE);

        } else {
            holder.yearText.setPadding(0, 0, 0, 0);
        }

        String year = repayPlanWrappers.get(position).getYear();
        String month = repayPlanWrappers.get(position).getMonth();
        // Group months come from DateUtils.getMonth (no leading zero, e.g. "3"). A match shows
        // "本月".
        if (year.equals(DateUtils.formatCurrentDate("yyyy")) && month.equals(DateUtils.getMonth(System.currentTimeMillis() / 1000))) {
            holder.monthText.setText("本月");
        } else {
            // Other months drop one leading zero, so "03" shows as "3月".
            if (month.startsWith("0")) {
                month = month.substring(1);
            }
            holder.monthText.setText(month + "月");
        }
        // The month total goes through moneyFormat, so a total of 1500.50 shows as 应还1500.5.
        holder.monthMoneyText.setText("应还" + moneyFormat.format(Double.valueOf(repayPlanWrappers.get(position).getMoney())));
        holder.yearText.setText(repayPlanWrappers.get(position).getYear());

        // The year header appears on the first group and wherever the year changes: for groups in
        // years Y1, Y1, Y2, positions 0 and 2 show it, and position 2 also hides its top line.
        if (position > 0) {
            String currentGroupYear = repayPlanWrappers.get(position).getYear();
            String prefixGroupYear = repayPlanWrappers.get(position - 1).getYear();
            if (currentGroupYear.equals(prefixGroupYear)) {
                holder.yearLayout.setVisibility(View.GONE);
            } else {
                holder.topLine.setVisibility(View.GONE);
                holder.yearLayout.setVisibility(View.VISIBLE);
            }
        } else {
            holder.yearLayout.setVisibility(View.VISIBLE);
        }
        // Clears the children left from the previous bind of a recycled row before this group's
        // plans are added.
        holder.childContainer.removeAllViews();
        for (int i = 0; i < plans.size(); i++) {
            final RepayPlan repayPlan = plans.get(i);
            final View v = childInflater.inflate(R.layout.item_child_repaylist, null);
            LinearLayout rootLayout = (LinearLayout) v.findViewById(R.id.item_child_root_ll);
            TextView dayTextView = (TextView) v.findViewById(R.id.repaylist_day_tx);
            TextView moneyTextView = (TextView) v.findViewById(R.id.repaylist_money_tx);
            TextView costTextView = (TextView) v.findViewById(R.id.repaylist_cost_tx);
            TextView penaltyTextView = (TextView) v.findViewById(R.id.repaylist_penalty_tx);
            TextView lateManageCostTextView = (TextView) v.findViewById(R.id.repaylist_late_tx);
            TextView repaylistBt = (TextView) v.findViewById(R.id.repaylist_bt);
            moneyTextView.setText(repayPlan.getTotalRepayMoney() + "");
            dayTextView.setText(DateUtils.getDay(repayPlan.getRepayTime()));
            costTextView.setVisibility(View.VISIBLE);
            // The interest, fee and penalty strings pass through trimTrailingZeros before the unit
            // is appended.
            costTextView.setText("含利息" + NumberUtils.trimTrailingZeros(repayPlan.getInterest() + "") + "元");
            penaltyTextView.setVisibility(View.VISIBLE);
            penaltyTextView.setText("含服务费" + NumberUtils.trimTrailingZeros(repayPlan.getFeeAmount() + "") + "元");
            lateManageCostTextView.setText("含逾期管理费" + NumberUtils.trimTrailingZeros(repayPlan.getPenalty() + "") + "元");

            // The button carries the whole plan for the payment path, while the row root carries
            // only the order id, which the listener uses to find the plan again.
            repaylistBt.setTag(repayPlan);
            repaylistBt.setOnClickListener(clickListener);

            rootLayout.setTag(repayPlan.getOrderId());
            rootLayout.setOnClickListener(clickListener);

            // In the paid case every text is grayed and the button reads 已还款; the late-fee line
            // shows only when overdueDays is positive.
            if (repayPlan.getStatus() == 1) { // 已还款
                dayTextView.setTextColor(context.getResources().getColor(R.color.hint_color));
                dayTextView.setBackgroundResource(R.drawable.repaydetails_day_gray_bg);
                moneyTextView.setTextColor(context.getResources().getColor(R.color.hint_color));
                penaltyTextView.setTextColor(context.getResources().getColor(R.color.hint_color));
                lateManageCostTextView.setTextColor(context.getResources().getColor(R.color.hint_color));
                costTextView.setTextColor(context.getResources().getColor(R.color.hint_color));
                repaylistBt.setBackgroundResource(R.drawable.repaydetails_bt_white_bg);
                repaylistBt.setText("已还款");
                repaylistBt.setTextColor(context.getResources().getColor(R.color.hint_color));
                if (repayPlan.getOverdueDays() > 0) {
                    lateManageCostTextView.setVisibility(View.VISIBLE);
                } else {
                    lateManageCostTextView.setVisibility(View.GONE);
                }
            } else {
                // Unpaid plans: overdue ones are drawn red with the late-fee line shown, the rest
                // blue with it hidden.
                penaltyTextView.setTextColor(context.getResources().getColor(R.color.subtext_color));
                costTextView.setTextColor(context.getResources().getColor(R.color.subtext_color));
                lateManageCostTextView.setTextColor(context.getResources().getColor(R.color.red));
                repaylistBt.setText("还款");
                if (repayPlan.getOverdueDays() > 0) { // 逾期
                    dayTextView.setTextColor(context.getResources().getColor(R.color.color_white));
                    dayTextView.setBackgroundResource(R.drawable.repaydetails_day_red_bg);
                    moneyTextView.setTextColor(context.getResources().getColor(R.color.loan_request_red));
                    repaylistBt.setBackgroundResource(R.drawable.repaydetails_bt_red_bg);
                    repaylistBt.setTextColor(context.getResources().getColor(R.color.loan_request_red));
                    lateManageCostTextView.setVisibility(View.VISIBLE);
                } else {  // 未逾期
                    dayTextView.setTextColor(context.getResources().getColor(R.color.blue));
                    dayTextView.setBackgroundResource(R.drawable.repaydetails_day_blue_bg);
                    moneyTextView.setTextColor(context.getResources().getColor(R.color.blue));
                    repaylistBt.setBackgroundResource(R.drawable.repaydetails_bt_blue_bg);
                    repaylistBt.setTextColor(context.getResources().getColor(R.color.blue));
                    lateManageCostTextView.setVisibility(View.GONE);
                }
            }

            holder.childContainer.addView(v);
            // A split line goes between children but not after the last, so three plans give two
            // lines.
            if (i != plans.size() - 1) {
                View lineView = LayoutInflater.from(context).inflate(R.layout.part_split_line, null);
                holder.childContainer.addView(lineView);
            }


        }
        return convertView;
    }

    /**
     * Shared by every child row and button; the clicked view's id selects the path.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.item_child_root_ll) {
                // The tag is the boxed order id set in getView.
                int orderId = (Integer) view.getTag();
                Logger.log(">>orderId:" + orderId);
                // Searches all groups for the first plan with this order id, then opens the detail
                // screen with that plan's loan money, the group's year and month joined by a dash,
                // and the group's plan count as the periods argument; if no plan matches, nothing
                // happens.
                for (int i = 0; i < repayPlanWrappers.size(); i++) {
                    for (int j = 0; j < repayPlanWrappers.get(i).getPlans().size(); j++) {
                        if (orderId == repayPlanWrappers.get(i).getPlans().get(j).getOrderId()) {
                            context.startActivity(RepayDetailsActivity.createIntent(context, orderId,
                                    repayPlanWrappers.get(i).getPlans().get(j).getLoanMoney(),
                                    repayPlanWrappers.get(i).getYear() + "-" + repayPlanWrappers.get(i).getMonth(),
                                    repayPlanWrappers.get(i).getPlans().size()));
                            return;
                        }
                    }
                }

            } else if (view.getId() == R.id.repaylist_bt) {
                final RepayPlan repayPlan = (RepayPlan) view.getTag();
                // A missing tag or a paid plan (status 1) does nothing, matching the 已还款 label.
                if (repayPlan == null || repayPlan.getStatus() == 1) {
                    return;
                }

                // When RepayStore reports plans due before this one, the user confirms first with
                // a message built from this plan's month and day; otherwise payment opens at once.
                if (RepayStore.getInstance().hasPlansBefore(repayPlan.getRepayTime())) {
                    String messsage = "确定还" + DateUtils.getMonth(repayPlan.getRepayTime()) + "月";
                    messsage += DateUtils.getDay(repayPlan.getRepayTime());
                    messsage += "日的";
                    messsage += "吗?";
                    // Needs the adapter's context to be a FragmentActivity; any other context
                    // throws ClassCastException here.
                    Dialoger dialoger = Dialoger.create((FragmentActivity) context);

                    dialoger.setMessage(messsage);
                    // The negative button is labelled 确定 and opens payment for the plan's repay
                    // id, while the positive one is labelled 取消 and only dismisses the dialog.
                    dialoger.setNegativeButton("确定", new Dialoger.OnNegativeClickListener() {
                        @Override
                        public void onClick(Dialog dialog) {
                            dialog.dismiss();
                            context.startActivity(PaymentActivity.newIntent(context, repayPlan.getRepayId()));
                        }
                    });
                    dialoger.setPositiveButton("取消", new Dialoger.OnPositiveClickListener() {

                        @Override
                        public void onClick(Dialog dialog) {
                            dialog.dismiss();
                        }
                    });
                    // Both buttons share the same gray text.
                    dialoger.setPositiveTextColor(Color.parseColor("#8e8e9c"));
                    dialoger.setNegativeTextColor(Color.parseColor("#8e8e9c"));
                    dialoger.showDialog();
                } else {
                    context.startActivity(PaymentActivity.newIntent(context, repayPlan.getRepayId()));
                }
            }
        }
    };


    /**
     * Caches the group row's views once per inflated row, so rebinding avoids repeated
     * findViewById calls.
     */
    final class ItemViewHolder {
        LinearLayout yearLayout;
        TextView yearText;
        TextView monthText;
        TextView monthMoneyText;
        LinearLayout childContainer;
        View topLine; // 里面最上面线条
        View bottomLine; // 里面最下面线条

        ItemViewHolder(View v) {
            topLine = v.findViewById(R.id.repaylist_top_line);
            yearText = (TextView) v.findViewById(R.id.repaylist_year_tx);
            yearLayout = (LinearLayout) v.findViewById(R.id.repaylist_year_ll);
            monthText = (TextView) v.findViewById(R.id.repaylist_month_tx);
            monthMoneyText = (TextView) v.findViewById(R.id.repaylist_month_money_tx);
            childContainer = (LinearLayout) v.findViewById(R.id.item_child_ll);
            bottomLine = v.findViewById(R.id.repaylist_bottom_line);
        }
    }
}
