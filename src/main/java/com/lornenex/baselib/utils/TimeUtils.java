/*
 * Converts Unix timestamps in seconds to date strings in the device time zone, returns the current
 * time as a seconds string, and formats second counts as Chinese unit text or as zero-padded
 * HH:MM:SS. The static lastFormatted is shared by all callers and keeps the last result of
 * formatTimestamp.
 */
package com.lornenex.baselib.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class TimeUtils {

    public static String lastFormatted;

    public static String formatTimestamp(String timestamp){
        // Long.parseLong throws NumberFormatException for null or non-numeric text, and
        // lastFormatted is then left unchanged.
        lastFormatted = formatDate("yyyyMMddHHmmss",Long.parseLong(timestamp));
        return lastFormatted;
    }

    public static String formatDate(String dateFormatter, long time) {
        // Zero is treated as no time and gives an empty string.
        if(time == 0) {
            return "";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormatter);
        // The input is in seconds, so it is multiplied by 1000 to get the milliseconds that Date
        // expects.
        return sdf.format(new Date(time * 1000));
    }

    public static String getCurrentTimestamp() {
        Calendar cd = Calendar.getInstance();
        cd.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        // getTime returns epoch milliseconds, which are the same for every calendar time zone.
        String timeStr = cd.getTime().getTime() + "";
        // Dropping the last three digits turns milliseconds into seconds, e.g. "1700000000123"
        // becomes "1700000000".
        timeStr = timeStr.substring(0,timeStr.length() - 3);
        return timeStr;
    }

    /**
     * 格式化时长
     */
    public static String formatDurationCn(int duration) {
        // Hours and minutes are left out when they are zero, but seconds are always shown: 3725
        // gives "1小时2分钟5秒", 65 gives "1分钟5秒" and 0 gives "0秒".
        StringBuilder formatValueBuilder = new StringBuilder();
        // 小时
        int totalHours = duration / 3600;
        if (totalHours > 0) {
            formatValueBuilder.append(totalHours).append("小时");
        }
        int remainMinuties = duration - totalHours * 3600;
        // 分
        int totalMinutes = remainMinuties / 60;
        if (totalMinutes > 0) {
            formatValueBuilder.append(totalMinutes).append("分钟");
        }
        // 秒
        int totalSeconds = remainMinuties - totalMinutes * 60;
        formatValueBuilder.append(totalSeconds).append("秒");
        return formatValueBuilder.toString();
    }

    /**
     * 格式化时长
     */
    public static String formatDuration(int duration) {
        // 3725 gives "01:02:05". Hours are padded to at least two digits but not capped, so 360000
        // gives "100:00:00".
        StringBuilder formatValueBuilder = new StringBuilder();
        // 小时
        int totalHours = duration / 3600;
        if (totalHours == 0) {
            formatValueBuilder.append("00:");
        } else if (totalHours < 10) {
            formatValueBuilder.append("0").append(totalHours).append(":");
        } else {
            formatValueBuilder.append(totalHours).append(":");
        }

        int remainMinuties = duration - totalHours * 3600;
        // 分
        int totalMinutes = remainMinuties / 60;
        if (totalMinutes == 0) {
            formatValueBuilder.append("00").append(":");
        } else if (totalMinutes < 10) {
            formatValueBuilder.append("0").append(totalMinutes).append(":");
        } else {
            formatValueBuilder.append(totalMinutes).append(":");
        }

        // 秒
        int totalSeconds = remainMinuties - totalMinutes * 60;
        if (totalSeconds == 0) {
            formatValueBuilder.append("00");
        } else if (totalSeconds < 10) {
            formatValueBuilder.append("0").append(totalSeconds);
        } else {
            formatValueBuilder.append(totalSeconds);
        }
        return formatValueBuilder.toString();
    }

}
