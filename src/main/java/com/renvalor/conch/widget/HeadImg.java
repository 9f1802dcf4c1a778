/*
 * Observable data-binding model with two public fields, member_id and head_img.
 */
package com.renvalor.conch.widget;

import android.databinding.BaseObservable;

import com.renvalor.frame.core.NoProguard;

public class HeadImg extends BaseObservable implements NoProguard {
    public int member_id;
    public String head_img;
}
