/*
 * Draws a growing pair of translucent red circles on a see-through surface layered above the
 * window. startAnimation runs AnimLoop on a new thread and waits for it to end. The loop calls
 * drawCircles once per frame with a growing radius. Each call locks the canvas of the holder set
 * in the constructor, clears it, draws and posts it.
 */
package com.renvalor.conch.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class AnimView  extends SurfaceView implements SurfaceHolder.Callback {

    private SurfaceHolder holder = null;

    public AnimView(Context context, AttributeSet attrs) {
        super(context, attrs);

        holder = getHolder();
        holder.addCallback(this);
        //overlay surfaceview
        setZOrderOnTop(true);
        //transparent holder
        getHolder().setFormat(PixelFormat.TRANSLUCENT);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
    }

    final class AnimLoop implements Runnable {

        @Override
        public final void run(){
            int startHeight = 0;
            int width = getWidth();
            int height = getHeight();
            Paint p = new Paint();
            final int outerWaterColor = Color.argb(80, 250, 0, 0);
            final int finnerWaterColor = Color.argb(120,250, 0,0);
            p.setAntiAlias(true);
            // The radius starts at 0 and grows by 50 per frame while below height + 500. For a
            // height of 800 that gives radii 0 to 1250, which is 26 frames with no delay between
            // them.
            for (int i = startHeight; i < height + 500; i += 50){
                drawCircles(i,width, height, p, outerWaterColor,finnerWaterColor);
            }
        }
    }

    public final synchronized void drawCircles(int r, int width, int height, Paint paint,
                                               int outWaterColor,int finnerWaterColor) {
        // lockCanvas returns null when the surface is not ready, and that frame is then skipped
        // without drawing.
        Canvas canvas = holder.lockCanvas();
        if(canvas!=null){
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);//clear canvas
            //draw outer circle
            paint.setColor(outWaterColor);
            // Both circles are centered on the bottom edge's midpoint, so only their upper halves
            // fall inside the view.
            canvas.drawCircle(width/2,  height, r, paint);
            // The inner circle trails the outer by 300 and appears only once r passes 300. At r =
            // 450 its radius is 150.
            int diff = r-300;
            if ( diff > 0){
                //draw finner circle
                paint.setColor(finnerWaterColor);
                canvas.drawCircle(width/2,  height, diff, paint);
            }
            holder.unlockCanvasAndPost(canvas);
        }
    }

    public final void startAnimation(){
        try {
            Thread starter = new Thread(new AnimLoop());
            starter.start();
            starter.join();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
