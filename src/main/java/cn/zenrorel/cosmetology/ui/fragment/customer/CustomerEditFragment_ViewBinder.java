/*
 * Binder factory for CustomerEditFragment: bind passes the target, finder and source to a new
 * CustomerEditFragment_ViewBinding and returns it as the caller's Unbinder.
 */
package cn.zenrorel.cosmetology.ui.fragment.customer;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class CustomerEditFragment_ViewBinder implements ViewBinder<CustomerEditFragment> {
  @Override public Unbinder bind(Finder finder, CustomerEditFragment target, Object source) {
    return new CustomerEditFragment_ViewBinding<>(target, finder, source);
  }
}
