package com.renvalor.lib.network.cookie.store;

/**
 * 同 frame.network.cookie.store.WebStore
 */
public final class WebStore {
    private WebStore() {
    }

    public static com.renvalor.frame.network.cookie.store.WebStore me() {
        return com.renvalor.frame.network.cookie.store.WebStore.me();
    }
}
