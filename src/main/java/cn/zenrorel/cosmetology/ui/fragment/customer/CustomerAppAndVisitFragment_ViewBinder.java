/*
 * Gives ButterKnife the binder for CustomerAppAndVisitFragment: bind builds a
 * CustomerAppAndVisitFragment_ViewBinding for the target, finder and source.
 */
package cn.zenrorel.cosmetology.ui.fragment.customer;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CustomerAppAndVisitFragment_ViewBinder implements ViewBinder<CustomerAppAndVisitFragment> {
  @Override public Unbinder bind(Finder finder, CustomerAppAndVisitFragment target, Object source) {
    return new CustomerAppAndVisitFragment_ViewBinding<>(target, finder, source);
  }
}
