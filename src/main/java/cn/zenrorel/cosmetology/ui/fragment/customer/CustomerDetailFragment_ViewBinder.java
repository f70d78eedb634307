/*
 * Binder factory for CustomerDetailFragment: bind wraps the target, finder and source in a new
 * CustomerDetailFragment_ViewBinding, whose constructor does all the lookups.
 */
package cn.zenrorel.cosmetology.ui.fragment.customer;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class CustomerDetailFragment_ViewBinder implements ViewBinder<CustomerDetailFragment> {
  @Override public Unbinder bind(Finder finder, CustomerDetailFragment target, Object source) {
    return new CustomerDetailFragment_ViewBinding<>(target, finder, source);
  }
}
