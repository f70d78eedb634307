/*
 * Fills AppointmentViewHolder's seven bound fields from the row view: six TextViews for name,
 * type, status, time, project and doctor, and the separator ImageView. Each lookup is required and
 * type-checked, so a missing id or a wrong view class fails while the holder is being built.
 * unbind nulls every field and forgets the target. Calling it a second time throws
 * IllegalStateException.
 */
package cn.zenrorel.cosmetology.ui.view.agenda;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.zenrorel.cosmetology.R;

public class AppointmentViewHolder_ViewBinding<T extends AppointmentViewHolder> implements Unbinder {
  protected T target;

  public AppointmentViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target._name = finder.findRequiredViewAsType(source, R.id.name, "field '_name'", TextView.class);
    target._type = finder.findRequiredViewAsType(source, R.id.type, "field '_type'", TextView.class);
    target._status = finder.findRequiredViewAsType(source, R.id.status, "field '_status'", TextView.class);
    target._time = finder.findRequiredViewAsType(source, R.id.time, "field '_time'", TextView.class);
    target._project = finder.findRequiredViewAsType(source, R.id.project, "field '_project'", TextView.class);
    target._doctor = finder.findRequiredViewAsType(source, R.id.doctor, "field '_doctor'", TextView.class);
    target._ivLine = finder.findRequiredViewAsType(source, R.id.iv_line, "field '_ivLine'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target._name = null;
    target._type = null;
    target._status = null;
    target._time = null;
    target._project = null;
    target._doctor = null;
    target._ivLine = null;

    this.target = null;
  }
}
