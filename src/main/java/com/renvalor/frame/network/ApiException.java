/*
 * Unchecked error handed to ResponseCallback.onError; its status stays 0 unless a code is given.
 */
package com.renvalor.frame.network;

public class ApiException extends RuntimeException {
    /**
     * 0 when no code was given (network, read or JSON errors), -1 for cancellation, otherwise the
     * server envelope code; JsonCallback.onError picks its toast by it.
     */
    private int status;

    public int getStatus() {
        return status;
    }

    public ApiException() {
    }

    public ApiException(String detailMessage) {
        super(detailMessage);
    }

    public ApiException(String detailMessage, int code) {
        super(detailMessage);
        this.status = code;
    }


    public ApiException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public ApiException(String detailMessage, int code, Throwable throwable) {
        super(detailMessage, throwable);
        this.status = code;
    }

    public ApiException(Throwable throwable) {
        super(throwable);
    }

}
