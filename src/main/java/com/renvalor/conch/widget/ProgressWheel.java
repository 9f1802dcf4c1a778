/*
 * Draws a circular progress indicator: a full rim ring, a bar arc, a filled centre circle and
 * centred multi-line text. The bar is either a fixed-length segment placed at the progress angle
 * or a sweep of progress degrees from the top. The constructor reads sizes, colours, speed, delay
 * and text from styled attributes. onSizeChanged turns the view's size into a centred square,
 * builds the rectangles and copies the stored colours and widths into the paints, and onDraw only
 * reads that state. A Handler drives redraws: every message invalidates, and while spinning is
 * true it advances progress and posts itself again after delayMillis.
 */
package com.renvalor.conch.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.seawind.corelib.R;

/**
 * 不确定刻度的进度条
 */
public class ProgressWheel extends View {

    // Sizes (with defaults)
    private int layout_height = 0;
    private int layout_width = 0;
    /**
     * The fullRadius and circleRadius defaults hold only until the first size change recomputes
     * them.
     */
    private int fullRadius = 100;
    private int circleRadius = 80;
    private int barLength = 60;
    private int barWidth = 20;
    private int rimWidth = 20;
    private int textSize = 20;

    // Padding (with defaults)
    private int paddingTop = 5;
    /**
     * These padding fields stand in for the View's padding: the padding getters below are
     * overridden to return them, and onSizeChanged rewrites them to centre a square.
     */
    private int paddingBottom = 5;
    private int paddingLeft = 5;
    private int paddingRight = 5;

    // Colors (with defaults)
    private int barColor = 0xAA000000;
    /**
     * Fully transparent by default, so the centre circle shows nothing unless a colour is set.
     */
    private int circleColor = 0x00000000;
    private int rimColor = 0xAADDDDDD;
    private int textColor = 0xFF000000;

    // Paints
    private Paint barPaint = new Paint();
    /**
     * The paints are configured only in onSizeChanged, apart from setRimShader, which changes the
     * rim paint directly.
     */
    private Paint circlePaint = new Paint();
    private Paint rimPaint = new Paint();
    private Paint textPaint = new Paint();

    // Rectangles
    private RectF outerRect    = new RectF();
    /**
     * Both rectangles are replaced in onSizeChanged; onDraw draws the rim, bar and circle on
     * innerRect.
     */
    private RectF innerRect    = new RectF();

    /**
     * The number of degrees added to progress on each handler message while spinning.
     */
    int spinSpeed = 2;
    int delayMillis = 0;

    /**
     * Each message redraws. While spinning, the handler advances progress and posts itself again,
     * so the loop continues until spinning is false.
     */
    Handler spinHandler = new Handler() {
        @Override
        public final void handleMessage(Message msg) {
            invalidate();
            if (spinning) {
                progress += spinSpeed;
                // Wraps past 360 back to 0; at speed 2, progress goes 358, 360 and then 362, which
                // resets to 0.
                if (progress > 360) {
                    progress = 0;
                }
                spinHandler.sendEmptyMessageDelayed(0, delayMillis);
            }
        }
    };

    // Other
    int progress = 0;
    /**
     * Selects the drawing mode in onDraw and decides whether the handler keeps reposting;
     * setProgress clears it.
     */
    boolean spinning = false;

