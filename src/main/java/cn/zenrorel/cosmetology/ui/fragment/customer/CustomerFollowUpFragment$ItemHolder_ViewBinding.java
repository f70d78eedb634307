/*
 * Binds the five views of a follow-up row into an ItemHolder by resource id and clears them again
 * in unbind. The constructor throws if any of the ids is missing from source or the view has the
 * wrong type. unbind may run only once.
 */
package cn.zenrorel.cosmetology.ui.fragment.customer;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.zenrorel.cosmetology.R;
import cn.zenrorel.cosmetology.ui.widget.CommonTitleContentView;

public class CustomerFollowUpFragment$ItemHolder_ViewBinding<T extends CustomerFollowUpFragment.ItemHolder> implements Unbinder {
  protected T target;

  public CustomerFollowUpFragment$ItemHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mView1 = finder.findRequiredViewAsType(source, R.id.view_1, "field 'mView1'", CommonTitleContentView.class);
    target.mView2 = finder.findRequiredViewAsType(source, R.id.view_2, "field 'mView2'", CommonTitleContentView.class);
    target.mView3 = finder.findRequiredViewAsType(source, R.id.view_3, "field 'mView3'", CommonTitleContentView.class);
    target._customer_time = finder.findRequiredViewAsType(source, R.id.customer_time, "field '_customer_time'", TextView.class);
    target._customer_status = finder.findRequiredViewAsType(source, R.id.customer_status, "field '_customer_status'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // this.target is cleared at the end, so a second unbind throws instead of nulling fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mView1 = null;
    target.mView2 = null;
    target.mView3 = null;
    target._customer_time = null;
    target._customer_status = null;

    this.target = null;
  }
}
