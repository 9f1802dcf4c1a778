/*
 * Static helpers for 3DES encryption and HMAC-SHA256 request signing. encrypt builds a 24-byte
 * DESede key from the KEY constant's UTF-8 bytes and encrypts in ECB mode with PKCS5 padding,
 * returning null on any failure. sign joins the method, url and parameters into one string and
 * hands it to hmacSha256Hex with the caller's key.
 */
package com.renvalor.frame.crypto;

import java.security.NoSuchAlgorithmException;
import java.util.Iterator;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Hex;

/**
 * 利用3DES进行加密
 */
public final class DesCipher {
    private static final String KEY = "REPLACE_WITH_3DES_KEY_24";
    private static final String Algorithm = "DESede"; // 加密算法

    public static byte[] encrypt(byte[] src) { //加密
        try {
            byte[] tmp = new byte[24]; // 24字节的密钥
            byte[] keys = KEY.getBytes("UTF-8");
            // Copies at most 24 key bytes: a shorter key leaves the rest of tmp zero, a longer one
            // is truncated.
            if (tmp.length > keys.length) {
                System.arraycopy(keys, 0, tmp, 0, keys.length);
            } else {
                System.arraycopy(keys, 0, tmp, 0, tmp.length);
            }
            DESedeKeySpec dks = new DESedeKeySpec(tmp);
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(Algorithm);
            SecretKey securekey = keyFactory.generateSecret(dks);
            // 加密
            Cipher cipher = Cipher.getInstance(Algorithm + "/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, securekey);
            // PKCS5 padding rounds the output up to the next 8-byte block, e.g. 10 input bytes
            // give 16, and 16 give 24.
            return cipher.doFinal(src);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e2) {
            e2.printStackTrace();
        } catch (Exception e3) {
            e3.printStackTrace();
        }
        return null;
    }

    private static String hmacSha256Hex(final String buf, final String key) {
        try {
            final Mac sha256_hmac = Mac.getInstance("HmacSHA256");
            byte[] keyByte = key.getBytes("UTF-8");
            final byte[] bufferByte = buf.getBytes("UTF-8");
            final SecretKeySpec secret_key = new SecretKeySpec(keyByte, "HmacSHA256");
            sha256_hmac.init(secret_key);
            byte[] b = sha256_hmac.doFinal(bufferByte);
            // Encodes the 32-byte MAC as 64 lowercase hex characters; any exception yields an
            // empty string instead.
            b = new Hex().encode(b);
            return new String(b);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "";
    }

    /**
     * HMAC-SHA256鉴权签名算法
     *
     * @param params 参数
     * @param secret_key 密钥
     * @param url uri地址
     * @return 十六进制的签名字符串
     */
    public static String sign(final Map<String, Object> params, final String secret_key, final String url) {

        Iterator<String> itr = params.keySet().iterator();
        boolean firstTag = true;
        // Builds "POST&url&k1=v1&k2=v2" in the map's key order, so the same pairs in another order
        // sign differently; e.g. {a=1, b=2} with url /x gives "POST&/x&a=1&b=2".
        final StringBuilder data = new StringBuilder("POST&" + url + "&");
        while (itr.hasNext()) {
            final String key = itr.next();

            if (firstTag) {
                // Values are joined through string concatenation, so a null value appears as
                // "null".
                data.append(key + "=" + params.get(key));
                firstTag = false;
            } else {
                data.append("&" + key + "=" + params.get(key));
            }
        }
        return DesCipher.hmacSha256Hex(data.toString(), secret_key);
    }
}
