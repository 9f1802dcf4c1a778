package com.renvalor.lib.kit;

/**
 * 同 MoneyUtil.format
 */
public final class AmountUtil {

    public static String format(double value) {
        return MoneyUtil.format(value);
    }

    public static String format(String value) {
        return MoneyUtil.format(value);
    }
}
