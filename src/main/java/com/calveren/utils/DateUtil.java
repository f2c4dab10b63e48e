/*
 * Formats epoch-millisecond timestamps as text and shifts them by the device zone's raw offset
 * toward or away from GMT.
 */
package com.calveren.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * 时间工具
 */

public class DateUtil {
    public DateUtil() {
    }

    /**
     * 根据时间戳获取指定格式的时间
     * @param unixTime
     * @param simpleDateFormat 如: "yyyy-MM-dd HH:mm:ss"
     * @return
     */
    public static String formatUnixTime(long unixTime, String simpleDateFormat) {
        SimpleDateFormat sdf = new SimpleDateFormat(simpleDateFormat);
        // format gets the long boxed as a Number, reads it as epoch milliseconds and renders it in
        // the default time zone.
        return sdf.format(unixTime);
    }

    /**
     * 根据时间戳获取时间
     * @param unixTime
     * @return
     */
    public static String formatUnixTime(long unixTime) {
        return formatUnixTime(unixTime, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * 返回给定时间戳的格林尼治时间，格林尼治时间，就是调整过时区后的时间
     * @param gmtUnixTime 需要转换的时间戳
     * @param simpleDateFormat 时间的格式，例如：yyyy-MM-dd HH:mm:ss
     * @return
     */
    public static String formatGMTUnixTime(long gmtUnixTime, String simpleDateFormat){
        SimpleDateFormat sdf = new SimpleDateFormat(simpleDateFormat);
        // The raw offset is added before formatting: in a zone at +8 hours, 0 becomes 28,800,000
        // and prints as 1970-01-01 16:00:00, since the formatter applies the zone again.
        return sdf.format(gmtUnixTime + TimeZone.getDefault().getRawOffset());
    }

    /**
     * 返回给定时间戳的格林尼治时间，格林尼治时间，就是调整过时区后的时间
     * @param gmtUnixTime 需要转换的时间戳
     * @return
     */
    public static String formatGMTUnixTime(long gmtUnixTime){
        return formatGMTUnixTime(gmtUnixTime, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * 返回当前时刻的格林尼治时间戳
     * @return
     */
    public static long getGMTUnixTimeByCalendar(){
        Calendar cal = Calendar.getInstance();
        long unixTime = cal.getTimeInMillis();
        // Subtracts the raw offset, the reverse of formatGMTUnixTime, so at +8 hours the result is
        // 28,800,000 ms below the current epoch time.
        long unixTimeGMT = unixTime - TimeZone.getDefault().getRawOffset();
        return unixTimeGMT;
    }
}
