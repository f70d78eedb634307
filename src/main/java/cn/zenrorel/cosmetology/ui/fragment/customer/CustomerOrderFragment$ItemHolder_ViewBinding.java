/*
 * Connects an order row holder's three title/content rows and two text labels to views in the row
 * layout, and releases them again. The constructor fills each field by id, and unbind sets them to
 * null and drops the target.
 */
package cn.zenrorel.cosmetology.ui.fragment.customer;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.zenrorel.cosmetology.R;
import cn.zenrorel.cosmetology.ui.widget.CommonTitleContentView;

public class CustomerOrderFragment$ItemHolder_ViewBinding<T extends CustomerOrderFragment.ItemHolder> implements Unbinder {
  protected T target;

  public CustomerOrderFragment$ItemHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mView1 = finder.findRequiredViewAsType(source, R.id.view_1, "field 'mView1'", CommonTitleContentView.class);
    target.mView2 = finder.findRequiredViewAsType(source, R.id.view_2, "field 'mView2'", CommonTitleContentView.class);
    target.mView3 = finder.findRequiredViewAsType(source, R.id.view_3, "field 'mView3'", CommonTitleContentView.class);
    // The time and status fields are plain TextViews, so the lookup checks for TextView here
    // instead of CommonTitleContentView.
    target._customer_time = finder.findRequiredViewAsType(source, R.id.customer_time, "field '_customer_time'", TextView.class);
    target._customer_status = finder.findRequiredViewAsType(source, R.id.customer_status, "field '_customer_status'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws when called after the bindings have already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mView1 = null;
    target.mView2 = null;
    target.mView3 = null;
    target._customer_time = null;
    target._customer_status = null;

    this.target = null;
  }
}
