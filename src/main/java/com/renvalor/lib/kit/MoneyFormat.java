package com.renvalor.lib.kit;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

import java.util.regex.Pattern;

/**
 * 金额显示与输入
 */
public final class MoneyFormat {
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");

    public static String format(double value) {
        return MoneyUtil.format(value);
    }

    public static String format(String value) {
        return MoneyUtil.format(value);
    }

    public static boolean isMobile(CharSequence phone) {
        return phone != null && MOBILE.matcher(phone).matches();
    }

    /**
     * 金额输入：最多两位小数
     */
    public static void setInputFilter(EditText editText) {
        editText.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                        + dest.subSequence(dend, dest.length());
                int dot = result.indexOf('.');
                if (dot >= 0 && (result.length() - dot - 1 > 2 || result.indexOf('.', dot + 1) >= 0)) {
                    return "";
                }
                return null;
            }
        }});
    }

    public static void limitInput(EditText editText) {
        setInputFilter(editText);
    }
}
