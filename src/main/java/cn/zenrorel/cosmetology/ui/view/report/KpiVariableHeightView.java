/*
 * Adds nothing to VariableHeightView, and both constructors only pass through, so a layout can
 * name this class and get the same behaviour.
 */
package cn.zenrorel.cosmetology.ui.view.report;

import android.content.Context;
import android.util.AttributeSet;

import cn.zenrorel.cosmetology.ui.widget.VariableHeightView;

/**
 * KPI 柱状图的柱子, 与报表头部的 VariableHeightView 相同
 */
public class KpiVariableHeightView extends VariableHeightView {

    public KpiVariableHeightView(Context context) {
        super(context);
    }

    public KpiVariableHeightView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
