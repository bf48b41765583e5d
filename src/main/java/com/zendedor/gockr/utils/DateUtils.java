/*
 * Calendar helpers that check a stored timestamp or a "year-month-day" string against the current
 * time in the device's default time zone and locale. getYearMonthDay writes the unpadded
 * hyphenated form, for example month 3 as 3 rather than 03, which isNeyDayByStr and
 * isAfterDayByStr split on "-" and parse back as integers. Strings with fewer than three parts
 * return false, and non-numeric parts throw NumberFormatException.
 */
package com.zendedor.gockr.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    public static boolean hasOneDayPassed(long lastCheckedTimestamp) {
        Calendar now = Calendar.getInstance();
        Calendar twentyFourHoursAgo = Calendar.getInstance();

        // 设置为24小时前
        twentyFourHoursAgo.set(Calendar.HOUR_OF_DAY, now.get(Calendar.HOUR_OF_DAY) - 24);
        twentyFourHoursAgo.set(Calendar.MINUTE, now.get(Calendar.MINUTE));
        twentyFourHoursAgo.set(Calendar.SECOND, now.get(Calendar.SECOND));
        twentyFourHoursAgo.set(Calendar.MILLISECOND, now.get(Calendar.MILLISECOND));

        // 如果上次的时间不晚于24小时前的时间，则表示已过24小时
        return twentyFourHoursAgo.getTimeInMillis() >= lastCheckedTimestamp;
    }

    public static String getYearMonthDay() {
        Calendar now = Calendar.getInstance();
        return now.get(Calendar.YEAR) + "-" + (now.get(Calendar.MONTH) + 1) + "-"
                + now.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Compares calendar date fields only, so a timestamp from 23:59 yesterday counts as a new day
     * one minute later, and so does any timestamp on a future day.
     */
    public static boolean isNewDay(long lastCheckedTimestamp) {
        Calendar now = Calendar.getInstance();
        Calendar lastChecked = Calendar.getInstance();
        lastChecked.setTimeInMillis(lastCheckedTimestamp);

        return now.get(Calendar.YEAR) != lastChecked.get(Calendar.YEAR) ||
                now.get(Calendar.MONTH) != lastChecked.get(Calendar.MONTH) ||
                now.get(Calendar.DAY_OF_MONTH) != lastChecked.get(Calendar.DAY_OF_MONTH);
    }

    public static boolean isNeyDayByStr(String lastDate) {
        Calendar now = Calendar.getInstance();
        String[] arry = lastDate.split("-");
        if (arry.length < 3) {
            return false;
        }
        // Each field is checked on its own with "greater than", so the method returns true as soon
        // as the current year, then month, then day exceeds the stored value.
        if (now.get(Calendar.YEAR) > Integer.parseInt(arry[0])) {
            return true;
        }
        if (now.get(Calendar.MONTH) + 1 > Integer.parseInt(arry[1])) {
            return true;
        }
        if (now.get(Calendar.DAY_OF_MONTH) > Integer.parseInt(arry[2])) {
            return true;
        }
        return false;
    }
    public static boolean isAfterDayByStr(String lastDate ,int day) {
        String[] arry = lastDate.split("-");
        if (arry.length < 3) {
            return false;
        }
        Calendar now = Calendar.getInstance();
        Calendar lastChecked = Calendar.getInstance();
        // Months are zero-based in Calendar, hence the minus one. set keeps the time of day taken
        // from getInstance, which is at or after now's, so with day 7 and a stored day D this
        // returns true only from day D + 8 onward.
        lastChecked.set(Integer.parseInt(arry[0]),Integer.parseInt(arry[1])-1,Integer.parseInt(arry[2]));
        lastChecked.add(Calendar.DAY_OF_MONTH, day);
        if (now.after(lastChecked)) {
            return true;
        }
        return false;
    }
    /**
     * Parses in the default locale and time zone; text that does not match the pattern is rethrown
     * as an unchecked RuntimeException instead of returning null.
     */
    public static Long strDateToMillis(String date) {
        String format = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
        try {
            Date d = sdf.parse(date);
            return d.getTime();
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }
    }
}
