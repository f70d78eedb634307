/*
 * A vertical layout showing a progress bar with actual and planned money texts, bound by
 * ButterKnife from layout_kpi_view.
 */
package cn.zenrorel.cosmetology.ui.view.report;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.zenrorel.cosmetology.R;

public class KPIView extends LinearLayout {

    @BindView(R.id.progress)
    public RoundProgressBarWidthNumber mProgress;
    @BindView(R.id.tv_actual_money)
    public TextView mTvActualMoney;
    @BindView(R.id.tv_plan_money)
    public TextView mTvPlanMoney;


    /**
     * This constructor neither inflates nor binds, so all three fields stay null when the view
     * comes from XML.
     */
    public KPIView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KPIView(Context context) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.layout_kpi_view, this);
        ButterKnife.bind(this, this);
    }
}
