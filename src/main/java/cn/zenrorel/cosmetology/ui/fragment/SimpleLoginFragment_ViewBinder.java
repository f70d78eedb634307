/*
 * Creates a SimpleLoginFragment_ViewBinding for a target and a source; the returned Unbinder is
 * what later clears those bindings.
 */
package cn.zenrorel.cosmetology.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SimpleLoginFragment_ViewBinder implements ViewBinder<SimpleLoginFragment> {
  @Override
  public Unbinder bind(Finder finder, SimpleLoginFragment target, Object source) {
    return new SimpleLoginFragment_ViewBinding<>(target, finder, source);
  }
}
