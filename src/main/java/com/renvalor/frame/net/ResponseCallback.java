package com.renvalor.frame.net;

/**
 * 同 frame.http.ResponseCallback
 */
public abstract class ResponseCallback<T> extends com.renvalor.frame.http.ResponseCallback<T> {
}
