/*
 * Sets the item holder's four view fields from its layout on construction and nulls them on
 * unbind; the binding keeps its holder only until then, so a second unbind fails.
 */
package cn.zenrorel.cosmetology.ui.fragment.report;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.zenrorel.cosmetology.R;
import cn.zenrorel.cosmetology.ui.widget.VariableHeightView;

public class ReportHeaderBarChartFragment$ItemViewHoler_ViewBinding<T extends ReportHeaderBarChartFragment.ItemViewHoler> implements Unbinder {
  protected T target;

  public ReportHeaderBarChartFragment$ItemViewHoler_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of another class fails with the quoted
    // field name instead of leaving null.
    target._barChat = finder.findRequiredViewAsType(source, R.id.chart_bar, "field '_barChat'", VariableHeightView.class);
    target._tvYear = finder.findRequiredViewAsType(source, R.id.tv_year, "field '_tvYear'", TextView.class);
    target._tvday = finder.findRequiredViewAsType(source, R.id.tv_day, "field '_tvday'", TextView.class);
    target._tvMonth = finder.findRequiredViewAsType(source, R.id.tv_month, "field '_tvMonth'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target._barChat = null;
    target._tvYear = null;
    target._tvday = null;
    target._tvMonth = null;

    this.target = null;
  }
}
