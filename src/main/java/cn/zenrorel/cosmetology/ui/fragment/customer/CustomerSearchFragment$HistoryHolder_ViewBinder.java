/*
 * Hands a HistoryHolder and its source to a new HistoryHolder_ViewBinding, which does the view
 * lookup and click wiring. The returned Unbinder undoes that wiring.
 */
package cn.zenrorel.cosmetology.ui.fragment.customer;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CustomerSearchFragment$HistoryHolder_ViewBinder implements ViewBinder<CustomerSearchFragment.HistoryHolder> {
  @Override
  public Unbinder bind(Finder finder, CustomerSearchFragment.HistoryHolder target, Object source) {
    return new CustomerSearchFragment$HistoryHolder_ViewBinding<>(target, finder, source);
  }
}
