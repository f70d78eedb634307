/*
 * Creates the view binding that attaches AppointmentDetailFragment's views and click handlers, and
 * returns it as the Unbinder that later releases them.
 */
package cn.zenrorel.cosmetology.ui.fragment.appointment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AppointmentDetailFragment_ViewBinder implements ViewBinder<AppointmentDetailFragment> {
  @Override
  public Unbinder bind(Finder finder, AppointmentDetailFragment target, Object source) {
    return new AppointmentDetailFragment_ViewBinding<>(target, finder, source);
  }
}
