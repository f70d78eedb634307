package cn.zenrorel.cosmetology.ui.view.report;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import cn.zenrorel.cosmetology.bean.report.KpiEntry;

/**
 * KPI 选中项的详情: 现金和执行各一个实际/目标完成度, 并排显示
 */
public class KpiDetailView extends LinearLayout {

    private ActualAndPlanView mCashView;
    private ActualAndPlanView mExecutionView;

    public KpiDetailView(Context context) {
        this(context, null);
    }

    public KpiDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Same order as the chart's marker: y1 is cash, y2 is execution.
        mCashView = new ActualAndPlanView(context, "现金");
        mExecutionView = new ActualAndPlanView(context, "执行");
        addView(mCashView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(mExecutionView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    /**
     * Shows the entry selected in the chart. Amounts are in hundredths, as ActualAndPlanView
     * expects.
     */
    public void setEntry(KpiEntry entry) {
        mCashView.set(entry.y1, entry.y1Plan);
        mExecutionView.set(entry.y2, entry.y2Plan);
    }
}
