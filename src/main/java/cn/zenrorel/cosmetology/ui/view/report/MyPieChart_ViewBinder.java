package cn.zenrorel.cosmetology.ui.view.report;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Creates the binding that fills the chart's titles, both pies and the legend containers.
 */
public final class MyPieChart_ViewBinder implements ViewBinder<MyPieChart> {
  @Override
  public Unbinder bind(Finder finder, MyPieChart target, Object source) {
    return new MyPieChart_ViewBinding<>(target, finder, source);
  }
}
