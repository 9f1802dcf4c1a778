/*
 * Binds each repayment-plan entry of a bill detail into a numbered bill_item_my_bill_details row.
 * Each row has an amount, optional penalty text from remark2 and a selection check box. The
 * entry's isDisabled flag decides whether the box is usable, and isChecked sets its state. The
 * row's colours, number visibility and background are then derived from the box itself, not from
 * the model. Check-box taps are forwarded with the row position to the listener set by
 * setOnNewBillClickListener.
 */
package com.renvalor.module.bill.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvalor.frame.adapter.BaseRecyclerAdapter;
import com.renvalor.frame.adapter.RecyclerHolder;
import com.renvalor.module.bill.R;
import com.renvalor.module.bill.activity.NewBillDetailsActivity;
import com.renvalor.module.bill.model.LoanOrderDetails;

import java.util.List;

public class NewLoanOrderDetailsAdapter extends BaseRecyclerAdapter<LoanOrderDetails.PayBackPlansEntity> {

    /**
     * Held only for resource access while binding; the adapter therefore needs this specific
     * activity type.
     */
    private NewBillDetailsActivity activity;
    /**
     * Optional; the check-box handler skips the callback while it is null.
     */
    private OnNewBillDetailsClickListener clickListener;

    public NewLoanOrderDetailsAdapter(RecyclerView recyclerView, List<LoanOrderDetails.PayBackPlansEntity> mList, NewBillDetailsActivity activity) {
        super(recyclerView, mList, com.renvalor.module.bill.R.layout.bill_item_my_bill_details);
        this.activity = activity;

    }

    @Override
    public void convert(RecyclerHolder holder, LoanOrderDetails.PayBackPlansEntity loanOrderDetails, final int position) {
        LinearLayout llAllBill = holder.getView(R.id.ll_bill_item);

        final CheckBox boxes = holder.getView(R.id.cb_bill_details);

        TextView tvNumber = holder.getView(R.id.tv_number);
        TextView tvRepaymentAmount = holder.getView(R.id.tv_repayment_amount);
        TextView tvDesAmount = holder.getView(R.id.penalty_amount_des);
        TextView tvDes = holder.getView(R.id.tv_bill_des);

        tvRepaymentAmount.setText(String.valueOf(loanOrderDetails.getRepayment_amount()));


        // remark2 is shown only when it contains a character other than a digit: "12.50" has a dot
        // and is shown, "30" is hidden. INVISIBLE rather than GONE keeps its space in the layout.
        if (!TextUtils.isDigitsOnly(loanOrderDetails.getRemark2())) {
            tvDesAmount.setVisibility(View.VISIBLE);
            tvDesAmount.setText(String.valueOf(loanOrderDetails.getRemark2()));
        } else {
            tvDesAmount.setVisibility(View.INVISIBLE);
        }
        tvDes.setText(Html.fromHtml(loanOrderDetails.getRemark()));

        boxes.setTag(position);
        // A true isDisabled() makes the box enabled and clickable. The check state is copied from
        // the model first and may be cleared further down.
        boxes.setEnabled(loanOrderDetails.isDisabled());
        boxes.setChecked(loanOrderDetails.isChecked());
        boxes.setClickable(loanOrderDetails.isDisabled());

        // The box toggles before onClick, so the listener gets the new state. Nothing here updates
        // the entry, so the listener must, or the next bind shows the model's state again.
        boxes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox checkBox = (CheckBox) v;
                if (clickListener != null)
                    clickListener.onCheckChanged(checkBox.isChecked(), position);
            }
        });

        // Row numbers are 1-based: position 0 shows 1.
        tvNumber.setText(String.valueOf(position + 1));


        // This styling reads back the box state set just above, so it must stay after those
        // setters. A disabled box is forced unchecked, and because only a click listener is
        // attached, this setChecked fires no callback. Disabled rows are gray text on white.
        if (!boxes.isEnabled()) {
            boxes.setChecked(false);
            boxes.setFocusable(false);
            llAllBill.setBackgroundColor(activity.getResources().getColor(R.color.white));

            tvNumber.setVisibility(View.VISIBLE);
            tvNumber.setTextColor(activity.getResources().getColor(R.color.bill_gray_text_bill));
            tvRepaymentAmount.setTextColor(activity.getResources().getColor(R.color.bill_gray_text_bill));
            tvDesAmount.setTextColor(activity.getResources().getColor(R.color.bill_gray_text_bill));
            tvDes.setTextColor(activity.getResources().getColor(R.color.bill_gray_text_bill));
        } else {
            tvRepaymentAmount.setTextColor(activity.getResources().getColor(R.color.text_color));
            tvDesAmount.setTextColor(activity.getResources().getColor(R.color.red));
            tvDes.setTextColor(activity.getResources().getColor(R.color.hint_color));

            // Enabled rows: a checked row hides its number with GONE and uses the highlight
            // background, while an unchecked row shows the number in bill_blue on white.
            if (boxes.isChecked()) {
                boxes.setFocusable(true);
                tvNumber.setVisibility(View.GONE);
                tvNumber.setTextColor(activity.getResources().getColor(R.color.bill_blue));
                llAllBill.setBackgroundColor(activity.getResources().getColor(R.color.bill_my_bill_ll_background));
            } else {
                boxes.setFocusable(true);
                tvNumber.setVisibility(View.VISIBLE);
                tvNumber.setTextColor(activity.getResources().getColor(R.color.bill_blue));
                llAllBill.setBackgroundColor(activity.getResources().getColor(R.color.white));
            }
        }
    }

    public void setOnNewBillClickListener(OnNewBillDetailsClickListener listener) {
        this.clickListener = listener;
    }


    /**
     * Single callback for check-box taps, with the position captured at the last bind.
     */
    public interface OnNewBillDetailsClickListener {
        /* CheckBox点击*/
        void onCheckChanged(boolean isChecked, int position);
    }
}
