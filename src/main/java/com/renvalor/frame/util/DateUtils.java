/*
 * Formats the current time, splits a timestamp into year, month and day strings, and counts
 * calendar months from now to a timestamp. The timestamp methods take seconds since the epoch and
 * multiply by 1000. Formatting uses the default time zone, since none of the formatters sets one.
 */
package com.renvalor.frame.util;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * <p/>
 * 时间工具
 */
public final class DateUtils {

    /**
     * 格式化当前时间
     *
     * @param format 日期format
     * @return 格式化后的时间字符串
     */
    public static String formatCurrentDate(String format) {
        SimpleDateFormat formatter = new SimpleDateFormat(format, Locale.getDefault());
        Date curDate = new Date();
        return formatter.format(curDate);
    }

    /**
     * 获取年份
     */
    public static String getYear(long millis) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy");
        Date date = new Date(millis * 1000);
        return formatter.format(date);
    }

    /**
     * 获取月份
     */
    public static String getMonth(long millis) {
        SimpleDateFormat formatter = new SimpleDateFormat("MM");
        Date date = new Date(millis * 1000);
        String month = formatter.format(date);
        if (!TextUtils.isEmpty(month) && month.startsWith("0")) {
            // Drops one leading zero, so "03" becomes "3" while "10" and "12" stay as they are.
            month = month.substring(1, month.length());
        }
        return month;
    }

    /**
     * 获取日
     */
    public static String getDay(long millis) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd");
        Date date = new Date(millis * 1000);
        String day = sdf.format(date);
        if (!TextUtils.isEmpty(day) && day.startsWith("0")) {
            // Same trimming as getMonth: "07" becomes "7".
            day = day.substring(1, day.length());
        }
        return day;
    }

    public static int getMonthsBetween(long millis) {

        String format = "yyyy-MM-dd";
        SimpleDateFormat formatter = new SimpleDateFormat(format);

        int month = 0;
        try {
            ///月基准起始日期
            Date date = formatter.parse(formatCurrentDate(format));

            Calendar cal = Calendar.getInstance();
            SimpleDateFormat formatter1 = new SimpleDateFormat(format);
            //设置开始日期
            cal.setTime(new Date(millis * 1000));

            cal.set(Calendar.DAY_OF_MONTH, cal.get(Calendar.DAY_OF_MONTH));
            //月 终止日期
            Date date1 = formatter.parse(formatter1.format(cal.getTime()));


            Calendar c1 = Calendar.getInstance();
            Calendar c2 = Calendar.getInstance();
            c1.setTime(date);
            c2.setTime(date1);
            //获取年
            int year = c2.get(Calendar.YEAR) - c1.get(Calendar.YEAR);
            //获取月数
            month = (c2.get(Calendar.MONTH) - c1.get(Calendar.MONTH)) + (year * 12);

        } catch (Exception e) {
            // Any parse failure yields 0, the same value as a timestamp in the current month.
            return 0;
        }
        return month;
    }
}
