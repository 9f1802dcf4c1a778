/*
 * Small translucent loading dialog that shows a frame animation. Every instance shares one static
 * AnimationDrawable, loaded by the first constructor that finds it null. The static startAnimation
 * and stopAnimation drive that shared drawable, so a dialog must have been built before either is
 * called.
 */
package com.renvalor.frame.core;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.renvalor.frame.R;

public final class LoadingDialog extends BaseDialog {

    private Context context;
    private View view;
    private ImageView imageView;

    private static AnimationDrawable loadingDrawable = null;

    public LoadingDialog(Context context) {
        super(context, R.style.DT_DIALOG_Translucent);
        this.context = context;
        view = LayoutInflater.from(context).inflate(R.layout.dt_now_page_loading, null);
        imageView = (ImageView) view.findViewById(R.id.loding_img);
        if (loadingDrawable == null) {
            loadingDrawable = (AnimationDrawable) context.getResources().getDrawable(
                    R.drawable.loading_drawable);
        }
        imageView.setImageDrawable(loadingDrawable);
        super.initWindow();
        super.setCancelable(true);
        super.setCanceledOnTouchOutside(true);
        // initWindow turned dimming on; this clears it so the screen behind stays undimmed.
        removeDim();
        // Converts 60 dp to pixels with rounding, e.g. density 2.625 gives 157.5 + 0.5, cast to
        // 158.
        int size = (int) (60 * context.getResources().getDisplayMetrics().density + 0.5f);
        setSize(size, size);
    }

    @Override
    protected final View createContentView() {
        return view;
    }

    public static void startAnimation() {
        if (!loadingDrawable.isRunning()) {
            loadingDrawable.start();
        }
    }

    public static void stopAnimation() {
        if (loadingDrawable.isRunning()) {
            loadingDrawable.stop();
        }
    }
}
