/*
 * Finds the CompoundedLoadRecyclerView under R.id.list and assigns it to the fragment's field.
 * unbind sets that field and the kept target to null, so a second unbind throws
 * IllegalStateException.
 */
package cn.zenrorel.cosmetology.ui.fragment.followup;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.zenrorel.cosmetology.R;
import cn.zenrorel.cosmetology.ui.widget.CompoundedLoadRecyclerView;

public class FollowUpListFragment_ViewBinding<T extends FollowUpListFragment> implements Unbinder {
  protected T target;

  public FollowUpListFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target._compoundedLoadRecyclerView = finder.findRequiredViewAsType(source, R.id.list, "field '_compoundedLoadRecyclerView'", CompoundedLoadRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target._compoundedLoadRecyclerView = null;

    this.target = null;
  }
}
