package com.renvalor.frame.adapter;

/**
 * 同 frame.binding.ImageBindingAdapter
 */
public class ImageBindingAdapter extends com.renvalor.frame.binding.ImageBindingAdapter {
}
