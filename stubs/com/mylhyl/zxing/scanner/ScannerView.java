// Stand-in for the mylhyl zxing scanner library (com.mylhyl:zxingscanner), which is not served on Maven Central.
// There is no camera here: the view draws the scan frame and laser line; a frame or picture handed to
// decodeImage is decoded with zxing core and the result reported as the camera decoder would.
package com.mylhyl.zxing.scanner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.client.result.ResultParser;

import java.util.Collections;

public class ScannerView extends FrameLayout {

    private OnScannerCompletionListener listener;
    private int laserLineResId;
    private int frameBoundColor = Color.GREEN;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean previewing;

    public ScannerView(Context context) {
        this(context, null);
    }

    public ScannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScannerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
        setBackgroundColor(Color.BLACK);
    }

    public void setOnScannerCompletionListener(OnScannerCompletionListener listener) {
        this.listener = listener;
    }

    public ScannerView setLaserGridLineResId(int resId) {
        this.laserLineResId = resId;
        invalidate();
        return this;
    }

    public ScannerView setLaserFrameBoundColor(int color) {
        this.frameBoundColor = color;
        invalidate();
        return this;
    }

    /** Starts the preview (call from onResume). */
    public void onResume() {
        previewing = true;
        invalidate();
    }

    /** Stops the preview (call from onPause). */
    public void onPause() {
        previewing = false;
    }

    /** Hands a decoded result to the listener, as the camera decoder would. */
    public void handleDecode(Result rawResult, Bitmap barcode) {
        if (listener != null) {
            listener.OnScannerCompletion(rawResult,
                    rawResult == null ? null : ResultParser.parseResult(rawResult), barcode);
        }
    }

    /** Decodes a camera frame or picture and reports the result (null when no code is found). */
    public void decodeImage(Bitmap image) {
        int[] pixels = new int[image.getWidth() * image.getHeight()];
        image.getPixels(pixels, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels)));
        Result result;
        try {
            result = new MultiFormatReader().decode(bitmap, Collections.singletonMap(DecodeHintType.TRY_HARDER, Boolean.TRUE));
        } catch (NotFoundException e) {
            result = null;
        }
        handleDecode(result, image);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int size = Math.min(getWidth(), getHeight()) * 2 / 3;
        int left = (getWidth() - size) / 2;
        int top = (getHeight() - size) / 2;
        Rect frame = new Rect(left, top, left + size, top + size);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        paint.setColor(frameBoundColor);
        canvas.drawRect(frame, paint);
        if (previewing && laserLineResId != 0) {
            Drawable line = getResources().getDrawable(laserLineResId);
            line.setBounds(frame.left, frame.centerY() - 2, frame.right, frame.centerY() + 2);
            line.draw(canvas);
        }
    }
}
