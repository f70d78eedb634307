/*
 * Sets the fragment's recycler view field from the list id in source and sets it to null on
 * unbind, so the fragment holds no view reference afterwards.
 */
package cn.zenrorel.cosmetology.ui.fragment.scrm;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.zenrorel.cosmetology.R;
import cn.zenrorel.cosmetology.ui.widget.CompoundedRecyclerView;

public class ImConversationListFragment_ViewBinding<T extends ImConversationListFragment> implements Unbinder {
  protected T target;

  public ImConversationListFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target._compoundedRecyclerView = finder.findRequiredViewAsType(source, R.id.list, "field '_compoundedRecyclerView'", CompoundedRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target._compoundedRecyclerView = null;

    // Clearing target makes any later unbind call throw instead of running twice.
    this.target = null;
  }
}
