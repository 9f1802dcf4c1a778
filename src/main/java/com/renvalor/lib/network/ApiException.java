package com.renvalor.lib.network;

/**
 * 同 frame.network.ApiException
 */
public class ApiException extends com.renvalor.frame.network.ApiException {

    public ApiException() {
    }

    public ApiException(String detailMessage) {
        super(detailMessage);
    }

    public ApiException(String detailMessage, int code) {
        super(detailMessage, code);
    }

    public ApiException(String detailMessage, int code, Throwable throwable) {
        super(detailMessage, code, throwable);
    }

    public ApiException(Throwable throwable) {
        super(throwable);
    }
}
