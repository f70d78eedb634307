/*
 * Base FrameLayout for report detail panels that turns one entry of a keyed report data map into
 * pie-chart slices and shows or hides the chart to match.
 */
package cn.zenrorel.cosmetology.ui.view.report;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import cn.zenrorel.cosmetology.bean.report.ReportData;
import cn.zenrorel.cosmetology.utils.model.report.CommonDataMto;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ReportDetailBaseView extends FrameLayout {
    public ReportDetailBaseView(Context context) {
        super(context);
    }

    public ReportDetailBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReportDetailBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns true only when the chart was filled and made visible. A missing key, empty content
     * or only non-positive values hide the chart and return false, so callers can decide whether
     * to show a no-data view.
     */
    public boolean setPieData(MyPieChart pieChart, final Map<String, ReportData.DataContent> dataContentMap, String name, String type, boolean div, boolean isInt) {
        pieChart.setTitle(name);
        ReportData.DataContent dataContent = dataContentMap.get(type);
        List<CommonDataMto> commonDataMtoList = new ArrayList<>();
        if (dataContent != null && !dataContent.content.isEmpty()) {
            for (ReportData.DataValue dataValue : dataContent.content) {
                if (dataValue.value > 0) {
                    CommonDataMto mto = new CommonDataMto();
                    mto.name = dataValue.name;
                    // With div set and an integer-typed value such as 12345, integer division
                    // gives 123 and the remainder 45 becomes 0.45, so the slice counts 123.45.
                    mto.count = !div ? dataValue.value : dataValue.value / 100 + (dataValue.value % 100 / 100.0);
                    commonDataMtoList.add(mto);
                }
            }
            if (!commonDataMtoList.isEmpty()) {
                pieChart.setData(commonDataMtoList, isInt);
                pieChart.setVisibility(VISIBLE);
                return true;
            } else {
                pieChart.setVisibility(GONE);
            }
        } else {
            pieChart.setVisibility(GONE);
        }
        return false;
    }
}
