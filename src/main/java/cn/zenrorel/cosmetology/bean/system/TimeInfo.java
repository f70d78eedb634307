package cn.zenrorel.cosmetology.bean.system;

import java.io.Serializable;
import java.util.Calendar;

/**
 * A date and time in parts, as the server sends and expects it. month is 1-based (March is 3).
 * Dates carry only year, month and day; fields left out read 0.
 */
public class TimeInfo implements Serializable {
    public int year;
    public int month;
    public int day;
    public int hour;
    public int minute;

    /**
     * The parts as a local-time Calendar, seconds and milliseconds 0.
     */
    public Calendar getCalendar() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day, hour, minute, 0);
        return calendar;
    }
}
