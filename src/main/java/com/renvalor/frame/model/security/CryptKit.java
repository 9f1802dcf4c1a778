/*
 * Builds encrypted request payloads. encrypt adds client, device and auth fields to the caller's
 * map and signs it when an auth key exists. It then turns the map into JSON and hands the text to
 * encryptParams. encryptParams encrypts the UTF-8 bytes with EncryptKit and Base64-encodes the
 * result. The signature is computed by EncryptKit.getHmacSignature over a key-sorted copy of the
 * map, so the map's iteration order does not affect it.
 */
package com.renvalor.frame.model.security;

import android.text.TextUtils;
import android.util.Base64;

import com.renvalor.frame.config.AppConfig;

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

public class CryptKit {

    public static String decrypt(String encryptText) {
        Base64.decode(encryptText, Base64.DEFAULT);
        return "";
    }

    public static String encrypt(HashMap<String, Object> mdata, String sign_key) {
        // Changes the caller's map in place. These fields are added before signing, so the
        // signature covers them.
        mdata.put("uuid", AppConfig.getInstance().getUuid());
        mdata.put("client", "android");
        mdata.put("auth_version",AppConfig.getInstance().getAuthVersion());
        // Whole seconds, for example 12,345,678 ms becomes "12345".
        mdata.put("auth_timestamp", "" + System.currentTimeMillis() / 1000);
        mdata.put("locationtype", String.valueOf(AppConfig.getInstance().getLocationType()));
        mdata.put("cellinfo", AppConfig.getInstance().getCellInfo());
        // Signing happens only when an auth key is set. The signature is computed before
        // auth_signature and auth_key are added, so it covers every other field.
        if (!TextUtils.isEmpty(AppConfig.getInstance().getAuthKey())) {
            mdata.put("auth_signature", getSignature(mdata, sign_key));
            mdata.put("auth_key", AppConfig.getInstance().getAuthKey());
        }
        JSONObject json = new JSONObject();
        // A JSONException ends the loop silently; the fields added up to that point are still
        // encrypted and returned.
        try {
            for (String key : mdata.keySet()) {
                Object value = mdata.get(key);
                // Lists become JSON arrays, maps are copied key by key into a nested JSONObject,
                // and any other value is put as it is.
                if (value instanceof List<?>) {
                    JSONArray jsonArr = new JSONArray((List<String>) value);
                    json.put(key, jsonArr);
                } else if (value instanceof Map<?, ?>) {
                    Iterator<String> keyIterator = ((Map<String, Object>) value).keySet().iterator();
                    JSONObject subJson = new JSONObject();
                    while (keyIterator.hasNext()) {
                        String subKey = keyIterator.next();
                        subJson.put(subKey, ((Map<String, Object>) value).get(subKey));
                    }
                    json.put(key, subJson);
                } else {
                    json.put(key, value);
                }
            }
        } catch (JSONException e) {
        }

        return encryptParams(json.toString());
    }

    private static String getSignature(HashMap<String, Object> map, String sign_key) {
        return EncryptKit.getHmacSignature(sortMapByKey(map), AppConfig.getInstance().getAuthKey(), sign_key);
    }

    public static String encryptParams(String srcText) {
        String enBytes = "";
        try {
            // Flag 0 is Base64.DEFAULT, which wraps the output with newlines. An encoding failure
            // leaves the empty string as the result.
            enBytes = Base64.encodeToString(EncryptKit.encryptMode(srcText.getBytes("UTF-8")), 0);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return enBytes;
    }

    /**
     * Orders keys by String.compareTo; a non-String key would throw ClassCastException.
     */
    private static class StringKeyComparator implements Comparator {
        @Override
        public int compare(Object lhs, Object rhs) {
            return compareStrings((String)lhs, (String)rhs);
        }

        public int compareStrings(String lhs, String rhs) {
            return lhs.compareTo(rhs);
        }
    }

    private static Map<String,Object> sortMapByKey(HashMap<String, Object> mdata ) {
        // Gives null for a null or empty map. From encrypt the map always holds the added fields,
        // so this branch is not reached there.
        if (mdata == null || mdata.isEmpty()) {
            return null;
        }
        Map<String, Object> sortedMap = new TreeMap<String, Object>(new StringKeyComparator());
        sortedMap.putAll(mdata);
        return sortedMap;
    }
}
