/*
 * Shows a chosen ID photo with a status overlay on top. setPath decodes a local image file into
 * the image view, or loads the default resource when no path is given. It tracks each decoded
 * bitmap through a soft reference so the bitmap can be recycled later. setStatus switches between
 * no overlay, a verifying overlay, a retake overlay that resets the image and frees its bitmaps,
 * and a success mark, while clearImage empties the view and frees the bitmaps the same way.
 */
package com.renvalor.conch.loan.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvalor.frame.log.Logger;
import com.renvalor.frame.util.GlideUtils;
import com.renvalor.module.loan.R;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.ArrayList;

/**
 * 选择身份证
 */

public class IDPicture extends FrameLayout {

    public IDPicture(Context context) {
        super(context);
        initView();
    }

    public IDPicture(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public IDPicture(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * -1 means no default image. setPath uses the value whenever it is not -1, while setStatus(2)
     * uses it only when it is positive.
     */
    private int defaultSrc = -1;
    private String path;
    private View.OnClickListener clickListener;
    private View contentView;


    private void initView() {

        contentView = LayoutInflater.from(getContext()).inflate(R.layout.view_idpicture, null);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        addView(contentView, params);

        // Reapplies a stored click listener to the frame itself.
        if (clickListener != null) {
            super.setOnClickListener(clickListener);
        }
    }

    public void setStatus(int status) {

        // Statuses other than 0 to 3 leave the views unchanged. Status 0 hides both the overlay
        // and the success mark.
        switch (status) {
            case 0:
                findViewById(R.id.image_layout).setVisibility(View.GONE);
                findViewById(R.id.w_image_success).setVisibility(View.GONE);
                break;
            case 1:
                findViewById(R.id.image_layout).setVisibility(View.VISIBLE);

                ((ImageView) findViewById(R.id.w_image2)).setImageResource(R.mipmap.pic_loading);
                ((TextView) findViewById(R.id.w_text2)).setText("验证中");

                findViewById(R.id.w_image_success).setVisibility(View.GONE);
                break;
            case 2:
                findViewById(R.id.image_layout).setVisibility(View.VISIBLE);

                ((ImageView) findViewById(R.id.w_image2)).setImageResource(R.mipmap.pic_failed);
                ((TextView) findViewById(R.id.w_text2)).setText("请重拍");
                findViewById(R.id.w_image_success).setVisibility(View.GONE);
                // The image is replaced before recycleBitmaps runs, so the view no longer refers
                // to the old bitmap when that bitmap is recycled.
                final ImageView img = ((ImageView) findViewById(R.id.w_image));
                //刷新
                if (defaultSrc > 0) {
                    img.setImageResource(defaultSrc);
                } else {
                    img.setImageBitmap(null);
                }
                recycleBitmaps();
                break;
            case 3:
                findViewById(R.id.image_layout).setVisibility(View.GONE);
                findViewById(R.id.w_image_success).setVisibility(View.VISIBLE);
                break;
        }

    }

    public void setDefaultSrc(int defaultSrc) {
        this.defaultSrc = defaultSrc;
    }

    public ImageView getImageView() {
        return (ImageView) findViewById(R.id.w_image);
    }

    public void setPath(String path) {
        final ImageView imageView = ((ImageView) findViewById(R.id.w_image));
        // path is stored even when the file does not exist, and in that case the image stays as it
        // was.
        this.path = path;
        Logger.debug("========setPath====path=" + path);
        if (TextUtils.isEmpty(path)) {

            if (defaultSrc != -1) {
                try {
                    // Errors while loading the default resource are swallowed and leave the image
                    // unchanged.
                    GlideUtils.loadImageRes(imageView, defaultSrc);
                } catch (Exception e) {
                }
            }
        } else {
            File file = new File(path);
            if (file.exists()) {
                try {
                    // Earlier bitmaps are recycled before the new one is decoded, so the list
                    // normally holds at most one entry.
                    recycleBitmaps();

                    // decodeFile returns null when the file cannot be decoded, and that null then
                    // clears the image view.
                    Bitmap bmp = BitmapFactory.decodeFile(path);
                    SoftReference<Bitmap> bs = new SoftReference<Bitmap>(bmp);
                    bitmapRefs.add(bs);
                    // The local bmp still holds a strong reference, so reading it back through the
                    // soft reference returns the new bitmap.
                    imageView.setImageBitmap(bitmapRefs.get(bitmapRefs.size()-1).get());

                } catch (Exception e) {
                }
            }
        }
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        // Stored so that initView can reapply it, and also set on the frame at once.
        this.clickListener = l;
        super.setOnClickListener(clickListener);
    }

    private void recycleBitmaps() {
        try {
            for (SoftReference<Bitmap> bs : bitmapRefs) {
                Bitmap bitmap = null;
                // Each entry has its own try block. A reference already cleared by the garbage
                // collector, whose get() gives null, is skipped without stopping the rest of the
                // loop.
                try {
                    bitmap = bs.get();
                    bitmap.recycle();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            bitmapRefs.clear();
            // After the list is emptied, a garbage collection is requested to release the recycled
            // memory.
            System.gc();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Only setPath adds to this list, and recycleBitmaps and clearImage empty it.
     */
    private ArrayList<SoftReference<Bitmap>> bitmapRefs = new ArrayList<>();


    public final void clearImage() {
        // Unlike recycleBitmaps, this first removes the bitmap from the view and then recycles the
        // tracked bitmaps the same way.
        try {
            ((ImageView) findViewById(R.id.w_image)).setImageBitmap(null);
            for (SoftReference<Bitmap> bs : bitmapRefs) {
                Bitmap bitmap = null;
                try {
                    bitmap = bs.get();
                    bitmap.recycle();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            bitmapRefs.clear();
            System.gc();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
