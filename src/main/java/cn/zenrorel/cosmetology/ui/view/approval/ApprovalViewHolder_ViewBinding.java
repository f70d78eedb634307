/*
 * Binds six views of an ApprovalViewHolder by id from the given source in the constructor, and
 * unbind nulls those same fields and drops the target. The target reference is the only state, and
 * it marks whether the bindings are still live.
 */
package cn.zenrorel.cosmetology.ui.view.approval;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.zenrorel.cosmetology.R;

public class ApprovalViewHolder_ViewBinding<T extends ApprovalViewHolder> implements Unbinder {
  protected T target;

  public ApprovalViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given type; the string
    // names the field in that error.
    target._approvalType = finder.findRequiredViewAsType(source, R.id.type, "field '_approvalType'", TextView.class);
    target._date = finder.findRequiredViewAsType(source, R.id.date, "field '_date'", TextView.class);
    target._photo = finder.findRequiredViewAsType(source, R.id.photo, "field '_photo'", ImageView.class);
    target._name = finder.findRequiredViewAsType(source, R.id.name, "field '_name'", TextView.class);
    target._officeName = finder.findRequiredViewAsType(source, R.id.office_name, "field '_officeName'", TextView.class);
    target._statusWrap = finder.findRequiredViewAsType(source, R.id.status_wrap, "field '_statusWrap'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind fails here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target._approvalType = null;
    target._date = null;
    target._photo = null;
    target._name = null;
    target._officeName = null;
    target._statusWrap = null;

    this.target = null;
  }
}
