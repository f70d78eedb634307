/*
 * Stores the required CompoundedRecyclerView with id list into the fragment's field when
 * constructed; unbind nulls that field and its own target, and a second unbind throws because
 * target is already null.
 */
package cn.zenrorel.cosmetology.ui.fragment.customer;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.zenrorel.cosmetology.R;
import cn.zenrorel.cosmetology.ui.widget.CompoundedRecyclerView;

public class CustomerAppAndVisitFragment_ViewBinding<T extends CustomerAppAndVisitFragment> implements Unbinder {
  protected T target;

  public CustomerAppAndVisitFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target._compoundedRecyclerView = finder.findRequiredViewAsType(source, R.id.list, "field '_compoundedRecyclerView'", CompoundedRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target._compoundedRecyclerView = null;

    this.target = null;
  }
}
