/*
 * Calendar helpers in the Asia/Shanghai time zone.
 */
package cn.zenrorel.cosmetology.utils;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public class CalendarUtil {

    /**
     * 北京时间的当前时刻
     */
    public static Calendar getChinaCalendar() {
        return Calendar.getInstance(TimeZone.getTimeZone("Asia/Shanghai"), Locale.CHINA);
    }

    /**
     * 季度 1-4：1-3 月为 1，10-12 月为 4
     */
    public static int getSeason(Calendar calendar) {
        // Calendar.MONTH starts at 0, e.g. November is 10: 10 / 3 + 1 = 4.
        return calendar.get(Calendar.MONTH) / 3 + 1;
    }
}
