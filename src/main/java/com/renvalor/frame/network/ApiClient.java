/*
 * Wraps one shared OkHttp client that turns ApiRequest objects into OkHttp requests and delivers
 * parsed results on the main thread. Setup order matters: init installs the persistent cookie jar
 * on the builder, then buildClient builds the client from that builder; requests and the cookie
 * methods need both steps first, since client and cookieStore stay null until then. Each async
 * call runs the callback's parseNetworkResponse on an OkHttp worker thread, then posts onResponse
 * or onError through the main-thread handler. Network failures, cancellation and ApiException
 * thrown while parsing all arrive as ApiException.
 */
package com.renvalor.frame.network;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.renvalor.frame.crypto.RequestEncoder;
import com.renvalor.frame.log.Logger;
import com.renvalor.frame.network.cookie.CookieJarImpl;
import com.renvalor.frame.network.cookie.store.PersistentCookieStore;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Cookie;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * des:OkHttp主要封装类
 */

public final class ApiClient {

    /**
     * Created eagerly when the class loads, so getInstance never returns null, but it is usable
     * only after init and buildClient.
     */
    private final static ApiClient instance = new ApiClient();
    /**
     * Set by init; used only to open the persistent cookie store.
     */
    private Context context;
    /**
     * The same store the cookie jar reads from, so cookies added through addCookie are available
     * to later requests.
     */
    private PersistentCookieStore cookieStore;
    /**
     * Copy-on-write so JsonCallback can iterate it on worker threads while listeners are added
     * elsewhere.
     */
    private final List<StatusListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * Null until buildClient runs.
     */
    private OkHttpClient client;
    /**
     * Kept after construction so init can add the cookie jar; changes made after buildClient do
     * not reach the built client.
     */
    private OkHttpClient.Builder builder;
    /**
     * Bound to the main looper; every callback result is posted here.
     */
    private Handler handler;

    private ApiClient() {
        builder = new OkHttpClient.Builder();
        // Connect, read and write each time out after 60 seconds; a timeout reaches the caller
        // through onFailure.
        builder.connectTimeout(60 * 1000, TimeUnit.MILLISECONDS);
        builder.readTimeout(60 * 1000, TimeUnit.MILLISECONDS);
        builder.writeTimeout(60 * 1000, TimeUnit.MILLISECONDS);

        handler = new Handler(Looper.getMainLooper());
    }

    public static ApiClient getInstance() {
        return instance;
    }

    /**
     * Must run before buildClient, because the cookie jar is set on the builder and a client built
     * earlier has none. Calling it again replaces the cookie store with a new one.
     */
    public static ApiClient init(Context context) {
        instance.context = context;
        instance.cookieStore = new PersistentCookieStore(instance.context);
        CookieJarImpl okCookie = new CookieJarImpl(instance.cookieStore);
        instance.builder.cookieJar(okCookie);
        return instance;
    }

    /**
     * The URL handed to the store carries only the scheme and host of uri, and its path is
     * dropped; MemberSession stores the token cookie this way for the base URL.
     */
    public final void addCookie(Uri uri, Cookie cookie) {
        HttpUrl url = new HttpUrl.Builder()
                .scheme(uri.getScheme())
                .host(uri.getHost())
                .build();
        this.cookieStore.add(url, cookie);
    }

    /**
     * Empties the store the cookie jar reads, so later requests carry no stored cookies;
     * MemberSession.logout relies on it.
     */
    public final void clearCookies() {
        this.cookieStore.removeAll();
    }

    /**
     * Returns the live list, not a copy; JsonCallback reads it for every parsed envelope.
     */
    public final List<StatusListener> getListeners() {
        return listeners;
    }

    /**
     * Nothing removes listeners here, and adding the same one twice makes it receive each code
     * twice.
     */
    public final ApiClient addListener(StatusListener listener) {
        listeners.add(listener);
        return this;
    }

    public final Handler getHandler() {
        return handler;
    }

    /**
     * Each call builds a new client from the current builder, so calls created earlier keep using
     * the old one.
     */
    public final void buildClient() {
        client = builder.build();
    }

    /**
     * The URL is the base URL plus path and headers are copied; the body is then chosen by whether
     * files are attached and by the method.
     */
    private static Request buildRequest(ApiRequest request) {
        Request.Builder builder = new Request.Builder();
        builder.url(request.getUrl());

        // add header
        if (!request.getHeaders().isEmpty()) {
            Iterator<Map.Entry<String, String>> iter = request.getHeaders().entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry<String, String> entry = iter.next();
                // Null keys are skipped because OkHttp rejects a null header name.
                if (entry.getKey() != null) {
                    builder.addHeader(entry.getKey(), entry.getValue());
                }
            }
        }

