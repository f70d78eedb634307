/*
 * Supplies three ViewPager pages: income, appointments and new customers. Each page is inflated
 * from one layout that holds a seven-day date row and a line chart. For each page, instantiateItem
 * takes that page's ReportCell array from the map and checks the matching report permission from
 * the Session user. If the user has that permission, updateData plots one amount per day, from six
 * days ago through today, and shows today's amount as the headline number. For the income page,
 * that number is kept in moneyNumber and is either shown or masked by a per-user Session flag that
 * the eye icon toggles.
 */
package cn.zenrorel.cosmetology.ui.view.report;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zenrorel.cosmetology.R;
import cn.zenrorel.cosmetology.bean.report.ReportCell;
import cn.zenrorel.cosmetology.bean.system.ViewPermission;
import cn.zenrorel.cosmetology.ui.fragment.report.ReportMainFragment;
import cn.zenrorel.cosmetology.utils.Session;
import cn.zenrorel.cosmetology.utils.Utils;
import cn.zenrorel.cosmetology.utils.YMD;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Map;

public class ReportViewAdapter extends PagerAdapter {

    /**
     * Keys into the report map for pages 0, 1 and 2.
     */
    public static final String KEY_INCOME = "income";
    public static final String KEY_APPOINTMENT = "appointment";
    public static final String KEY_CUSTOMER = "customer";
    /**
     * Number of days plotted and labelled, ending with today.
     */
    public static final int DATE_COUNT = 7;
    /**
     * Holds the most recently inflated page and is overwritten on every instantiateItem call.
     */
    View _cacheView;
    Context _context;
    private Session _session;
    /**
     * A key missing from this map gives null, which updateData treats as zero for every day.
     */
    private Map<String, ReportCell[]> _reportMap;
    /**
     * Today's income text, written by updateData for page 0 and read when the income page is shown
     * or the eye is tapped.
     */
    private String moneyNumber;

    public ReportViewAdapter(Context context, Map<String, ReportCell[]> reportMap) {
        _context = context;
        _reportMap = reportMap;
        _session = Session.getInstance(_context);
    }

    @Override
    public int getCount() {
        // The page count is fixed, and the positions handled in instantiateItem are 0, 1 and 2.
        return 3;
    }

