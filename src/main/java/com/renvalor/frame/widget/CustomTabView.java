/*
 * Shows a horizontal bar of tabs, each inflated from a layout holding an icon and a label. addTab
 * appends a view tagged with its position, and the parallel lists itemViews and tabItems stay
 * index-aligned. A click reads that tag, notifies the listener, then restyles every tab so only
 * the clicked one shows its selected icon and colour. On attach, each tab gets an equal share of
 * the screen width.
 */
package com.renvalor.frame.widget;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvalor.frame.R;

import java.util.ArrayList;
import java.util.List;

public class CustomTabView extends LinearLayout implements View.OnClickListener {

    private List<View> itemViews;
    private List<TabItem> tabItems;
    private OnTabCheckListener checkListener;

    public void setOnTabCheckListener(OnTabCheckListener checkListener) {
        this.checkListener = checkListener;
    }

    public CustomTabView(Context context) {
        super(context);
        init();
    }

    public CustomTabView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomTabView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CustomTabView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);

        itemViews = new ArrayList<>();
        tabItems = new ArrayList<>();
    }

    /**
     * 添加Tab
     */
    public void addTab(TabItem tabItem) {
        // Inflating without a parent drops the layout's root params. The width is set later in
        // onAttachedToWindow.
        View tabView = LayoutInflater.from(getContext()).inflate(R.layout.custom_tab_item_layout, null);
        TextView tabText = (TextView) tabView.findViewById(R.id.custom_tab_text);
        ImageView tabIcon = (ImageView) tabView.findViewById(R.id.custom_tab_icon);
        tabIcon.setImageResource(tabItem.icon);
        tabText.setText(tabItem.text);
        tabText.setTextColor(tabItem.textColor);
        // The tag is the index this tab will have in both lists, and onClick reads it back. For
        // example, the third tab added gets tag 2.
        tabView.setTag(itemViews.size());

        tabView.setOnClickListener(this);

        itemViews.add(tabView);
        tabItems.add(tabItem);
        addView(tabView);
    }

    /**
     * 设置默认项
     */
    public void setCurrentItem(int index) {
        // An out-of-range index falls back to the first tab; with no tabs added at all, get(0)
        // throws. performClick already runs onClick, which notifies the listener and restyles, so
        // the following updateTabStyle redraws the same state.
        if (index >= tabItems.size() || index < 0) {
            index = 0;
        }
        itemViews.get(index).performClick();
        updateTabStyle(index);
    }

    private void updateTabStyle(int index) {
        for (int i = 0; i < itemViews.size(); i++) {

            // 改变选中的状态
            View view = itemViews.get(i);
            TextView text = (TextView) view.findViewById(R.id.custom_tab_text);
            ImageView icon = (ImageView) view.findViewById(R.id.custom_tab_icon);
            if (i == index) {
                icon.setImageResource(tabItems.get(i).selectedIcon);
                text.setTextColor(tabItems.get(i).selectedTextColor);
            } else {
                icon.setImageResource(tabItems.get(i).icon);
                text.setTextColor(tabItems.get(i).textColor);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The tag is the Integer set in addTab, so only views created there can be passed in.
        int index = (int) v.getTag();
        if (checkListener != null) {
            checkListener.onTabChecked(v, index);
        }
        updateTabStyle(index);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Each width is the screen width divided by the tab count, not this view's own width. For
        // example, 1080 px with 4 tabs gives 270 px each. Tabs added after attachment keep default
        // params until the view is attached again.
        for (int i = 0; i < itemViews.size(); i++) {
            View view = itemViews.get(i);
            int width = getResources().getDisplayMetrics().widthPixels / tabItems.size();
            view.setLayoutParams(new LayoutParams(width, LayoutParams.MATCH_PARENT));
        }
    }

    public interface OnTabCheckListener {
        void onTabChecked(View v, int index);
    }

    /**
     * Builder-style holder whose setters return this for chaining. Icons are drawable resource ids
     * and colours are colour ints, passed straight to setImageResource and setTextColor, so unset
     * fields stay 0.
     */
    public static class TabItem {
        private int icon;
        private int selectedIcon;
        private int textColor;
        private int selectedTextColor;
        private String text;

        public TabItem setText(String text) {
            this.text = text;
            return this;
        }

        public TabItem setIcon(int icon) {
            this.icon = icon;
            return this;
        }

        public TabItem setSelectedIcon(int selectedIcon) {
            this.selectedIcon = selectedIcon;
            return this;
        }

        public TabItem setTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public TabItem setSelectedTextColor(int selectedTextColor) {
            this.selectedTextColor = selectedTextColor;
            return this;
        }
    }

}
