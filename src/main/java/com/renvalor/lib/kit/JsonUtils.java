package com.renvalor.lib.kit;

import com.google.gson.reflect.TypeToken;

/**
 * 同 frame.util.JsonUtils
 */
public final class JsonUtils {

    public static String toJson(Object src) {
        return com.renvalor.frame.util.JsonUtils.toJson(src);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return com.renvalor.frame.util.JsonUtils.fromJson(json, clazz);
    }

    public static <T> T fromJson(String json, TypeToken<T> type) {
        return com.renvalor.frame.util.JsonUtils.fromJsonType(json, type.getType());
    }
}
