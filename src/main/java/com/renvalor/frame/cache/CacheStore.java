package com.renvalor.frame.cache;

import com.renvalor.frame.model.storage.IStorage;
import com.renvalor.frame.model.storage.StorageManager;
import com.renvalor.frame.util.AppUtils;

/**
 * 持久化的键值缓存，与 StorageManager 共用同一份存储
 */
public final class CacheStore {
    private static final CacheStore instance = new CacheStore();

    private CacheStore() {
    }

    public static CacheStore getInstance() {
        return instance;
    }

    private static IStorage storage() {
        IStorage storage = StorageManager.getInstance();
        if (storage == null && AppUtils.application != null) {
            StorageManager.init(AppUtils.application);
            storage = StorageManager.getInstance();
        }
        return storage;
    }

    public <T> T get(String key, Class<T> clazz) {
        return storage().query(key, clazz);
    }

    public void put(String key, Object value) {
        storage().update(key, value);
    }

    public void remove(String key) {
        storage().delete(key);
    }
}
