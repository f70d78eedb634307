/*
 * ButterKnife binder factory for the load-more footer holder of CustomRecyclerView; bind returns
 * the binding that fills and later clears its three views.
 */
package cn.zenrorel.cosmetology.ui.widget;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CustomRecyclerView$LoadHolder_ViewBinder implements ViewBinder<CustomRecyclerView.LoadHolder> {
  @Override
  public Unbinder bind(final Finder finder, final CustomRecyclerView.LoadHolder target,
      Object source) {
    return new CustomRecyclerView$LoadHolder_ViewBinding<>(target, finder, source);
  }
}
