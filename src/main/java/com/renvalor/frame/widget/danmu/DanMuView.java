package com.renvalor.frame.widget.danmu;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvalor.frame.widget.danmu.model.DanMuModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 弹幕层：addDanMu 的每条从右向左飘过，飘出后移除
 */
public class DanMuView extends FrameLayout {
    private static final long DURATION = 8000;
    private final List<ObjectAnimator> running = new ArrayList<>();
    private boolean prepared = false;
    private int nextLine = 0;

    public DanMuView(Context context) {
        super(context);
    }

    public DanMuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void prepare() {
        prepared = true;
    }

    public void addDanMu(DanMuModel model) {
        if (!prepared || model == null) {
            return;
        }
        LinearLayout item = new LinearLayout(getContext());
        item.setOrientation(LinearLayout.HORIZONTAL);
        item.setGravity(Gravity.CENTER_VERTICAL);

        ImageView avatar = new ImageView(getContext());
        if (model.avatar != null) {
            avatar.setImageBitmap(model.avatar);
        }
        LinearLayout.LayoutParams avatarParams = new LinearLayout.LayoutParams(model.avatarWidth, model.avatarHeight);
        item.addView(avatar, avatarParams);

        TextView text = new TextView(getContext());
        text.setText(model.text);
        text.setTextColor(model.textColor);
        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, model.textSize);
        text.setSingleLine(true);
        text.setPadding(model.textMarginLeft, 0, model.textMarginLeft, 0);
        if (model.textBackground != null) {
            text.setBackground(model.textBackground);
        }
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.leftMargin = model.textBackgroundMarginLeft - model.avatarWidth / 2;
        item.addView(text, textParams);

        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // two lanes, used in turn
        params.topMargin = (nextLine++ % 2) * (model.avatarHeight + model.marginLeft / 3);
        addView(item, params);

        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        final View child = item;
        final ObjectAnimator animator = ObjectAnimator.ofFloat(child, "translationX", width, -width);
        animator.setDuration(DURATION);
        animator.setInterpolator(new LinearInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                running.remove(animator);
                removeView(child);
            }
        });
        running.add(animator);
        animator.start();
    }

    public void release() {
        prepared = false;
        for (ObjectAnimator animator : new ArrayList<>(running)) {
            animator.cancel();
        }
        running.clear();
        removeAllViews();
    }
}
