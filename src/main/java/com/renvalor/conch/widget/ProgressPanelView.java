/*
 * Draws a circular dial gauge with a centred title and subtitle, eleven labels from 0 to 1000
 * written along an arc, a gradient band carrying nine tick lines, and an outer track whose
 * gradient arc grows with the progress. setProgress clamps the value and asks for a redraw. onDraw
 * recomputes every radius from the content width on each pass, then calls drawScale and
 * drawMarkers. All three share one Paint, the RectF arcRect and the gradient built in onDraw. Each
 * stage resets the paint before setting it up, so no shader or style leaks from the stage before,
 * and onMeasure keeps the view square.
 */
package com.renvalor.conch.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import com.renvalor.conch.util.DisplayUtils;

/**
 * 带刻度盘的圆形进度条，可设置标题文字和副标题文字
 */
public class ProgressPanelView extends View {

    /**
     * Orange is both ends of the sweep gradient and the base colour of the progress arc; cream is
     * the gradient's middle stop and the title colour.
     */
    public static final int orangeColor = Color.parseColor("#ff9975");  // 橙色
    public static final int creamColor = Color.parseColor("#ffefd1");  // 奶油色

    /**
     * Shared by onDraw, drawScale and drawMarkers; each stage calls reset(), which clears every
     * setting, so anti-aliasing has to be turned on again each time.
     */
    private Paint paint = new Paint();  // 一个画笔
    /**
     * Reused for the label arc, the band and the outer track; each stage rewrites all four edges
     * before use, so no value carries over between stages.
     */
    private RectF arcRect = new RectF();  // 每个圆弧的包围矩阵
    private Path textPath = new Path();
    /**
     * Overwritten in every onDraw with 23% of the content width; for example, 400 px of content
     * gives a 92 px dial radius.
     */
    private int dialRadius = 0;  // 外盘的半径
    private int titleTextSize = 0;  // 标题文字的大小
    private int subtitleTextSize = 0;  // 副标题文字的大小
    private String titleText = "";  // 标题文字
    private String subtitleText = "";  // 副标题文字
    /**
     * These starting pixel values are replaced in the constructor by dp-converted ones; for
     * example, arcWidth becomes 10 dp.
     */
    private int arcWidth = 20;  // 圆弧的宽度
    private int outerGap = 20;  // 主刻盘与外盘的距离
    private int scaleTextSize = 20;  // 刻度数字的文字大小
    private int innerGap = 20;  // 主刻盘与内刻盘的距离
    private int markerStrokeWidth = 3;  // 内刻盘的刻度横线宽度
    private int outerStrokeWidth = 4;  // 外圆弧的线宽
    /**
     * Rebuilt in each onDraw around the current centre and also used by drawMarkers for the band,
     * so drawMarkers depends on onDraw building it first.
     */
    private SweepGradient sweepGradient = null;
    /**
     * Holds 0 to 1000 once setProgress has run; each unit is 0.27 degrees of the 270-degree dial.
     */
    private int progress = 0;

    public ProgressPanelView(Context context ) {
        this(context, null, 0);
    }

