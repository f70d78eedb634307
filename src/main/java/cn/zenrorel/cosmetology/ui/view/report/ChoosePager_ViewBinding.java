/*
 * Assigns ChoosePager's background, panel and row container from the given source, and clears them
 * on unbind.
 */
package cn.zenrorel.cosmetology.ui.view.report;

import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.zenrorel.cosmetology.R;

public class ChoosePager_ViewBinding<T extends ChoosePager> implements Unbinder {
  protected T target;

  public ChoosePager_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.background = finder.findRequiredView(source, R.id.background, "field 'background'");
    target.layoutPop = finder.findRequiredView(source, R.id.layout_pop, "field 'layoutPop'");
    target._clinics = finder.findRequiredViewAsType(source, R.id.clinics_wrap, "field '_clinics'", ViewGroup.class);
  }

  /**
   * Throws IllegalStateException if called twice. Otherwise it sets the three view fields to null
   * and drops the target.
   */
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
