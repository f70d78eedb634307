/*
 * On construction, finds the name text, selection icon and count text views of a DoctorHolder by
 * resource id and stores them in its fields. unbind clears those fields again.
 */
package cn.zenrorel.cosmetology.ui.fragment.appointment;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.zenrorel.cosmetology.R;

public class ChooseDoctorFragment$DoctorHolder_ViewBinding<T extends ChooseDoctorFragment.DoctorHolder> implements Unbinder {
  protected T target;

  public ChooseDoctorFragment$DoctorHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view has another type, and the
    // string names the field in that error.
    target._name = finder.findRequiredViewAsType(source, R.id.name, "field '_name'", TextView.class);
    target._ivSelect = finder.findRequiredViewAsType(source, R.id.ic_select, "field '_ivSelect'", ImageView.class);
    target._tvCount = finder.findRequiredViewAsType(source, R.id.tv_count, "field '_tvCount'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Because target is nulled at the end of the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target._name = null;
    target._ivSelect = null;
    target._tvCount = null;

    this.target = null;
  }
}
