/*
 * Converts date strings between server layouts and display labels, including relative Chinese
 * labels for just now, minutes or hours ago, yesterday and tomorrow. Each method builds its own
 * SimpleDateFormat instances in the default locale and time zone. Most methods catch parse errors,
 * print the stack trace and return null, an empty string or the input, while parseCompactDate
 * passes ParseException to its caller.
 */
package com.melvarel.zycp.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import com.melvarel.zycp.live.settings.LiveScoreSettings;

public class DateUtil {

    /**
     * Reformats a full timestamp in the "yyyy-MM-dd HH:mm:ss" layout to month, day, hour and
     * minute, dropping year and seconds; null comes back when parsing fails.
     */
    public static String formatShortDateTime(String date) {
        String formatString = null;
        try {
            SimpleDateFormat srcDf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat destDf = new SimpleDateFormat("MM-dd HH:mm");
            formatString = destDf.format(srcDf.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return formatString;
    }

    /**
     * Turns a timestamp in the caller's pattern fmt into a label relative to the current clock; a
     * null date, or any exception on the way, leaves the empty string.
     */
    public static String formatRelativeTime(String date, String fmt) {
        String formatString = "";
        try {
            if (date != null) {
                SimpleDateFormat srcDf = new SimpleDateFormat(fmt);
                Date srcDate = srcDf.parse(date);

                //当前时间
                Date nowDate = new Date();
                SimpleDateFormat yearDf = new SimpleDateFormat("yyyy");
                SimpleDateFormat yyyyMMddDf = new SimpleDateFormat("yyyy-MM-dd");
                //当前年份的第一天
                Date firstDayOfYear = new Date(yearDf.parse(yearDf.format(nowDate)).getTime());
                //今天第一分钟
                Date firstMinuteOfToday = new Date(yyyyMMddDf.parse(yyyyMMddDf.format(nowDate)).getTime());
                // Exactly 86,400,000 ms before today's midnight, which is the midnight that starts
                // yesterday.
                long firstMinuteOfYestodayTimestamp = firstMinuteOfToday.getTime() - 24 * 60 * 60 * 1000;//昨天时间戳
                //昨天第一分钟
                Date firstMinuteOfYestoday = new Date(firstMinuteOfYestodayTimestamp);
                SimpleDateFormat df;
                if (srcDate != null) {
                    long diff = nowDate.getTime() - srcDate.getTime();
                    //如果早于今年
                    if (srcDate.before(firstDayOfYear)) {
                        df = new SimpleDateFormat("yyyy年MM月dd日");
                        formatString = df.format(srcDate);
                    } else {
                        df = new SimpleDateFormat("MM月dd日");
                        // A date in the future gives a negative diff and so also lands here as
                        // just now.
                        if (diff < 1 * 60 * 1000)//小于一分钟前的算刚刚
                        {
                            formatString = "刚刚";
                        } else if (diff < 60 * 60 * 1000)//小于一小时前的算？分钟前
                        {
                            // diff / (60 * 1000) is integer division done before Math.ceil sees
                            // it, so 150,000 ms gives 2 minutes.
                            formatString = (int) Math.ceil(diff / (60 * 1000)) + "分钟前";
                        } else if (diff < 24 * 60 * 60 * 1000 && srcDate.after(firstMinuteOfToday))//大于1小时，且当天的算？小时前
                        {
                            // Reached only for diffs of one hour or more; integer division again,
                            // so 9,000,000 ms (2.5 h) shows 2 hours. Times before today's midnight
                            // fall through to the yesterday test even when under 24 hours old.
                            formatString = (int) Math.ceil(diff / (60 * 60 * 1000)) + "小时前";
                        } else if (srcDate.after(firstMinuteOfYestoday) && srcDate.before(firstMinuteOfToday))//昨天的时间格式为  昨天 21:47
                        {
                            df = new SimpleDateFormat("HH:mm");
                            formatString = "昨天" + df.format(srcDate);
                        } else//其他时间格式为  10月22日
                        {
                            // Also reached for times exactly at today's or yesterday's midnight,
                            // because after and before are strict, and for older dates earlier
                            // this year.
                            formatString = df.format(srcDate);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return formatString;
    }

    /**
     * 转换成Date对象
     */
    public static Date parseCompactDate(String date) throws ParseException {
        // Parses a compact eight-digit year-month-day string; the ParseException is left to the
        // caller.
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
        return df.parse(date);
    }

    /**
     * 格式化日期显示
     */
    public static String formatDateLabel(String date) {
        SimpleDateFormat sdfYmd = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat sdf;
        String datelabel = date;
        try {
            // Six characters or fewer are read as two-digit year, month and day, longer strings as
            // dashed year-month-day; the parsed value is already local midnight, which the hour
            // and minute resets below keep.
            Date d = (date.length() <= 6 ? new SimpleDateFormat("yyMMdd") : sdfYmd).parse(date);
            if (d == null) {
                return "";
            }
            Calendar c = Calendar.getInstance();
            c.setTime(d);
            c.set(Calendar.HOUR_OF_DAY, 0);
            c.set(Calendar.MINUTE, 0);
            long givenTime = c.getTimeInMillis();
            // The reference is liveTime from LiveScoreSettings, not the device clock. A liveTime
            // 30 hours after the given midnight gives a diff of 108,000,000 ms, inside the
            // one-to-two-day band, so the label is yesterday.
            long curTime = LiveScoreSettings.getInstance().liveTime;
            if (curTime == givenTime) {
                datelabel = "今天";
            } else if (curTime > givenTime) {
                long diff = curTime - givenTime;
                if (0 <= diff && diff < 24 * 60 * 60 * 1000) {
                    datelabel = "今天";
                } else if (24 * 60 * 60 * 1000 <= diff
                        && diff < 2 * 24 * 60 * 60 * 1000) {
                    datelabel = "昨天";
                } else {
                    // Two or more days back: the string is parsed again with the same length rule
                    // and shown as month and day.
                    if (date.length() <= 6) {
                        sdf = new SimpleDateFormat("yyMMdd");
                    } else {
                        sdf = new SimpleDateFormat("yyyy-MM-dd");
                    }
                    d = sdf.parse(date);
                    sdf = new SimpleDateFormat("MM月dd日");
                    datelabel = sdf.format(d);
                }
            } else {
                long diff = givenTime - curTime;
                // When liveTime is earlier, anything less than one day ahead of it is tomorrow;
                // the bands count from liveTime's exact value, which need not be a midnight.
                if (0 <= diff && diff < 24 * 60 * 60 * 1000) {
                    datelabel = "明天";
                } else {
                    if (date.length() <= 6) {
                        sdf = new SimpleDateFormat("yyMMdd");
                    } else {
                        sdf = new SimpleDateFormat("yyyy-MM-dd");
                    }
                    d = sdf.parse(date);
                    sdf = new SimpleDateFormat("MM月dd日");
                    datelabel = sdf.format(d);
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A ParseException leaves datelabel as the raw input, so unparseable strings are shown as
        // given.
        return datelabel;
    }

    /**
     * 获取星期几
     */
    public static String getChineseWeekday(String date) {
        SimpleDateFormat sdf;
        Date d = null;
        // Same six-character length rule as formatDateLabel; a parse failure returns the empty
        // string.
        if (date.length() <= 6) {
            sdf = new SimpleDateFormat("yyMMdd");
        } else {
            sdf = new SimpleDateFormat("yyyy-MM-dd");
        }
        try {
            d = sdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }

        String[] weekDays = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        Calendar calendar = Calendar.getInstance();

        calendar.setTime(d);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one indexes
        // weekDays directly; a Wednesday gives 4 - 1 = 3.
        int w = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        if (w >= 0) {
            return weekDays[w];
        }
        return weekDays[0];
    }

    public static String toShortDateTime(String time) {
        SimpleDateFormat destDf = new SimpleDateFormat("MM-dd HH:mm");
        SimpleDateFormat srcDf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String date = null;
        try {
            // Same conversion as formatShortDateTime, but every Exception is caught, so a null or
            // malformed input also yields null.
            date = destDf.format(srcDf.parse(time));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    public static String toMinuteDateTime(String time) {
        SimpleDateFormat srcDf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat destDf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String date = null;
        try {
            // Keeps the date and cuts the seconds from a full timestamp; null on any failure.
            date = destDf.format(srcDf.parse(time));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    public static String formatMinute(long millis) {
        SimpleDateFormat destDf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String date = null;
        try {
            // millis is an epoch timestamp, rendered in the default time zone to minute precision.
            date = destDf.format(new Date(millis));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }
}
