/*
 * Hands the raw response body to onResponse as a String, with no envelope or code check; a read
 * failure becomes ApiException with status 0, and the error hook does nothing.
 */
package com.renvalor.frame.network;

import okhttp3.Request;
import okhttp3.Response;

public abstract class StringCallback implements ApiClient.ResponseCallback<String> {

    @Override
    public void onStarted(Request request) {
    }

    /**
     * 当前下载进度
     */
    public void onProgressChanged(float progress, long max) {
    }

    public boolean validateReponse(Response response) {
        return true;
    }

    @Override
    public String parseNetworkResponse(Response response) {
        try {
            // Reads the whole body into memory at once; ApiClient closes the body afterwards.
            return response.body().string();
        } catch (Exception e) {
            throw new ApiException(e);
        }
    }

    @Override
    public void onError(ApiException error) {
    }
}
