/*
 * Shows a grid of award options that expands to show every row, and records the tapped cell in a
 * GratuityAdapter. setList picks the award list that matches a loan amount, and setMoney
 * preselects a cell by award value. The getters read the selected award and task award back as
 * strings.
 */
package com.renvalor.conch.loan.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.renvalor.conch.loan.adapter.GratuityAdapter;
import com.renvalor.conch.loan.model.LoanConfirmModel;

import java.util.ArrayList;
import java.util.List;

public class GratuityGridView extends GridView {

    private GratuityAdapter adapter;


    public GratuityGridView(Context context) {
        super(context);
        initAdapter();
    }

    public GratuityGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAdapter();
    }

    public GratuityGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAdapter();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An AT_MOST spec with a huge height makes the grid measure all its rows instead of
        // scrolling inside a fixed height. Shifting right by 2 keeps the size within the bits a
        // MeasureSpec leaves beside its mode.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    private void initAdapter() {
        // Every constructor calls this, and the null check keeps it to a single adapter and a
        // single click listener.
        if (adapter == null) {
            adapter = new GratuityAdapter(getContext());
            setAdapter(adapter);
            this.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    adapter.setSelectedIndex(position);
                }
            });
        }
    }

    public void setList(LoanConfirmModel pData) {

        double amount = 0;
        try {
            // A missing or non-numeric money value prints its exception and counts as 0.
            amount = Double.parseDouble(pData.money);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 取第一个上限不小于金额的区间的奖励
        List<LoanConfirmModel.TaskAwardsEntity> taskAwardsEntities = pData.task_awards;
        List awards = new ArrayList<>();
        // The ranges are checked in list order, so they have to be sorted by upper bound. With
        // bounds 1000 and 5000, an amount of 3000 gets the second entry's awards, and an amount
        // above every bound leaves an empty award list.
        for (LoanConfirmModel.TaskAwardsEntity awardsEntity : taskAwardsEntities) {
            if (amount <= awardsEntity.right_val) {
                awards = awardsEntity.awards;
                break;
            }
        }

        adapter.setAwards(awards);
    }


    public String getSelectedAward() {
        // Concatenating with "" turns the adapter's award value into text.
        return adapter == null ? "0" : "" + adapter.getAward();
    }


    public String getSelectedtask_award() {
        return adapter == null ? "0" : "" + adapter.getTaskAward();
    }

    public void setMoney(String money) {
        if (TextUtils.isEmpty(money)) {
            money = "0";
        }
        // Empty or null money counts as 0. Decimal text such as "12.5" is truncated to an int.
        int m = (int) Double.parseDouble(money);
        adapter.selectByAward(m);
    }


}
