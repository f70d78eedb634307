/*
 * Used by ButterKnife.bind for ChooseClinicPager. It passes the target and view source to
 * ChooseClinicPager_ViewBinding, which does the lookups and serves as the returned Unbinder.
 */
package cn.zenrorel.cosmetology.ui.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChooseClinicPager_ViewBinder implements ViewBinder<cn.zenrorel.cosmetology.ui.view.ChooseClinicPager> {
  @Override
  public Unbinder bind(Finder finder, cn.zenrorel.cosmetology.ui.view.ChooseClinicPager target, Object source) {
    return new ChooseClinicPager_ViewBinding<>(target, finder, source);
  }
}
