/*
 * Finds the fragment's list view and search view by id, stores the list in the fragment, and sends
 * search clicks to onTextSearchClick through a debouncing listener. unbind sets the field to null
 * and removes the listener. It works only once: a second call throws, because target is already
 * cleared.
 */
package cn.zenrorel.cosmetology.ui.fragment.main;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.zenrorel.cosmetology.R;
import cn.zenrorel.cosmetology.ui.widget.CompoundedLoadRecyclerView;

public class CustomerFragment_ViewBinding<T extends CustomerFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove its click listener.
   */
  private View textSearchView;

  public CustomerFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target._compoundedRecyclerView = finder.findRequiredViewAsType(source, R.id.list, "field '_compoundedRecyclerView'", CompoundedLoadRecyclerView.class);
    view = finder.findRequiredView(source, R.id.text_search, "method 'onTextSearchClick'");
    textSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextSearchClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target._compoundedRecyclerView = null;

    textSearchView.setOnClickListener(null);
    textSearchView = null;

    this.target = null;
  }
}
