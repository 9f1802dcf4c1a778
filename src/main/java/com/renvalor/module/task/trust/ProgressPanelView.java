/*
 * Draws the trust-score gauge. setProgress clamps the value, sizes the view from the width of one
 * label string, then requests layout and a redraw. onMeasure asks for a square twice that radius,
 * and onDraw paints centre text, scale labels, the gradient arc with ticks, and the progress ring.
 * One Paint, TextPaint, RectF and Path are shared by all draw helpers, so each resets or
 * overwrites them before use. setInnerViewValue only stores text, so call it before setProgress.
 */
package com.renvalor.module.task.trust;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.renvalor.frame.util.ScreenUtils;

/**
 * Gauge with a 270 degree arc, scale labels 0 to 1000, ticks and a progress ring. Its size comes
 * from radius, and radius is only set in setProgress. Until then the view asks for 0 by 0;
 * setProgress asks for a new layout.
 */
public class ProgressPanelView extends View {

    /**
     * Used for every arc and tick in drawTicks, which resets it before each use.
     */
    private Paint paint = new Paint();
    private float radius;
    /**
     * Reused bounds: drawScaleLabels sets it to the label circle, then drawTicks overwrites it for
     * the gradient arc and again for the progress ring.
     */
    private RectF arcRect = new RectF();
    private Path path = new Path();
    /**
     * Radius of the gradient arc; stays 0 until setProgress derives it from radius.
     */
    private float arcRadius = 0f;
    public final static int ORANGE_COLOR = Color.parseColor("#ff9975");
    public final static int PALE_YELLOW_COLOR = Color.parseColor("#ffefd1");
    /**
     * These starting sizes are placeholders; the constructor replaces all seven with pixel values
     * converted from dp.
     */
    private int valueTextSize = 28;
    private int subTextSize = 16;
    private String valueText = "";
    private String subText = "";
    private int strokeWidth = 20;
    private int padding = 6;
    private int scaleTextSize = 14;
    private int scaleOffset = 16;
    private int progressStrokeWidth = 4;
    /**
     * Rebuilt on each onDraw around the current centre and used by drawTicks for the gradient arc
     * and the filled progress arc.
     */
    private SweepGradient gradient = null;
    /**
     * Shared by setProgress, which measures with it, and the text helpers, so each resets it
     * first.
     */
    private final TextPaint textPaint;
    /**
     * Kept within 0 to 1000 by setProgress; 0 before any call.
     */
    private int progress = 0;

    public ProgressPanelView(Context context) {
        this(context, null, 0);
    }

