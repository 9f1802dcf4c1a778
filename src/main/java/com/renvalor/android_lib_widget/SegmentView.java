/*
 * Builds a two-option toggle from two equal-width TextViews laid side by side in this
 * LinearLayout. Every constructor funnels into initView, which reads the XML flags, creates and
 * styles both labels, adds them as children and wires their clicks. The selected flag on each
 * label is the shared state: normally one side is selected, and the colour and background
 * selectors draw from it. A click on the unselected label swaps the flags and reports index 0 or 1
 * with that label's text to the listener, while setSelect and setSegmentText change the view
 * without reporting anything.
 */
package com.renvalor.android_lib_widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.support.v7.content.res.AppCompatResources;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrenhua.android_lib_widget.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 带选择样式的widget 纯原生，
 *
 */
public class SegmentView extends LinearLayout {


    /**
     * 共有：
     * 1. 代表左右两个text
     * 2. 代表左右选择的事件
     * 3. 存放情况
     */
    private TextView leftText;
    private TextView rightText;
    private OnSegmentViewClickListener listener;
    private Context context;
    private List<String> segmentTexts = new ArrayList<>();
    /**
     * Both flags are set only from XML in initView; if both are true the communication labels win,
     * because they are applied second and overwrite the parent labels.
     */
    private boolean parentMode = false;
    private boolean communicationMode = false; // 是否是在职或者无业模式


    /**
     * 1. 代码创建，初始化子视图
     */
    public SegmentView(Context context) {
        super(context);
        initView(context, null);
    }


    /**
     * 2. xml布局
     */
    public SegmentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }


    /**
     * 3. xml布局 + 默认样式
     */
    public SegmentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }



    /**
     * @param attrs 读取 widget_parent / widget_communication 属性
     *
     */
    private void initView(Context context, @Nullable AttributeSet attrs){

        // 共有
        this.context = context;

        //! 读取xml属性
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.widget_SegmentView);
        // With the code-only constructor attrs is null, so both flags keep their false defaults
        // and the labels start without text until setSegmentText is called.
        if (array != null){
            parentMode = array.getBoolean(R.styleable.widget_SegmentView_widget_parent, false);
            communicationMode = array.getBoolean(R.styleable.widget_SegmentView_widget_communication, false);
            array.recycle();
        }
        //! 独立渲染
        leftText = new TextView(this.getContext()); // 内建的上下文
        rightText = new TextView(this.getContext());

        // 设置样式     // 外层布局的样式 (自己定义的
        leftText.setLayoutParams(new LinearLayout.LayoutParams( 0 , ViewGroup.LayoutParams.WRAP_CONTENT , 1.0f));// 水平均分
        rightText.setLayoutParams(new LinearLayout.LayoutParams( 0 , ViewGroup.LayoutParams.WRAP_CONTENT , 1.0f));


        // 设置文本  ⚠️ 分情况
        if (parentMode){
            leftText.setText("父亲");
            rightText.setText("母亲");
        }
        if (communicationMode){
            leftText.setText("在职");
            rightText.setText("无业");
        }

        //内部元素的 文本选择 字体颜色
        ColorStateList list = AppCompatResources.getColorStateList(this.context, R.color.widget_segment_text_color_selector);
        leftText.setTextColor(list);
        rightText.setTextColor(list);

        // 文字居中
        leftText.setGravity(Gravity.CENTER);
        rightText.setGravity(Gravity.CENTER);

        // 内边距左右5 上下6
        leftText.setPadding(5, 6, 5, 6);
        rightText.setPadding(5, 6, 5, 6);

        //设置样式 设置文本大小
        setSegmentTextSize(14);

        //背景选择器
        leftText.setBackgroundResource(R.drawable.widget_segment_left_background);
        rightText.setBackgroundResource(R.drawable.widget_segment_right_background);


        // Left starts selected so one side is already marked before any click; the listener is not
        // told about this default.
        leftText.setSelected(true); // 默认选中左边



        this.removeAllViews(); // 所有的视图清空
        this.addView(leftText);
        this.addView(rightText);

        this.invalidate(); // 依赖于视图的刷新


        // 点击事件  & 关联事件
        leftText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking the side that is already selected does nothing and fires no callback;
                // otherwise the two flags are swapped before the listener is called.
                if (!leftText.isSelected()){
                    leftText.setSelected(true);
                    rightText.setSelected(false);
                    // 传递进去
                    if (listener!=null)
                        // 当左侧的时候 返回的索引为0 且 返回当前text的字段
                        listener.onSegmentSelected(leftText, 0, leftText.getText().toString());
                }
            }
        });

        rightText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!rightText.isSelected()){
                    rightText.setSelected(true);
                    leftText.setSelected(false);
                    // 传递进去
                    if (listener!=null)
                        listener.onSegmentSelected(rightText, 1, rightText.getText().toString());
                }
            }
        });



    }


    /**
     * 配置文字大小 (dp)
     */
    private void setSegmentTextSize(int size){
        // The size is in dp, so 14 becomes 28 px on a screen with density 2.
        leftText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
    }


    /**
     * 切换左右
     */
    public void setSelect(int position){
        // 手动设置
        if (position == 0){
            // Any position other than 0, such as 1, -1 or 5, selects the right side; no listener
            // callback is made here.
            leftText.setSelected(true);
            rightText.setSelected(false);
        }else{
            leftText.setSelected(false);
            rightText.setSelected(true);
        }
    }


    /**
     * 人为地设置左右文字 ⚠️ 第0项为左，第1项为右
     */
    public void setSegmentText(List<String> segmentTexts){
        // At most two entries are used: ["A"] changes only the left label, ["A","B","C"] sets A
        // and B and ignores C, and an empty list changes nothing.
        for (int i=0 ;i < segmentTexts.size() && i < 2 ;i++){
            if (i == 0)
                leftText.setText(segmentTexts.get(0));
            else
                rightText.setText(segmentTexts.get(1));
        }
    }


    /**
     * 一级事件分发
     */
    public interface OnSegmentViewClickListener{
        /**
         * segmentIndex is 0 for the left label and 1 for the right; segmentValue is that label's
         * text at click time.
         */
        void onSegmentSelected(View v, int segmentIndex, String segmentValue);
    }


    /**
     * 关联事件
     */
    public void setOnSegmentViewClickListener(OnSegmentViewClickListener listener){
        // Only one listener is kept; a new call replaces the old one, and null stops callbacks.
        this.listener = listener;
    }


}
