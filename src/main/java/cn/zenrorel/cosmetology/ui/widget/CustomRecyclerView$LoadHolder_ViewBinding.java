/*
 * Fills the footer holder's views from its item layout by id and clears them on unbind. _loadWrap
 * and _progress are taken as plain Views and _loadingStatus as a TextView; a second unbind throws.
 */
package cn.zenrorel.cosmetology.ui.widget;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.zenrorel.cosmetology.R;

public class CustomRecyclerView$LoadHolder_ViewBinding<T extends CustomRecyclerView.LoadHolder> implements Unbinder {
  protected T target;

  public CustomRecyclerView$LoadHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if its id is absent from the inflated footer layout.
    target._loadWrap = finder.findRequiredView(source, R.id.loading_wrap, "field '_loadWrap'");
    target._progress = finder.findRequiredView(source, R.id.progress, "field '_progress'");
    target._loadingStatus = finder.findRequiredViewAsType(source, R.id.loading_status, "field '_loadingStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target._loadWrap = null;
    target._progress = null;
    target._loadingStatus = null;

    this.target = null;
  }
}
