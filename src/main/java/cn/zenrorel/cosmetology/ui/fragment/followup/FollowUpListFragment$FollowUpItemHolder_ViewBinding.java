/*
 * Looks up the five row views of a follow-up list holder by resource id and stores them in the
 * holder's fields, then clears those fields on unbind. unbind works once: it nulls the kept
 * target, so a second call throws IllegalStateException.
 */
package cn.zenrorel.cosmetology.ui.fragment.followup;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.zenrorel.cosmetology.R;
import cn.zenrorel.cosmetology.ui.widget.CommonTitleContentView;
import cn.zenrorel.cosmetology.ui.widget.TitleContentWithLine;

public class FollowUpListFragment$FollowUpItemHolder_ViewBinding<T extends FollowUpListFragment.FollowUpItemHolder> implements Unbinder {
  protected T target;

  public FollowUpListFragment$FollowUpItemHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target._customer_time = finder.findRequiredViewAsType(source, R.id.customer_time, "field '_customer_time'", TextView.class);
    target._customer_name = finder.findRequiredViewAsType(source, R.id.customer_name, "field '_customer_name'", TextView.class);
    target._first_value = finder.findRequiredViewAsType(source, R.id.first_value, "field '_first_value'", CommonTitleContentView.class);
    target._second_value = finder.findRequiredViewAsType(source, R.id.second_value, "field '_second_value'", CommonTitleContentView.class);
    // The _third_value field is filled from R.id.note, so the field name and the id differ;
    // changing either one means changing this lookup as well.
    target._third_value = finder.findRequiredViewAsType(source, R.id.note, "field '_third_value'", TitleContentWithLine.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target._customer_time = null;
    target._customer_name = null;
    target._first_value = null;
    target._second_value = null;
    target._third_value = null;

    this.target = null;
  }
}
