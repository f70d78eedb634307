/*
 * Assigns the six views of ApprovalProcessViewHolder from the source by resource id and clears
 * them again on unbind, which can succeed only once.
 */
package cn.zenrorel.cosmetology.ui.view.approval;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.zenrorel.cosmetology.R;

public class ApprovalProcessViewHolder_ViewBinding<T extends ApprovalProcessViewHolder> implements Unbinder {
  protected T target;

  public ApprovalProcessViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The two lines are used only for visibility, so they are fetched as plain View with no type
    // check.
    target._topLine = finder.findRequiredView(source, R.id.top_line, "field '_topLine'");
    target._bottomLine = finder.findRequiredView(source, R.id.buttom_line, "field '_bottomLine'");
    target._name = finder.findRequiredViewAsType(source, R.id.name, "field '_name'", TextView.class);
    target._note = finder.findRequiredViewAsType(source, R.id.note, "field '_note'", TextView.class);
    target._time = finder.findRequiredViewAsType(source, R.id.time, "field '_time'", TextView.class);
    target._status = finder.findRequiredViewAsType(source, R.id.iv_status, "field '_status'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target._topLine = null;
    target._bottomLine = null;
    target._name = null;
    target._note = null;
    target._time = null;
    target._status = null;

    this.target = null;
  }
}
