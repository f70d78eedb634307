package cn.zenrorel.cosmetology.ui.view.report;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.zenrorel.android.core.util.DimenUtils;
import cn.zenrorel.cosmetology.R;
import cn.zenrorel.cosmetology.utils.FormatUtils;
import cn.zenrorel.cosmetology.utils.model.report.CommonDataMto;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * 饼图分布: 标题, 饼图和图例. 项数超过 MAX_SLICES 时, 较小的项合并为"其他", 在下方的第二个饼图里展开.
 */
public class MyPieChart extends LinearLayout {
    /**
     * The main pie shows at most this many slices, the last one being "其他" when items are merged.
     */
    private static final int MAX_SLICES = 5;
    private static final String OTHER = "其他";

    /**
     * Slice colours in order of size; the sub pie goes on after the main pie's colours, so no two
     * legend rows on screen share one until the list wraps.
     */
    private static final int[] COLORS = {
            Color.parseColor("#1c8af7"),
            Color.parseColor("#18dcd6"),
            Color.parseColor("#ffc020"),
            Color.parseColor("#61dafb"),
            Color.parseColor("#435b72"),
            Color.parseColor("#0ab4af"),
            Color.parseColor("#ffd15b"),
            Color.parseColor("#1468bb"),
            Color.parseColor("#1b959d"),
            Color.parseColor("#2e4050"),
    };

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.pieChart)
    PieChart mPieChart;
    @BindView(R.id.tv_sub_title)
    TextView mTvSubTitle;
    @BindView(R.id.sub_pieChart)
    PieChart mSubPieChart;
    @BindView(R.id.ll_sub)
    LinearLayout mLlSub;
    @BindView(R.id.ll_legend)
    LinearLayout llLegend;
    @BindView(R.id.ll_legend2)
    LinearLayout llLegend2;

    private boolean mIsInt;

    public MyPieChart(Context context) {
        this(context, null);
    }

    public MyPieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_my_pie_chart, this);
        ButterKnife.bind(this, this);
        initChart(mPieChart);
        initChart(mSubPieChart);
    }

    /**
     * Slices show percentages; names and values go to the app's own legend rows instead of the
     * chart's legend.
     */
    private void initChart(PieChart chart) {
        chart.setDescription("");
        chart.setUsePercentValues(true);
        chart.setDrawHoleEnabled(true);
        chart.setHoleRadius(50f);
        chart.getLegend().setEnabled(false);
    }

    public void setTitle(String title) {
        mTvTitle.setText(title);
    }

    /**
     * isInt shows values as whole counts, otherwise as amounts with two decimals. The list itself
     * is not changed. For example 7 items: the 4 largest, then "其他" holding the 3 smallest, which
     * the sub pie breaks down.
     */
    public void setData(List<CommonDataMto> data, boolean isInt) {
        mIsInt = isInt;
        List<CommonDataMto> items = new ArrayList<>(data);
        // Largest first
        Collections.sort(items, Collections.reverseOrder());

        List<CommonDataMto> main = items;
        List<CommonDataMto> rest = new ArrayList<>();
        if (items.size() > MAX_SLICES) {
            main = new ArrayList<>(items.subList(0, MAX_SLICES - 1));
            rest = new ArrayList<>(items.subList(MAX_SLICES - 1, items.size()));
            CommonDataMto other = new CommonDataMto();
            other.name = OTHER;
            other.count = sum(rest);
            main.add(other);
        }

        fillChart(mPieChart, llLegend, main, 0);
        if (rest.isEmpty()) {
            mLlSub.setVisibility(GONE);
        } else {
            mLlSub.setVisibility(VISIBLE);
            mTvSubTitle.setText(OTHER);
            fillChart(mSubPieChart, llLegend2, rest, main.size());
        }
    }

    /**
     * Builds one pie and its legend rows; colours start at colorOffset in COLORS.
     */
    private void fillChart(PieChart chart, LinearLayout legend, List<CommonDataMto> items, int colorOffset) {
        double total = sum(items);
        List<PieEntry> entries = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        legend.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            CommonDataMto item = items.get(i);
            int color = COLORS[(colorOffset + i) % COLORS.length];
            entries.add(new PieEntry((float) item.count, item.name));
            colors.add(color);
            legend.addView(buildLegendRow(color, item.name, item.count, total > 0 ? item.count / total : 0));
        }

        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setColors(colors);
        chart.setData(new PieData(dataSet));
        chart.setCenterText(formatValue(total));
        chart.invalidate();
    }

    /**
     * One legend row: colour mark, name, value and share, e.g. "■ 门店A  12  30.00%".
     */
    private View buildLegendRow(int color, String name, double value, double percent) {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        int padding = DimenUtils.dip2px(getContext(), 4);
        row.setPadding(0, padding, 0, padding);

        View mark = new View(getContext());
        int size = DimenUtils.dip2px(getContext(), 10);
        LayoutParams markParams = new LayoutParams(size, size);
        markParams.rightMargin = DimenUtils.dip2px(getContext(), 6);
        mark.setBackgroundColor(color);
        row.addView(mark, markParams);

        row.addView(buildLegendText(name), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        LayoutParams valueParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        valueParams.leftMargin = DimenUtils.dip2px(getContext(), 6);
        row.addView(buildLegendText(formatValue(value)), valueParams);
        TextView percentText = buildLegendText(FormatUtils.formatPercent(percent));
        percentText.setGravity(Gravity.RIGHT);
        row.addView(percentText, new LayoutParams(DimenUtils.dip2px(getContext(), 64), LayoutParams.WRAP_CONTENT));
        return row;
    }

    private TextView buildLegendText(String text) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setTextSize(12);
        textView.setTextColor(Color.parseColor("#333333"));
        textView.setSingleLine();
        return textView;
    }

    private String formatValue(double value) {
        return mIsInt ? String.valueOf(Math.round(value)) : String.format(Locale.getDefault(), "%.2f", value);
    }

    private static double sum(List<CommonDataMto> items) {
        double total = 0;
        for (CommonDataMto item : items) {
            total += item.count;
        }
        return total;
    }
}
