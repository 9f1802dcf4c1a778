/*
 * Rounds doubles to two decimal places and strips trailing zeros from numeric strings.
 */
package com.renvalor.frame.util;

import android.text.TextUtils;

import java.math.BigDecimal;

/**
 * <p/>
 * 数字处理
 */
public final class NumberUtils {

    /**
     * 按指定舍入模式保留两位小数
     *
     * @param num      保留的数字
     * @param precison 舍入模式
     * @return 舍入后的数字
     */
    public static double round(double num, int precison) {
        BigDecimal bd = new BigDecimal(Double.toString(num));
        // The scale is fixed at 2 and precison is the BigDecimal rounding mode. Going through
        // Double.toString keeps the decimal text, so 2.675 with ROUND_HALF_UP becomes 2.68.
        bd = bd.setScale(2, precison);
        return bd.doubleValue();
    }

    public static String trimTrailingZeros(String value) {
        String text = value;
        // Null or empty input becomes "0", and 12.00 and 12.0 both become 12.
        if (TextUtils.isEmpty(value)) {
            text = "0";
        } else if (value.endsWith(".00")) {
            text = value.replace(".00", "");
        } else if (value.endsWith(".0")) {
            text = value.replace(".0", "");
        } else if (value.contains(".")) {
            int firstPoint = value.lastIndexOf(".");
            int lastZero = value.lastIndexOf("0");
            // With 12.05 the last zero sits right after the point, so the value comes back
            // unchanged; with 12.50 the zero is the last character, so 12.5 is returned.
            if (lastZero - 1 == firstPoint) {
                text = value.substring(0, value.length());
            } else if (lastZero + 1 == value.length()) {
                text = value.substring(0, lastZero);
            }
        }
        return text;
    }

}
