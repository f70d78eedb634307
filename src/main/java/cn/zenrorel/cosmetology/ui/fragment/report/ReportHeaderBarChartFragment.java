/*
 * Abstract fragment that shows a horizontal strip of bars above a content view supplied by the
 * subclass, one bar per day, week, month, quarter or year going back from today. onViewCreated
 * reads the period type, builds the period list newest first through initData and its helpers, and
 * sets up a RecyclerView whose adapter pads both ends with spacers, so entry i sits at position i
 * + 1. When scrolling stops, or 100 ms after setup, the bar nearest the screen centre is scrolled
 * to the middle, selected and passed to onTitleBarPositionChange. resetBarData later sums report
 * values into each period and keeps the largest total for scaling the bars.
 */
package cn.zenrorel.cosmetology.ui.fragment.report;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.zenrorel.cosmetology.R;
import cn.zenrorel.cosmetology.bean.report.ReportData;
import cn.zenrorel.cosmetology.mvp.presenter.BasePresenter;
import cn.zenrorel.cosmetology.ui.SimpleFragmentX;
import cn.zenrorel.cosmetology.ui.widget.VariableHeightView;
import cn.zenrorel.cosmetology.utils.Tools;
import cn.zenrorel.cosmetology.utils.Utils;
import cn.zenrorel.cosmetology.utils.YMD;

import icepick.State;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/***
 * 带有头部柱状图的页面基类
 */
public abstract class ReportHeaderBarChartFragment<P extends BasePresenter, T> extends SimpleFragmentX<P, T> {


    /**
     * Horizontal strip of bars, looked up and set up in onViewCreated; it stays null until then.
     */
    RecyclerView _headerBarChat;
    FrameLayout _reportContent;
    /**
     * 柱状图中的时间段
     */
    private List<ChartEntry> _chartEntries = new ArrayList<>();

    /**
     * Display width in pixels; half of it is the centre line used to find, centre and pad the
     * bars.
     */
    int _screenWidth;

    //头部柱状图中,每一项的类型
    public static final String TYPE_DAY = "day";
    public static final String TYPE_WEEK = "week";
    public static final String TYPE_MONTH = "month";

    public static final String TYPE_SEASON = "season";
    public static final String TYPE_YEAR = "year";

    public static final String FRAGMENT_TYPE = "fragment_type";


    //当前选中的位置
    int _selectedPos = 1;
    //最大值
    @State int _maxCount;
    /**
     * Holds one of the TYPE_ constants and decides how initData splits time and how resetBarData
     * parses ids; any other value leaves the bar list empty.
     */
    @State String _fragmentType;

    /**
     * With _endTime, bounds the bars as YMD.ymd values: _endTime is today and _startTime falls in
     * the oldest period.
     */
    @State int _startTime;
    @State int _endTime;
    /**
     * Granularity set by initData: day for day and week, month for month and season, year for
     * year.
     */
    @State String _interval;

    /**
     * Weeks in ascending order, last year's then this year's; initWeek reads them backwards so the
     * bar list stays newest first.
     */
    List<Data> _datasWeeks = new ArrayList<>();

