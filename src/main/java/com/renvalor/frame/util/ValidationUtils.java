/*
 * Validates phone and bank card numbers, tests strings for blankness and formats money to two
 * decimals.
 */
package com.renvalor.frame.util;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.util.regex.Pattern;

/**
 * <p/>
 * 手机号码，电子邮件，URL的校验工具类。
 */
public final class ValidationUtils {

    /**
     * Requires word characters, an @, and a domain containing at least one dot; runs of word
     * characters before the @ may be joined by -, + or a dot.
     */
    private static final Pattern EMAIL_PATTERN = Pattern.compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");

    private static final Pattern PHONE_PATTERN = Pattern.compile("^1\\d{10}$");

    /**
     * Requires an http or https scheme followed by :// and at least one more character.
     */
    private static final Pattern URL_PATTERN = Pattern.compile("^(http|https)\\:\\/\\/.+$");

    /**
     * 判断字符串是否是空字符串或仅包含空白字符，则返回true。<p>
     * <p/>
     * 判断是否空字符串使用TextUtils.isEmpty()
     *
     * @param str 校验的字符串
     * @return 若字符串是空字符串或仅包含空白字符，则返回true
     */
    public static boolean isBlank(CharSequence str) {
        if (str == null || "".equals(str)) {
            return true;
        }

        // Only space, tab, CR and LF count as blank; any other character, including other Unicode
        // whitespace, makes the string non-blank.
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            switch (c) {
                case ' ':
                case '\t':
                case '\r':
                case '\n':
                    continue;
                default:
                    return false;
            }
        }
        return true;
    }

    /**
     * 判断手机号码
     */
    public static boolean isPhoneNumber(CharSequence sequence) {
        if (!isBlank(sequence)) {
            return PHONE_PATTERN.matcher(sequence).matches();
        } else {
            return false;
        }

    }

    /**
     * 验证银行卡卡号
     */
    public static Boolean isBankCardNumber(String cardId) {

        if (TextUtils.isEmpty(cardId)) {

            return false;
        }

        String regx = "^(\\d{16}|\\d{17}|\\d{19})$";
        // Accepts only 16, 17 or 19 digits, so an 18-digit number is rejected.
        return cardId.matches(regx);
    }

    public static String formatMoney(double money) {
        // ROUND_DOWN truncates toward zero: 1.239 gives 1.23, -1.239 gives -1.23 and 5 gives 5.00.
        // toPlainString keeps exponent notation out of the result.
        return BigDecimal.valueOf(money).setScale(2, BigDecimal.ROUND_DOWN).toPlainString();
    }
}
