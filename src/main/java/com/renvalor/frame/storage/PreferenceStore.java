package com.renvalor.frame.storage;

import android.content.Context;

import com.renvalor.frame.cache.CacheStore;
import com.renvalor.frame.model.storage.StorageManager;

/**
 * 应用键值存储的入口：init 时初始化 StorageManager，存取同 CacheStore
 */
public final class PreferenceStore {
    private PreferenceStore() {
    }

    public static void init(Context context) {
        StorageManager.init(context.getApplicationContext());
    }

    public static CacheStore getInstance() {
        return CacheStore.getInstance();
    }
}
