package com.renvalor.frame.widget.danmu.model;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * 一条弹幕：头像 + 带背景的文字
 */
public class DanMuModel {
    private int displayType;
    private int priority;

    public int marginLeft;
    public int avatarWidth;
    public int avatarHeight;
    public boolean avatarStrokes;
    public Bitmap avatar;
    public float textSize;
    public int textColor;
    public int textMarginLeft;
    public CharSequence text;
    public Drawable textBackground;
    public int textBackgroundMarginLeft;

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    public int getDisplayType() {
        return displayType;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getPriority() {
        return priority;
    }
}
