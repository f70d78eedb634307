/*
 * Implements ViewBinder for AppointmentViewFragment by creating its binding; the returned Unbinder
 * is what undoes those bindings later.
 */
package cn.zenrorel.cosmetology.ui.fragment.appointment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AppointmentViewFragment_ViewBinder implements ViewBinder<AppointmentViewFragment> {
  @Override
  public Unbinder bind(Finder finder, AppointmentViewFragment target, Object source) {
    return new AppointmentViewFragment_ViewBinding<>(target, finder, source);
  }
}
