/*
 * Shows a single month of a calendar pager under a label such as "03.Mar", and keeps that label in
 * step with the month the user pages to or picks. All three constructors run the same setup. That
 * setup inflates the month layout, sizes the pager, registers this view as the pager's date and
 * range listener, sets today as the end date and labels the current month. A user tap selects the
 * day, scrolls to it, relabels, and then forwards the day to the optional OnDayClickListener.
 */
package cn.zenrorel.cosmetology.ui.widget.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zenrorel.cosmetology.R;
import cn.zenrorel.cosmetology.utils.YMD;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class CustomMonthView extends FrameLayout implements CalendarPager.OnDateSelectedListener, BaseCalendarPager.OnRangeChangeListener {
    LinearLayout _dayView;
    WeekIndicator _weekIndicator;
    CalendarPager _monthCalendar;
    TextView _monthText;

    /**
     * Optional callback, null until set; onDateSelected skips it when absent.
     */
    OnDayClickListener _onDayClickListener;
    /**
     * Maps the two-digit month number produced by updateMonthText's "MM" format to the suffix
     * appended after it, e.g. "07" to ".Jul".
     */
    Map<String, String> map = new HashMap<>();
    public void setOnDayClickListener(OnDayClickListener onDayClickListener) {
        _onDayClickListener = onDayClickListener;
    }

    public CustomMonthView(Context context) {
        super(context);
        map.put("01",".Jan");
        map.put("02",".Feb");
        map.put("03",".Mar");
        map.put("04",".Apr");
        map.put("05",".May");
        map.put("06",".Jun");
        map.put("07",".Jul");
        map.put("08",".Aug");
        map.put("09",".Sep");
        map.put("10",".Oct");
        map.put("11",".Nov");
        map.put("12",".Dec");

        // Inflated without a parent, and only attached to this FrameLayout by the addView call at
        // the end of the constructor.
        _dayView = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.view_month, null);

        _weekIndicator = (WeekIndicator) _dayView.findViewById(R.id.week_ind);

        _monthCalendar = (CalendarPager) _dayView.findViewById(R.id.calendar);
        // One calendar row is the week height plus the background padding.
        int WEEK_HEIGHT = getResources().getDimensionPixelSize(R.dimen.calendar_week_height);
        WEEK_HEIGHT+= getResources().getDimensionPixelSize(R.dimen.calendar_bg_padding);
        _monthText = (TextView) _dayView.findViewById(R.id.tv_month);

        // Reserves six rows, the most weeks a month can span. For example, a 40px week height and
        // 4px padding give 264px.
        _monthCalendar.getLayoutParams().height = WEEK_HEIGHT * 6;
        _monthCalendar.setMode(BaseCalendarPager.Mode.Month);
        _monthCalendar.setOnDateSelectedListener(this);
        _monthCalendar.setOnRangeChangeListener(this);
        _monthCalendar.setItemDrawable(R.drawable.bg_transparent);
        // Indicator type 2 is passed as is to the pager.
        _monthCalendar.setIndicatorType(2);

        Calendar calendar = Calendar.getInstance();
        // Today, converted through YMD.ymd, is handed to the pager as its end date.
        _monthCalendar.setEndDate(YMD.ymd(calendar));

        // Labels the month containing today before anything is paged.
        updateMonthText(calendar.getTime());

        addView(_dayView);

    }

    public CustomMonthView(Context context, AttributeSet attrs) {
        super(context, attrs);

        map.put("01",".Jan");
        map.put("02",".Feb");
        map.put("03",".Mar");
        map.put("04",".Apr");
        map.put("05",".May");
        map.put("06",".Jun");
        map.put("07",".Jul");
        map.put("08",".Aug");
        map.put("09",".Sep");
        map.put("10",".Oct");
        map.put("11",".Nov");
        map.put("12",".Dec");

        _dayView = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.view_month, null);

        _weekIndicator = (WeekIndicator) _dayView.findViewById(R.id.week_ind);

        _monthCalendar = (CalendarPager) _dayView.findViewById(R.id.calendar);
        int WEEK_HEIGHT = getResources().getDimensionPixelSize(R.dimen.calendar_week_height);
        WEEK_HEIGHT+= getResources().getDimensionPixelSize(R.dimen.calendar_bg_padding);
        _monthText = (TextView) _dayView.findViewById(R.id.tv_month);

        _monthCalendar.getLayoutParams().height = WEEK_HEIGHT * 6;
        _monthCalendar.setMode(BaseCalendarPager.Mode.Month);
        _monthCalendar.setOnDateSelectedListener(this);
        _monthCalendar.setOnRangeChangeListener(this);
        _monthCalendar.setItemDrawable(R.drawable.bg_transparent);
        _monthCalendar.setIndicatorType(2);

        Calendar calendar = Calendar.getInstance();
        _monthCalendar.setEndDate(YMD.ymd(calendar));

        updateMonthText(calendar.getTime());

        addView(_dayView);
    }

    public CustomMonthView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        map.put("01",".Jan");
        map.put("02",".Feb");
        map.put("03",".Mar");
        map.put("04",".Apr");
        map.put("05",".May");
        map.put("06",".Jun");
        map.put("07",".Jul");
        map.put("08",".Aug");
        map.put("09",".Sep");
        map.put("10",".Oct");
        map.put("11",".Nov");
        map.put("12",".Dec");

        _dayView = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.view_month, null);

        _weekIndicator = (WeekIndicator) _dayView.findViewById(R.id.week_ind);

        _monthCalendar = (CalendarPager) _dayView.findViewById(R.id.calendar);
        int WEEK_HEIGHT = getResources().getDimensionPixelSize(R.dimen.calendar_week_height);
        WEEK_HEIGHT+= getResources().getDimensionPixelSize(R.dimen.calendar_bg_padding);
        _monthText = (TextView) _dayView.findViewById(R.id.tv_month);

        _monthCalendar.getLayoutParams().height = WEEK_HEIGHT * 6;
        _monthCalendar.setMode(BaseCalendarPager.Mode.Month);
        _monthCalendar.setOnDateSelectedListener(this);
        _monthCalendar.setOnRangeChangeListener(this);
        _monthCalendar.setItemDrawable(R.drawable.bg_transparent);
        _monthCalendar.setIndicatorType(2);

        Calendar calendar = Calendar.getInstance();
        _monthCalendar.setEndDate(YMD.ymd(calendar));

        updateMonthText(calendar.getTime());

        addView(_dayView);
    }

    @Override
    public void onRangeChanged(BaseCalendarPager view, int firstDayOfRange, boolean byUser) {
        if (byUser) {
            updateMonthText(YMD.ymdToDate(firstDayOfRange));
        }
    }

    @Override
    public void onDateSelected(CalendarPager view, int ymd, boolean byUser) {
        if (byUser) {
            selectAndScrollToDate(ymd);

            if (_onDayClickListener != null) {
                _onDayClickListener.onDayClick(ymd);
            }
        }
    }

    /**
     * Selects the day, animates the pager to it and relabels to that day's month. Callers can use
     * it to drive the view from outside.
     */
    public void selectAndScrollToDate(int ymd) {
        _monthCalendar.setSelectedDate(ymd);
        _monthCalendar.scrollTo(ymd, true);
        updateMonthText(YMD.ymdToDate(ymd));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    /**
     * Formats only the month number with Locale.US so the digits match the map keys. For example,
     * a date in October gives "10", and the label becomes "10.Oct".
     */
    void updateMonthText(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM", Locale.US);
        String mounth =  sdf.format(date);
        _monthText.setText(mounth+map.get(mounth));

    }


    /**
     * Receives the tapped day as the same int ymd value the pager reports.
     */
    public interface OnDayClickListener{
        void onDayClick(int ymd);
    }
}
