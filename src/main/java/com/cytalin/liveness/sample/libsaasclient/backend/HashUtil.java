/*
 * Converts byte arrays to and from uppercase hexadecimal text and produces the lowercase hex MD5
 * digest of a string's UTF-8 bytes. The hex codec and the MD5 helper are independent static
 * utilities with no shared state. The MD5 helper logs any failure and rethrows it as its own
 * checked exception.
 */
package com.cytalin.liveness.sample.libsaasclient.backend;

import android.annotation.TargetApi;
import android.os.Build;

import com.cytalin.libcommon.utility.LogUtil;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.Locale;

/**
 * Utility functions for hashing
 */
public class HashUtil {
  public static class HexCodec {
    private static final String HEX_DIGITS = "0123456789ABCDEF";
    private static final char[] HEX_CHARS = HEX_DIGITS.toCharArray();

    public static String toHex(byte data[]) {
      char[] hexData = new char[data.length * 2];

      for (int src = 0, dst = 0; src < data.length; ++src) {
        byte b = data[src];

        // The byte is widened to int with its sign, so the mask is needed to keep only the high
        // nibble: 0xAB (-85) >>> 4 gives a large int whose low four bits are 0xA, which selects
        // 'A'.
        hexData[dst++] = HEX_CHARS[(b >>> 4) & 0xf];
        hexData[dst++] = HEX_CHARS[b & 0xf];
      }

      return new String(hexData);
    }

    public static byte[] fromHex(String str) {
      String data = str.toString().trim().replace(" ", "").toUpperCase(Locale.US);

      char[] chars = data.toCharArray();
      // Two characters make one byte, so an odd-length input drops its last character: "A1F"
      // yields the single byte 0xA1.
      byte[] bytesData = new byte[data.length() / 2];

      for (int i = 0; i < bytesData.length; i++) {
        bytesData[i] =
                (byte)((HEX_DIGITS.indexOf(chars[i * 2]) << 4) | HEX_DIGITS.indexOf(chars[i * 2 + 1]));
      }

      return bytesData;
    }
  }

  public static class MD5 {
    private static final String TAG = MD5.class.getSimpleName();

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public static String md5(String input) throws Md5EncodingException {
      try {
        MessageDigest md = MessageDigest.getInstance("MD5");
        md.update(input.getBytes(Charset.forName("UTF-8")));
        byte[] md5s = md.digest();

        StringBuffer hashString = new StringBuffer();
        for (int i = 0; i < md5s.length; i++) {
          // Adding 0x0100 forces three hex digits, and substring(1, 3) keeps the last two, so a
          // byte 0x0A becomes "10a" and then "0a" with its leading zero.
          String hex = Integer.toHexString(0x0100 + (md5s[i] & 0x00FF)).substring(1, 3);
          hashString.append(hex);
        }
        return hashString.toString();
      } catch (Exception ex) {
        LogUtil.logException(TAG, "md5 encoding: ", ex);
        // The caught exception is only logged here and is not attached as the cause of the thrown
        // one.
        throw new Md5EncodingException("Cannot generate MD5 hash string.");
      }
    }

    public static class Md5EncodingException extends Exception {
      public Md5EncodingException() {
        super();
      }

      public Md5EncodingException(String msg) {
        super(msg);
      }
    }
  }
}
