/*
 * Lets the user pick a report period by day, by week or by month, then hides itself and reports
 * the choice. After inflation, init stacks a RecyclerView above a CustomMonthView and fills two
 * label adapters: one with months from January to yesterday's month, one with Monday-to-Sunday
 * weeks from January 1 to the week holding yesterday. setMode decides which of the two views shows
 * and which adapter the list uses. Day clicks arrive through onDayClick and list clicks through
 * Holder.onClick, and both pass mode, date and label to the registered OnDayClickListener.
 */
package cn.zenrorel.cosmetology.ui.widget.calendar;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zenrorel.cosmetology.R;
import cn.zenrorel.cosmetology.utils.Tools;
import cn.zenrorel.cosmetology.utils.YMD;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class ReportCalendarView extends LinearLayout implements CustomMonthView.OnDayClickListener, BaseCalendarPager.OnRangeChangeListener {

    public static final int MODE_DAY = 0x00;
    public static final int MODE_WEEK = 0x01;
    public static final int MODE_MONTH = 0x02;

    /**
     * Indexed by Calendar.MONTH, which counts from 0, so months[0] is January.
     */
    public static final String[] months = {"一月", "二月", "三月", "四月", "五月", "六月", "七月", "八月", "九月", "十月", "十一月", "十二月"};
    public static final String[] numbers = {"一", "二", "三", "四", "五", "六", "七"};
    public static final String[] weeks = {"日", "一", "二", "三", "四", "五", "六"};

    CustomMonthView _customMonthView;
    Adapter _monthAdapter;
    Adapter _weekAdapter;

    /**
     * Start of the month last chosen in the month list; setMonth writes it and Holder.onClick
     * hands its time to the listener.
     */
    private Calendar _calendar = Calendar.getInstance();
    private ArrayList<TextView> _daylist = new ArrayList<>();

    private OnDayClickListener _onDayClickListener;

    private RecyclerView _recyclerView;
    TextView _monthText;
    private int _mode = MODE_DAY;
    /**
     * Shared M月d日 pattern: initWeek and getDayOfWeek build labels with it, onDayClick formats the
     * clicked day, and Holder.onClick parses a week label's first date back with it, so all of
     * them depend on the same pattern.
     */
    SimpleDateFormat format = new SimpleDateFormat("M月d日");
    /**
     * Chosen month as a 1-based number; it stays 0 until a month is picked, so onBind highlights
     * no row because no position equals -1.
     */
    private int _moth;
    /**
     * Row index of the highlighted week; initWeek sets it to the last week.
     */
    private int _week;

    public ReportCalendarView(Context context) {
        super(context);
    }

    public ReportCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReportCalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnDayClickListener(OnDayClickListener onDayClickListener) {

        this._onDayClickListener = onDayClickListener;
    }

    /**
     * init runs only here, so setMode, setDay and the adapters need the view to have been inflated
     * first.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        init();
    }

    void init() {

        setOrientation(VERTICAL);

        _recyclerView = new RecyclerView(getContext());
        _recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(_recyclerView, params);
        _customMonthView = new CustomMonthView(getContext());
        addView(_customMonthView);

        _customMonthView.setOnDayClickListener(this);

        // Adapters start empty; initWeek and initMonth fill them before setMode attaches either
        // one.
        _monthAdapter = new Adapter(new String[]{});
        _weekAdapter = new Adapter(new String[]{});


        initWeek();
        initMonth();

    }

    /**
     * month is a 0-based list position; _calendar moves to the first of that month at 00:00:00 in
     * its current year, and _moth keeps month + 1 for onBind, so position 2 gives March and _moth
     * 3.
     */
    public void setMonth(int month) {
        _calendar.set(_calendar.get(Calendar.YEAR), month, 1, 0, 0, 0);
        _moth = month + 1;
    }

    public void setWeek(int week) {

        this._week = week;
    }

    public void setDay(int day) {
        selectAndScrollToDate(day);
    }

    /**
     * MODE_DAY shows the month grid and hides the list; the other two modes swap the list's
     * adapter and show the list instead. Any other value changes only _mode.
     */
    public void setMode(int mode) {
        _mode = mode;
        if (_mode == MODE_DAY) {
            _recyclerView.setVisibility(GONE);
            _customMonthView.setVisibility(View.VISIBLE);

        } else if (_mode == MODE_WEEK) {
            _recyclerView.setAdapter(_weekAdapter);
            _customMonthView.setVisibility(View.GONE);
            _recyclerView.setVisibility(View.VISIBLE);
        } else if (_mode == MODE_MONTH) {
            _recyclerView.setAdapter(_monthAdapter);
            _customMonthView.setVisibility(GONE);
            _recyclerView.setVisibility(View.VISIBLE);
        }
    }

    void initMonth() {

        ArrayList<String> data = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        // Counts up to yesterday's month, not today's: on March 1 yesterday is February 28, so
        // only 一月 and 二月 are listed.
        calendar.add(Calendar.DATE, -1);
        for (int i = 0; i < calendar.get(Calendar.MONTH) + 1; i++) {
            data.add(months[i]);
        }
        _monthAdapter.setData(data.toArray(new String[data.size()]));
    }

    void initWeek() {
        // Weeks run Monday to Sunday, and the first one is the part-week from January 1 to its
        // Sunday.
        Calendar tempCalendar = Calendar.getInstance();
        int firstDay = 0;
        tempCalendar.set(tempCalendar.get(Calendar.YEAR), 0, 1, 0, 0, 0);
        tempCalendar.setFirstDayOfWeek(Calendar.MONDAY);
        firstDay = tempCalendar.get(Calendar.DAY_OF_WEEK);
        Calendar nowCalendar = Calendar.getInstance();
        nowCalendar.add(Calendar.DATE, -1);

        int totalday = nowCalendar.get(Calendar.DAY_OF_YEAR);
        int firstWeekDay;

        // firstWeekDay is the length of that first week. Calendar numbers Sunday 1 to Saturday 7,
        // so a Wednesday start (4) gives 9 - 4 = 5 days, Wednesday to Sunday, while a Sunday start
        // keeps 1, a one-day week.
        if (firstDay != Calendar.SUNDAY) {
            firstWeekDay = 9 - firstDay;
        } else {
            firstWeekDay = firstDay;
        }
        int totalWeek = (totalday - firstWeekDay) / 7;

        // Days left after the first week: whole weeks, plus one partial week, plus the first week.
        // With a 5-day first week and yesterday on day 20: 15 / 7 = 2, remainder 1, so 2 + 1 + 1 =
        // 4 weeks. With no days left, only the first week is listed.
        if ((totalday - firstWeekDay) > 0) {
            boolean mod = (totalday - firstWeekDay) % 7 == 0;
            totalWeek = totalWeek + (mod ? 0 : 1) + 1;
        } else {
            totalWeek = 1;
        }

        String[] data = new String[totalWeek];
        for (int i = 0; i < totalWeek; i++) {
            String beigin;
            String end;
            // The first entry runs from January 1 to firstWeekDay - 1 days later; each later entry
            // steps one day to Monday and six more to Sunday, so with a Wednesday start the labels
            // read 1月1日 - 1月5日(第1周), then 1月6日 - 1月12日(第2周).
            if (i == 0) {
                beigin = format.format(tempCalendar.getTime());
                tempCalendar.add(Calendar.DATE, firstWeekDay - 1);
                end = format.format(tempCalendar.getTime());

            } else {
                tempCalendar.add(Calendar.DATE, 1);
                beigin = format.format(tempCalendar.getTime());
                tempCalendar.add(Calendar.DATE, 6);
                end = format.format(tempCalendar.getTime());
            }

            data[i] = beigin;
            if (!TextUtils.isEmpty(end)) {
                data[i] += " - " + end;
            }
            data[i] += "(第" + (i + 1) + "周)";
        }

        // Preselects the last week, the one holding yesterday.
        this._week = totalWeek - 1;
        _weekAdapter.setData(data);
    }

    void updateMonthText(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月");
        _monthText.setText(format.format(date));

    }


    /**
     * Rebuilds the same week sequence as initWeek and returns the label of the first week whose
     * closing day, turned into a value by YMD.ymd, is not less than ymd. A date before January 1
     * gets the first week's label, and a date past the last listed week gets an empty string.
     */
    public String getDayOfWeek(int ymd) {

        Calendar tempCalendar = Calendar.getInstance();
        tempCalendar.setFirstDayOfWeek(Calendar.MONDAY);
        int firstDay = 1;
        tempCalendar.set(tempCalendar.get(Calendar.YEAR), 0, 1, 0, 0, 0);
        firstDay = tempCalendar.get(Calendar.DAY_OF_WEEK);
        Calendar nowCalendar = Calendar.getInstance();
        nowCalendar.add(Calendar.DATE, -1);
        nowCalendar.setFirstDayOfWeek(Calendar.MONDAY);
        int totalday = nowCalendar.get(Calendar.DAY_OF_YEAR);
        int firstWeekDay = 0;

        if (firstDay != Calendar.SUNDAY) {
            firstWeekDay = 9 - firstDay;
        } else {
            firstWeekDay = firstDay;
        }
        int totalWeek = (totalday - firstWeekDay) / 7;
        if ((totalday - firstWeekDay) > 0) {
            boolean mod = (totalday - firstWeekDay) % 7 == 0;
            totalWeek = totalWeek + (mod ? 0 : 1) + 1;
        } else {
            totalWeek = 1;
        }

        for (int i = 0; i < totalWeek; i++) {
            String beigin;
            String end;
            if (i == 0) {
                beigin = format.format(tempCalendar.getTime());
                tempCalendar.add(Calendar.DATE, firstWeekDay - 1);
                end = format.format(tempCalendar.getTime());

            } else {
                tempCalendar.add(Calendar.DATE, 1);
                beigin = format.format(tempCalendar.getTime());
                tempCalendar.add(Calendar.DATE, 6);
                end = format.format(tempCalendar.getTime());
            }
            if (ymd > YMD.ymd(tempCalendar)) {
                continue;
            } else {
                String result = beigin;
                if (!TextUtils.isEmpty(end)) {
                    result += " - " + end;
                }
                result += "(第" + (i + 1) + "周)";
                return result;
            }

        }
        return "";
    }

    void selectAndScrollToDate(int ymd) {

        _customMonthView.selectAndScrollToDate(ymd);
    }


    /**
     * Returns the name of ymd's month without looking at its year.
     */
    public String getDayOfMonth(int ymd) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(YMD.ymdToDate(ymd));
        return months[calendar.get(Calendar.MONTH)];
    }

    @Override
    public void onRangeChanged(BaseCalendarPager view, int firstDayOfRange, boolean byUser) {

        // Only range changes made by the user refresh the month caption, which shows the first day
        // of the new range.
        if (byUser) {
            Date date = YMD.ymdToDate(firstDayOfRange);
            updateMonthText(date);
        }
    }

    @Override
    public void onDayClick(int ymd) {

        Calendar calendar = Calendar.getInstance();
        // Builds the clicked day at 00:00:00 and reports it with the current mode and its M月d日
        // label; the month grid then marks that day and the whole picker hides.
        calendar.set(YMD.year(ymd), YMD.month(ymd), YMD.day(ymd), 0, 0, 0);
        if (_onDayClickListener != null) {
            _onDayClickListener.onDayClick(_mode, calendar.getTime(), format.format(calendar.getTime()));
        }
        selectAndScrollToDate(ymd);
        setVisibility(View.GONE);
    }

    /**
     * One list row; it keeps the label and position it was last bound to, because onClick works
     * from them.
     */
    class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView text;
        String _day = "";
        int _postion;

        public Holder(View itemView) {
            super(itemView);
            text = (TextView) itemView;
            itemView.setOnClickListener(this);
        }

        void onBind(String name, int postion) {
            text.setText(name);
            _day = name;
            _postion = postion;
            // The chosen row is drawn white on blue and every other row blue on white; in MODE_DAY
            // the colors are left unchanged.
            if (_mode == MODE_MONTH) {
                if (_postion == _moth - 1) {
                    itemView.setBackgroundColor(getResources().getColor(R.color.main_blue));
                    text.setTextColor(getResources().getColor(R.color.main_white));
                } else {
                    itemView.setBackgroundColor(getResources().getColor(R.color.main_white));
                    text.setTextColor(getResources().getColor(R.color.main_blue));
                }
            } else if (_mode == MODE_WEEK) {
                if (_postion == _week) {
                    itemView.setBackgroundColor(getResources().getColor(R.color.main_blue));
                    text.setTextColor(getResources().getColor(R.color.main_white));
                } else {
                    itemView.setBackgroundColor(getResources().getColor(R.color.main_white));
                    text.setTextColor(getResources().getColor(R.color.main_blue));
                }
            }
        }

        @Override
        public void onClick(View v) {
            // A month click stores the month and reports its first day with the month name, then
            // rebinds all rows so the highlight moves.
            if (_mode == MODE_MONTH) {
                setMonth(_postion);
                if (_onDayClickListener != null) {

                    _onDayClickListener.onDayClick(_mode, _calendar.getTime(), _day);
                }
                _monthAdapter.notifyDataSetChanged();
            } else if (_mode == MODE_WEEK) {
                setWeek(_postion);
                if (_onDayClickListener != null) {
                    // Labels look like 1月6日 - 1月12日(第2周), so the part before the first " - " is
                    // the week's first day. Parsing M月d日 yields only a month and day, so they are
                    // placed in the current year at 00:00:00; a label that fails to parse is
                    // logged and no callback is made.
                    String[] strs = _day.split(" - ");
                    Calendar calendar = Calendar.getInstance();
                    Calendar temp = Calendar.getInstance();
                    if (strs.length > 0) {
                        try {
                            temp.setTime(format.parse(strs[0]));
                            calendar.set(calendar.get(Calendar.YEAR), temp.get(Calendar.MONTH), temp.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
                            _onDayClickListener.onDayClick(_mode, calendar.getTime(), _day);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                }
                _weekAdapter.notifyDataSetChanged();
            }
            // Every list click hides the picker, whether or not a listener is set.
            setVisibility(GONE);
        }
    }

    /**
     * Shows an array of labels; setData only swaps the array, so a change made after the adapter
     * is attached needs notifyDataSetChanged before it appears.
     */
    class Adapter extends RecyclerView.Adapter<Holder> {

        String[] _data;

        Adapter(String[] data) {
            _data = data;
        }

        public void setData(String[] data) {

            this._data = data;
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each row is a centred, full-width TextView with 10 dp padding above and below and 14
            // sp text; onBind recolours it later.
            TextView view = new TextView(getContext());
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(params);
            view.setPadding(0, Tools.dip2px(getContext(), 10), 0, Tools.dip2px(getContext(), 10));
            view.setTextSize(14);
            view.setGravity(Gravity.CENTER);
            view.setTextColor(getResources().getColor(R.color.colorAccent));
            view.setBackgroundColor(getResources().getColor(R.color.main_white));
            return new Holder(view);
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            holder.onBind(_data[position], position);
        }

        @Override
        public int getItemCount() {
            return _data.length;
        }
    }

    /**
     * date is the clicked day in MODE_DAY, the first of the month in MODE_MONTH, or the week's
     * first day in MODE_WEEK; text is the label shown for that choice.
     */
    public interface OnDayClickListener {

        void onDayClick(int mode, Date date, String text);
    }
}
