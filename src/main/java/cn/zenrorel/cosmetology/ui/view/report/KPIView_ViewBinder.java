/*
 * ButterKnife entry point that binds a KPIView by creating a KPIView_ViewBinding, which is also
 * the returned Unbinder.
 */
package cn.zenrorel.cosmetology.ui.view.report;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class KPIView_ViewBinder implements ViewBinder<KPIView> {
  @Override public Unbinder bind(Finder finder, KPIView target, Object source) {
    return new KPIView_ViewBinding<>(target, finder, source);
  }
}
