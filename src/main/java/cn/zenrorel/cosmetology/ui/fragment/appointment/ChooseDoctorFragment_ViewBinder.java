/*
 * Connects ButterKnife to ChooseDoctorFragment: bind returns a ChooseDoctorFragment_ViewBinding
 * built from target, finder and source as the fragment's Unbinder.
 */
package cn.zenrorel.cosmetology.ui.fragment.appointment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChooseDoctorFragment_ViewBinder implements ViewBinder<ChooseDoctorFragment> {
  @Override
  public Unbinder bind(Finder finder, ChooseDoctorFragment target, Object source) {
    return new ChooseDoctorFragment_ViewBinding<>(target, finder, source);
  }
}