    @Override
    public boolean isViewFromObject(View v, Object o) {
        // Each page's key object is its own root view, as returned by instantiateItem.
        return v == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Inflated without a parent; it is attached to the pager explicitly a few lines below.
        _cacheView = LayoutInflater.from(_context).inflate(R.layout.layout_report, null);
        LinearLayout layout = (LinearLayout) _cacheView.findViewById(R.id.label_date);
        initDate(layout);
        container.addView(_cacheView);

        final LineChart lineChart = (LineChart) _cacheView.findViewById(R.id.lineChart);
        initReportChat(lineChart);

        TextView icon = (TextView) _cacheView.findViewById(R.id.icon);
        final TextView number = (TextView) _cacheView.findViewById(R.id.number);
        TextView text = (TextView) _cacheView.findViewById(R.id.text);
        final ImageView moneyEye = (ImageView) _cacheView.findViewById(R.id.money_eye);
        ImageView iconImage = (ImageView) _cacheView.findViewById(R.id.icon_image);
        View no_permission = _cacheView.findViewById(R.id.no_permission);

        // Defaults: res 0 means a text icon is shown instead of an image, and without permission
        // the number stays "0".
        ReportCell[] datas = null;
        number.setText("0");
        int res = 0;
        boolean isIncome = false;
        boolean isPermission = false;
        ViewPermission reportPermission = null;
        // Each link of the user chain is checked for null, so a missing user or missing
        // permissions leaves reportPermission null and shows the no-permission overlay.
        if (_session.getUser()!=null && _session.getUser().permissions != null && _session.getUser().permissions.report != null) {
            reportPermission = _session.getUser().permissions.report;
        }
        // The position picks the data key, the label, whether the eye is shown and which
        // permission flag applies.
        if (position == 0) {
            datas = _reportMap.get(KEY_INCOME);
            isIncome = true;
            text.setText("今日实收金额");
            moneyEye.setVisibility(View.VISIBLE);
            if (reportPermission!=null && reportPermission.canViewIncome) {
                no_permission.setVisibility(View.GONE);
                isPermission = true;
            } else {
                no_permission.setVisibility(View.VISIBLE);
            }
        } else if (position == 1) {
            datas = _reportMap.get(KEY_APPOINTMENT);
            res = R.drawable.ic_baobiao_yuyue;
            text.setText("今日预约人次");
            moneyEye.setVisibility(View.GONE);
            if (reportPermission!=null && reportPermission.canViewAppointment) {
                no_permission.setVisibility(View.GONE);
                isPermission = true;
            } else {
                no_permission.setVisibility(View.VISIBLE);
            }
        } else if (position == 2) {
            datas = _reportMap.get(KEY_CUSTOMER);
            res = R.drawable.ic_baobiao_kehu;
            text.setText("今日新增客户");
            moneyEye.setVisibility(View.GONE);
            if (reportPermission!=null && reportPermission.canViewCustomer) {
                no_permission.setVisibility(View.GONE);
                isPermission = true;
            } else {
                no_permission.setVisibility(View.VISIBLE);
            }
        }
        // Tapping the touch area opens the activity built by ReportMainFragment.buildPickIntent,
        // using the clicked view's context.
        if (_cacheView != null) {
            View jump = _cacheView.findViewById(R.id.touch_view);
            jump.setOnClickListener(v -> {
                Context context = v.getContext();
                Intent intent = ReportMainFragment.buildPickIntent(context);
                context.startActivity(intent);
            });
        }
        // Only the income page leaves res at 0, so it shows the TextView icon and hides the image.
        if (res == 0) {
            iconImage.setVisibility(View.INVISIBLE);
            icon.setVisibility(View.VISIBLE);
        } else {
            iconImage.setImageResource(res);
            icon.setVisibility(View.INVISIBLE);
        }
        // Without permission the chart gets no data and the numbers are never computed.
        if (isPermission) {
            updateData(lineChart, datas, number, isIncome, position);
        }
        // This runs after updateData, so on the income page moneyNumber already holds today's
        // converted amount when the flag allows it to be shown.
        if (position == 0) {
            if (_session.getUser() != null && _session.canSeeMoney(_session.getUser().id)) {
                moneyEye.setBackgroundResource(R.drawable.shouye_eye);
                number.setText(moneyNumber);
            } else {
                number.setText("******");
                moneyEye.setBackgroundResource(R.drawable.shouye_biyan);
            }
        }
        // The listener is set on every page, but the eye is visible only on the income page; each
        // tap flips the stored per-user flag and the display together.
        moneyEye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (_session.canSeeMoney(_session.getUser().id)) {
                    number.setText("******");
                    moneyEye.setBackgroundResource(R.drawable.shouye_biyan);
                    _session.setCanSeeMoney(_session.getUser().id, false);
                } else {
                    number.setText(moneyNumber);
                    moneyEye.setBackgroundResource(R.drawable.shouye_eye);
                    _session.setCanSeeMoney(_session.getUser().id, true);
                }
            }
        });
        return _cacheView;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes the pager recreate every page on notifyDataSetChanged, so
        // new map data is redrawn.
        return POSITION_NONE;
    }

    //绘制x轴日期
    void initDate(LinearLayout layout) {
        // Starts six days back, so seven children cover six days ago through today; each child
        // advances the calendar by one day.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -6);
        for (int i = 0; i < layout.getChildCount(); i++) {
            View view = layout.getChildAt(i);
            TextView month = (TextView) view.findViewById(R.id.month);
            TextView day = (TextView) view.findViewById(R.id.date);
            // Calendar.MONTH is zero-based, hence the +1; the view with id date gets "/month" and
            // the view with id month gets the day of the month, for example "4" and "/3" for 4
            // March.
            day.setText("/" + (calendar.get(Calendar.MONTH) + 1));
            month.setText("" + calendar.get(Calendar.DATE));
            calendar.add(Calendar.DATE, 1);
        }

    }

    //初始化图形报表
    void initReportChat(LineChart lineChart) {
        // Strips descriptions and no-data text, disables touch, drag and scale, and hides both
        // y-axes and their grid lines, so only the line and the x-axis remain.
        lineChart.setDescription("");
        lineChart.setNoDataTextDescription("");
        lineChart.setNoDataText("");
        lineChart.setTouchEnabled(false);
        lineChart.setDragEnabled(false);
        lineChart.setScaleEnabled(false);
        lineChart.setPinchZoom(true);
        lineChart.setDrawBorders(false);
        lineChart.getAxisLeft().setDrawGridLines(false);
        lineChart.getAxisRight().setDrawGridLines(false);
        lineChart.getAxisLeft().setEnabled(false);
        lineChart.getAxisRight().setEnabled(false);
        lineChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        // Replaces the default x-axis drawing with CustomerXAxisRenderer, which uses the chart's
        // viewport and its left-axis transformer.
        CustomerXAxisRenderer customerXAxisRenderer = new CustomerXAxisRenderer(_context, lineChart.getViewPortHandler(), lineChart.getXAxis(), lineChart.getTransformer(YAxis.AxisDependency.LEFT));

        lineChart.setXAxisRenderer(customerXAxisRenderer);
        lineChart.getLegend().setEnabled(false);
    }

    /**
     * Builds seven entries where x = i is the day i days after six days ago, so x 0 is six days
     * ago and x 6 is today, matching the date labels from initDate.
     */
    private void updateData(LineChart lineChart, ReportCell[] datas, TextView number, boolean isIncome, int postion) {
        ArrayList<Entry> values = new ArrayList<Entry>();
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -6);
        for (int i = 0; i < DATE_COUNT; i++) {
            Entry entry;
            int amount = 0;
            if (datas != null)
                for (ReportCell cell : datas) {
                    // A cell belongs to the day when YMD.ymd of its timestamp equals that of the
                    // calendar day; if several cells match, the last one in the array wins, and a
                    // day with no match stays 0.
                    if (YMD.ymd(cell.dateTimestemp) == YMD.ymd(calendar)) {
                        amount = cell.getAmount();
                    }
                }

            // i = 6 is today: on the income page the amount is stored through
            // Utils.conversionPrice for later display rather than written directly.
            if (i == DATE_COUNT - 1 && postion==0) {
                moneyNumber = "" + (isIncome ? Utils.conversionPrice(amount) : amount);
            }

            // On the other pages today's count goes straight into the headline number.
            if (postion != 0 && i == DATE_COUNT-1 ) {
                number.setText("" + amount);
            }

            entry = new Entry(i, amount);
            values.add(entry);
            calendar.add(Calendar.DATE, 1);
        }

        // If the chart already has a data set, only its values are replaced and both the data and
        // the chart are notified; otherwise a new styled data set is created.
        if (lineChart.getData() != null && lineChart.getData().getDataSetCount() > 0) {
            LineDataSet set1 = (LineDataSet) lineChart.getData().getDataSetByIndex(0);
            set1.setValues(values);
            lineChart.getData().notifyDataChanged();
            lineChart.notifyDataSetChanged();
        } else {
            LineDataSet set1;
            set1 = new LineDataSet(values, "");
            //设置线条的颜色
            set1.setColor(_context.getResources().getColor(R.color.color_report_line));
            //设置线宽
            set1.setLineWidth(1f);
            //设置是否充满
            set1.setDrawFilled(true);
            //设置线的模式，例如：直线，曲线
            set1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
            //Entry的顶部是否显示值。
            set1.setDrawValues(false);
            // On API level 18 and above the area under the line is filled with the report_fed
            // drawable; below that a solid black fill colour is used instead.
            if (com.github.mikephil.charting.utils.Utils.getSDKInt() >= 18) {
                Drawable drawable = ContextCompat.getDrawable(_context, R.drawable.report_fed);
                set1.setFillDrawable(drawable);
            } else {
                set1.setFillColor(Color.BLACK);
            }

            ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
            dataSets.add(set1); // add the datasets
            // Circles are drawn only for the data set at index size - 2; with the single data set
            // here that index is -1, so the line is drawn without circles.
            for (int i = 0; i < dataSets.size(); i++) {
                LineDataSet lineDataSet = (LineDataSet) dataSets.get(i);
                if (i == dataSets.size() - 2) {
                    lineDataSet.setDrawCircles(true);
                } else {
                    lineDataSet.setDrawCircles(false);
                }
            }
            LineData data = new LineData(dataSets);
            lineChart.setData(data);
        }
        // Forces a redraw after either path.
        lineChart.invalidate();
    }


}
