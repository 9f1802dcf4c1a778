package com.renvalor.frame.http;

import com.renvalor.frame.cache.CacheStore;
import com.renvalor.frame.network.ApiClient;
import com.renvalor.frame.network.ApiRequest;
import com.renvalor.frame.network.JsonCallback;
import com.renvalor.frame.util.JsonUtils;
import com.renvalor.lib.network.ApiException;

import java.lang.reflect.Type;

/**
 * ApiClient/JsonCallback 之上的请求入口：结果交给 ResponseCallback；
 * 开启缓存的请求先回调上次缓存的数据，再回调网络数据
 */
public final class HttpClient {
    private static final HttpClient instance = new HttpClient();

    private HttpClient() {
    }

    public static HttpClient getInstance() {
        return instance;
    }

    public <T> void request(ApiRequest request, final ResponseCallback<T> callback) {
        final Type type = callback.getType();
        final String cacheKey = request instanceof com.renvalor.lib.network.ApiRequest
                && ((com.renvalor.lib.network.ApiRequest) request).isCacheEnabled()
                ? "http_cache_" + request.getUrl() + request.getParams() : null;
        if (cacheKey != null) {
            String cached = CacheStore.getInstance().get(cacheKey, String.class);
            if (cached != null) {
                final T data = JsonUtils.fromJsonType(cached, type);
                ApiClient.getInstance().getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(data, true);
                    }
                });
            }
        }
        ApiClient.getInstance().enqueue(request, new JsonCallback<T>(type) {
            @Override
            public void onResponse(T response) {
                if (cacheKey != null) {
                    CacheStore.getInstance().put(cacheKey, JsonUtils.toJson(response));
                }
                callback.onSuccess(response, false);
                callback.onComplete();
            }

            @Override
            public void onError(com.renvalor.frame.network.ApiException error) {
                ApiException exception = error instanceof ApiException ? (ApiException) error
                        : new ApiException(error.getMessage(), error.getStatus(), error);
                callback.onError(exception);
                callback.onComplete();
            }
        });
    }

    public <T> void execute(ApiRequest request, ResponseCallback<T> callback) {
        request(request, callback);
    }

    public <T> void post(ApiRequest request, ResponseCallback<T> callback) {
        request(request, callback);
    }

    public <T> void get(ApiRequest request, ResponseCallback<T> callback) {
        request(request, callback);
    }

    public <T> void send(ApiRequest request, ResponseCallback<T> callback) {
        request(request, callback);
    }
}
