/*
 * Base activity for the loan screens. It reads a data id and a view-only flag from the launching
 * intent, opens the next step of the flow through the router, and offers a helper that frees the
 * bitmap held by an ImageView.
 */
package com.renvalor.conch.loan;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.renvalor.frame.core.TitleActivity;
import com.renvalor.frame.route.Router;

public class LoanBaseActivity extends TitleActivity {

    /**
     * Stays "-1" when the intent has no m_data_id extra.
     */
    protected String dataId = "-1";
    protected boolean extIsView; // 是否仅查看

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent().hasExtra("m_data_id")) {
            dataId = getIntent().getStringExtra("m_data_id");
        } else {
            dataId = "-1";
        }
        extIsView = getIntent().getBooleanExtra("ext_is_view", false);
    }

    /**
     * finish does not return, so in view-only mode a non-empty nextStep is still opened; an empty
     * or null nextStep just finishes.
     */
    public final void openNextStep(String nextStep) {
        if(extIsView) {
            finish();
        }
        if (TextUtils.isEmpty(nextStep)) {
            finish();
        } else {
            Router.openUrl(this, nextStep);
        }
    }

    /**
     * Acts only on an ImageView holding a BitmapDrawable whose bitmap is not yet recycled. The
     * image is cleared before recycling so the view no longer draws that bitmap. Exceptions are
     * printed and swallowed.
     */
    public static  void recycleImageView(View view) {
        try {
            if (view == null) {
                return;
            }
            if (view instanceof ImageView) {
                Drawable drawable = ((ImageView) view).getDrawable();
                if (drawable instanceof BitmapDrawable) {
                    Bitmap bmp = ((BitmapDrawable) drawable).getBitmap();
                    if (bmp != null && !bmp.isRecycled()) {
                        ((ImageView) view).setImageBitmap(null);
                        bmp.recycle();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
