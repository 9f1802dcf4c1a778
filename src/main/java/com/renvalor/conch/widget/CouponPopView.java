/*
 * Draws the red arched backdrop behind the coupon dialog's tip block. It fills an oval centered on
 * the top edge, so only its lower half shows, and overlays a radial glow that fades to
 * transparent. The radius field sets the oval's half-height and the suggested minimum size used by
 * onMeasure. CouponNoticeDialog updates it through setViewRadius after its own layout.
 */
package com.renvalor.conch.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * @Description:优惠券弹窗
 */
public class CouponPopView extends View{
    /**
     * Content width from the last onDraw. Both drawing helpers read it, so they rely on onDraw
     * setting it first.
     */
    private float contentWidth;
    private Paint paint = new Paint();
    private RectF bounds = new RectF();
    /**
     * Starting radius until setViewRadius is called; it gives a suggested minimum size of 600x300.
     */
    private float radius = 300;
    private static final int startColor = Color.parseColor("#fa5f1c");
    private static final int endColor = Color.parseColor("#EC1D1D");
    private RadialGradient gradient;
    public CouponPopView(Context context) {
        super(context);
    }

    public CouponPopView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CouponPopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * postInvalidate schedules a redraw and can be called off the UI thread. The measured size,
     * which also depends on radius, changes only on a later measure pass.
     */
    public void setViewRadius(float viewRadius) {
        radius = viewRadius;
        this.postInvalidate();
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        //获取控件宽高
        int left = getPaddingLeft();
        int right = getMeasuredWidth() - getPaddingRight();
        int top = getPaddingTop();
        int bottom = getMeasuredHeight() - getPaddingBottom();
        int width = right - left;
        int height = bottom - top;
        contentWidth = width;
        // left becomes the horizontal center of the padded area, and top stays at the top padding.
        // Both helpers draw around this point.
        left = left + width / 2;
        top = top + 0;
        drawOvalBackground(canvas, left, top);
        drawGradientCircle(canvas, left, top);
    }

    //绘制椭圆背景
    private void drawOvalBackground(Canvas canvas, float left, float top) {
        int ovalRadius = (int) radius;
        // The oval spans the content width less 14px on each side and extends one radius above and
        // below the top edge. E.g. width 1000 from x 0 with radius 187 gives x 14 to 986 and y
        // -187 to 187, which leaves a 187px-tall arch inside the view.
        bounds.left = left - contentWidth / 2 + 14;
        bounds.right = left + contentWidth / 2 - 14;
        bounds.top = top - ovalRadius;
        bounds.bottom = top + ovalRadius;

        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(endColor);
        canvas.drawOval(bounds, paint);
        canvas.save();
        canvas.restore();
    }

    //绘制渐变圆
    private void drawGradientCircle(Canvas canvas, float left, float top) {
        // The glow radius is a third of the content width, and its center sits half that distance
        // below y 0, whatever the top padding. E.g. width 900 gives radius 300 centered at y 150,
        // fading from startColor to fully transparent at 300px. It is drawn after the oval, so it
        // lies on top.
        int circleRadius = (int) (contentWidth / 3);
        paint.reset();
        paint.setAntiAlias(true);
        gradient = new RadialGradient(left,circleRadius/2,circleRadius, startColor, 0x00000000, Shader.TileMode.CLAMP);
        paint.setShader(gradient);
        canvas.drawCircle(left,circleRadius/2, circleRadius, paint);
        canvas.save();
        canvas.restore();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The suggested minimums come from the overrides below: twice the radius wide and one
        // radius tall.
        int minWidth = getSuggestedMinimumWidth();
        int minHeight = getSuggestedMinimumHeight();

        int width = measureDimension(widthMeasureSpec, minWidth);
        int height = measureDimension(heightMeasureSpec,minHeight);

        setMeasuredDimension(width, height);
    }

    @Override
    protected int getSuggestedMinimumWidth() {
        return (int)radius*2;
    }

    @Override
    protected int getSuggestedMinimumHeight() {
        return (int)radius;
    }

    /**
     * Determines one dimension of this view
     * @param measureSpec A measureSpec packed into an int
     * @param defaultSize The default size
     * @return The size of the view, honoring constraints from measureSpec
     */
    private int measureDimension(int measureSpec, int defaultSize) {
        // E.g. with radius 300 and wrap_content under a 1080px limit (AT_MOST), the width is
        // min(1080, 600) = 600. With UNSPECIFIED it is 600, and EXACTLY always uses the given
        // size.
        int result = defaultSize;

        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        switch (specMode)
        {
            case MeasureSpec.UNSPECIFIED:
                result = defaultSize;
                break;
            case MeasureSpec.AT_MOST:
                result = Math.min(specSize, defaultSize);
                break;
            case MeasureSpec.EXACTLY:
            default:
                result = specSize;
                break;
        }
        return  result;
    }
}
