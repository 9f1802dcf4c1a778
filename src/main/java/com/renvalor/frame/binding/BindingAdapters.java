package com.renvalor.frame.binding;

/**
 * 同 ImageBindingAdapter
 */
public class BindingAdapters extends ImageBindingAdapter {
}
