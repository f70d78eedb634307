/*
 * Gives ButterKnife the binder for CustomerAppAndVisitFragment.ItemHolder: bind returns a new
 * ItemHolder ViewBinding, which fills the holder's row views and can later clear them.
 */
package cn.zenrorel.cosmetology.ui.fragment.customer;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CustomerAppAndVisitFragment$ItemHolder_ViewBinder implements ViewBinder<CustomerAppAndVisitFragment.ItemHolder> {
  @Override public Unbinder bind(Finder finder, CustomerAppAndVisitFragment.ItemHolder target,
      Object source) {
    return new CustomerAppAndVisitFragment$ItemHolder_ViewBinding<>(target, finder, source);
  }
}
