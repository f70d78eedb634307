/*
 * On construction, finds a ScheduleHolder's label text and selection icon by resource id and
 * stores them in its fields. unbind nulls them and drops the holder reference.
 */
package cn.zenrorel.cosmetology.ui.fragment.appointment;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.zenrorel.cosmetology.R;

public class ChooseDoctorFragment$ScheduleHolder_ViewBinding<T extends ChooseDoctorFragment.ScheduleHolder> implements Unbinder {
  protected T target;

  public ChooseDoctorFragment$ScheduleHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target._label = finder.findRequiredViewAsType(source, R.id.label, "field '_label'", TextView.class);
    target._ivSelect = finder.findRequiredViewAsType(source, R.id.ic_select, "field '_ivSelect'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Because target is nulled at the end of the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target._label = null;
    target._ivSelect = null;

    this.target = null;
  }
}
