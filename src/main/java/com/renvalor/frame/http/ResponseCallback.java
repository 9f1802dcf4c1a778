package com.renvalor.frame.http;

import com.google.gson.reflect.TypeToken;
import com.renvalor.frame.util.ToastUtils;
import com.renvalor.frame.util.ValidationUtils;
import com.renvalor.lib.network.ApiException;

/**
 * HttpClient 的回调，T 为 data 的类型（创建时须带类型参数）
 */
public abstract class ResponseCallback<T> extends TypeToken<T> {

    /**
     * fromCache 为 true 时是上次缓存的数据，随后还会收到网络数据
     */
    public abstract void onSuccess(T data, boolean fromCache);

    public void onError(ApiException exception) {
        onFailure(exception);
    }

    /**
     * 与 JsonCallback.onError 相同的提示：0 为联网失败，-1 为取消
     */
    public void onFailure(ApiException exception) {
        if (exception.getStatus() == 0) {
            ToastUtils.show("联网失败，请检查网络");
        } else if (exception.getStatus() != -1 && !ValidationUtils.isBlank(exception.getMessage())) {
            ToastUtils.show(exception.getMessage());
        }
    }

    public void onComplete() {
    }
}