    /**
     * addContentView runs here, before onViewCreated has set the period type, the bars or the
     * dates, so the content view cannot rely on them yet.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        long startTime = System.currentTimeMillis();
        View v = inflater.inflate(R.layout.fragment_report_header_bar_chart, null);

        _reportContent = (FrameLayout) v.findViewById(R.id.report_content);
        _reportContent.addView(addContentView());


        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must be set before initData, which branches on it.
        _fragmentType = Utils.getArgumentString(this, FRAGMENT_TYPE,TYPE_DAY);

        _headerBarChat = (RecyclerView) view.findViewById(R.id.header_bar_chat);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        _screenWidth = wm.getDefaultDisplay().getWidth();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Reverse layout puts position 0 at the right, so the newest entry appears at the right
        // end with older ones to its left.
        layoutManager.setReverseLayout(true);
        _headerBarChat.setLayoutManager(layoutManager);
        _headerBarChat.setAdapter(new BarChartAdapter());

        _headerBarChat.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Runs only once scrolling stops; the smooth scroll that checkSelected starts ends
                // on the same centred item, so the selection stays as is.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                    View child = findNearestViewItem(recyclerView);
                    if (child != null) {
                        checkSelected(child);
                    }
                }
            }
        });
        initData();
        // The delay lets the first layout finish so that visible positions exist; then the bar at
        // the centre is scrolled to the middle and selected.
        _headerBarChat.postDelayed(() -> {
            View child = findNearestViewItem(_headerBarChat);
            if (child != null) {
                checkSelected(child);
            }
        }, 100);
    }

    /**
     * Starts midway through the fully visible range, e.g. positions 3 to 7 give 5, and steps until
     * a view spans the screen centre. A view left of the centre means the target lies to its
     * right, which under reverse layout is a lower position, hence the decrement. Returns null
     * once a stepped position has no laid-out view.
     */
    private View findNearestViewItem(RecyclerView recyclerView) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int firstPos = layoutManager.findFirstCompletelyVisibleItemPosition();
        int lastPos = layoutManager.findLastCompletelyVisibleItemPosition();
        int centerPos = (firstPos + lastPos) / 2;
        View view = null;
        do {
            view = layoutManager.findViewByPosition(centerPos);
            if (view == null) break;
            if (view.getRight() >= _screenWidth / 2 && view.getLeft() < _screenWidth / 2) {
                break;
            }
            if (view.getRight() < _screenWidth / 2) {
                centerPos--;
            } else {
                centerPos++;
            }
        } while (true);
        return view;
    }

    /**
     * 初始化时间数据
     */
    private void initData() {
        // Clearing first lets a repeat call rebuild the list rather than append to it.
        _chartEntries.clear();
        Calendar calendar = Calendar.getInstance();

        // _endTime is today; each branch walks backwards from here, so entry 0 is always the
        // current period.
        _endTime = YMD.ymd(calendar);
        if (TextUtils.equals(TYPE_DAY, _fragmentType)) {
            _interval = TYPE_DAY;
            // 365 single-day bars from today back; the empty title hides the year row, and the day
            // of month becomes the label with '/month/year' as the sub-label.
            for (int i = 0; i < 365; i++) {
                ChartEntry chartEntry = new ChartEntry();
                String year = String.valueOf(calendar.get(Calendar.YEAR));
                String month = String.valueOf(calendar.get(Calendar.MONTH) + 1);
                String day = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
                chartEntry.title = "";
                chartEntry.label = day;
                chartEntry.subLabel = "/" + month + "/" + year;

                chartEntry.ymdStart =  YMD.ymd(calendar);
                chartEntry.ymdEnd = YMD.ymd(calendar);

                // -1 marks a bar with no data yet; onBind treats it as 0 until resetBarData fills
                // real totals.
                chartEntry.valueCount = -1;
                _chartEntries.add(chartEntry);
                _startTime = YMD.ymd(calendar);

                calendar.add(Calendar.DAY_OF_MONTH, -1);
            }
        } else if (TextUtils.equals(TYPE_WEEK, _fragmentType)) {
            _interval = TYPE_DAY;
            initWeek();
        } else if (TextUtils.equals(TYPE_MONTH, _fragmentType)) {
            _interval = TYPE_MONTH;
            // 24 month bars; each spans day 1 to the last day of its month, worked out on a copy
            // so the stepping calendar keeps its day.
            for (int i = 0; i < 24; i++) {
                ChartEntry chartEntry = new ChartEntry();
                chartEntry.valueCount = -1;
                String month = String.valueOf(calendar.get(Calendar.MONTH) + 1);
                chartEntry.label = month + "月";

                Calendar calendar1 = Calendar.getInstance();
                calendar1.setTime(calendar.getTime());
                calendar1.set(Calendar.DAY_OF_MONTH, 1);


                chartEntry.ymdStart = YMD.ymd(calendar1);
                calendar1.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
                chartEntry.ymdEnd = YMD.ymd(calendar1);

                _startTime = YMD.ymd(calendar);

                // Calendar.add clamps the day when the earlier month is shorter, e.g. day 31
                // becomes 30, so the calendar always moves exactly one month.
                calendar.add(Calendar.MONTH, -1);
                _chartEntries.add(chartEntry);
            }
        } else if (TextUtils.equals(TYPE_SEASON, _fragmentType)) {
            _interval = TYPE_MONTH;
            initSeason();
        } else if (TextUtils.equals(TYPE_YEAR, _fragmentType)) {
            _interval = TYPE_YEAR;
            // Ten year bars: the first runs from January 1 to today, then the calendar steps to
            // December 31 of the year before, so every later bar covers a whole year.
            for (int i = 0; i < 10; i++) {
                ChartEntry chartEntry = new ChartEntry();
                chartEntry.valueCount = -1;
                String year = String.valueOf(calendar.get(Calendar.YEAR));
                chartEntry.label = year + "年";


                chartEntry.ymdEnd = YMD.ymd(calendar);
                calendar.set(calendar.get(Calendar.YEAR), 0, 1);
                chartEntry.ymdStart = YMD.ymd(calendar);
                _startTime = YMD.ymd(calendar);
                calendar.add(Calendar.DAY_OF_MONTH, -1);
                _chartEntries.add(chartEntry);
            }
        }
    }

    /**
     * 初始化季数据
     */
    void initSeason() {
        // Eight quarters back from the current one: month / 3 + 1 gives the quarter and (month +
        // 1) % 3 the place in it, 1 for its first month, 2 for the second and 0 for the third.
        Calendar calendar = Calendar.getInstance();
        for (int i = 0; i < 8; i++) {
            int month = calendar.get(Calendar.MONTH);
            int mod = (month + 1) % 3;
            month = month / 3 + 1;
            ChartEntry chartEntry = new ChartEntry();
            chartEntry.label = "Q" + month;
            chartEntry.valueCount = -1;
            Calendar calendar1 = Calendar.getInstance();
            calendar1.setTime(calendar.getTime());
            calendar1.set(Calendar.DAY_OF_MONTH, calendar1.getActualMaximum(Calendar.DAY_OF_MONTH));
            chartEntry.ymdEnd = YMD.ymd(calendar1);

            // Example: month index 4 (May) gives Q2 and mod 2, so the start moves back 1 to April
            // 1 while the end stays May 31; the current quarter ends with this month.
            if (mod == 0) {
                calendar1.add(Calendar.MONTH, -2);
            } else
                calendar1.add(Calendar.MONTH, -mod + 1);
            calendar1.set(Calendar.DAY_OF_MONTH, 1);
            chartEntry.ymdStart = YMD.ymd(calendar1);

            if (i == 7) {
                _startTime = chartEntry.ymdStart;
            }

            _chartEntries.add(chartEntry);
            // Stepping back by mod, or by 3, lands on the last month of the previous quarter, so
            // every later pass has mod 0 and spans a full quarter.
            if (mod == 0) {
                calendar.add(Calendar.MONTH, -3);
            } else
                calendar.add(Calendar.MONTH, -mod);
        }
    }

    /**
     * 初始化周数据
     */
    void initWeek() {
        //上一年的所有周
        Calendar calendar_endLastYear = Calendar.getInstance();
        // calendar_endLastYear is January 1 of last year at 00:00 and is the range start.
        // calendar_lastYear ends up on the last day of that December.
        _datasWeeks.clear();
        calendar_endLastYear.add(Calendar.YEAR, -1);
        calendar_endLastYear.set(calendar_endLastYear.get(Calendar.YEAR), 0, 1, 0, 0, 0);
        calendar_endLastYear.setFirstDayOfWeek(Calendar.MONDAY);

        Calendar calendar_lastYear = Calendar.getInstance();
        calendar_lastYear.add(Calendar.YEAR, -1);
        calendar_lastYear.set(calendar_lastYear.get(Calendar.YEAR), 11, 1, 0, 0, 0);
        calendar_lastYear.set(Calendar.DAY_OF_MONTH, calendar_lastYear.getActualMaximum(Calendar.DAY_OF_MONTH));
        // getWeeks moves its start calendar forward while it works, so each range is given its own
        // start Calendar.
        _datasWeeks.addAll(Arrays.asList(getWeeks(calendar_endLastYear, calendar_lastYear)));
        //第一周开始-->现在
        Calendar calendar_beginYear = Calendar.getInstance();
        calendar_beginYear.set(calendar_beginYear.get(Calendar.YEAR), 0, 1, 0, 0, 0);
        calendar_beginYear.setFirstDayOfWeek(Calendar.MONDAY);
        // The second range runs from January 1 of this year to now, so the newest week ends today.
        Calendar calendar_end = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("M/d");
        _datasWeeks.addAll(Arrays.asList(getWeeks(calendar_beginYear, calendar_end)));
        //生成ChartEntry
        for (int i = _datasWeeks.size() - 1; i >= 0; i--) {
            Data data = _datasWeeks.get(i);
            ChartEntry chartEntry = new ChartEntry();
            chartEntry.valueCount = -1;
            chartEntry.subLabel = data.name;
            chartEntry.ymdStart = YMD.ymd(data.timeStart);
            chartEntry.ymdEnd = YMD.ymd(data.timeEnd);
            _chartEntries.add(chartEntry);
        }

        _startTime = _chartEntries.get(_chartEntries.size() - 1).ymdStart;


    }

    /**
     * @return 获取区间所有的周数据
     */
    Data[] getWeeks(Calendar start, Calendar end) {
        SimpleDateFormat sdf = new SimpleDateFormat("M/d");
        // The arithmetic treats start as day 1 of the year and counts to end's DAY_OF_YEAR, so
        // start must be January 1 and end must fall in the same year, as both callers arrange.
        int firstDay = start.get(Calendar.DAY_OF_WEEK);
        int totalday = end.get(Calendar.DAY_OF_YEAR);
        int weekFirstDay = firstDay;
        if (firstDay != Calendar.SUNDAY) {
            // weekFirstDay is the day number of the first Sunday, counting start as day 1: a
            // Monday start (2) gives 7, a Saturday start (7) gives 2, and a Sunday start gives 1.
            weekFirstDay = Calendar.SATURDAY + 2 - firstDay;
        }

        int weekCount = 0;
        // The count is the opening week, plus the full weeks, plus a trailing partial week.
        // Example: weekFirstDay 5 and an end on day 20 give 15 / 7 = 2, the remainder adds 1, and
        // the opening week adds 1, for 4 weeks: days 1-5, 6-12, 13-19 and 20. With no days left
        // after it, only the opening week is produced, ending on its Sunday.
        if (totalday - weekFirstDay > 0) {
            weekCount = (totalday - weekFirstDay) / 7 + (((totalday - weekFirstDay) % 7 == 0) ? 0 : 1) + 1;
        } else {
            weekCount = 1;
        }

        Data[] datas = new Data[weekCount];
        // Each pass moves start: the opening week ends on the first Sunday, middle weeks step 1
        // day and then 6, from Monday to Sunday, and the last week runs from the next Monday to
        // end.
        for (int i = 0; i < weekCount; i++) {
            datas[i] = new Data();
            String beginStr;
            String endStr = "";
            if (i == 0) {
                datas[i].timeStart = start.getTimeInMillis();
                beginStr = sdf.format(start.getTime());
                start.add(Calendar.DAY_OF_MONTH, weekFirstDay - 1);
                endStr = sdf.format(start.getTime());
                datas[i].timeEnd = start.getTimeInMillis();
            } else if (i == weekCount - 1) {
                start.add(Calendar.DAY_OF_MONTH, 1);
                datas[i].timeStart = start.getTimeInMillis();
                beginStr = sdf.format(start.getTime());
                endStr = sdf.format(end.getTime());
                datas[i].timeEnd = end.getTimeInMillis();
            } else {
                start.add(Calendar.DAY_OF_MONTH, 1);
                datas[i].timeStart = start.getTimeInMillis();
                beginStr = sdf.format(start.getTime());

                start.add(Calendar.DAY_OF_MONTH, 6);

                endStr = sdf.format(start.getTime());
                datas[i].timeEnd = start.getTimeInMillis();

            }
            datas[i].name = beginStr;
            if (!TextUtils.isEmpty(endStr)) {
                datas[i].name += "-" + endStr;
            }

        }
        return datas;
    }

    //周期
    public static class Data {
        public long timeStart;
        public long timeEnd;
        public String name;
    }

    /**
     * Fills every bar off the main thread. A bar's value is the sum of the values whose parsed id
     * falls in ymdStart..ymdEnd inclusive, or, with isAddOffset, the largest value + offset among
     * them. A null list gives every bar 0.
     */
    public void resetBarData(List<ReportData.DataValue> dataValues, boolean isAddOffset) {
        // 统计数据
        Observable.just("").subscribeOn(Schedulers.io()).map(res -> {

                    float[] values = new float[_chartEntries.size()];

                    // Ids use the period's format: yyyy-MM-dd for day and week, yyyy-MM for month
                    // and season, yyyy for year. A month id parses to day 1 and a year id to
                    // January 1, both inside the matching bar; an id that fails to parse is logged
                    // and skipped.
                    SimpleDateFormat sdf = null;
                    if (TextUtils.equals(TYPE_DAY, _fragmentType)) {
                        sdf = new SimpleDateFormat("yyyy-MM-dd");
                    } else if (TextUtils.equals(TYPE_WEEK, _fragmentType)) {
                        sdf = new SimpleDateFormat("yyyy-MM-dd");
                    } else if (TextUtils.equals(TYPE_MONTH, _fragmentType)) {
                        sdf = new SimpleDateFormat("yyyy-MM");
                    } else if (TextUtils.equals(TYPE_SEASON, _fragmentType)) {
                        sdf = new SimpleDateFormat("yyyy-MM");
                    } else if (TextUtils.equals(TYPE_YEAR, _fragmentType)) {
                        sdf = new SimpleDateFormat("yyyy");
                    }
                    for (int i = 0; i < _chartEntries.size(); i++) {
                        ChartEntry chartEntry = _chartEntries.get(i);
                        float valueCount = 0;
                        long maxValue = 0;
                        if (dataValues == null) {
                            continue;
                        }
                        for (ReportData.DataValue d : dataValues) {

                            if (!TextUtils.isEmpty(d.id)) {
                                try {
                                    int ymd = YMD.ymd(sdf.parse(d.id));
                                    if (ymd >= chartEntry.ymdStart && ymd <= chartEntry.ymdEnd) {
                                        valueCount += d.value;
                                        long mixValue = d.value + d.offset;
                                        // maxValue starts at 0, so a bar whose value + offset sums
                                        // are all negative gets 0.
                                        maxValue = maxValue < mixValue ? mixValue : maxValue;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                        }
                        if (isAddOffset) {
                            valueCount = maxValue;
                        }
                        values[i] = valueCount;

                    }
                    return values;
                }).cache().observeOn(AndroidSchedulers.mainThread()).subscribe(res -> {
                    // Reset first so a smaller data set can lower the scale; the int cast drops
                    // any fraction of the largest total.
                    _maxCount = 0;
                    for (int i = 0; i < res.length; i++) {
                        _chartEntries.get(i).valueCount = res[i];
                        if (_maxCount < res[i]) {
                            _maxCount = (int) res[i];
                        }
                    }
                    // When the fragment is not resumed, the entries still change but the list and
                    // title are not refreshed; _selectedPos - 1 turns the position into an entry
                    // index.
                    if (isResumed()) {
                        _headerBarChat.getAdapter().notifyDataSetChanged();
                        onTitleBarPositionChange(_chartEntries.get(_selectedPos - 1));
                    }

                }
        );
    }

    /**
     * 检测子项是否选中
     */
    private void checkSelected(View child) {

        //移动到中间
        _headerBarChat.smoothScrollBy(child.getLeft() + Tools.dip2px(getContext(), 61) / 2 - _screenWidth / 2, 0);

        // The smooth scroll above runs on every call, so tapping the selected bar still recentres
        // it: with 61 dp at 180 px on a 1080 px screen, a child at left 400 scrolls by 400 + 90 -
        // 540 = -50. Only a new position past the leading spacer changes the selection.
        if (_selectedPos != _headerBarChat.getChildAdapterPosition(child)) {

            int postion = _headerBarChat.getChildAdapterPosition(child);
            if (postion > 0) {
                _selectedPos = postion;
                onTitleBarPositionChange(_chartEntries.get(_selectedPos - 1));
                _headerBarChat.getAdapter().notifyDataSetChanged();
            }
        }
    }

    /**
     * 初始化内容界面
     */
    protected void reset() {

    }

    /**
     * @return 获取主要显示内容的view
     */
    protected abstract View addContentView();


    /**
     * Pads the entries with a spacer at each end so the outer bars can reach the centre: there are
     * entries + 2 items, with type 1 at positions 1 to size.
     */
    private class BarChartAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder;

            if (viewType == 1)
                holder = new ItemViewHoler(parent);
            else {
                View v = new View(parent.getContext());
                // Each spacer is (screen width - 54 dp) / 2 wide and as tall as the list; it is
                // never bound.
                v.setLayoutParams(new RecyclerView.LayoutParams(((_screenWidth - Tools.dip2px(getContext(), 54)) / 2), ViewGroup.LayoutParams.MATCH_PARENT));
                holder = new RecyclerView.ViewHolder(v) {
                };
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            if (getItemViewType(position) == 1) {
                ((ItemViewHoler) holder).onBind(position, _chartEntries.get(position - 1), _maxCount);

            }
        }

        @Override
        public int getItemCount() {
            return _chartEntries.size() + 2;
        }

        @Override
        public int getItemViewType(int position) {
            return position > 0 && position < _chartEntries.size() + 1 ? 1 : 0;
        }
    }

    /**
     * 显示的每一项的实体类
     */
    public static class ChartEntry {
        /**
         * 第一行文字
         */
        public String title;
        /**
         * 第二行文字
         */
        public String label;
        /**
         * 第三行文字
         */
        public String subLabel;

        public float valueCount;
        public float maxCount;


        /**
         * Inclusive period bounds in YMD.ymd form; resetBarData compares parsed ids against both
         * ends.
         */
        public int ymdStart;
        public int ymdEnd;
    }

    class ItemViewHoler extends RecyclerView.ViewHolder {
        int _postion;

        @BindView(R.id.chart_bar)
        VariableHeightView _barChat;
        @BindView(R.id.tv_year)
        TextView _tvYear;
        @BindView(R.id.tv_day)
        TextView _tvday;
        @BindView(R.id.tv_month)
        TextView _tvMonth;


        int _color;

        public ItemViewHoler(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bar_chart, null));
            ButterKnife.bind(this, itemView);
            // A tap goes through checkSelected, which centres the bar and selects it.
            itemView.setOnClickListener(v -> checkSelected(v));

        }

        void onBind(int p, ChartEntry chartEntry, int maxCount) {
            _postion = p;

            if (_postion == _selectedPos) {
                _barChat.setSelected(true);
            } else {
                _barChat.setSelected(false);
            }

            // Height is the value as a share of maxCount, e.g. 30 of 120 gives 0.25 and a 25
            // percent bar; negative values, the -1 placeholder included, count as 0.
            float perent = 0f;
            if (maxCount != 0) {
                perent = (chartEntry.valueCount > 0 ? chartEntry.valueCount : 0) / maxCount;
            }

            if (perent < 0) {
                _barChat.showEmpty(true);
            } else {
                _barChat.showEmpty(false);
            }
            if (perent >= 0 && perent <= 1)
                _barChat.setPercentHeight(100 * (perent));

            // Each row shows only when its text is non-empty, so day bars hide the year row and
            // week bars show only the date range.
            if (!TextUtils.isEmpty(chartEntry.title)) {
                _tvYear.setText(chartEntry.title);
                _tvYear.setVisibility(View.VISIBLE);
            } else {
                _tvYear.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(chartEntry.label)) {
                _tvday.setText(chartEntry.label);
                _tvday.setVisibility(View.VISIBLE);
            } else {
                _tvday.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(chartEntry.subLabel)) {
                _tvMonth.setText(chartEntry.subLabel);
                _tvMonth.setVisibility(View.VISIBLE);
            } else {
                _tvMonth.setVisibility(View.GONE);
            }

        }


    }

    /**
     * 设置标题栏的详细内容
     */
    protected abstract void onTitleBarPositionChange(ChartEntry chartEntry);


}
