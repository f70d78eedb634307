/*
 * Connects ButterKnife to DoctorHolder: bind builds a ViewBinding that fills the holder's view
 * fields from source, and returns it as the Unbinder that later clears them.
 */
package cn.zenrorel.cosmetology.ui.fragment.appointment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChooseDoctorFragment$DoctorHolder_ViewBinder implements ViewBinder<ChooseDoctorFragment.DoctorHolder> {
  @Override
  public Unbinder bind(Finder finder, ChooseDoctorFragment.DoctorHolder target, Object source) {
    return new ChooseDoctorFragment$DoctorHolder_ViewBinding<>(target, finder, source);
  }
}
