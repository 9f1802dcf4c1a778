package com.renvalor.frame.cache;

/**
 * 同 CacheStore
 */
public final class CacheManager {
    private CacheManager() {
    }

    public static CacheStore getInstance() {
        return CacheStore.getInstance();
    }
}
