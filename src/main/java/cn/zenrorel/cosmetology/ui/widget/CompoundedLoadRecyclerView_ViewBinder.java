/*
 * Hands back a new CompoundedLoadRecyclerView_ViewBinding for the target, which holds the five
 * view fields until unbind clears them.
 */
package cn.zenrorel.cosmetology.ui.widget;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CompoundedLoadRecyclerView_ViewBinder implements ViewBinder<CompoundedLoadRecyclerView> {
  @Override
  public Unbinder bind(Finder finder, CompoundedLoadRecyclerView target, Object source) {
    return new CompoundedLoadRecyclerView_ViewBinding<>(target, finder, source);
  }
}
