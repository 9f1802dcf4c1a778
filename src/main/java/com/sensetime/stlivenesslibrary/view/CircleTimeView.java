/*
 * Draws a countdown made of an arc that shrinks as time passes, a filled inner circle and the
 * remaining whole seconds as centered text. Stroke width, text size, max time and colors come from
 * XML attributes in initAttributes, with defaults when an attribute is absent or its color string
 * cannot be parsed. CountdownTimer drives it through setProgress with elapsed seconds, and show
 * and hide switch its visibility.
 */
package com.sensetime.stlivenesslibrary.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.sensetime.stlivenesslibrary.R;

public class CircleTimeView extends View implements CountdownView {
    private static final int defaultCircleColor = Color.argb(235, 74, 138, 255);
    private static final int defaultTextColor = Color.argb(255, 255, 255, 255);
    private static final int defaultReducedColor = Color.argb(0, 255, 255, 255);

    /**
     * Used to turn the size attributes, given as plain integers, into pixels.
     */
    private final float density = getResources().getDisplayMetrics().density;

    private int circleColor;
    private int textColor;
    private int reducedColor;
    private int maxTime = 9;

    private Paint circlePaint;
    private Paint reducedPaint;
    private Paint textPaint;

    /**
     * The arc is drawn from the top (-90 degrees); sweepAngle is its length in degrees.
     */
    private int startAngle = -90;
    private int sweepAngle = 360;

    private RectF arcRect = new RectF();
    private float circleWidth = 7f;
    private int reducedAlpha = 175;

    private float textSize = 20f;
    private String text = "";

    public CircleTimeView(Context context) {
        super(context);
        initAttributes(null, 0);
    }

    public CircleTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs, 0);
    }

    public CircleTimeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(attrs, defStyle);
    }

    private void initAttributes(AttributeSet attrs, int defStyle) {
        TypedArray array = getContext().obtainStyledAttributes(
                attrs, R.styleable.CircleTimeView, defStyle, 0);

        // Sizes are read as integers and scaled by density, e.g. the default 7 on a density of 3
        // gives a 21 px stroke.
        circleWidth = (int) (array.getInt(R.styleable.CircleTimeView_circle_width, 7) * density);
        maxTime = array.getInt(R.styleable.CircleTimeView_max_time, 9);
        textSize = (int) (array.getInt(R.styleable.CircleTimeView_text_size, 20) * density);

        String color = array.getString(R.styleable.CircleTimeView_circle_color);
        if (color == null) {
            circleColor = defaultCircleColor;
        } else {
            try {
                circleColor = Color.parseColor(color);
            } catch (IllegalArgumentException e) {
                circleColor = defaultCircleColor;
            }
        }

        String textColorSt = array.getString(R.styleable.CircleTimeView_text_color);
        if (textColorSt == null) {
            textColor = defaultTextColor;
        } else {
            try {
                textColor = Color.parseColor(textColorSt);
            } catch (IllegalArgumentException e) {
                textColor = defaultTextColor;
            }
        }

        String reducedColorSt = array.getString(R.styleable.CircleTimeView_redus_color);
        if (reducedColorSt == null) {
            reducedColor = defaultReducedColor;
        } else {
            try {
                reducedColor = Color.parseColor(reducedColorSt);
            } catch (IllegalArgumentException e) {
                reducedColor = defaultReducedColor;
            }
        }
        // The reduced paint's alpha comes from that color's own alpha, so with the default, fully
        // transparent color the inner circle does not show.
        reducedAlpha = Color.alpha(reducedColor);

        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setColor(circleColor);
        circlePaint.setStrokeWidth(circleWidth);
        circlePaint.setStyle(Paint.Style.STROKE);

        reducedPaint = new Paint();
        reducedPaint.setAntiAlias(true);
        reducedPaint.setColor(reducedColor);
        reducedPaint.setStrokeWidth(circleWidth);
        reducedPaint.setStyle(Paint.Style.FILL);
        reducedPaint.setAlpha(reducedAlpha);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(textColor);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(textSize);

        if (array != null) {
            array.recycle();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Draw arc
        arcRect.top = circleWidth;
        arcRect.left = circleWidth;
        arcRect.bottom = getHeight() - circleWidth;
        arcRect.right = getWidth() - circleWidth;
        // The arc rect is inset by the stroke width on each side, and the start angle is moved by
        // 360 - sweepAngle so the arc always ends at the top: sweepAngle 270 starts at 0 and
        // sweeps to 270. The inner circle's radius is 70% of half the width inside the stroke,
        // e.g. width 200 and stroke 21 give (200 - 42) / 2 * 0.7 = 55.3.
        canvas.drawArc(arcRect, startAngle + 360 - sweepAngle, sweepAngle, false, circlePaint);
        // Draw center circle
        canvas.drawCircle(
                getWidth() / 2.0f,
                getHeight() / 2,
                (float) (((getWidth() - circleWidth * 2.0f) / 2.0f) * 0.7),
                reducedPaint);
        // Draw the remaining seconds
        Rect textRect = new Rect();
        // The text is centered horizontally by its measured width and vertically by adding half
        // its height to the middle; both halves use integer division.
        textPaint.getTextBounds(text, 0, text.length(), textRect);
        canvas.drawText(text, (getWidth() - textRect.width()) / 2.0f, (getHeight() / 2) + (textRect.height() / 2), textPaint);
    }

    /**
     * Changes maxTime only here; a CountdownTimer already built keeps the value it read in its
     * constructor.
     */
    public void setTime(int time) {
        maxTime = time;
    }

    @Override
    public void setProgress(float value) {
        // Past maxTime the arc is empty; otherwise it is the remaining fraction of 360, e.g.
        // maxTime 9 and value 3 give (6/9)*360 = 240 degrees and the text 6. The text is
        // truncated, so 8.95 elapsed already shows 0.
        if (value > maxTime) {
            sweepAngle = 0;
        } else {
            sweepAngle = (int) (((maxTime - value) / (float) maxTime) * 360F);
        }

        text = "" + (int) (maxTime - value);

        invalidate();
    }

    @Override
    public final void show() {
        setVisibility(View.VISIBLE);
    }

    @Override
    public final void hide() {
        setVisibility(View.GONE);
    }

    @Override
    public int getMaxTime() {
        return maxTime;
    }
}
