package com.renvalor.frame.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 上拉加载列表的底部：加载中 / 没有更多 / 暂无数据 / 隐藏
 */
public class FooterView extends LinearLayout {
    private final ProgressBar progressBar;
    private final TextView textView;

    public FooterView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        setPadding(padding, padding, padding, padding);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        addView(progressBar);
        textView = new TextView(context);
        textView.setTextColor(Color.GRAY);
        textView.setPadding(padding / 2, 0, 0, 0);
        addView(textView);
    }

    public void setInVisibleState() {
        setVisibility(View.GONE);
    }

    public void setLoadingState() {
        setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        textView.setText("正在加载...");
    }

    public void setNoMoreState() {
        setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        textView.setText("没有更多了");
    }

    public void setNoDataState() {
        setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        textView.setText("暂无数据");
    }
}
