package com.renvalor.lib.kit;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * 金额计算与格式化（BigDecimal 计算，避免浮点误差）
 */
public final class MoneyUtil {

    public static double add(double a, double b) {
        return new BigDecimal(Double.toString(a)).add(new BigDecimal(Double.toString(b))).doubleValue();
    }

    public static double subtract(double a, double b) {
        return new BigDecimal(Double.toString(a)).subtract(new BigDecimal(Double.toString(b))).doubleValue();
    }

    public static double multiply(double a, double b) {
        return new BigDecimal(Double.toString(a)).multiply(new BigDecimal(Double.toString(b))).doubleValue();
    }

    /**
     * 保留 10 位小数
     */
    public static double divide(double a, double b) {
        return new BigDecimal(Double.toString(a)).divide(new BigDecimal(Double.toString(b)), 10, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * 四舍五入保留 scale 位小数
     */
    public static double round(double value, int scale) {
        return new BigDecimal(Double.toString(value)).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }

    public static double scale(double value, int scale) {
        return round(value, scale);
    }

    /**
     * 文本金额保留 scale 位小数
     */
    public static String scaleText(String value, int scale) {
        return new BigDecimal(value).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * 两位小数：1234.5 → "1234.50"
     */
    public static String format(double value) {
        return new DecimalFormat("0.00").format(value);
    }

    /**
     * Text that is not a number (e.g. "null" before data is bound) comes back unchanged.
     */
    public static String format(String value) {
        try {
            return format(Double.parseDouble(value));
        } catch (NumberFormatException | NullPointerException e) {
            return value;
        }
    }

    public static String formatMoney(double value) {
        return format(value);
    }

    public static String formatMoney(String value) {
        return format(value);
    }

    /**
     * 去掉多余的 0：12.50 → "12.5"，100.0 → "100"
     */
    public static String formatNumber(String value) {
        try {
            return new DecimalFormat("0.##").format(Double.parseDouble(value));
        } catch (NumberFormatException | NullPointerException e) {
            return value;
        }
    }

    public static String formatAmount(String value) {
        return formatNumber(value);
    }

    public static String formatAmount(double value) {
        return new DecimalFormat("0.##").format(value);
    }
}
