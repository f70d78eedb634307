/*
 * Gives ButterKnife a SettingFragment_ViewBinding for the given target, finder and source, which
 * binds SettingFragment's annotated views.
 */
package cn.zenrorel.cosmetology.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SettingFragment_ViewBinder implements ViewBinder<SettingFragment> {
  @Override
  public Unbinder bind(Finder finder, SettingFragment target, Object source) {
    return new SettingFragment_ViewBinding<>(target, finder, source);
  }
}
