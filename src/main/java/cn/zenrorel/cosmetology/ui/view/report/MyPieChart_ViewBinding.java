/*
 * Fills the seven view fields of a MyPieChart from a source view by id and later clears them. The
 * constructor does every lookup at once, so all seven ids must exist in the layout, and unbind
 * undoes the assignments and may run only once.
 */
package cn.zenrorel.cosmetology.ui.view.report;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.zenrorel.cosmetology.R;

import com.github.mikephil.charting.charts.PieChart;

public class MyPieChart_ViewBinding<T extends MyPieChart> implements Unbinder {
  protected T target;

  /**
   * Each lookup is required: the quoted field text is what the library reports if the id is
   * missing or the view has another type.
   */
  public MyPieChart_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mPieChart = finder.findRequiredViewAsType(source, R.id.pieChart, "field 'mPieChart'", PieChart.class);
    target.mTvSubTitle = finder.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'mTvSubTitle'", TextView.class);
    target.mSubPieChart = finder.findRequiredViewAsType(source, R.id.sub_pieChart, "field 'mSubPieChart'", PieChart.class);
    target.mLlSub = finder.findRequiredViewAsType(source, R.id.ll_sub, "field 'mLlSub'", LinearLayout.class);
    target.llLegend = finder.findRequiredViewAsType(source, R.id.ll_legend, "field 'llLegend'", LinearLayout.class);
    target.llLegend2 = finder.findRequiredViewAsType(source, R.id.ll_legend2, "field 'llLegend2'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mPieChart = null;
    target.mTvSubTitle = null;
    target.mSubPieChart = null;
    target.mLlSub = null;
    target.llLegend = null;
    target.llLegend2 = null;

    // With the reference cleared, a second unbind call fails at the check above instead of nulling
    // the fields again.
    this.target = null;
  }
}
