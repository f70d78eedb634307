/*
 * Fills CompoundedLoadRecyclerView's five view fields by id from the source and clears them on
 * unbind. Each lookup is required, so a layout lacking any of the ids fails during binding and the
 * error names the field given in the quoted text.
 */
package cn.zenrorel.cosmetology.ui.widget;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.zenrorel.cosmetology.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class CompoundedLoadRecyclerView_ViewBinding<T extends CompoundedLoadRecyclerView> implements Unbinder {
  protected T target;

  public CompoundedLoadRecyclerView_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target._recyclerView = finder.findRequiredViewAsType(source, R.id.__recycler_view, "field '_recyclerView'", CustomRecyclerView.class);
    target._swipeRefresh = finder.findRequiredViewAsType(source, R.id.__swipe_refresh, "field '_swipeRefresh'", PtrFrameLayout.class);
    target._progress = finder.findRequiredViewAsType(source, R.id.__progress, "field '_progress'", DelayedProgressBar.class);
    target._errorView = finder.findRequiredViewAsType(source, R.id.__error_view, "field '_errorView'", ErrorView.class);
    target._hoverBar = finder.findRequiredViewAsType(source, R.id.hover_bar, "field '_hoverBar'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind reaches this check because the target reference is cleared at the end of the
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target._recyclerView = null;
    target._swipeRefresh = null;
    target._progress = null;
    target._errorView = null;
    target._hoverBar = null;

    this.target = null;
  }
}