        // Any attached file turns the whole request into a multipart POST whatever the method, and
        // params are then sent as plain form parts.
        if (request.hasFiles()) {
            // upload
            MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
            multipartBuilder.setType(MultipartBody.FORM);
            if (!request.getParams().isEmpty()) {
                for (Map.Entry<String, Object> params : request.getParams().entrySet()) {
                    if (params.getKey() != null) {
                        // Each value is cast to String, so multipart params must be Strings, as
                        // addStringParam, addIntParam and addDoubleParam store them.
                        multipartBuilder.addPart(MultipartBody.Part.createFormData(params.getKey(), null, RequestBody.create(null, (String) params.getValue())));
                    }
                }
            }
            for (Map.Entry<String, File> entry : request.getFiles().entrySet()) {
                File file = entry.getValue();
                // A file deleted since addFile is skipped and does not fail the upload.
                if (file != null && file.exists()) {
                    RequestBody fileBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
                    multipartBuilder.addPart(MultipartBody.Part.createFormData(entry.getKey(), file.getName(), fileBody));
                }
            }
            builder.post(multipartBuilder.build());
        } else {
            // post
            if ("post".equals(request.getMethod())) {
                // A post without files sends all params as one form field named i, whose value
                // RequestEncoder.buildSignedParams builds from the params and the full URL.
                FormBody.Builder formBuilder = new FormBody.Builder();
                formBuilder.add("i", RequestEncoder.buildSignedParams(request.getParams(), request.getUrl()));
                builder.post(formBuilder.build());
            }
        }
        // With no files and a method other than post, no body is set, so OkHttp sends its default
        // GET and the params are not sent.
        return builder.build();
    }

    /**
     * Sync request
     */
    public final Response execute(ApiRequest mRequest) throws IOException {
        // Blocks the calling thread, so it cannot run on Android's main thread; the caller owns
        // the returned Response and must close it.
        Request request = buildRequest(mRequest);
        final Call call = client.newCall(request);
        return call.execute();
    }

    /**
     * Async request
     */
    public final void enqueue(final ApiRequest mRequest, final ResponseCallback callback) {
        // onStarted runs on the caller's thread before the call is queued.
        final Request request = buildRequest(mRequest);
        callback.onStarted(request);
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // A call canceled after the response arrived reports ApiException status -1,
                    // for which JsonCallback.onError shows no toast.
                    if (call.isCanceled()) {
                        final ApiException exception = new ApiException("取消", -1);
                        if (callback != null) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        if (callback != null) {
                                            callback.onError(exception);
                                        }
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }

                                }
                            });
                        }
                    } else {
                        // Parsing runs here on the OkHttp worker thread; only the result is handed
                        // to the main thread.
                        final Object obj = callback.parseNetworkResponse(response);
                        if (callback != null) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // A null parse result triggers neither onResponse nor
                                        // onError, so the caller hears nothing.
                                        if (callback != null && obj != null) {
                                            callback.onResponse(obj);
                                        }
                                    } catch (Exception ex) {
                                        // Exceptions thrown by the caller's onResponse are printed
                                        // and swallowed instead of propagating on the main thread.
                                        ex.printStackTrace();
                                    }
                                }
                            });
                        }
                    }
                } catch (final ApiException exception) {
                    // ApiException from parsing, such as a non-success envelope code from
                    // JsonCallback, reaches onError with its status intact.
                    if (callback != null) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    if (callback != null) {
                                        callback.onError(exception);
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        });
                    }
                } finally {
                    // The body is closed on every path, after the callback has read from it.
                    if (response.body() != null) {
                        response.body().close();
                    }
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                // Connection, timeout and I/O failures wrap the IOException with status 0, which
                // JsonCallback.onError treats as a network failure.
                final ApiException exception = new ApiException(e);
                if (callback != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (callback != null) {
                                    callback.onError(exception);
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Same flow as enqueue, plus debug logging; a null request or callback is logged and dropped
     * without calling any callback.
     */
    public final void enqueueLogged(final ApiRequest mRequest, final ResponseCallback callback) {
        if (mRequest == null || callback == null) {
            Logger.debug("post params null");
            return;
        }

        Request request = buildRequest(mRequest);
        if (callback != null) {
            callback.onStarted(request);
        }
        Call call = client.newCall(request);
        Logger.debug("======>post " + mRequest.getUrl());
        // ApiRequest.toString returns only the params map, so headers such as Authorization are
        // left out of this log.
        Logger.debug("======>   params:" + mRequest.toString());
        call.enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                final ApiException exception = new ApiException(e);
                if (callback != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (callback != null) {
                                    callback.onError(exception);
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    });
                }
            }

            // Handling mirrors enqueue: cancellation becomes status -1, parsing runs on the worker
            // thread, results and errors are posted to the main thread, and the body is always
            // closed.
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (call.isCanceled()) {
                        final ApiException exception = new ApiException("取消", -1);
                        if (callback != null) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        if (callback != null) {
                                            callback.onError(exception);
                                        }
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }

                                }
                            });
                        }
                    } else {
                        final Object obj = callback.parseNetworkResponse(response);
                        if (callback != null) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        if (callback != null && obj != null) {
                                            callback.onResponse(obj);
                                        }
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                }
                            });
                        }
                    }
                } catch (final ApiException exception) {
                    if (callback != null) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    if (callback != null) {
                                        callback.onError(exception);
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        });
                    }
                } finally {
                    if (response.body() != null) {
                        response.body().close();
                    }
                }
            }
        });
    }

    /**
     * Alias for enqueueLogged, with the same null checks and logging.
     */
    public final void request(ApiRequest mRequest, ResponseCallback callback) {
        enqueueLogged(mRequest, callback);
    }

    /**
     * Call order: onStarted on the caller's thread, then parseNetworkResponse on a worker thread,
     * then onResponse with a non-null result or onError, both on the main thread.
     */
    public interface ResponseCallback<T> {
        public void onStarted(Request request);

        /**
         * Throwing ApiException sends the call to onError; returning null suppresses onResponse.
         */
        public T parseNetworkResponse(Response response);

        public void onResponse(T response);

        public void onError(ApiException error);
    }
}
