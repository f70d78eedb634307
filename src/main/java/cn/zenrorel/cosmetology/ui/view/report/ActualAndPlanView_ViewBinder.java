/*
 * A ButterKnife factory that creates the ActualAndPlanView_ViewBinding for a given target view and
 * lookup source.
 */
package cn.zenrorel.cosmetology.ui.view.report;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ActualAndPlanView_ViewBinder implements ViewBinder<ActualAndPlanView> {
  @Override
  public Unbinder bind(Finder finder, ActualAndPlanView target, Object source) {
    return new ActualAndPlanView_ViewBinding<>(target, finder, source);
  }
}