    public ProgressPanelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressPanelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paint.setAntiAlias(true);
        titleTextSize = DisplayUtils.dpToPx(context, 30);
        subtitleTextSize = DisplayUtils.dpToPx(context, 16);
        arcWidth = DisplayUtils.dpToPx(context, 10);
        outerGap = DisplayUtils.dpToPx(context, 30);
        scaleTextSize = DisplayUtils.dpToPx(context, 14);
        innerGap = DisplayUtils.dpToPx(context, 14);
        markerStrokeWidth = DisplayUtils.dpToPx(context, 2);
        outerStrokeWidth = DisplayUtils.dpToPx(context, 3);
    }

    /**
     * 设置标题文字、副标题文字
     * @param titleText 标题文字
     * @param subtitleText 副标题文字
     */
    public void setInnerViewValue(String titleText, String subtitleText){
        // Stores the strings without requesting a redraw, so they appear at the next draw.
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public void setProgress(int progress) {
        // Out-of-range values are clamped; for example, 1500 becomes 1000 and -3 becomes 0.
        // postInvalidate allows this to be called off the UI thread.
        this.progress = progress;
        if (this.progress < 0) {
            this.progress = 0;
        } else if (this.progress > 1000) {
            this.progress = 1000;
        }
        postInvalidate();
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passes the smaller of the two spec sizes for both dimensions so the view becomes square;
        // a 600 by 400 spec measures as 400 by 400 under the height spec's mode.
        if (MeasureSpec.getSize(widthMeasureSpec) > MeasureSpec.getSize(heightMeasureSpec)) {
            super.onMeasure(heightMeasureSpec, heightMeasureSpec );
        } else {
            super.onMeasure(widthMeasureSpec, widthMeasureSpec );
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.save();

        // 获取控件的左边、右边、顶部、底部（左、上、右、底 都是与控件本身相对的）
        int paddingLeft = getPaddingLeft();
        // These are the right and bottom content edges, not padding amounts: the measured size
        // minus the padding.
        int paddingRight = getMeasuredWidth() - getPaddingRight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getMeasuredHeight() - getPaddingBottom();

        int measuredWidth = paddingRight - paddingLeft;
        int measuredHeight = paddingBottom - paddingTop;

        // 此时的坐标是相对这个控件的
        int h = paddingLeft + measuredWidth / 2;   // 控件中心水平线X轴的坐标
        int v = paddingTop + measuredHeight / 2;   // 控件中心垂直线Y轴的坐标

        // The radius comes from the content width alone; for example, a 400 px wide content box
        // gives (int) 92.0 = 92.
        dialRadius = (int) (measuredWidth * 0.23f);
        int radius = dialRadius;
        // Colour stops run orange at 0, cream at 0.35 and orange again at 1 around the centre.
        sweepGradient = new SweepGradient(h, v,
                new int[]{orangeColor, creamColor, orangeColor},
                new float[]{0, 0.35f, 1});

        // 绘制标题文字
        paint.reset();
        paint.setAntiAlias(true);
        paint.setTextSize(titleTextSize);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(creamColor);
        // Starts the text half its measured width left of centre. The baseline sits half the title
        // size below centre, so the title straddles the middle.
        float startX = h - paint.measureText(titleText) / 2.0f;
        canvas.drawText(titleText, startX, v + titleTextSize / 2, paint);

        // 绘制副标题文字
        paint.reset();
        paint.setAntiAlias(true);
        paint.setTextSize(subtitleTextSize);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        startX = h - paint.measureText(subtitleText) / 2.0f;
        // The subtitle baseline is one subtitle size plus 20 px below the title baseline.
        canvas.drawText(subtitleText, startX, v + titleTextSize / 2 + subtitleTextSize + 20.0f, paint);

        // 绘制数字刻度
        drawScale(canvas, h, v, radius);

        // 绘制刻度横线
        drawMarkers(canvas, h, v, radius);

        // 外圆弧
        float x = h;
        float y = v;
        // The outer track's radius is the dial radius plus outerGap, half the band width and half
        // its own stroke, so the stroke's inner edge clears the gap.
        radius += outerGap + arcWidth / 2 + outerStrokeWidth / 2;

        arcRect.left = x - radius;
        arcRect.right = x + radius;
        arcRect.top = y - radius;
        arcRect.bottom = y + radius;

        canvas.save();
        // 绘制空白圆弧
        paint.reset();
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor("#77ff9975"));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(outerStrokeWidth);
        // A 135-degree rotation moves angle 0 to the lower left, so the 270-degree sweep runs
        // clockwise over the top to the lower right and leaves a 90-degree gap at the bottom.
        canvas.rotate(135, h, v);
        canvas.drawArc(arcRect, 0, 270, false, paint);
        // 绘制已前进的圆弧
        paint.setColor(orangeColor);
        paint.setShader(sweepGradient);
        // Progress 500 sweeps 135 degrees and ends at the top; progress 1000 fills all 270
        // degrees.
        canvas.drawArc(arcRect, 0, progress * 0.27f, false, paint);
        canvas.restore();
    }

    /**
     * 绘制数字刻度
     */
    private void drawScale(Canvas canvas, float centerH, float centerV, int radius) {
        // Changes only the local copy: the labels' arc sits half a label size outside the dial
        // radius, and the caller's radius reaches drawMarkers unchanged.
        radius += scaleTextSize / 2;
        arcRect.left = centerH - radius;
        arcRect.right = centerH + radius;
        arcRect.top = centerV - radius;
        arcRect.bottom = centerV + radius;

        paint.reset();
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        paint.setTextSize(scaleTextSize);
        // The circumference is used to turn a label's pixel width into degrees.
        float arcLength = (float)(2 * Math.PI * radius);  // 圆弧的长度

        canvas.save();
        // With this 108-degree rotation, the base start of 27 + 27i degrees lands at 135 + 27i,
        // the same angle that progress i*100 reaches on the outer arc.
        canvas.rotate(108, centerH, centerV);
        // 用弧线写刻度上的数字
        for (int i = 0; i < 11; i++) {
            String text = String.valueOf(i * 100);

            textPath.reset();
            float textLength = paint.measureText(text);
            // This is the label's angular width; for example, a 36 px label on a 565 px
            // circumference covers about 23 degrees.
            float sweepL = 360.0f * textLength / arcLength;

            float startL = 18 + i * 27 + 9;

            // Labels 100 to 900 move back half their width so they centre on their angle, which
            // puts 500 centred at the top. Label 0 starts at the dial start. Label 1000 starts at
            // a fixed 286 degrees (394, or 34, absolute), 11 degrees before the dial end at 45.
            if(i > 0 && i < 10){
                startL = startL - sweepL / 2;
            } else if(i == 10){
                startL = 286;
            }

            // The text follows the arc clockwise from startL with its baseline on the arc.
            textPath.addArc(arcRect, startL, 136);
            textPath.close();
            canvas.drawTextOnPath(text, textPath, 0, 0, paint);
        }
        canvas.restore();
    }

    private void drawMarkers(Canvas canvas, float centerH, float centerV, int radius) {
        // Starts from the dial radius (drawScale's change was local) plus innerGap, half the label
        // size and half the band width, so the band's inner edge lies innerGap beyond the labels'
        // arc.
        radius += innerGap + scaleTextSize / 2 + arcWidth / 2;

        arcRect.left = centerH - radius;
        arcRect.right = centerH + radius;
        arcRect.top = centerV - radius;
        arcRect.bottom = centerV + radius;

        canvas.save();
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setShader(sweepGradient);
        paint.setStrokeWidth(arcWidth);

        // Uses the same 135-degree rotation as the outer track, so the band covers the same 270
        // degrees.
        canvas.rotate(135, centerH, centerV);
        canvas.drawArc(arcRect, 0, 270, false, paint);
        canvas.restore();

        // 绘刻度横线
        canvas.save();
        paint.reset();
        paint.setAntiAlias(true);
        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(markerStrokeWidth);
        // Ticks start at 163 degrees and each pass turns 27 more, drawing nine lines up to 379
        // degrees, one for each interior 100-step of the dial.
        canvas.rotate(163, centerH, centerV);
        // Each line is drawn horizontally and then rotated into place; it spans the band's width
        // from its inner edge to its outer edge.
        int startX = (int) (centerH + radius - arcWidth / 2);
        int stopX = startX + arcWidth;
        for (int i = 9; i > 0; i--) {
            canvas.drawLine(startX, centerV, stopX, centerV, paint);
            canvas.rotate(27, centerH, centerV);
        }
        canvas.restore();
    }

}
