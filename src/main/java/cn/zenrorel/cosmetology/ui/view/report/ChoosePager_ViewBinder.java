/*
 * A ButterKnife factory that creates the ChoosePager_ViewBinding for a given target view and
 * lookup source.
 */
package cn.zenrorel.cosmetology.ui.view.report;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChoosePager_ViewBinder implements ViewBinder<ChoosePager> {
  @Override
  public Unbinder bind(Finder finder, ChoosePager target, Object source) {
    return new ChoosePager_ViewBinding<>(target, finder, source);
  }
}
