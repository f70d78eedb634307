package cn.zenrorel.cosmetology.ui.widget.calendar;

/**
 * Callbacks of the calendar views in this package.
 */
public final class CalendarView {

    private CalendarView() {
    }

    /**
     * Counts shown as badges on the days of one week.
     */
    public interface BadgeCount {

        /**
         * Returns one count per day, from firstDayOfWeek on (Monday first), or null for none.
         */
        int[] onGetBadgeCountsForWeek(int firstDayOfWeek);
    }
}
