/*
 * Binds the five views of an appointment row into CustomerAppAndVisitFragment.ItemHolder. The
 * constructor fills the holder's fields from lookups under the row view, and unbind sets them back
 * to null.
 */
package cn.zenrorel.cosmetology.ui.fragment.customer;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.zenrorel.cosmetology.R;
import cn.zenrorel.cosmetology.ui.widget.CommonTitleContentView;

public class CustomerAppAndVisitFragment$ItemHolder_ViewBinding<T extends CustomerAppAndVisitFragment.ItemHolder> implements Unbinder {
  protected T target;

  public CustomerAppAndVisitFragment$ItemHolder_ViewBinding(T target, Finder finder,
      Object source) {
    this.target = target;

    // Every lookup is required and type-checked, so a row layout missing one of these ids fails as
    // soon as the holder is built.
    target._customer_time = finder.findRequiredViewAsType(source, R.id.customer_time, "field '_customer_time'", TextView.class);
    target._customer_status = finder.findRequiredViewAsType(source, R.id.customer_status, "field '_customer_status'", TextView.class);
    target.mView1 = finder.findRequiredViewAsType(source, R.id.view_1, "field 'mView1'", CommonTitleContentView.class);
    target.mView2 = finder.findRequiredViewAsType(source, R.id.view_2, "field 'mView2'", CommonTitleContentView.class);
    target.mView3 = finder.findRequiredViewAsType(source, R.id.view_3, "field 'mView3'", CommonTitleContentView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Once unbind has run, target is null and a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target._customer_time = null;
    target._customer_status = null;
    target.mView1 = null;
    target.mView2 = null;
    target.mView3 = null;

    this.target = null;
  }
}
