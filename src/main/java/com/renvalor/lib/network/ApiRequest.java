package com.renvalor.lib.network;

/**
 * frame.network.ApiRequest 加上缓存等设置，供 frame.http.HttpClient 使用
 */
public class ApiRequest extends com.renvalor.frame.network.ApiRequest {
    private boolean cacheEnabled;
    private boolean flag;
    private boolean needAuth;

    public final void put(String key, Object value) {
        addParam(key, value);
    }

    public final void setUrl(String path) {
        setPath(path);
    }

    public final void setCacheEnabled(boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
    }

    public final void setCache(boolean cache) {
        this.cacheEnabled = cache;
    }

    public final void setUseCache(boolean useCache) {
        this.cacheEnabled = useCache;
    }

    public final void setCacheable(boolean cacheable) {
        this.cacheEnabled = cacheable;
    }

    public final boolean isCacheEnabled() {
        return cacheEnabled;
    }

    public final void setFlag(boolean flag) {
        this.flag = flag;
    }

    public final boolean getFlag() {
        return flag;
    }

    public final void setNeedAuth(boolean needAuth) {
        this.needAuth = needAuth;
    }

    public final void setAuthRequired(boolean authRequired) {
        this.needAuth = authRequired;
    }

    public final boolean isNeedAuth() {
        return needAuth;
    }
}
