/*
 * Collects one API call (path, params, files and headers) for ApiClient to build into an OkHttp
 * request. The constructor snapshots the base URL, version, location and token from AppConfig, so
 * a token set later does not reach a request that already exists. The method defaults to post.
 */
package com.renvalor.frame.network;

import android.text.TextUtils;

import com.renvalor.frame.core2.AppConfig;

import java.io.File;
import java.util.HashMap;

/**
 * des:POST请求类
 */

public class ApiRequest {
    private String method;
    private HashMap<String, Object> params = new HashMap<>();
    private HashMap<String, File> files = new HashMap<>();
    private HashMap<String, String> headers = new HashMap<>();
    private String path = "";
    private String baseUrl = "";

    public ApiRequest() {
        this.params = new HashMap<String, Object>();
        this.files = new HashMap<String, File>();
        this.headers = new HashMap<String, String>();

        // Read once here; getUrl appends the path to this snapshot.
        baseUrl = AppConfig.getInstance().getBaseUrl();

        // http base headers
        headers.put("Accept", "application/json");
        headers.put("Version", AppConfig.getInstance().getVersion());
        headers.put("Gis-Lat", String.valueOf(AppConfig.getInstance().getLatitude()));
        headers.put("Gis-Lng", String.valueOf(AppConfig.getInstance().getLongitude()));

        String token = AppConfig.getInstance().getToken();
        // Authorization is added only for a non-empty token, so logged-out requests carry none.
        if (!TextUtils.isEmpty(token)) {
            headers.put("Authorization", "Bearer " + token);
        }

        method = "post";
    }

    public final String getMethod() {
        return method;
    }

    public final void setMethod(String method) {
        this.method = method;
    }

    public final void setPath(String path) {
        this.path = path;
    }

    /**
     * Plain concatenation with no separator added, so the path must begin with a slash, as
     * "/member/getPersonCenterInfo" does.
     */
    public final String getUrl() {
        return baseUrl + path;
    }

    public final void addParam(String key, Object o) {
        this.params.put(key, o);
    }

    public final void addStringParam(String key, String value) {
        this.params.put(key, value);
    }

    /**
     * Stored as its decimal string, e.g. 7 becomes "7", so multipart building can cast it to
     * String; addDoubleParam does the same, e.g. 2.5 becomes "2.5".
     */
    public final void addIntParam(String key, int value) {
        this.params.put(key, String.valueOf(value));
    }

    public final void addDoubleParam(String key, double value) {
        this.params.put(key, String.valueOf(value));
    }

    /**
     * A null or missing file is ignored, so hasFiles stays false and the request is not sent as
     * multipart.
     */
    public final void addFile(String key, File file) {
        if (file != null && file.exists()) {
            this.files.put(key, file);
        }
    }

    public final boolean hasFiles() {
        return !files.isEmpty();
    }

    /**
     * Returns the live map, so callers can add or replace headers before the request is built.
     */
    public final HashMap<String, String> getHeaders() {
        return headers;
    }

    public final HashMap<String, Object> getParams() {
        return params;
    }

    public final HashMap<String, File> getFiles() {
        return files;
    }

    @Override
    public final String toString() {
        return this.params.toString();
    }
}
