/*
 * Exposes the instalment grid to data binding. It owns a MonthAdapter, feeds it the LoanInfo and
 * the loan amount through setInfo, and reports the chosen month through getMonth2. Two-way binding
 * on month2 runs through bindMonth2Listener: on each cell tap it updates the adapter's selection
 * and tells the binding to read the month back.
 */
package com.renvalor.conch.loan.widget;

import android.content.Context;
import android.databinding.BindingAdapter;
import android.databinding.InverseBindingListener;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renvalor.conch.loan.model.LoanInfo;

/**
 * 文件描述：     分期月数选择
 */
public class PeriodsGrid extends GridView {

    private double money = 0.00;

    private MonthAdapter adapter;

    public PeriodsGrid(Context context) {
        super(context);
        initAdapter(context);
    }

    public PeriodsGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAdapter(context);
    }

    public PeriodsGrid(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAdapter(context);
    }

    public MonthAdapter getMonthGridViewAdapter2() {
        return adapter;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An AT_MOST height at the largest size a MeasureSpec can hold makes the grid lay out
        // every row rather than scroll inside itself.
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    /**
     * Every constructor calls this; the null check means at most one adapter is created per view.
     */
    private void initAdapter(Context context) {
        if (adapter == null) {
            adapter = new MonthAdapter(context);
            super.setAdapter(adapter);
        }
    }

    /**
     * 得到选择的值
     */
    public int getSelectedMonth() {
        return adapter.getSelectedMonth();
    }

    public void setInfo(LoanInfo loanInfo) {
        // Generated bindings call this with null on their first pass, before any data is set.
        if (loanInfo == null) {
            return;
        }
        if (adapter == null) {
            initAdapter(getContext());
        }
        // An empty or null money string counts as an amount of 0; a non-numeric one makes
        // parseDouble throw.
        if (!TextUtils.isEmpty(loanInfo.money)) {
            money = Double.parseDouble(loanInfo.money);
        } else {
            money = (0.00);
        }
        // The info must reach the adapter before updateItems, which reads its periods and rates.
        adapter.setLoanInfo(loanInfo);
        adapter.updateItems(money);
    }

    /**
     * 设置选择项
     */
    public void setMonth2(int month) {
        // Values of 0 or below are ignored, so binding cannot clear the selection through this
        // setter.
        if (month > 0) {
            adapter.setSelectedMonth(month);
        }
    }

    public int getMonth2() {
        return adapter.getSelectedMonth();
    }

    @BindingAdapter(value = {"month2AttrChanged"}, requireAll = false)
    public static void bindMonth2Listener(final PeriodsGrid grid, final InverseBindingListener listener) {
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);
                grid.getMonthGridViewAdapter2().selectPosition(position);
                // Called whatever selectPosition returns, so after a tap on a disabled cell the
                // binding reads back the unchanged month.
                listener.onChange();
            }
        });
    }
}
