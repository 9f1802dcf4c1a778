/*
 * Turns a request's parameter map into an encrypted body: it adds the common client fields,
 * including auth_timestamp in whole seconds, signs the sorted parameters when an auth key is
 * configured, converts the map to JSON and returns that JSON 3DES-encrypted and Base64-encoded.
 * The caller's map is changed in place, gaining the common fields and, when signing,
 * auth_signature and auth_key.
 */
package com.renvalor.frame.crypto;

import android.text.TextUtils;
import android.util.Base64;

import com.renvalor.frame.core2.AppConfig;

import java.io.UnsupportedEncodingException;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 对外接口 工具类
 * 统一请求参数加密
 */
public final class RequestEncoder {

    public static String buildSignedParams(HashMap<String, Object> params, String url) {

        // 确定公共参数fields和鉴权信息
        params.put("uuid", AppConfig.getInstance().getUuid());
        params.put("client", "android");
        params.put("auth_version", AppConfig.getInstance().getAuthVersion());
        // 时间戳，单位秒
        params.put("auth_timestamp", System.currentTimeMillis() / 1000 + "");
        // 位置请求方式
        params.put("locationtype", String.valueOf(AppConfig.getInstance().getLocationType()));
        // 基站
        params.put("cellinfo", AppConfig.getInstance().getCellInfo());

        // 鉴权信息
        if (!TextUtils.isEmpty(AppConfig.getInstance().getAuthKey())) {
            //按字典顺序重新封装参数 sort
            Map<String, Object> auSign = null;
            if (params != null && !params.isEmpty()) {
                // Sorts keys in natural String order so the signed string is the same however the
                // HashMap orders them; e.g. keys client, auth_version, uuid sign as auth_version,
                // client, uuid.
                auSign = new TreeMap(new StringKeyComparator());
                auSign.putAll(params);
            }
            // Signed before auth_signature and auth_key are added, so neither is part of the
            // signed data.
            String signature = DesCipher.sign(auSign, AppConfig.getInstance().getAuthKey(), url);
            params.put("auth_signature", signature);
            params.put("auth_key", AppConfig.getInstance().getAuthKey());
        }

        JSONObject jsonObject = new JSONObject();

        try {
            for (String key : params.keySet()) {
                Object value = params.get(key);
                // A List becomes a JSON array and a Map a one-level JSON object whose values are
                // put as they are; other values go in directly.
                if (value instanceof List) {
                    jsonObject.put(key, new JSONArray((List) value));
                } else if (value instanceof Map) {
                    @SuppressWarnings("unchecked")
                    Map<String, Object> valueMap = (Map) value;
                    Iterator<String> objectKeys = valueMap.keySet().iterator();
                    JSONObject childObject = new JSONObject();
                    while (objectKeys.hasNext()) {
                        String oKey = objectKeys.next();
                        childObject.put(oKey, valueMap.get(oKey));
                    }
                    jsonObject.put(key, childObject);
                } else {
                    // JSONObject.put rejects values such as NaN with JSONException, which ends
                    // this loop and leaves out keys not yet added.
                    jsonObject.put(key, value);
                }
            }
        } catch (JSONException ignored) {

        }

        return encryptBase64(jsonObject.toString());
    }

    /**
     * 3des加密 并进行Base64转码
     *
     * @param data 要加密的字符串
     * @return 加密后转码的字符串
     */
    private static String encryptBase64(String data) {
        String encrypt = "";
        try {
            // Base64.DEFAULT inserts line breaks in long output, so the result spans several
            // lines.
            encrypt = Base64.encodeToString(DesCipher.encrypt(data.getBytes("UTF-8")), Base64.DEFAULT);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return encrypt;
    }

    private static final class StringKeyComparator implements Comparator<String> {
        public final int compare(String str1, String str2) {
            return str1.compareTo(str2);
        }
    }
}
