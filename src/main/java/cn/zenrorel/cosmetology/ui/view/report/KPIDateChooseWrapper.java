/*
 * A white scroll view that, once init is called, inflates month/quarter/year tabs, a chart
 * container and a detail view. It then creates a KpiChartView in the container and links it to the
 * detail view. Choosing a tab switches the chart's date category, using the tab's index. The chart
 * exists only after init, so getChartView returns null before that.
 */
package cn.zenrorel.cosmetology.ui.view.report;

import android.content.Context;
import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import cn.zenrorel.cosmetology.R;
import cn.zenrorel.cosmetology.bean.report.DateCategory;

public class KPIDateChooseWrapper extends ScrollView {
    /**
     * Tab titles. Their order must match mDateCategories, because the selected tab's position
     * indexes that array.
     */
    private static String[] mDateCategoryStrings = new String[]{"月", "季", "年"};
    private DateCategory[] mDateCategories = new DateCategory[]{DateCategory.MONTH, DateCategory.QUARTER, DateCategory.YEAR};
    private KpiChartView mChartView;

    public KPIDateChooseWrapper(Context context) {
        super(context);
    }

    public KPIDateChooseWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init() {
        setFillViewport(false);
        setBackgroundColor(Color.WHITE);

        LayoutInflater.from(getContext()).inflate(R.layout.layout_kpi_date_choose_wrapper, this);
        TabLayout dateTab = (TabLayout) findViewById(R.id.date_tabLayout);
        FrameLayout chartContainer = (FrameLayout) findViewById(R.id.fl_chart_container);
        KpiDetailView detailView = (KpiDetailView) findViewById(R.id.ll_detail_container);
        //初始化日期选项卡
        for (String dateCategoryString : mDateCategoryStrings) {
            TabLayout.Tab tab = dateTab.newTab()
                    .setText(dateCategoryString);
            dateTab.addTab(tab);
        }
        // Set after the tabs are added, so the automatic selection of the first tab does not reach
        // mChartView, which is still null at this point.
        dateTab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mChartView.selectDateCategory(mDateCategories[tab.getPosition()]);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Created here rather than in a constructor, so only views on which init was called have a
        // chart.
        mChartView = new KpiChartView(getContext());
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        chartContainer.addView(mChartView, layoutParams);
        mChartView.setDetailView(detailView);
    }

    public KpiChartView getChartView() {
        return mChartView;
    }
}
