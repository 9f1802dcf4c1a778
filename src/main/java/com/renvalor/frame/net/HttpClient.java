package com.renvalor.frame.net;

/**
 * 同 frame.http.HttpClient
 */
public final class HttpClient {
    private HttpClient() {
    }

    public static com.renvalor.frame.http.HttpClient getInstance() {
        return com.renvalor.frame.http.HttpClient.getInstance();
    }
}
