package com.renvalor.android_lib_widget;

/**
 * 可自校验的输入控件
 */
public interface Validatable {
    void shake();

    void showErrorMessage();

    boolean isInputValid();
}
