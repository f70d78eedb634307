/*
 * Binds the list view of CustomerFollowUpFragment by id into its _compoundedRecyclerView field,
 * throwing if the view is missing, and clears that field on unbind.
 */
package cn.zenrorel.cosmetology.ui.fragment.customer;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.zenrorel.cosmetology.R;
import cn.zenrorel.cosmetology.ui.widget.CompoundedRecyclerView;

public class CustomerFollowUpFragment_ViewBinding<T extends CustomerFollowUpFragment> implements Unbinder {
  protected T target;

  public CustomerFollowUpFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target._compoundedRecyclerView = finder.findRequiredViewAsType(source, R.id.list, "field '_compoundedRecyclerView'", CompoundedRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Because this.target is cleared below, a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target._compoundedRecyclerView = null;

    this.target = null;
  }
}
