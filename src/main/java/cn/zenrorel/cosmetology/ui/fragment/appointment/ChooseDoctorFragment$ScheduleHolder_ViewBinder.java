/*
 * Connects ButterKnife to ScheduleHolder: bind builds a ViewBinding that fills the holder's view
 * fields from source, and returns it as the Unbinder that later clears them.
 */
package cn.zenrorel.cosmetology.ui.fragment.appointment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChooseDoctorFragment$ScheduleHolder_ViewBinder implements ViewBinder<ChooseDoctorFragment.ScheduleHolder> {
  @Override
  public Unbinder bind(Finder finder, ChooseDoctorFragment.ScheduleHolder target, Object source) {
    return new ChooseDoctorFragment$ScheduleHolder_ViewBinding<>(target, finder, source);
  }
}