    private String text = "";
    /**
     * Empty until setText runs, so no text is drawn by default.
     */
    private String[] splitText = {};

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.ProgressWheel);

        barWidth = (int) attributes.getDimension(R.styleable.ProgressWheel_probarWidth, barWidth);
        rimWidth = (int) attributes.getDimension(R.styleable.ProgressWheel_prorimWidth, rimWidth);
        // Read as a dimension, so a dp value is scaled to pixels and truncated, then used as
        // degrees per tick.
        spinSpeed = (int) attributes.getDimension(R.styleable.ProgressWheel_prospinSpeed, spinSpeed);
        delayMillis = attributes.getInteger(R.styleable.ProgressWheel_prodelayMillis, delayMillis);
        // Negative delays from the attribute are raised to 0.
        if (delayMillis < 0) {
            delayMillis = 0;
        }
        barColor = attributes.getColor(R.styleable.ProgressWheel_probarColor, barColor);
        barLength = (int) attributes.getDimension(R.styleable.ProgressWheel_probarLength, barLength);
        textSize = (int) attributes.getDimension(R.styleable.ProgressWheel_protextSize, textSize);
        textColor = attributes.getColor(R.styleable.ProgressWheel_protextColor, textColor);
        // setText runs only when the attribute is set; otherwise splitText stays empty.
        if (attributes.hasValue(R.styleable.ProgressWheel_protext)) {
            setText(attributes.getString(R.styleable.ProgressWheel_protext));
        }
        rimColor = attributes.getColor(R.styleable.ProgressWheel_prorimColor, rimColor);
        circleColor = attributes.getColor(R.styleable.ProgressWheel_procircleColor, circleColor);
        // Recycling returns the TypedArray once every attribute has been read, so it can't be used
        // after this point.
        attributes.recycle();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        layout_width = w;
        layout_height = h;

        final int minValue = Math.min(layout_width, layout_height);  // 宽度和高度中的最小值
        final int xOffset = layout_width - minValue;  // x轴上距离中心轴的偏移量
        final int yOffset = layout_height - minValue;  // y轴上距离中心轴的偏移量
        final int oldMinValue = Math.min(oldw, oldh);

        // Subtracts the half-excess added on the previous size change and adds the new one, since
        // getPaddingTop returns this field. For a first size of 300 by 200 with padding 5, left
        // and right become 5 + 50 = 55. A later 200 by 300 gives left 55 - 50 + 0 = 5 and top 5 +
        // 50 = 55.
        paddingTop = this.getPaddingTop() - ((oldh - oldMinValue) / 2) + (yOffset / 2);  // 最小值两边留有的背景空间大小
        paddingBottom = this.getPaddingBottom() - ((oldh - oldMinValue) / 2) + (yOffset / 2);
        paddingLeft = this.getPaddingLeft() - ((oldw - oldMinValue) / 2) + (xOffset / 2);
        paddingRight = this.getPaddingRight() - ((oldw - oldMinValue) / 2) + (xOffset / 2);

        int width = layout_width;
        int height = layout_height;

        // In the 300 by 200 example with barWidth 20, outerRect is (55, 5, 245, 195) and innerRect
        // is (75, 25, 225, 175): 190 and 150 px squares.
        outerRect = new RectF(paddingLeft, paddingTop, width - paddingRight, height - paddingBottom);
        innerRect = new RectF(paddingLeft + barWidth, paddingTop + barWidth, width - paddingRight - barWidth, height - paddingBottom - barWidth);

        // Subtracting xOffset/2 from paddingRight recovers the base padding; in the example this
        // gives (200 - 5 - 20) / 2 = 87, then circleRadius = 87 - 20 + 1 = 68.
        fullRadius = (minValue - (paddingRight - (xOffset / 2)) - barWidth) / 2;
        // Overwrites any value from setCircleRadius, so that setter lasts only until the next size
        // change.
        circleRadius = fullRadius - barWidth + 1;

        // Colours, widths and text size reach the paints only here, so setters for those fields
        // take effect at the next size change.
        barPaint.setColor(barColor);
        barPaint.setAntiAlias(true);
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setStrokeWidth(barWidth);

        rimPaint.setColor(rimColor);
        rimPaint.setAntiAlias(true);
        rimPaint.setStyle(Paint.Style.STROKE);
        rimPaint.setStrokeWidth(rimWidth);

        circlePaint.setColor(circleColor);
        circlePaint.setAntiAlias(true);
        circlePaint.setStyle(Paint.Style.FILL);

        textPaint.setColor(textColor);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);

        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Draw the rim
        canvas.drawArc(innerRect, 360, 360, false, rimPaint);
        // -90 degrees is 12 o'clock. While spinning, a segment barLength degrees long starts at
        // progress - 90. Otherwise the bar sweeps clockwise from the top by progress degrees, so
        // 90 fills 12 to 3 o'clock.
        if (spinning) {
            canvas.drawArc(innerRect, progress - 90, barLength, false, barPaint);
        } else {
            canvas.drawArc(innerRect, -90, progress, false, barPaint);
        }
        // Draw the inner circle
        canvas.drawCircle(innerRect.centerX(), innerRect.centerY(), circleRadius, circlePaint);

        // Draw the text (support multiple lines)
        float yPos;
        int i = 0;

        for (String line : splitText) {
            float yRelativeToText = (textPaint.measureText(line) / 2);

            // Despite its name, yPos is the x start: the view's centre minus half the line width.
            yPos = (this.getWidth() / 2) - yRelativeToText;
            // Baselines are textSize apart and centred as a block; two lines at size 20 sit at
            // height/2 - 10 and height/2 + 10.
            canvas.drawText(line, yPos, (this.getHeight() / 2) + (textSize * i) - ((splitText.length - 1) * (textSize / 2)), textPaint);
            i++;
        }

    }

    /**
     * Set the progress to a specific value  (progress 取值：0~360)
     */
    public void setProgress(int i) {
        // Stops the spin, stores progress without clamping, and sends a single message; because
        // spinning is false, the handler redraws once and does not post again.
        spinning = false;
        progress = i;
        spinHandler.sendEmptyMessage(0);
    }

    /**
     * Set the text in the progress bar
     * Doesn't invalidate the view
     *
     * @param spinText The text to show ('\n' constitutes a new line)
     */
    public void setText(String spinText) {
        text = spinText;
        // Splitting on newline gives the lines that onDraw centres; a null argument throws
        // NullPointerException here.
        splitText = text.split("\n");
    }

    /**
     * Sets the radius of the inner circle
     *
     */
    public void setCircleRadius(int circleRadius) {
        // Used by onDraw right away, but onSizeChanged overwrites it.
        this.circleRadius = circleRadius;
    }

    /**
     * Sets the length of the blank bar
     *
     */
    public void setBarLength(int barLength) {
        this.barLength = barLength;
    }

    /**
     * Sets the width of the spinning bar
     *
     */
    public void setBarWidth(int barWidth) {
        // Only the rectangles and the bar paint use this, and both are rebuilt at the next size
        // change.
        this.barWidth = barWidth;
    }

    /**
     * Sets the text size of the progress circle center
     *
     */
    public void setTextSize(int textSize) {
        // Line spacing in onDraw changes at once, but the text paint's size changes only at the
        // next size change.
        this.textSize = textSize;
    }

    @Override
    public int getPaddingTop() {
        // Returns the field rather than the View's own padding, so onSizeChanged reads back its
        // own earlier result.
        return paddingTop;
    }

    public void setPaddingTop(int paddingTop) {
        // onSizeChanged reads this as the base value on the next size change.
        this.paddingTop = paddingTop;
    }

    @Override
    public int getPaddingBottom() {
        return paddingBottom;
    }

    public void setPaddingBottom(int paddingBottom) {
        this.paddingBottom = paddingBottom;
    }

    @Override
    public int getPaddingLeft() {
        return paddingLeft;
    }

    public void setPaddingLeft(int paddingLeft) {
        this.paddingLeft = paddingLeft;
    }

    @Override
    public int getPaddingRight() {
        return paddingRight;
    }

    public void setPaddingRight(int paddingRight) {
        this.paddingRight = paddingRight;
    }

    /**
     * Sets the color of the progress bar
     *
     */
    public void setBarColor(int barColor) {
        // Like the rim, circle and text colour setters, this only stores the value; onSizeChanged
        // copies it into the paint.
        this.barColor = barColor;
    }

    /**
     * Sets the center color of the progress spinner
     *
     */
    public void setCircleColor(int circleColor) {
        this.circleColor = circleColor;
    }

    /**
     * Sets the rim color of the progress spinner
     *
     */
    public void setRimColor(int rimColor) {
        this.rimColor = rimColor;
    }

    /**
     * Set the shader of the rim with a SweepGradient
     */
    public void setRimShader(Shader shader) {
        // Applied to the rim paint at once, and onSizeChanged never clears it; a shader takes over
        // from the rim colour's RGB when drawing.
        this.rimPaint.setShader(shader);
    }

    /**
     * Sets the text color of the progress circle center
     *
     * @param textColor The text color
     */
    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    /**
     *
     * @param pixelsPerSecond - The number of degrees the bar advances on each redraw while spinning
     */
    public void setSpinSpeed(int pixelsPerSecond) {
        // Despite the parameter name, this is degrees added per handler message; the rate per
        // second also depends on delayMillis.
        this.spinSpeed = pixelsPerSecond;
    }

    public void setRimWidth(int rimWidth) {
        this.rimWidth = rimWidth;
    }

    /**
     * Sets the amount of time to wait between each redraw (1/FPS)
     * @param delayMillis - The amount of time between each redraw
     */
    public void setDelayMillis(int delayMillis) {
        // The handler reads this value on its next repost.
        this.delayMillis = delayMillis;
    }
}
