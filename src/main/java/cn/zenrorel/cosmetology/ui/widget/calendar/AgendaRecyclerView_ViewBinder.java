/*
 * Gives ButterKnife a binding object for an AgendaRecyclerView, creating a new
 * AgendaRecyclerView_ViewBinding on each bind call.
 */
package cn.zenrorel.cosmetology.ui.widget.calendar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class  AgendaRecyclerView_ViewBinder implements ViewBinder<AgendaRecyclerView> {
  @Override public Unbinder bind(Finder finder, final AgendaRecyclerView target, Object source) {
    return new AgendaRecyclerView_ViewBinding<>(target, finder, source);
  }
}
