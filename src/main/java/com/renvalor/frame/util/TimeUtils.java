/*
 * Checks mobile-number syntax and turns a timestamp string in seconds into a short relative label.
 * Both formatters append "000" to turn seconds into milliseconds, then build boundaries at the
 * start of nearby days in the default time zone. They compare the timestamp against those
 * boundaries to pick a label, and a null, empty or literal "null" input gives an empty string.
 */
package com.renvalor.frame.util;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Pattern;

/**
 * <p/>
 * 时间工具类
 */
public final class TimeUtils {

    /**
     * 判断是否是手机号码
     */
    public static boolean isMobileNumber(CharSequence phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber)) {
            return false;
        }

        // Accepts exactly eleven digits starting with 1; spaces, a plus sign or a country prefix
        // make the match fail.
        final Pattern PHONE_PATTERN = Pattern.compile("^1\\d{10}$");
        return !TextUtils.isEmpty(phoneNumber) && PHONE_PATTERN.matcher(phoneNumber).matches();
    }

    /**
     * 格式化时间为昨天，今天，3月10号
     *
     * @param time int类型
     * @return 字符串时间
     */
    public static String formatRelativeTime(String time) {
        String showTime = "";
        if (time != null && !time.isEmpty() && !time.equals("null")) {
            // Seconds become milliseconds by appending three zeros, so "1700000000" is read as
            // 1700000000000.
            time = time + "000";
            Date date;
            try {
                date = new Date(Long.valueOf(time));
            } catch (Exception e) {
                e.printStackTrace();
                // A non-numeric value returns the input with the three zeros already appended, not
                // an empty string.
                return time;
            }
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            Date now = new Date();
            Calendar todayCal = Calendar.getInstance();
            todayCal.setTime(now);
            todayCal.set(Calendar.HOUR_OF_DAY, 0);
            todayCal.set(Calendar.MINUTE, 0);
            // Only hour and minute are reset, so this boundary keeps the current second and
            // millisecond. Anything after it, including future times, gets the today label with
            // its time.
            if (cal.after(todayCal)) {
                showTime = new SimpleDateFormat("今天 HH:mm").format(date);
            } else {
                // Stepping back one day gives the yesterday boundary, and anything earlier falls
                // through to month-day with time.
                todayCal.add(Calendar.DAY_OF_MONTH, -1);
                if (cal.after(todayCal)) {
                    showTime = new SimpleDateFormat("昨天 HH:mm").format(date);
                } else {
                    showTime = new SimpleDateFormat("MM-dd HH:mm").format(date);
                }
            }
        }
        return showTime;
    }

    /**
     * 格式化时间为今天，明天，后天，5月15日
     *
     * @param time int类型
     * @return 字符串时间
     */
    public static String formatDateLabel(String time) {
        String showTime = "";
        if (time != null && !time.isEmpty() && !time.equals("null")) {
            time = time + "000";
            Date date;
            try {
                date = new Date(Long.valueOf(time));
            } catch (Exception e) {
                e.printStackTrace();
                return time;
            }
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            Date now = new Date();
            Calendar todayCal = Calendar.getInstance();
            todayCal.setTime(now);
            todayCal.set(Calendar.HOUR_OF_DAY, 0);
            todayCal.set(Calendar.MINUTE, 0);
            todayCal.set(Calendar.SECOND, 0);
            // Unlike formatRelativeTime, every time field is cleared here, so each boundary is
            // exact midnight.
            todayCal.set(Calendar.MILLISECOND, 0);

            Calendar tomorrowCal = Calendar.getInstance();
            tomorrowCal.setTime(now);
            tomorrowCal.set(Calendar.HOUR_OF_DAY, 0);
            tomorrowCal.set(Calendar.MINUTE, 0);
            tomorrowCal.set(Calendar.SECOND, 0);
            tomorrowCal.set(Calendar.MILLISECOND, 0);
            // The boundaries are today's midnight plus one, two and three days, and Calendar.add
            // rolls over month and year ends.
            tomorrowCal.add(Calendar.DAY_OF_MONTH, 1);

            Calendar nextNextCal = Calendar.getInstance();
            nextNextCal.setTime(now);
            nextNextCal.set(Calendar.HOUR_OF_DAY, 0);
            nextNextCal.set(Calendar.MINUTE, 0);
            nextNextCal.set(Calendar.SECOND, 0);
            nextNextCal.set(Calendar.MILLISECOND, 0);
            nextNextCal.add(Calendar.DAY_OF_MONTH, 1);
            nextNextCal.add(Calendar.DAY_OF_MONTH, 1);

            Calendar nextNext2Cal = Calendar.getInstance();
            nextNext2Cal.setTime(now);
            nextNext2Cal.set(Calendar.HOUR_OF_DAY, 0);
            nextNext2Cal.set(Calendar.MINUTE, 0);
            nextNext2Cal.set(Calendar.SECOND, 0);
            nextNext2Cal.set(Calendar.MILLISECOND, 0);
            nextNext2Cal.add(Calendar.DAY_OF_MONTH, 1);
            nextNext2Cal.add(Calendar.DAY_OF_MONTH, 1);
            nextNext2Cal.add(Calendar.DAY_OF_MONTH, 1);
            // Boundaries are day starts, tested from latest to earliest, so each branch sees only
            // times before the previous boundary. Reordering the checks changes the labels.
            if (!cal.before(nextNext2Cal)) {
                // Three or more days ahead shows only month and day, and so does anything before
                // today.
                showTime = new SimpleDateFormat("MM-dd").format(date);
            } else if (!cal.before(nextNextCal)) {
                showTime = "后天";
            } else if (!cal.before(tomorrowCal)) {
                showTime = "明天";
            } else if (!cal.before(todayCal)) {
                // A time from today's midnight up to tomorrow's midnight gets the today label.
                showTime = "今天";
            } else {
                showTime = new SimpleDateFormat("MM-dd").format(date);
            }
        }
        return showTime;
    }

}
