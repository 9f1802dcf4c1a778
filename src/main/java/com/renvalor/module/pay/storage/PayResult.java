/*
 * Holds one payment outcome, set once in the constructor and read through three getters; nothing
 * in the class changes it afterwards.
 */
package com.renvalor.module.pay.storage;

public final class PayResult {
    private int code;
    private String message;
    private boolean success;
    private boolean cancelable;

    public final boolean isSuccess() {
        return success;
    }

    public final boolean isCancelable() {
        return cancelable;
    }

    public final String getMessage() {
        return message;
    }

    public PayResult(int code, String message, boolean cancelable, boolean authorized) {
        this.code = code;
        this.message = message;
        // success mirrors the authorized argument; code has no bearing on it.
        this.success = authorized;
        this.cancelable = cancelable;
    }
}
