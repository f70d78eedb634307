/*
 * A titled row that compares an actual amount with a planned amount, given in hundredths. It shows
 * both as money and fills a percentage bar. Only the title constructor inflates the layout and
 * binds the fields. set() therefore needs a view built that way.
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
import cn.zenrorel.cosmetology.utils.FormatUtils;

public class ActualAndPlanView extends LinearLayout {


    @BindView(R.id.percent_progress)
    ProgressWidthPercent mPercentProgress;
    @BindView(R.id.tv_actual)
    TextView mTvActual;
    @BindView(R.id.tv_plan)
    TextView mTvPlan;

    public ActualAndPlanView(Context context) {
        super(context);
    }

    public ActualAndPlanView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ActualAndPlanView(Context context, String title) {
        super(context);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.layout_actual_and_plan_view, this);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(title);
        ButterKnife.bind(this, this);
    }

    /**
     * Both amounts are divided by 100 for display, so 12345 shows as 123.45. A plan of 0 switches
     * the bar to its special state and avoids dividing by zero. Otherwise a negative actual is
     * raised to 0. The ratio is not capped, so actual 5000 against plan 20000 gives 25.0, and
     * actual 30000 gives 150.0.
     */
    public void set(long actual, long plan) {
        mTvActual.setText(FormatUtils.formatMoney(actual / 100.0D, 14, 20, 14));
        mTvPlan.setText(FormatUtils.formatMoney(plan / 100.0D, 14, 20, 14));
        if (plan == 0) {
            mPercentProgress.setSpecial();
        } else {
            if (actual < 0) {
                actual = 0;
            }
            mPercentProgress.setProgress(actual * 100f / plan);
        }
    }
}
