/*
 * Date and time helpers that produce Chinese labels. They cover durations in days, hours and
 * minutes; relative day names for today, tomorrow and the day after, with a weekday otherwise; and
 * formatting and parsing by pattern. Pattern formatting goes through a per-pattern
 * SimpleDateFormat cache, and each cached formatter is locked while in use. The day boundaries
 * come from Calendar in the default time zone, measured from local midnight.
 */
package com.lordatec.flycar.customer.common.util;

import android.text.format.Time;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class DateUtils {

    /**
     * Maps each pattern string to one formatter. It is guarded by its own monitor inside
     * cachedFormat, grows by one entry for each new pattern and is never emptied.
     */
    private static Map<String, SimpleDateFormat> formatCache = new HashMap<String, SimpleDateFormat>();

    /**
     * Adds 45 minutes (2,700,000 ms) through Calendar.
     */
    public static long plus45Minutes(long timeMills) {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.setTimeInMillis(timeMills);
        calendar.add(java.util.Calendar.MINUTE, 45);
        return calendar.getTimeInMillis();
    }

    /**
     * For example, 90061 seconds gives 1 day, then 3661 s left gives 1 hour, then 61 s gives 1
     * minute, so the result is "1天1小时1分钟". Units that come to zero are left out, and leftover
     * seconds are dropped.
     */
    public static String formatDuration(double seconds) {
        double minSecs = 60, hourSecs = 60 * minSecs, daySecs = 24 * hourSecs;
        if (seconds == 0) {
            return "0分钟";
        }
        StringBuffer string = new StringBuffer();
        int days = (int) (seconds / daySecs);
        if (days > 0) {
            string.append(days).append("天");
        }
        int hours = (int) (seconds % daySecs / hourSecs);
        if (hours > 0) {
            string.append(hours).append("小时");
        }
        int mins = (int) (seconds % hourSecs / minSecs);
        if (mins > 0) {
            string.append(mins).append("分钟");
        }
        // This covers inputs under a minute, such as 30, and negative inputs, where every unit
        // comes out at zero or below.
        if (string.toString().isEmpty()) {
            string.append("0分钟");
        }
        return string.toString();
    }

    private static SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd",
            Locale.CHINA);

    private static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
            Locale.CHINA);

    /**
     * Always starts with the yyyy-MM-dd date. If timeMills is positive and falls within the three
     * days starting at the base date's local midnight, a day label follows; otherwise the weekday
     * name follows. For example, 30 hours after that midnight is 108,000,000 ms, which lies in
     * [86,400,000, 172,800,000) and gives 明天.
     */
    public static String formatRelativeDate(long timeMills, Date baseDate) {
        StringBuilder datetime = new StringBuilder();
        datetime.append(dayFormat.format(new Date(timeMills))).append(" ");
        boolean accurate = false;
        java.util.Calendar baseCalendar = java.util.Calendar.getInstance();
        baseCalendar.setTimeInMillis(baseDate.getTime());
        baseCalendar.set(java.util.Calendar.HOUR_OF_DAY, 0);
        baseCalendar.set(java.util.Calendar.MINUTE, 0);
        baseCalendar.set(java.util.Calendar.SECOND, 0);
        baseCalendar.set(java.util.Calendar.MILLISECOND, 0);
        // Measured from midnight rather than from the base time, so any moment on the base day,
        // earlier or later, counts as 今天.
        long timeInterval = timeMills - baseCalendar.getTimeInMillis();
        if (timeMills > 0) {
            if (timeInterval >= 0 && timeInterval < 1000 * 3600 * 24) {
                datetime.append("今天 ");
                accurate = true;
            } else if (timeInterval >= 1000 * 3600 * 24 && timeInterval < 1000 * 3600 * 24 * 2) {
                datetime.append("明天 ");
                accurate = true;
            } else if (timeInterval >= 1000 * 3600 * 24 * 2 && timeInterval < 1000 * 3600 * 24 * 3) {
                datetime.append("后天 ");
                accurate = true;
            }
        }
        // Also reached for non-positive timeMills and for times before the base day.
        if (!accurate) {
            java.util.Calendar calendar = java.util.Calendar.getInstance();
            calendar.setTimeInMillis(timeMills);
            switch (calendar.get(java.util.Calendar.DAY_OF_WEEK)) {
                case java.util.Calendar.MONDAY:
                    datetime.append("星期一 ");
                    break;
                case java.util.Calendar.TUESDAY:
                    datetime.append("星期二 ");
                    break;
                case java.util.Calendar.WEDNESDAY:
                    datetime.append("星期三 ");
                    break;
                case java.util.Calendar.THURSDAY:
                    datetime.append("星期四 ");
                    break;
                case java.util.Calendar.FRIDAY:
                    datetime.append("星期五 ");
                    break;
                case java.util.Calendar.SATURDAY:
                    datetime.append("星期六 ");
                    break;
                case java.util.Calendar.SUNDAY:
                    datetime.append("星期天");
                    break;
            }
        }
        return datetime.toString();
    }

    /**
     * Unboxes millis, so a null value throws.
     */
    public static String formatMillis(Long millis, String pattern) {
        Date date = new Date(millis);
        date.toGMTString();
        return formatDate(date, pattern);
    }

    /**
     * The cached formatter for pattern, made on first use. The cache is shared between threads, so
     * it is read and filled under its own lock; callers lock the formatter itself while using it.
     */
    private static SimpleDateFormat cachedFormat(String pattern) {
        synchronized (formatCache) {
            SimpleDateFormat format = formatCache.get(pattern);
            if (format == null) {
                format = new SimpleDateFormat(pattern, Locale.CHINA);
                formatCache.put(pattern, format);
            }
            return format;
        }
    }

    /**
     * Returns null for a null date; formatting holds the cached formatter's lock, since
     * SimpleDateFormat keeps mutable state.
     */
    public static String formatDate(Date date, String pattern) {
        if (date == null) {
            return null;
        }
        SimpleDateFormat format = cachedFormat(pattern);
        synchronized (format) {
            return format.format(date);
        }
    }

    /**
     * Calendar is lenient by default, so month overflow rolls into the year. For example, December
     * (index 11) plus 2 becomes February of the next year, and a negative offset rolls back the
     * same way.
     */
    public static Date firstDayOfMonthOffset(int monthOffset, Date baseDate) {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.setTime(baseDate);
        Date firstDayOffset = null;
        try {
            calendar.set(java.util.Calendar.MONTH, calendar.get(java.util.Calendar.MONTH)
                    + monthOffset);
            calendar.set(java.util.Calendar.DAY_OF_MONTH, 1);
            // Formatting to yyyy-MM-dd and parsing back drops the time of day, so the result is
            // local midnight; on failure the method returns null.
            firstDayOffset = dayFormat.parse(dayFormat.format(calendar.getTime()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return firstDayOffset;
    }

    /**
     * Returns null for null or empty input, and also when parsing throws ParseException.
     */
    public static Date parseDate(String datetime, String pattern) {
        if (datetime == null || "".equals(datetime)) {
            return null;
        }
        SimpleDateFormat format = cachedFormat(pattern);
        Date date = null;
        try {
            synchronized (format) {
                date = format.parse(datetime);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Compares year, month and day in the default time zone, so two times on the same local
     * calendar day match whatever their hours.
     */
    public static boolean isSameDay(long time1, long time2) {
        Time t = new Time();
        t.set(time1);
        int y1 = t.year;
        int m1 = t.month;
        int d1 = t.monthDay;
        t.set(time2);
        return y1 == t.year && m1 == t.month && d1 == t.monthDay;
    }

    /**
     * Builds a pattern whose fullwidth brackets and Chinese characters are literal text in
     * SimpleDateFormat. For example, two hours after base's midnight gives "yyyy-MM-dd（今天）HH:mm",
     * and at most four distinct patterns reach the cache.
     */
    public static String formatDateTimeRelative(long base, long datetime) {
        java.util.Calendar today = java.util.Calendar.getInstance();
        today.setTimeInMillis(base);
        today.set(java.util.Calendar.HOUR_OF_DAY, 0);
        today.set(java.util.Calendar.MINUTE, 0);
        today.set(java.util.Calendar.SECOND, 0);
        today.set(java.util.Calendar.MILLISECOND, 0);
        StringBuilder pattern = new StringBuilder("yyyy-MM-dd");
        long timeInterval = datetime - today.getTimeInMillis();
        if (timeInterval >= 0 && timeInterval < 1000 * 3600 * 24) {
            pattern.append("（今天）");
        } else if (timeInterval >= 1000 * 3600 * 24 && timeInterval < 1000 * 3600 * 24 * 2) {
            pattern.append("（明天）");
        } else if (timeInterval >= 1000 * 3600 * 24 * 2 && timeInterval < 1000 * 3600 * 24 * 3) {
            pattern.append("（后天）");
        } else {
            // Outside the three labelled days, EEEE prints the full weekday name in Locale.CHINA,
            // such as 星期三.
            pattern.append("（EEEE）");
        }
        pattern.append("HH:mm");
        return DateUtils.formatMillis(datetime, pattern.toString());
    }

}
