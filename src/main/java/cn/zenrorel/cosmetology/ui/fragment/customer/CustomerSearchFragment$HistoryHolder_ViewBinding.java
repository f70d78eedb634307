/*
 * Finds the name text view and the divider line inside a history row and stores them in the
 * holder. Debounced clicks on the name are routed to onItemClicked. unbind clears these references
 * and the listener, and calling unbind a second time throws.
 */
package cn.zenrorel.cosmetology.ui.fragment.customer;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.zenrorel.cosmetology.R;

public class CustomerSearchFragment$HistoryHolder_ViewBinding<T extends CustomerSearchFragment.HistoryHolder> implements Unbinder {
  protected T target;

  /**
   * Keeps the clicked name view so unbind can still detach its listener after target._name has
   * been nulled.
   */
  private View view2131493262;

  public CustomerSearchFragment$HistoryHolder_ViewBinding(final T target, Finder finder,
      Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.name, "field '_name' and method 'onItemClicked'");
    target._name = finder.castView(view, R.id.name, "field '_name'", TextView.class);
    view2131493262 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClicked();
      }
    });
    target._line = finder.findRequiredView(source, R.id.line, "field '_line'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target._name = null;
    target._line = null;

    view2131493262.setOnClickListener(null);
    view2131493262 = null;

    this.target = null;
  }
}
