/*
 * Lists repayment plans, one row per RepayPlan, showing date, total amount, interest, service fee
 * and any overdue fee. Rows with status 1 are shown grey and labelled paid. Unpaid rows are red
 * when overdue and blue otherwise. Tapping the repay button on an unpaid row opens PaymentActivity
 * for that plan and finishes the host activity. If RepayStore reports earlier plans, a
 * confirmation dialog is shown first. A year header appears on the first row and wherever a row's
 * year differs from the previous row's, so the headers only group correctly when the list is
 * ordered by repay time.
 */
package com.renvalor.conch.adapter;

import android.app.Activity;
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

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renvalor.conch.R;
import com.renvalor.conch.bill.storage.RepayPlan;
import com.renvalor.conch.bill.storage.RepayStore;
import com.renvalor.frame.util.DateUtils;
import com.renvalor.frame.util.NumberUtils;
import com.renvalor.frame.widget.Dialoger;
import com.renvalor.module.pay.view.PaymentActivity;

import java.util.List;

public final class RepayDetailsAdapter extends BaseAdapter {

    /**
     * This context must be a FragmentActivity: the click listener casts it to FragmentActivity for
     * the dialog and to Activity to finish it.
     */
    private Context context;
    protected LayoutInflater inflater;
    private List<RepayPlan> plans;
    /**
     * This field only holds the holder of the row currently being bound; it is replaced on every
     * getView call.
     */
    private ViewHolder holder;
    /**
     * All repay buttons share this one listener. It finds its plan through the tag that getView
     * sets on the button.
     */
    private View.OnClickListener payClickListener = new View.OnClickListener() {
        @Override
         @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            RepayPlan plan = (RepayPlan) v.getTag();
            // A button with no tag does nothing when tapped, and so does a plan with status 1
            // (already paid).
            if (plan != null && plan.getStatus() != 1) {

                // When earlier plans exist, the dialog asks the user to confirm paying this one,
                // naming the plan's month and day as DateUtils formats them.
                if (RepayStore.getInstance().hasPlansBefore(plan.getRepayTime())) {

                    String title = "确定还"+ DateUtils.getMonth(plan.getRepayTime())+ "月"+DateUtils.getDay(plan.getRepayTime()) +"日的吗?";
                    Dialoger dialoger = Dialoger.create((FragmentActivity)context);
                    dialoger.setMessage(title);
                    // "确定" is wired as the negative button and proceeds to payment. "取消" is wired
                    // as the positive button and only closes the dialog.
                    dialoger.setNegativeButton("确定",new Dialoger.OnNegativeClickListener(){
                        @Override
                        public void onClick(Dialog dialog) {
                            dialog.dismiss();
                            // Payment opens for this plan's repay id, and the list screen is
                            // finished.
                            context.startActivity(PaymentActivity.newIntent(context,plan.getRepayId()));
                            ((Activity)context).finish();
                        }
                    });
                    dialoger.setPositiveButton("取消",new Dialoger.OnPositiveClickListener(){
                        @Override
                        public void onClick(Dialog dialog) {
                            dialog.dismiss();
                        }
                    });

                    dialoger.setPositiveTextColor(Color.parseColor("#8e8e9c"));
                    dialoger.setNegativeTextColor(Color.parseColor("#8e8e9c"));
                    dialoger.showDialog();
                } else {
                    // Without earlier plans, payment opens directly.
                    context.startActivity(PaymentActivity.newIntent(context,plan.getRepayId()));
                    ((Activity)context).finish();
                }
            }
        }
    };

    public RepayDetailsAdapter(Context context, List<RepayPlan> paramList) {
        this.context = context;
        this.plans = paramList;
        this.inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        // The list is held by reference, so changes made to it appear after the adapter is
        // notified.
        return this.plans.size();
    }

    @Override
    public Object getItem(int paramInt) {
        return this.plans.get(paramInt);
    }

    @Override
    public long getItemId(int paramInt) {
        // The item id is simply the row position.
        return paramInt;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;

        // A new row is inflated only when there is no recycled view. Its holder is stored in the
        // view's tag, so later binds skip the findViewById lookups.
        if (view == null) {
            view = this.inflater.inflate(R.layout.bill_repaydetails_item, null);
            this.holder = new ViewHolder(view);
            view.setTag(this.holder);
        } else {
            this.holder = (ViewHolder) view.getTag();
        }

        RepayPlan plan = this.plans.get(position);
        holder.dayText.setText(DateUtils.getDay(plan.getRepayTime()));
        holder.monthText.setText(DateUtils.getMonth(plan.getRepayTime()) + "月");
        holder.moneyText.setText(plan.getTotalRepayMoney()+"");
        // The interest and the service fee are shown through trimTrailingZeros applied to their
        // string form.
        holder.costText.setText("含利息" + NumberUtils.trimTrailingZeros(String.valueOf(plan.getInterest())) + "元");
        // Visibility is set again on every bind because recycled rows keep the state of the row
        // they showed before.
        holder.costText.setVisibility(View.VISIBLE);
        holder.lateText.setText("含服务费" + NumberUtils.trimTrailingZeros(String.valueOf(plan.getFeeAmount())) + "元");
        holder.lateText.setVisibility(View.VISIBLE);

        // Status 1 marks a paid plan: every text goes to the hint colour, the day badge turns grey
        // and the button reads "已还款".
        if (plan.getStatus() == 1) {

            holder.monthText.setTextColor(context.getResources().getColor(R.color.hint_color));
            holder.dayText.setTextColor(context.getResources().getColor(R.color.hint_color));
            holder.penaltyText.setTextColor(context.getResources().getColor(R.color.hint_color));
            holder.costText.setTextColor(context.getResources().getColor(R.color.hint_color));
            holder.lateText.setTextColor(context.getResources().getColor(R.color.hint_color));

            holder.dayText.setBackgroundResource(R.drawable.repaydetails_day_gray_bg);
            holder.repayButton.setText("已还款");
            holder.repayButton.setTextColor(context.getResources().getColor(R.color.hint_color));
            holder.repayButton.setBackgroundResource(R.drawable.repaydetails_bt_white_bg);

            // A paid plan with a penalty still shows the overdue-fee line. The amount stays grey
            // either way.
            if (plan.getPenalty() > 0) {
                holder.moneyText.setTextColor(context.getResources().getColor(R.color.hint_color));

                holder.penaltyText.setVisibility(View.VISIBLE);
                holder.penaltyText.setText("含逾期管理费" + plan.getPenalty() + "元");
            } else {
                holder.moneyText.setTextColor(context.getResources().getColor(R.color.hint_color));
                holder.penaltyText.setVisibility(View.GONE);
            }

        } else {

            // An unpaid plan's colours depend on overdue days and penalty. For example, a plan
            // overdue with no penalty gets a red day badge and button but a blue amount.
            holder.costText.setTextColor(context.getResources().getColor(R.color.subtext_color));
            holder.lateText.setTextColor(context.getResources().getColor(R.color.subtext_color));
            holder.penaltyText.setTextColor(context.getResources().getColor(R.color.red));
            holder.repayButton.setText("还款");
            holder.monthText.setTextColor(context.getResources().getColor(R.color.black));
            // More than zero overdue days gives a red badge and button; otherwise they are blue.
            if (plan.getOverdueDays() > 0) {
                holder.dayText.setTextColor(context.getResources().getColor(R.color.color_white));
                holder.dayText.setBackgroundResource(R.drawable.repaydetails_day_red_bg);

                holder.repayButton.setBackgroundResource(R.drawable.repaydetails_bt_red_bg);
                holder.repayButton.setTextColor(context.getResources().getColor(R.color.loan_request_red));
            } else {
                holder.dayText.setTextColor(context.getResources().getColor(R.color.blue));
                holder.dayText.setBackgroundResource(R.drawable.repaydetails_day_blue_bg);

                holder.repayButton.setBackgroundResource(R.drawable.repaydetails_bt_blue_bg);
                holder.repayButton.setTextColor(context.getResources().getColor(R.color.blue));
            }

            // A penalty above zero turns the amount red and shows the overdue-fee line; otherwise
            // the amount is blue and the line is hidden.
            if (plan.getPenalty() > 0) {
                holder.moneyText.setTextColor(context.getResources().getColor(R.color.loan_request_red));
                holder.penaltyText.setVisibility(View.VISIBLE);
                holder.penaltyText.setText("含逾期管理费" + plan.getPenalty() + "元");
            } else {
                holder.moneyText.setTextColor(context.getResources().getColor(R.color.blue));
                holder.penaltyText.setVisibility(View.GONE);
            }
        }

        holder.yearText.setText(DateUtils.getYear(plan.getRepayTime()));

        // The header shows when this row's year differs from the previous row's. For example, row
        // 3 shows it if its year is not row 2's. Row 0 always shows it.
        if (position > 0) {
            if (!DateUtils.getYear(plan.getRepayTime()).equals(DateUtils.getYear(plans.get(position-1).getRepayTime()))) {
                holder.yearLayout.setVisibility(View.VISIBLE);
            } else {
                holder.yearLayout.setVisibility(View.GONE);
            }
        } else {
            holder.yearLayout.setVisibility(View.VISIBLE);
        }

        // The tag carries the plan to the shared click listener.
        holder.repayButton.setTag(plan);
        holder.repayButton.setOnClickListener(payClickListener);

        // Only the first row shows the top connector line.
        if (position == 0) {
            holder.topLine.setVisibility(View.VISIBLE);
        } else {
            holder.topLine.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * Holds the row's child views, each looked up once when the row is created.
     */
    final class ViewHolder {

        TextView yearText;
        LinearLayout yearLayout;
        TextView monthText;
        TextView dayText;
        TextView costText;
        TextView moneyText;
        TextView penaltyText;
        TextView lateText;
        TextView repayButton;
        View topLine;
        View bottomLine;

        ViewHolder(View v) {
            yearText = (TextView) v.findViewById(R.id.repaydetails_year_tx);
            yearLayout = (LinearLayout) v.findViewById(R.id.repaydetails_year_ll);
            topLine = v.findViewById(R.id.repaydetails_top_line);
            monthText = (TextView) v.findViewById(R.id.repaydetails_month_tx);
            dayText = (TextView) v.findViewById(R.id.repaydetails_day_tx);
            costText = (TextView) v.findViewById(R.id.repaylist_cost_tx);
            moneyText = (TextView) v.findViewById(R.id.repaydetails_money_tx);
            penaltyText = (TextView) v.findViewById(R.id.repaylist_penalty_tx);
            lateText = (TextView) v.findViewById(R.id.repaylist_late_tx);
            repayButton = (TextView) v.findViewById(R.id.repaydetails_bt);
            bottomLine = v.findViewById(R.id.repaydetails_bottom_line);
        }
    }
}
