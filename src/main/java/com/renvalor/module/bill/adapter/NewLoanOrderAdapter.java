/*
 * Binds each repayment-plan entry into a bill_item_my_bill row showing a formatted amount, an HTML
 * remark and a selection check box. The entry's isChecked and isDisabled flags set the box state
 * and the text colours. Taps are not handled here. The check box and the whole row forward the
 * bound position to the one listener set through setOnNewBillClickListener, which has to change
 * the model and refresh the list.
 */
package com.renvalor.module.bill.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvalor.frame.adapter.BaseRecyclerAdapter;
import com.renvalor.frame.adapter.RecyclerHolder;
import com.renvalor.lib.kit.MoneyUtil;
import com.renvalor.module.bill.R;
import com.renvalor.module.bill.model.LoanOrderModel;

import java.util.List;

/*
* 新账单列表的适配器
* */
public class NewLoanOrderAdapter extends BaseRecyclerAdapter<LoanOrderModel.PayBackPlansEntity> {


    /**
     * Used only to resolve colour resources while binding rows.
     */
    private Context context ;
    /**
     * Optional; both click handlers check it for null, so taps before a listener is set are
     * ignored.
     */
    private OnNewBillClickListener clickListener;

    public NewLoanOrderAdapter(RecyclerView recyclerView,
                               Context context, List<LoanOrderModel.PayBackPlansEntity> mList) {
        super(recyclerView, mList, R.layout.bill_item_my_bill);
        this.context = context;
    }

    @Override
    public void convert(RecyclerHolder holder, LoanOrderModel.PayBackPlansEntity item, final int position) {
        LinearLayout llBillItem = holder.getView(R.id.ll_bill_item);
        final CheckBox chooseBoxes = holder.getView(R.id.cb_select_bill);
        TextView tvRepaymentAmount = holder.getView(R.id.tv_repayment_amount);
        TextView tvUnit = holder.getView(R.id.tv_unit);
        // 分期单项费用
        TextView tvFee = holder.getView(R.id.tv_bill_des);
        String repaymentAmount = String.valueOf(item.getRepayment_amount());
        tvRepaymentAmount.setText(MoneyUtil.format(repaymentAmount));
        tvFee.setText(Html.fromHtml(item.getRemark()));

        chooseBoxes.setTag(position);

        chooseBoxes.setEnabled(item.isChecked());
        chooseBoxes.setChecked( item.isChecked());
        // The final clickable and enabled state come from isDisabled(): a true value makes the box
        // usable, and this replaces the enabled state set from isChecked() two lines above.
        chooseBoxes.setClickable(item.isDisabled());
        chooseBoxes.setEnabled(item.isDisabled());

        // When isDisabled() is false, the box is forced unchecked whatever isChecked() says, and
        // all three texts use hint_color; otherwise they use text_color.
        if (!item.isDisabled()) {
            chooseBoxes.setChecked(item.isDisabled());
            tvRepaymentAmount.setTextColor(context.getResources().getColor(R.color.hint_color));
            tvFee.setTextColor(context.getResources().getColor(R.color.hint_color));
            tvUnit.setTextColor(context.getResources().getColor(R.color.hint_color));
        } else {
            tvRepaymentAmount.setTextColor(context.getResources().getColor(R.color.text_color));
            tvFee.setTextColor(context.getResources().getColor(R.color.text_color));
            tvUnit.setTextColor(context.getResources().getColor(R.color.text_color));
        }


        // Listeners are replaced on every bind because rows are recycled. A CheckBox toggles
        // itself before onClick runs, so isChecked() here is the new state. The adapter never
        // writes that state back to the item, so the listener must update the model, or the next
        // bind restores the old state.
        chooseBoxes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox checkBox = (CheckBox) v;
                if (clickListener != null)
                    clickListener.onCheckChanged(checkBox.isChecked(), position);
            }

        });
        // Tapping anywhere on the row reports only the position, with no check state.
        llBillItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null)
                    clickListener.onItemClick(position);
            }
        });

    }

    public void setOnNewBillClickListener(OnNewBillClickListener listener) {
        this.clickListener = listener;
    }


    /**
     * Callbacks receive the adapter position captured when the row was last bound.
     */
    public interface OnNewBillClickListener {
        /* CheckBox点击*/
        void onCheckChanged(boolean isChecked, int position);

        /* 条目点击*/
        void onItemClick(int position);


    }

}
