/*
 * Turns a JSON envelope response into a typed result: it reads the body, checks the numeric code,
 * reports that code to every StatusListener, and converts the data field to T. Only code 1000
 * counts as success. Any other code, or a body that is not an envelope with code and message,
 * becomes an ApiException that ApiClient routes to onError, whose default shows a toast chosen by
 * the status.
 */
package com.renvalor.frame.network;

import com.google.gson.reflect.TypeToken;
import com.renvalor.frame.log.Logger;
import com.renvalor.frame.util.JsonUtils;
import com.renvalor.frame.util.ToastUtils;
import com.renvalor.frame.util.ValidationUtils;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * des:String转Json回调
 */

public abstract class JsonCallback<T> extends TypeToken<T> implements ApiClient.ResponseCallback<T> {

    /**
     * The target type comes through TypeToken from the subclass's type argument, so the no-arg
     * constructor needs a subclass with a concrete type, e.g. new JsonCallback<Member>(){} gives
     * Member.
     */
    private Type mClass;

    public JsonCallback() {
        mClass = getType();
    }

    /**
     * For adapters that know the target type only at run time.
     */
    protected JsonCallback(Type type) {
        mClass = type;
    }

    @Override
    public void onStarted(Request request) {
    }

    /**
     * 当前下载进度
     */
    public void onProgressChanged(float progress, long max) {
    }

    @Deprecated
    public boolean validateReponse(Response response) {
        return true;
    }

    @Override
    public T parseNetworkResponse(Response response) {
        String result;
        try {
            result = response.body().string();
            Logger.debug("======>> response:" + response.request().url().uri());
            Logger.log(result);
        } catch (IOException e) {
            throw new ApiException(e);
        }

        int code = 0;
        String msg = "";
        String dataEncrypt = "";

        JSONObject jsonResult;
        try {
            jsonResult = new JSONObject(result);
            // getInt and getString throw when code or message is missing, so both keys are
            // required even on success; the resulting ApiException has status 0.
            code = jsonResult.getInt("code");
            msg = jsonResult.getString("message");
            // Data is read only on success and kept as text; an object or array becomes its JSON
            // string.
            if (code == 1000 && jsonResult.has("data")) {
                dataEncrypt = jsonResult.getString("data");
            }
        } catch (JSONException e) {
            throw new ApiException(e);
        }

        //status listener
        List<StatusListener> listeners = ApiClient.getInstance().getListeners();
        // Listeners receive every code, failures included, before the code is checked.
        if (listeners != null && listeners.size() > 0) {
            for (StatusListener item : listeners) {
                String path = response.request().url().uri().getPath();
                item.onStatusCode(code);
            }
        }

        if (code != 1000) {
            throw new ApiException(msg, code);
        }

        try {
            // Empty, missing or "null" data becomes an empty container of the expected shape: for
            // a List type "" or "{}" turns into "[]", and for an object type "" or "[]" turns into
            // "{}", so absent Member data yields a Member with default fields.
            if (JsonUtils.isSubtypeOf(mClass, List.class)) {
                if ("".equals(dataEncrypt) || dataEncrypt == null || "null".equals(dataEncrypt)) {
                    dataEncrypt = "[]";
                } else if ("{}".equals(dataEncrypt)) {
                    dataEncrypt = "[]";
                }
            } else {
                if ("".equals(dataEncrypt) || dataEncrypt == null || "null".equals(dataEncrypt)) {
                    dataEncrypt = "{}";
                } else if ("[]".equals(dataEncrypt)) {
                    dataEncrypt = "{}";
                }
            }
            return JsonUtils.fromJsonType(dataEncrypt, mClass);
        } catch (Exception e) {
            // Conversion failures keep status 1000, so onError shows the envelope message when it
            // is not blank.
            throw new ApiException(msg, code, e);
        }
    }

    @Override
    public void onError(ApiException exception) {
        // Status 0 (network, read or JSON failure) shows the connection-failure toast, -1
        // (cancellation) shows nothing, and any other status shows the server message when it is
        // not blank.
        if (exception.getStatus() == 0) {
            ToastUtils.show("联网失败，请检查网络");
        } else if (exception.getStatus() != -1 && !ValidationUtils.isBlank(exception.getMessage())) {
            ToastUtils.show(exception.getMessage());
        }
    }
}
