/*
 * Fills the fragment's @BindView fields from the source; the Finder throws if a required view is
 * missing. Debounced clicks on the clear button go to clearSearch and clicks on the cancel view go
 * to cancelSearch. unbind nulls those fields, detaches both listeners and drops the target, so a
 * second call throws.
 */
package cn.zenrorel.cosmetology.ui.fragment.customer;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.zenrorel.cosmetology.R;
import cn.zenrorel.cosmetology.ui.widget.CompoundedRecyclerView;

public class CustomerSearchFragment_ViewBinding<T extends CustomerSearchFragment> implements Unbinder {
  protected T target;

  /**
   * Clear-button view, kept so unbind can remove its listener.
   */
  private View view2131493132;

  /**
   * Cancel view. The fragment has no field for it, so this is the only reference unbind can use to
   * detach its listener.
   */
  private View view2131493133;

  public CustomerSearchFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target._historyList = finder.findRequiredViewAsType(source, R.id.history_list, "field '_historyList'", RecyclerView.class);
    target._title = finder.findRequiredView(source, R.id.search_title, "field '_title'");
    target._search_name = finder.findRequiredViewAsType(source, R.id.search_name, "field '_search_name'", EditText.class);
    target._compoundedRecyclerView = finder.findRequiredViewAsType(source, R.id.detail_list, "field '_compoundedRecyclerView'", CompoundedRecyclerView.class);
    // The clear button is both a field and a click target, so it is found once and then cast
    // separately.
    view = finder.findRequiredView(source, R.id.clear_search, "field '_clear_search' and method 'clearSearch'");
    target._clear_search = finder.castView(view, R.id.clear_search, "field '_clear_search'", ImageView.class);
    view2131493132 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearSearch();
      }
    });
    view = finder.findRequiredView(source, R.id.cancel, "method 'cancelSearch'");
    view2131493133 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelSearch();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target._historyList = null;
    target._title = null;
    target._search_name = null;
    target._compoundedRecyclerView = null;
    target._clear_search = null;

    view2131493132.setOnClickListener(null);
    view2131493132 = null;
    view2131493133.setOnClickListener(null);
    view2131493133 = null;

    this.target = null;
  }
}
