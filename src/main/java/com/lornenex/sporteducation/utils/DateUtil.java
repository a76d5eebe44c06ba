/*
 * Formats a date, a calendar or the current time with a SimpleDateFormat pattern; a null date or
 * calendar yields null.
 */
package com.lornenex.sporteducation.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {
    public DateUtil() {
    }

    public static String formatCalendar(Calendar calendar, String pattern) {
        return calendar == null?null:formatDate(calendar.getTime(), pattern);
    }

    public static String formatDate(Date date, String pattern) {
        if(date == null) {
            return null;
        } else {
            // A null or empty pattern falls back to "yyyy-MM-dd HH:mm:ss". Each call builds a new
            // formatter in the default locale and time zone.
            if(pattern == null || pattern.length() == 0) {
                pattern = "yyyy-MM-dd HH:mm:ss";
            }

            return (new SimpleDateFormat(pattern)).format(date);
        }
    }

    public static String formatNow(String pattern) {
        return formatCalendar(Calendar.getInstance(), pattern);
    }
}
