/*
 * Connects a FollowUpNewFragment to its inflated views. The constructor looks up eight views by id
 * in the source and stores each in the matching fragment field. Six of them get a click listener
 * that calls the fragment's chooser method for that field, while the content and note views are
 * only looked up. Each clicked view is kept in its own field so unbind can remove its listener;
 * unbind also nulls the fragment's view fields and can run only once.
 */
package cn.zenrorel.cosmetology.ui.fragment.followup;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.zenrorel.cosmetology.R;
import cn.zenrorel.cosmetology.ui.widget.CustomerView;

public class FollowUpNewFragment_ViewBinding<T extends FollowUpNewFragment> implements Unbinder {
  protected T target;

  /**
   * Views that were given click listeners, held so unbind can detach each one.
   */
  private View followupCustomerClickView;

  private View planDateClickView;

  private View followUpTypeClickView;

  private View followUpDepartmentClickView;

  private View followUpCustomerClickView;

  private View followUpMethodClickView;

  public FollowUpNewFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails the binding when the view is absent; the description names the field
    // and handler for that error.
    view = finder.findRequiredView(source, R.id.followup_customer_view, "field '_followup_customer_view' and method 'chooseCustomerClick'");
    target._followup_customer_view = finder.castView(view, R.id.followup_customer_view, "field '_followup_customer_view'", CustomerView.class);
    followupCustomerClickView = view;
    // A debouncing listener, so rapid repeated taps do not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseCustomerClick();
      }
    });
    view = finder.findRequiredView(source, R.id.plan_date, "field '_plan_date' and method 'chooseDateClick'");
    target._plan_date = finder.castView(view, R.id.plan_date, "field '_plan_date'", TextView.class);
    planDateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseDateClick();
      }
    });
    view = finder.findRequiredView(source, R.id.follow_up_type, "field '_follow_up_type' and method 'chooseTypeClick'");
    target._follow_up_type = finder.castView(view, R.id.follow_up_type, "field '_follow_up_type'", TextView.class);
    followUpTypeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseTypeClick();
      }
    });
    view = finder.findRequiredView(source, R.id.follow_up_department, "field '_follow_up_department' and method 'chooseDepartmentClick'");
    target._follow_up_department = finder.castView(view, R.id.follow_up_department, "field '_follow_up_department'", TextView.class);
    followUpDepartmentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseDepartmentClick();
      }
    });
    // The follow_up_customer view is wired to chooseEmployee, which opens the employee screen.
    view = finder.findRequiredView(source, R.id.follow_up_customer, "field '_follow_up_customer' and method 'chooseEmployee'");
    target._follow_up_customer = finder.castView(view, R.id.follow_up_customer, "field '_follow_up_customer'", TextView.class);
    followUpCustomerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseEmployee();
      }
    });
    // Content and note take no click handler, so each is found and cast in one step and needs no
    // listener cleanup in unbind.
    target._follow_up_content = finder.findRequiredViewAsType(source, R.id.follow_up_content, "field '_follow_up_content'", TextView.class);
    target._follow_up_note = finder.findRequiredViewAsType(source, R.id.follow_up_note, "field '_follow_up_note'", TextView.class);
    view = finder.findRequiredView(source, R.id.follow_up_method, "field '_follow_up_method' and method 'chooseMethodClick'");
    target._follow_up_method = finder.castView(view, R.id.follow_up_method, "field '_follow_up_method'", TextView.class);
    followUpMethodClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseMethodClick();
      }
    });
  }

  /**
   * Nulls the fragment's view fields and detaches every listener; target is cleared last, so a
   * second call fails the check and throws.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target._followup_customer_view = null;
    target._plan_date = null;
    target._follow_up_type = null;
    target._follow_up_department = null;
    target._follow_up_customer = null;
    target._follow_up_content = null;
    target._follow_up_note = null;
    target._follow_up_method = null;

    // Removing each listener drops its captured reference to the fragment.
    followupCustomerClickView.setOnClickListener(null);
    followupCustomerClickView = null;
    planDateClickView.setOnClickListener(null);
    planDateClickView = null;
    followUpTypeClickView.setOnClickListener(null);
    followUpTypeClickView = null;
    followUpDepartmentClickView.setOnClickListener(null);
    followUpDepartmentClickView = null;
    followUpCustomerClickView.setOnClickListener(null);
    followUpCustomerClickView = null;
    followUpMethodClickView.setOnClickListener(null);
    followUpMethodClickView = null;

    this.target = null;
  }
}
