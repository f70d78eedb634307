/*
 * Assigns ActualAndPlanView's bar and its two amount text views from the given source, and clears
 * them again on unbind.
 */
package cn.zenrorel.cosmetology.ui.view.report;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.zenrorel.cosmetology.R;

public class ActualAndPlanView_ViewBinding<T extends ActualAndPlanView> implements Unbinder {
  protected T target;

  public ActualAndPlanView_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mPercentProgress = finder.findRequiredViewAsType(source, R.id.percent_progress, "field 'mPercentProgress'", ProgressWidthPercent.class);
    target.mTvActual = finder.findRequiredViewAsType(source, R.id.tv_actual, "field 'mTvActual'", TextView.class);
    target.mTvPlan = finder.findRequiredViewAsType(source, R.id.tv_plan, "field 'mTvPlan'", TextView.class);
  }

  /**
   * Throws IllegalStateException if called twice. Otherwise it sets the three fields to null and
   * drops the target.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPercentProgress = null;
    target.mTvActual = null;
    target.mTvPlan = null;

    this.target = null;
  }
}
