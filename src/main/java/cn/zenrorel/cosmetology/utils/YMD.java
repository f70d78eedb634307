/*
 * Date helpers built around the packed int day: conversions from Calendar, millis and Date,
 * reading fields back, adding days or months, and differences in days, weeks and months. Going
 * back to a date always passes through toCalendar, which builds local midnight, so adding and
 * reading happen in the device time zone. epochDay counts days on a UTC calendar instead.
 */
package cn.zenrorel.cosmetology.utils;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * 把本地日历上的一天压成一个 int：year * 10000 + month * 100 + day，month 同 Calendar.MONTH
 * 从 0 开始（2024 年 1 月 14 日为 20240014）。大小顺序即日期先后，可以直接作为 key 比较。
 */
public class YMD {

    public static int ymd(Calendar calendar) {
        // Example: 2024-02-03 packs to 2024*10000 + 1*100 + 3 = 20240103, since February is month
        // 1.
        return calendar.get(Calendar.YEAR) * 10000 + calendar.get(Calendar.MONTH) * 100
                + calendar.get(Calendar.DAY_OF_MONTH);
    }

    public static int ymd(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return ymd(calendar);
    }

    public static int ymd(Date date) {
        return ymd(date.getTime());
    }

    /**
     * 当天本地时间 0 点
     */
    public static Date ymdToDate(int ymd) {
        return toCalendar(ymd).getTime();
    }

    public static int today() {
        return ymd(Calendar.getInstance());
    }

    /**
     * 明天
     */
    public static int tmday() {
        return offsetDays(today(), 1);
    }

    public static int year(int ymd) {
        return ymd / 10000;
    }

    /**
     * 0-11，可直接传给 Calendar.set
     */
    public static int month(int ymd) {
        // Example 20240103: dividing by 100 gives 202401, and % 100 then gives 1.
        return ymd / 100 % 100;
    }

    public static int day(int ymd) {
        return ymd % 100;
    }

    public static int offsetDays(int ymd, int days) {
        Calendar calendar = toCalendar(ymd);
        // Calendar.add carries across month and year ends: 20231130 (Dec 30, 2023) plus 2 days is
        // 20240001 (Jan 1, 2024).
        calendar.add(Calendar.DATE, days);
        return ymd(calendar);
    }

    /**
     * 目标月没有这一天时取该月最后一天（1 月 31 日加一个月为 2 月 28/29 日）
     */
    public static int offsetMonths(int ymd, int months) {
        Calendar calendar = toCalendar(ymd);
        calendar.add(Calendar.MONTH, months);
        return ymd(calendar);
    }

    /**
     * from 比 to 晚几天，早于 to 时为负
     */
    public static int diffInDays(int from, int to) {
        // Example: diffInDays(20240101, 20240030) is 2, February 1 against January 30.
        return (int) (epochDay(from) - epochDay(to));
    }

    /**
     * 两天各自所在的周（从 firstDayOfWeek 开始）相差几周
     */
    public static int diffInWeeks(int from, int to, int firstDayOfWeek) {
        int fromWeekStart = offsetDays(from, -dayOfWeekIndex(from, firstDayOfWeek));
        int toWeekStart = offsetDays(to, -dayOfWeekIndex(to, firstDayOfWeek));
        // The two week starts are a whole number of weeks apart, so the division is exact. With
        // Monday first, a Wednesday and the previous week's Sunday are 1 week apart.
        return diffInDays(fromWeekStart, toWeekStart) / 7;
    }

    /**
     * 两天各自所在的月相差几个月
     */
    public static int diffInMonths(int from, int to) {
        // Only the year and month count, not the day: from 20240005 (Jan 5, 2024) to 20231130 (Dec
        // 30, 2023) is 12 + 0 - 11 = 1.
        return (year(from) - year(to)) * 12 + month(from) - month(to);
    }

    /**
     * 这一天在周内的序号 0-6，firstDayOfWeek（Calendar.MONDAY 等）为 0
     */
    public static int dayOfWeekIndex(int ymd, int firstDayOfWeek) {
        int dayOfWeek = toCalendar(ymd).get(Calendar.DAY_OF_WEEK);
        // Adding 7 before % keeps the result non-negative: Sunday (1) with Monday (2) first gives
        // (1 - 2 + 7) % 7 = 6.
        return (dayOfWeek - firstDayOfWeek + 7) % 7;
    }

    /**
     * dayOfWeekIndex 的反函数：序号 -> Calendar.SUNDAY..Calendar.SATURDAY
     */
    public static int indexToDayOfWeek(int index, int firstDayOfWeek) {
        // Example with Monday (2) first: index 6 gives (2 - 1 + 6) % 7 + 1 = 1, Sunday.
        return (firstDayOfWeek - 1 + index) % 7 + 1;
    }

    private static Calendar toCalendar(int ymd) {
        Calendar calendar = Calendar.getInstance();
        // clear() drops the time of day that getInstance() carries, so the result is midnight and
        // ymd() reads back the same day.
        calendar.clear();
        calendar.set(year(ymd), month(ymd), day(ymd));
        return calendar;
    }

    // 按公历日数计，不受夏令时影响
    private static long epochDay(int ymd) {
        // On UTC every day is exactly 24 hours long and midnight is a whole multiple of a day in
        // millis, so the division leaves no remainder and daylight saving shifts cannot change the
        // count.
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        calendar.clear();
        calendar.set(year(ymd), month(ymd), day(ymd));
        return calendar.getTimeInMillis() / (24 * 60 * 60 * 1000L);
    }
}
