/*
 * Creates AppointmentEditFragment's view binding for ButterKnife and returns it as the Unbinder
 * that later clears those bindings.
 */
package cn.zenrorel.cosmetology.ui.fragment.appointment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AppointmentEditFragment_ViewBinder implements ViewBinder<AppointmentEditFragment> {
  @Override
  public Unbinder bind(Finder finder, AppointmentEditFragment target, Object source) {
    return new AppointmentEditFragment_ViewBinding<>(target, finder, source);
  }
}
