/*
 * ButterKnife binder factory for CompoundedRecyclerView: bind builds the binding that fills the
 * view fields and returns it as the Unbinder that clears them.
 */
package cn.zenrorel.cosmetology.ui.widget;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CompoundedRecyclerView_ViewBinder implements ViewBinder<CompoundedRecyclerView> {
  @Override
  public Unbinder bind(final Finder finder, final CompoundedRecyclerView target, Object source) {
    return new CompoundedRecyclerView_ViewBinding<>(target, finder, source);
  }
}
