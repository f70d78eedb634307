/*
 * Connects the fields of OrderDetailFragment to the views of a layout, and later undoes that link.
 * The constructor looks up each required view by id through the Finder and stores it on the
 * target. It also wires a debounced click on the header view to onCustomerInfoClick. unbind nulls
 * every field, removes that listener and forgets the target, so it can run only once.
 */
package cn.zenrorel.cosmetology.ui.fragment.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.zenrorel.android.core.widget.divider.SimulateListView;
import cn.zenrorel.cosmetology.R;
import cn.zenrorel.cosmetology.ui.widget.CommonTitleContentView;
import cn.zenrorel.cosmetology.ui.widget.CustomerView;

public class OrderDetailFragment_ViewBinding<T extends OrderDetailFragment> implements Unbinder {
  /**
   * The fragment whose fields are filled. It becomes null after unbind, which is how a repeated
   * unbind is detected.
   */
  protected T target;

  /**
   * Keeps the header view so that unbind can remove the click listener set on it. None of the
   * other views gets a listener, so they need no such reference.
   */
  private View view2130968651;

  public OrderDetailFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // One lookup serves both a field and a click method, so its description names both. The found
    // view is kept in view and reused for the listener below. A missing id, or a view that is not
    // a CustomerView, makes the Finder throw.
    target._customer_header = finder.castView(view = finder.findRequiredView(source, R.id.header_view, "field '_customer_header' and method 'onCustomerInfoClick'"), R.id.header_view, "field '_customer_header'", CustomerView.class);
    view2130968651 = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so onCustomerInfoClick runs once per
    // intended click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCustomerInfoClick();
      }
    });
    // Each findRequiredViewAsType call throws if the id is absent from source or the view has
    // another type. A successful constructor therefore leaves no field null or mistyped.
    target._status = finder.findRequiredViewAsType(source, R.id.status_text, "field '_status'", TextView.class);
    target._advance = finder.findRequiredViewAsType(source, R.id.advance, "field '_advance'", LinearLayout.class);
    target._classify = finder.findRequiredViewAsType(source, R.id.classify, "field '_classify'", CommonTitleContentView.class);
    target._project = finder.findRequiredViewAsType(source, R.id.project, "field '_project'", CommonTitleContentView.class);
    target._deduct = finder.findRequiredViewAsType(source, R.id.deduct, "field '_deduct'", CommonTitleContentView.class);
    target._reality = finder.findRequiredViewAsType(source, R.id.reality, "field '_reality'", CommonTitleContentView.class);
    target._product_items = finder.findRequiredViewAsType(source, R.id.product_items, "field '_product_items'", LinearLayout.class);
    target._project_group = finder.findRequiredViewAsType(source, R.id.project_group, "field '_project_group'", LinearLayout.class);
    target._product_origin = finder.findRequiredViewAsType(source, R.id.product_origin, "field '_product_origin'", CommonTitleContentView.class);
    target._product_reality = finder.findRequiredViewAsType(source, R.id.product_reality, "field '_product_reality'", CommonTitleContentView.class);
    target._top_up_wrapper = finder.findRequiredViewAsType(source, R.id.top_up_wrapper, "field '_top_up_wrapper'", LinearLayout.class);
    target._top_up_value = finder.findRequiredViewAsType(source, R.id.top_up_value, "field '_top_up_value'", CommonTitleContentView.class);
    target._time = finder.findRequiredViewAsType(source, R.id.time, "field '_time'", CommonTitleContentView.class);
    target._address = finder.findRequiredViewAsType(source, R.id.address, "field '_address'", CommonTitleContentView.class);
    target._staff = finder.findRequiredViewAsType(source, R.id.staff, "field '_staff'", CommonTitleContentView.class);
    target._develop = finder.findRequiredViewAsType(source, R.id.develop, "field '_develop'", CommonTitleContentView.class);
    target._comments = finder.findRequiredViewAsType(source, R.id.comments, "field '_comments'", TextView.class);
    // The two refund containers are stored as plain View without a cast. The refund list and the
    // refund values are cast to their widget types after the lookup.
    view = finder.findRequiredView(source, R.id.ll_refund_wrapper, "field 'll_refund_wrapper'");
    target.ll_refund_wrapper = view;
    view = finder.findRequiredView(source, R.id.ll_refund_items, "field 'll_refund_items'");
    target.ll_refund_items = finder.castView(view, R.id.ll_refund_items, "field 'll_refund_items'", SimulateListView.class);
    view = finder.findRequiredView(source, R.id.ll_refund_detail_no_product, "field 'll_refund_detail_no_product'");
    target.ll_refund_detail_no_product = view;
    view = finder.findRequiredView(source, R.id.refunded_price, "field 'refunded_price'");
    target.refunded_price = finder.castView(view, R.id.refunded_price, "field 'refunded_price'", CommonTitleContentView.class);
    view = finder.findRequiredView(source, R.id.refunded_way, "field 'refunded_way'");
    target.refunded_way = finder.castView(view, R.id.refunded_way, "field 'refunded_way'", CommonTitleContentView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target._customer_header = null;
    target._status = null;
    target._advance = null;
    target._classify = null;
    target._project = null;
    target._deduct = null;
    target._reality = null;
    target._product_items = null;
    target._project_group = null;
    target._product_origin = null;
    target._product_reality = null;
    target._top_up_wrapper = null;
    target._top_up_value = null;
    target._time = null;
    target._address = null;
    target._staff = null;
    target._develop = null;
    target._comments = null;
    target.ll_refund_wrapper = null;
    target.ll_refund_items = null;
    target.ll_refund_detail_no_product = null;
    target.refunded_price = null;
    target.refunded_way = null;

    // Removing the listener releases the anonymous listener, which refers back to target.
    view2130968651.setOnClickListener(null);
    view2130968651 = null;

    this.target = null;
  }
}
