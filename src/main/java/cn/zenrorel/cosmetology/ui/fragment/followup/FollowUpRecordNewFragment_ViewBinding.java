/*
 * Connects FollowUpRecordNewFragment to its layout. The constructor finds each view by id in the
 * source, assigns the TextView fields and attaches debouncing click listeners that call the three
 * picker methods and onSaveClicked. Every view that gets a listener is also kept in a field, so
 * unbind can detach it later. unbind then clears the fragment's fields, the listeners and the
 * target, in that order.
 */
package cn.zenrorel.cosmetology.ui.fragment.followup;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.zenrorel.cosmetology.R;

public class FollowUpRecordNewFragment_ViewBinding<T extends FollowUpRecordNewFragment>
  implements Unbinder {
  protected T target;

  /**
   * These four fields exist only so unbind can remove the click listeners.
   */
  private View view2131493143;

  private View view2131493151;

  private View view2131493155;

  private View view2131493154;

  public FollowUpRecordNewFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the source, so a layout without this view
    // fails at bind time.
    view = finder.findRequiredView(source, R.id.follow_up_method, "field '_follow_up_method' and method 'chooseMethodClick'");
    target._follow_up_method = finder.castView(view, R.id.follow_up_method, "field '_follow_up_method'", TextView.class);
    view2131493143 = view;
    // Butter Knife's debouncing listener ignores a click that arrives before the previous one has
    // been reset, so a quick double tap calls chooseMethodClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseMethodClick();
      }
    });
    view = finder.findRequiredView(source, R.id.follow_up_type, "field '_follow_up_type' and method 'chooseTypeClick'");
    target._follow_up_type = finder.castView(view, R.id.follow_up_type, "field '_follow_up_type'", TextView.class);
    view2131493151 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseTypeClick();
      }
    });
    view = finder.findRequiredView(source, R.id.follow_up_result, "field '_follow_up_result' and method 'chooseResultClick'");
    target._follow_up_result = finder.castView(view, R.id.follow_up_result, "field '_follow_up_result'", TextView.class);
    view2131493155 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseResultClick();
      }
    });
    // These views get no listener, so no reference to them is kept.
    target._customer_feedback = finder.findRequiredViewAsType(source, R.id.customer_feedback, "field '_customer_feedback'", TextView.class);
    target._follow_up_note = finder.findRequiredViewAsType(source, R.id.follow_up_note, "field '_follow_up_note'", TextView.class);
    target._follow_up_content = finder.findRequiredViewAsType(source, R.id.follow_up_content, "field '_follow_up_content'", TextView.class);
    // The save view is not assigned to any field; it only triggers onSaveClicked.
    view = finder.findRequiredView(source, R.id.save, "method 'onSaveClicked'");
    view2131493154 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call to unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the fragment from holding views after unbinding.
    target._follow_up_method = null;
    target._follow_up_type = null;
    target._follow_up_result = null;
    target._customer_feedback = null;
    target._follow_up_note = null;
    target._follow_up_content = null;

    view2131493143.setOnClickListener(null);
    view2131493143 = null;
    view2131493151.setOnClickListener(null);
    view2131493151 = null;
    view2131493155.setOnClickListener(null);
    view2131493155 = null;
    view2131493154.setOnClickListener(null);
    view2131493154 = null;

    // Cleared last, so the check at the top catches any later call.
    this.target = null;
  }
}
