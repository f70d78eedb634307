/*
 * Hands ButterKnife a ChooseClinicFragment_ViewBinding for the given fragment, finder and source;
 * the returned Unbinder undoes those bindings.
 */
package cn.zenrorel.cosmetology.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChooseClinicFragment_ViewBinder implements ViewBinder<ChooseClinicFragment> {
  @Override
  public Unbinder bind(Finder finder, ChooseClinicFragment target, Object source) {
    return new ChooseClinicFragment_ViewBinding<>(target, finder, source);
  }
}
