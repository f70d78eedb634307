/*
 * Wires the follow-up detail header's views into a HeaderHolder and removes that wiring later. The
 * constructor looks up each required view inside source, stores it on the holder's fields and
 * attaches debounced click listeners that call the holder's onCustomerInfoClick and
 * onNewRecordClick. unbind then nulls those fields, detaches both listeners and clears target, so
 * it can succeed only once per binding.
 */
package cn.zenrorel.cosmetology.ui.fragment.followup;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.zenrorel.cosmetology.R;
import cn.zenrorel.cosmetology.ui.widget.CustomerView;

public class FollowUpDetailFragment$HeaderHolder_ViewBinding<T extends FollowUpDetailFragment.HeaderHolder> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can still reach the customer header view to detach its listener after the
   * holder's own field is nulled.
   */
  private View customerHeaderView;

  /**
   * The new-record button has no holder field, so this reference is unbind's only handle for
   * removing its listener.
   */
  private View newRecordView;

  public FollowUpDetailFragment$HeaderHolder_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source; the description string names the
    // field and method in that error.
    view = finder.findRequiredView(source, R.id.customer_header, "field '_customer_header' and method 'onCustomerInfoClick'");
    target._customer_header = finder.castView(view, R.id.customer_header, "field '_customer_header'", CustomerView.class);
    customerHeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCustomerInfoClick();
      }
    });
    target._status_wrap = finder.findRequiredViewAsType(source, R.id.status_wrap, "field '_status_wrap'", TextView.class);
    target._plan_time = finder.findRequiredViewAsType(source, R.id.plan_time, "field '_plan_time'", TextView.class);
    target._follow_up_er = finder.findRequiredViewAsType(source, R.id.follow_up_er, "field '_follow_up_er'", TextView.class);
    target._follow_up_department = finder.findRequiredViewAsType(source, R.id.follow_up_department, "field '_follow_up_department'", TextView.class);
    target._follow_up_way = finder.findRequiredViewAsType(source, R.id.follow_up_way, "field '_follow_up_way'", TextView.class);
    target._follow_up_method = finder.findRequiredViewAsType(source, R.id.follow_up_method, "field '_follow_up_method'", TextView.class);
    target._follow_up_text = finder.findRequiredViewAsType(source, R.id.follow_up_text, "field '_follow_up_text'", TextView.class);
    target._follow_up_project = finder.findRequiredViewAsType(source, R.id.follow_up_project, "field '_follow_up_project'", TextView.class);
    view = finder.findRequiredView(source, R.id.new_record, "method 'onNewRecordClick'");
    newRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNewRecordClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because the first one set target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target._customer_header = null;
    target._status_wrap = null;
    target._plan_time = null;
    target._follow_up_er = null;
    target._follow_up_department = null;
    target._follow_up_way = null;
    target._follow_up_method = null;
    target._follow_up_text = null;
    target._follow_up_project = null;

    // Detaching the listener drops the anonymous class holding the final target, so the view stops
    // calling into the holder.
    customerHeaderView.setOnClickListener(null);
    customerHeaderView = null;

    newRecordView.setOnClickListener(null);
    newRecordView = null;

    this.target = null;
  }
}
