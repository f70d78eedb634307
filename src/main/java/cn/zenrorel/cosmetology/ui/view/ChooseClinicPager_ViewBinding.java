/*
 * Fills ChooseClinicPager's three bound fields by looking up their ids in the source, and clears
 * them again on unbind. Each lookup is required, so a missing id fails during binding rather than
 * later. The clinic container is also checked to be a ViewGroup. unbind may run once; a second
 * call throws.
 */
package cn.zenrorel.cosmetology.ui.view;

import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.zenrorel.cosmetology.R;

public class ChooseClinicPager_ViewBinding<T extends ChooseClinicPager> implements Unbinder {
  protected T target;

  public ChooseClinicPager_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.background = finder.findRequiredView(source, R.id.background, "field 'background'");
    target.layoutPop = finder.findRequiredView(source, R.id.layout_pop, "field 'layoutPop'");
    target._clinics = finder.findRequiredViewAsType(source, R.id.clinics_wrap, "field '_clinics'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.background = null;
    target.layoutPop = null;
    target._clinics = null;

    this.target = null;
  }
}
