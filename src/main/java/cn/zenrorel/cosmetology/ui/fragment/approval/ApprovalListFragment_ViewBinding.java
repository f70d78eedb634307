/*
 * Assigns ApprovalListFragment's load-more recycler view from source through the Finder; unbind
 * nulls that field and target. The fragment reads the recycler view, its swipe layout and its
 * error view from this field, so it must be bound before onViewCreated goes on.
 */
package cn.zenrorel.cosmetology.ui.fragment.approval;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.zenrorel.cosmetology.R;
import cn.zenrorel.cosmetology.ui.widget.CompoundedLoadRecyclerView;

public class ApprovalListFragment_ViewBinding<T extends ApprovalListFragment> implements Unbinder {
  protected T target;

  public ApprovalListFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target._compoundedRecyclerView = finder.findRequiredViewAsType(source, R.id.list, "field '_compoundedRecyclerView'", CompoundedLoadRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target._compoundedRecyclerView = null;

    this.target = null;
  }
}
