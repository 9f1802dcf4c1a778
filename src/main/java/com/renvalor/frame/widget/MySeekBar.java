/*
 * Wraps a SeekBar with start and end labels and a floating text that follows the thumb. The layout
 * is inflated once in the constructor. Every progress change first calls an optional listener,
 * then moves the floating text over the thumb and fades the two labels. The floating row's height
 * is fixed from a measured sample string. The screen size read at construction picks between the
 * small and big text-size fields.
 */
package com.renvalor.frame.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.renvalor.frame.R;
import com.renvalor.lib.log.Logger;
import com.renvalor.lib.kit.DimenUtil;

/**
 * 浮动的seekbar
 */

public class MySeekBar extends LinearLayout implements SeekBar.OnSeekBarChangeListener {

    private SeekBar seekBar;
    private TextView floatText;
    private TextView startText;
    private TextView endText;
    private RelativeLayout textLayout;
    private OnSeekBarChangingListener changingListener;
    private Drawable thumbDrawable;
    /**
     * Filled once in initViews, before this view is laid out, and never refreshed afterwards.
     */
    private int[] thumbLocation = new int[2];
    /**
     * All four sizes are 9 dp in pixels, so the small and big branches below pick the same value.
     */
    private int bigEndTextSize = DimenUtil.dpToPx(9.0F);
    private int bigMidTextSize = DimenUtil.dpToPx(9.0F);
    private int smallEndTextSize = DimenUtil.dpToPx(9.0F);
    private int smallMidTextSize = DimenUtil.dpToPx(9.0F);

    private int screenWidth;
    private int screenHeight;

    public interface OnSeekBarChangingListener {
        void onProgressChanging(SeekBar seekBar, int progress, boolean fromUser);
    }


    public MySeekBar(Context context) {
        this(context,null);
    }

    public MySeekBar(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public MySeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }
    @TargetApi(16)
    private void initViews(Context context) {
        // The inflated root has no parent here. It is attached below with MATCH_PARENT params on
        // both axes.
        View rootView = LayoutInflater.from(context).inflate(R.layout.widget_float_seekbar, null);
        floatText = (TextView) rootView.findViewById(R.id.floatText);
        startText = (TextView) rootView.findViewById(R.id.tv_start);
        endText = (TextView) rootView.findViewById(R.id.tv_end);
        seekBar = (SeekBar) rootView.findViewById(R.id.balance_seekBar);
        textLayout = (RelativeLayout) rootView.findViewById(R.id.textLayout);
        thumbDrawable = seekBar.getThumb();
        // layoutFloatText reads this drawable, captured now, not any thumb set later through
        // setSeekBarThumb.
        seekBar.getLocationInWindow(thumbLocation);
        seekBar.setOnSeekBarChangeListener(this);
        // updateTextSize must come first: it stores the screen size that setFloatHeight reads, and
        // while both are still zero every device would fall into the small branch.
        updateTextSize();
        setFloatHeight(context);
        LinearLayout.LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(rootView, params);
    }

