/*
 * Fills FollowupViewHolder's five TextView fields from the row view and clears them on unbind.
 * Each lookup is required and checked to be a TextView, so a missing or mistyped view fails at
 * bind time. unbind may run once, and a second call throws.
 */
package cn.zenrorel.cosmetology.ui.view.agenda;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.zenrorel.cosmetology.R;

public class FollowupViewHolder_ViewBinding<T extends FollowupViewHolder> implements Unbinder {
  protected T target;

  public FollowupViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target._name = finder.findRequiredViewAsType(source, R.id.name, "field '_name'", TextView.class);
    target._status = finder.findRequiredViewAsType(source, R.id.status, "field '_status'", TextView.class);
    target._type = finder.findRequiredViewAsType(source, R.id.type, "field '_type'", TextView.class);
    target._content = finder.findRequiredViewAsType(source, R.id.content, "field '_content'", TextView.class);
    target._doctor = finder.findRequiredViewAsType(source, R.id.doctor, "field '_doctor'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target._name = null;
    target._status = null;
    target._type = null;
    target._content = null;
    target._doctor = null;

    this.target = null;
  }
}
