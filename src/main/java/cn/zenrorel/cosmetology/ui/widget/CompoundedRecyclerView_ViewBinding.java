/*
 * Looks up the five child views of CompoundedRecyclerView by id, casts each to its field type and
 * assigns it onto the target. unbind nulls the same fields and drops the target, so calling unbind
 * a second time throws.
 */
package cn.zenrorel.cosmetology.ui.widget;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.zenrorel.cosmetology.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class CompoundedRecyclerView_ViewBinding<T extends CompoundedRecyclerView> implements Unbinder {
  protected T target;

  public CompoundedRecyclerView_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is absent or the view has
    // another type, so the inflated layout must contain all five ids.
    target._recyclerView = finder.findRequiredViewAsType(source, R.id.__recycler_view, "field '_recyclerView'", RecyclerView.class);
    target._swipeRefresh = finder.findRequiredViewAsType(source, R.id.__swipe_refresh, "field '_swipeRefresh'", PtrFrameLayout.class);
    target._progress = finder.findRequiredViewAsType(source, R.id.__progress, "field '_progress'", DelayedProgressBar.class);
    target._errorView = finder.findRequiredViewAsType(source, R.id.__error_view, "field '_errorView'", ErrorView.class);
    target._hoverBar = finder.findRequiredViewAsType(source, R.id.hover_bar, "field '_hoverBar'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target._recyclerView = null;
    target._swipeRefresh = null;
    target._progress = null;
    target._errorView = null;
    target._hoverBar = null;

    this.target = null;
  }
}
