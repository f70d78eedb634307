/*
 * Finds the search view and the CompoundedLoadRecyclerView with id list in source, both required,
 * and stores them on the fragment. unbind nulls both fields and the target, so the fragment holds
 * no views afterwards, and a second unbind call throws.
 */
package cn.zenrorel.cosmetology.ui.fragment.customer;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.zenrorel.cosmetology.R;
import cn.zenrorel.cosmetology.ui.widget.CompoundedLoadRecyclerView;

public class CustomerBindListFragment_ViewBinding<T extends CustomerBindListFragment> implements Unbinder {
  protected T target;

  public CustomerBindListFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target._textSearch = finder.findRequiredView(source, R.id.text_search, "field '_textSearch'");
    target._compoundedRecyclerView = finder.findRequiredViewAsType(source, R.id.list, "field '_compoundedRecyclerView'", CompoundedLoadRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target._textSearch = null;
    target._compoundedRecyclerView = null;

    this.target = null;
  }
}