    private void setFloatHeight(Context context) {
        TextView textView = new TextView(context);
        // A five-digit sample fixes the row height, so the floating text's space does not change
        // with the value shown.
        textView.setText("10000");

        if (screenWidth <= 1080 && screenHeight <= 1920) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, smallMidTextSize);
        } else {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, bigMidTextSize);
        }

        // (1 << 30) - 1 is the largest size a MeasureSpec can hold, since its top two bits carry
        // the mode. AT_MOST with it lets the TextView take its natural size.
        int measuredWidthSpec = View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST);
        int measuredHeightSpec = View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST);
        textView.measure(measuredWidthSpec, measuredHeightSpec);
        int measuredHeight = textView.getMeasuredHeight();
        textLayout.getLayoutParams().height = measuredHeight;
        floatText.getLayoutParams().height = measuredHeight;
        // Runs the progress handler as if the bar were at its maximum. The start label becomes
        // fully opaque and the end label hidden. The listener is still null here, so it is not
        // called.
        this.onProgressChanged(seekBar, seekBar.getMax(), true);
    }

    private void updateTextSize() {
        screenWidth = DimenUtil.getScreenWidth();
        screenHeight = DimenUtil.getScreenHeight();

        // Screens at most 1080 by 1920 px in both dimensions count as small; for example, 1440 by
        // 2560 uses the big sizes.
        if (screenWidth <= 1080 && screenHeight <= 1920) {
            setFlTextViewSize(smallEndTextSize);
        } else {
            setFlTextViewSize(bigEndTextSize);
        }
    }

    /**
     * Setting a change listener directly on this SeekBar replaces this view's own listener, which
     * stops the floating text and labels from updating.
     */
    public SeekBar getMySeekBar() {
        return seekBar;
    }

    public void setMax(int max) {
        seekBar.setMax(max);
    }

    public int getMax() {
        return this.seekBar.getMax();
    }

    public void setProgress(int progress) {
        seekBar.setProgress(progress);
    }

    public int getProgress() {
        return this.seekBar.getProgress();
    }

    public void setFlTextViewText(String text) {
        this.floatText.setText(text);
    }

    public void setFlTextViewColor(int color) {
        this.floatText.setTextColor(color);
    }

    public TextView getFlTextView() {
        return this.floatText;
    }

    public TextView getTv_end() {
        return this.endText;
    }

    public void setTv_startText(String text){
        startText.setText(text);
    }
    public void setTv_startTextColor(int color){
        startText.setTextColor(color);
    }
    /**
     * The int is taken in sp units, unlike the pixel sizes used internally.
     */
    public void setTv_startTextSize(int textSize){
        startText.setTextSize(textSize);
    }

    public void setTv_endText(String text){
        endText.setText(text);
    }
    public void setTv_endTextColor(int color){
        endText.setTextColor(color);
    }
    public void setTv_endTextSize(int textSize){
        endText.setTextSize(textSize);
    }

    public void setFlTextViewSize(int unit) {

    }

    public void setSeekBarThumb(Drawable drawable) {
        this.seekBar.setThumb(drawable);
    }
    public void setSeekBarStyle(Drawable drawable) {
        this.seekBar.setProgressDrawable(drawable);
    }
    /**
     * Centres the floating text on the thumb, then clamps it between the left padding and the
     * width minus the text width. For example, with thumb bounds centerX 200, location x 0,
     * padding 16, a 40 px thumb and a 60 px text with no padding: 200 + 0 + 16 - 20 - 30 = 166.
     */
    public void layoutFloatText() {
        Rect bounds = thumbDrawable.getBounds();
        int offset = (floatText.getMeasuredWidth() - floatText.getPaddingLeft()) / 2;
        int mLeft = bounds.centerX() + thumbLocation[0] + seekBar.getPaddingLeft() - thumbDrawable.getIntrinsicWidth() / 2 - offset;
        Logger.error("floatSeekBar",mLeft);
        Logger.error("floatSeekBar",getWidth() - floatText.getWidth());
        // The upper clamp runs first. When the view is narrower than the text, the lower clamp
        // wins and the text starts at the left padding.
        if (mLeft > getWidth() - floatText.getWidth()) {
            mLeft = getWidth() - floatText.getWidth();
        }
        if (mLeft < getPaddingLeft()) {
            mLeft = getPaddingLeft();
        }
        floatText.layout(mLeft, 0, mLeft + floatText.getMeasuredWidth(), floatText.getMeasuredHeight());
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (changingListener != null)
            changingListener.onProgressChanging(seekBar, progress, fromUser);
        layoutFloatText();
        setStartEndScale(progress);
    }

    /**
     * The start label fades in over the first 80% of the range, and the end label fades out over
     * the last half. For example, with max 100 and progress 40, start alpha is 40/80 = 0.5 and end
     * alpha stays 1. At progress 75, end alpha is 1 - 25/50 = 0.5.
     */
    private void setStartEndScale(int progress){

        double leftSidePercent = 0.8;
        // With max 0, both comparisons are false for progress 0, so neither division runs.
        if (progress < leftSidePercent * seekBar.getMax()) {
            startText.setAlpha((float) (progress / (leftSidePercent * seekBar.getMax())));
        } else {
            startText.setAlpha(1.0f);
        }


        double rightSidePercent = 0.5;
        if (progress > rightSidePercent * seekBar.getMax()) {
            float alpha = (float) ((progress - rightSidePercent * seekBar.getMax()) / (seekBar.getMax() - rightSidePercent * seekBar.getMax()));
            endText.setAlpha(1 - alpha);
        } else {
            endText.setAlpha(1.0f);
        }




        // Reads the SeekBar's own progress rather than the argument. The two differ during the
        // call made from setFloatHeight.
        if (seekBar.getProgress() == seekBar.getMax() || seekBar.getProgress() == 0) {
            if (screenWidth <= 1080 && screenHeight <= 1920) {
                setFlTextViewSize(smallEndTextSize);
            } else {
                setFlTextViewSize(bigEndTextSize);
            }
        } else {
            if (screenWidth <= 1080 && screenHeight <= 1920) {
                setFlTextViewSize(smallMidTextSize);
            } else {
                setFlTextViewSize(bigMidTextSize);
            }

        }
        // The labels are hidden exactly at the ends, where their fade has already reached alpha 0.
        startText.setVisibility((progress == 0) ? INVISIBLE : VISIBLE);
        endText.setVisibility((progress == seekBar.getMax()) ?  INVISIBLE : VISIBLE);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // On release, the branch for the end sizes is taken whatever the progress.
        if (screenWidth <= 1080 && screenHeight <= 1920) {
            setFlTextViewSize(smallEndTextSize);
        } else {
            setFlTextViewSize(bigEndTextSize);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Runs after super, so on each layout pass the floating text's normal position is replaced
        // by the thumb-based one.
        super.onLayout(changed, l, t, r, b);
        layoutFloatText();
    }

    /**
     * The listener is called before the floating text moves, with the SeekBar's own arguments.
     */
    public void setOnSeekBarChangingListener(OnSeekBarChangingListener listener) {
        changingListener = listener;
    }
}