    public ProgressPanelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressPanelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setAntiAlias(true);
        Resources res = getResources();
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.density = res.getDisplayMetrics().density;
        valueTextSize = ScreenUtils.dpToPx(30.0F);
        subTextSize = ScreenUtils.dpToPx(18.0F);
        strokeWidth = ScreenUtils.dpToPx(3.0F);
        padding = ScreenUtils.dpToPx(6.0F);
        scaleTextSize = ScreenUtils.dpToPx(12.0F);
        scaleOffset = ScreenUtils.dpToPx(16.0F);
        progressStrokeWidth = ScreenUtils.dpToPx(3.0F);
    }

    /**
     * Stores the texts without invalidating, so they appear only on the next draw, such as the one
     * setProgress posts.
     */
    public void setInnerViewValue(String value, String sub) {
        valueText = value;
        subText = sub;
    }

    /**
     * 设置进度
     */
    public void setProgress(int progress) {
        this.progress = progress;
        // Clamps to the scale range: 1200 becomes 1000 and -5 becomes 0.
        if (this.progress < 0) {
            this.progress = 0;
        } else if (this.progress > 1000) {
            this.progress = 1000;
        }

        // Reset so styling from an earlier draw cannot affect the measurement below.
        textPaint.reset();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(subTextSize);
        textPaint.setStyle(Paint.Style.STROKE);
        textPaint.setColor(Color.WHITE);
        // Width of the label that getLevelText in TrustScoresActivity gives for 800 and above, at
        // subtext size; the whole gauge scales from it whatever text is shown.
        int sub = (int) Math.ceil(Layout.getDesiredWidth("绝对靠谱", textPaint));

        // sub / 2 is integer division: for sub = 101 px, radius = 50 + 121.2 = 171.2. arcRadius
        // removes the arc stroke, gap and ring stroke, e.g. 171.2 - 6 - 12 - 6 = 147.2 with those
        // at 6, 12 and 6 px.
        radius = sub / 2 + 1.2f * sub;
        arcRadius = radius - strokeWidth - padding - progressStrokeWidth;
        // The size follows radius, so the view is measured again as well as redrawn.
        requestLayout();
        // postInvalidate also works when called off the UI thread.
        postInvalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both desired sizes are 2 * radius, so the view is square unless the parent forces
        // otherwise.
        int desiredWidth = getSuggestedMinimumWidth();
        int desiredHeight = getSuggestedMinimumHeight();
        int measuredWidth = measureDimension(widthMeasureSpec, desiredWidth);
        int measuredHeight = measureDimension(heightMeasureSpec, desiredHeight);
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    @Override
    protected int getSuggestedMinimumWidth() {
        // The cast applies before the multiply: radius 171.2 gives 171 * 2 = 342.
        return (int) radius * 2;
    }

    @Override
    protected int getSuggestedMinimumHeight() {
        return (int) radius * 2;
    }

    /**
     * UNSPECIFIED takes the desired size, AT_MOST caps it (desired 342 with 300 available gives
     * 300), and EXACTLY or any other mode takes the spec size.
     */
    private static int measureDimension(int measureSpec, int desiredSize) {
        int result = desiredSize;
        int specSize = MeasureSpec.getSize(measureSpec);
        switch (MeasureSpec.getMode(measureSpec)) {
            case MeasureSpec.UNSPECIFIED:
                result = desiredSize;
                break;
            case MeasureSpec.AT_MOST:
                result = Math.min(specSize, desiredSize);
                break;
            case MeasureSpec.EXACTLY:
            default:
                result = specSize;
        }

        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        int left = getPaddingLeft();
        int right = getMeasuredWidth() - getPaddingRight();
        int top = getPaddingTop();
        int bottom = getMeasuredHeight() - getPaddingBottom();

        // Centre of the padded area, e.g. width 342 with no padding puts it at 171.
        int center_x = left + (right - left) / 2;
        int center_y = top + (bottom - top) / 2;
        // A sweep gradient runs clockwise from 3 o'clock: orange at 0, pale yellow at 0.35 of the
        // turn (126 degrees), orange again at the end. drawTicks rotates the canvas 135 degrees
        // first and the shader turns with it, so the palest point lies 126 degrees into the gauge
        // arc.
        gradient = new SweepGradient(center_x, center_y, new int[]{ORANGE_COLOR, PALE_YELLOW_COLOR, ORANGE_COLOR}, new float[]{0, 0.35f, 1});

        drawCircleCenter(canvas, center_x, center_y);
        drawScaleLabels(canvas, center_x, center_y);
        drawTicks(canvas, center_x, center_y);
    }

    // 画中间文字
    private void drawCircleCenter(Canvas canvas, float center_x, float center_y) {

        textPaint.reset();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(valueTextSize);
        textPaint.setStyle(Paint.Style.STROKE);
        textPaint.setColor(PALE_YELLOW_COLOR);
        float sub = textPaint.measureText(valueText) / 2;
        // Centred horizontally by subtracting half the measured width; the baseline sits half a
        // text size below the centre.
        canvas.drawText(valueText, center_x - sub, center_y + valueTextSize / 2, textPaint);


        textPaint.reset();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(subTextSize);
        textPaint.setStyle(Paint.Style.STROKE);
        textPaint.setColor(Color.WHITE);
        sub = textPaint.measureText(subText) / 2;
        // A local 10 dp gap that hides the padding field here; the subtext baseline lies one gap
        // plus one subtext size below the value baseline.
        int padding = ScreenUtils.dpToPx(10.0F);
        canvas.drawText(subText, center_x - sub, center_y + valueTextSize / 2 + padding + subTextSize, textPaint);
    }

    // 画刻度文字
    private void drawScaleLabels(Canvas canvas, float center_x, float center_y) {
        // 直接定位位置
        textPaint.reset();
        textPaint.setAntiAlias(true);
        textPaint.setColor(PALE_YELLOW_COLOR);
        textPaint.setTextSize(scaleTextSize);
        // Width of the widest label, used for every label.
        float hundredWidth = textPaint.measureText("1000");
        // Labels ride on a circle scaleOffset inside the gradient arc.
        int offsetRadius = (int) (arcRadius - scaleOffset);
        arcRect.left = center_x - offsetRadius;
        arcRect.right = center_x + offsetRadius;
        arcRect.top = center_y - offsetRadius;
        arcRect.bottom = center_y + offsetRadius;
        // Angle from the text width: 40 px on radius 130 px gives 40 * 270 / (2π * 130) ≈ 13.2
        // degrees.
        float deltaAngle = hundredWidth * 270 / (float) (2 * Math.PI * offsetRadius);
        canvas.save();
        // After this 108 degree turn, label i starts at 108 + 27i + 27 = 135 + 27i degrees on
        // screen, so label 0 begins at 135, where the gauge arc in drawTicks starts.
        canvas.rotate(108, center_x, center_y);
        for (int i = 0; i < 11; i++) {
            String text = String.valueOf(i * 100);
            path.reset();
            float angle = i * 27 + 27;

            // Labels 100 to 900 move back by half deltaAngle to sit about centred on their tick; 0
            // keeps the arc start, and 1000 is pinned at 286 rather than the 297 the formula
            // gives.
            if (i > 0 && i < 10) {
                angle = angle - deltaAngle / 2;
            } else if (i == 10) {
                angle = 286;
            }
            // drawTextOnPath starts each label at the path start and follows the arc clockwise;
            // 136 degrees gives the text room to run.
            path.addArc(arcRect, angle, 136);
            path.close();
            canvas.drawTextOnPath(text, path, 0, 0, textPaint);
        }
        canvas.restore();
    }

    // 画刻度
    private void drawTicks(Canvas canvas, float center_x, float center_y) {
        // All four equal the centre, so the rectangles below are squares of side 2 * tempRadius
        // around it.
        int left = (int) center_x;
        int right = (int) center_x;
        int top = (int) center_y;
        int bottom = (int) center_y;

        int tempRadius = (int) arcRadius;
        arcRect.left = left - tempRadius;
        arcRect.right = right + tempRadius;
        arcRect.top = top - tempRadius;
        arcRect.bottom = bottom + tempRadius;
        canvas.save();

        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setShader(gradient);
        paint.setStrokeWidth(strokeWidth);
        // Rotating 135 and sweeping 270 from 0 draws from lower left, clockwise over the top, to
        // lower right, leaving the bottom quarter open.
        canvas.rotate(135, center_x, center_y);

        canvas.drawArc(arcRect, 0, 270, false, paint);
        canvas.restore();

        canvas.save();

        paint.reset();
        paint.setAntiAlias(true);
        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(strokeWidth);

        // Each tick is a short horizontal line on the left of the arc; starting at -18 and turning
        // 27 degrees puts the nine at 162, 189 … 378 (18) degrees, the places of labels 100 to
        // 900, with none at 0 or 1000.
        canvas.rotate(-18, center_x, center_y);

        // Starts 5 raw pixels inside the arc radius and runs outward by one stroke width, so the
        // mark crosses the arc stroke.
        float startX = (int) (center_x - tempRadius + 5);
        float startY = center_y;

        float stopX = startX - paint.getStrokeWidth();
        float stopY = center_y;

        // The restore after the loop undoes all nine rotations at once.
        for (int i = 0; i < 9; i++) {
            canvas.drawLine(startX, startY, stopX, stopY, paint);
            canvas.rotate(27, center_x, center_y);
        }
        canvas.restore();

        // 画进度
        int progressRadius = (int) (arcRadius + padding);
        arcRect.left = center_x - progressRadius;
        arcRect.right = center_x + progressRadius;
        arcRect.top = center_y - progressRadius;
        arcRect.bottom = center_y + progressRadius;
        canvas.save();
        paint.reset();
        paint.setAntiAlias(true);
        // Track for the ring: ORANGE_COLOR's RGB with alpha 0x77, drawn over the full 270 degrees.
        paint.setColor(Color.parseColor("#77ff9975"));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(progressStrokeWidth);
        canvas.rotate(135, center_x, center_y);
        canvas.drawArc(arcRect, 0, 270, false, paint);

        paint.setColor(ORANGE_COLOR);
        // A set shader supplies the colour, so the filled part uses the gradient rather than plain
        // orange.
        paint.setShader(gradient);
        // 0.27 degrees per point: 1000 fills all 270 degrees, 500 fills 135.
        canvas.drawArc(arcRect, 0, progress * 0.27f, false, paint);
        canvas.restore();
    }
}
