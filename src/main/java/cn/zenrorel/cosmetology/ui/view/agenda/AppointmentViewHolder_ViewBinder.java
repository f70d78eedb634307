/*
 * Used by ButterKnife.bind for AppointmentViewHolder. It delegates to
 * AppointmentViewHolder_ViewBinding, which finds the row's views and acts as the returned
 * Unbinder.
 */
package cn.zenrorel.cosmetology.ui.view.agenda;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AppointmentViewHolder_ViewBinder implements ViewBinder<cn.zenrorel.cosmetology.ui.view.agenda.AppointmentViewHolder> {
  @Override
  public Unbinder bind(Finder finder, cn.zenrorel.cosmetology.ui.view.agenda.AppointmentViewHolder target, Object source) {
    return new AppointmentViewHolder_ViewBinding<>(target, finder, source);
  }
}
