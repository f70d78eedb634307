/*
 * Fills an AgendaRecyclerView's two view fields by resource id when constructed and clears them on
 * unbind. Both views must exist in the source, since each lookup uses findRequiredViewAsType.
 */
package cn.zenrorel.cosmetology.ui.widget.calendar;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.zenrorel.cosmetology.R;

public class AgendaRecyclerView_ViewBinding<T extends AgendaRecyclerView> implements Unbinder {
  protected T target;

  public AgendaRecyclerView_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target._recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field '_recyclerView'", RecyclerView.class);
    target._noMessage = finder.findRequiredViewAsType(source, R.id.no_message, "field '_noMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first unbind set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target._recyclerView = null;
    target._noMessage = null;

    this.target = null;
  }
}
