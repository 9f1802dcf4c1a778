package com.renvalor.frame.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * <p/>
 * Json 格式化工具类。
 */
public final class JsonUtils {

    /**
     * One Gson with default settings is built when the class loads and is shared by every call.
     */
    private static Gson gson = null;

    static {

        gson = new GsonBuilder().create();
    }

    /**
     * 将对象转为json字符串
     *
     * @param src 源对象
     * @return json字符串
     */
    public static String toJson(Object src) {
        return gson.toJson(src);
    }

    /**
     * 将json转换成Bean对象
     *
     * @param str       json串
     * @param classType 对象类型
     */
    public static <T> T fromJson(String str, Class<T> classType) {

        // Gson yields null for a null or empty string and throws JsonSyntaxException on malformed
        // JSON.
        T result = gson.fromJson(str, classType);
        return result;
    }

    /**
     * 带泛型的json解析
     */
    public static <T> T fromJsonType(String json, Type typeOfT) {
        // Use a Type carrying generic arguments, such as one from a TypeToken, when the target is
        // generic.
        return gson.fromJson(json, typeOfT);
    }

    /**
     * Gets whether or not {@code of} is a subtype of {@code cls}. This works by
     * walking the superclasses of {@code of} and checking their direct interfaces.
     */
    public static boolean isSubtypeOf(Object of, Class cls) {
        // Expects a Class or ParameterizedType. Parameterized types are unwrapped to their raw
        // type. Only the direct interfaces of each class in the chain are checked, not interfaces
        // inherited by those interfaces.
        Object type = of;
        while (type != cls) {
            if (type instanceof ParameterizedType) {
                Type t = ((ParameterizedType) type).getRawType();
                if (t == cls) {
                    return true;
                }

                type = t;
            } else if (type instanceof Class) {
                Class clazz = (Class) type;
                for (Class handledInterface : clazz.getInterfaces()) {
                    if (handledInterface == cls) {
                        return true;
                    }
                }

                type = clazz.getSuperclass();
            }

            // The walk stops at Object before comparing, so cls = Object.class yields false unless
            // of is Object itself.
            if (type == null || type == Object.class) {
                return false;
            }
        }
        return true;
    }
}
