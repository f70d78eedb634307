/*
 * Fills KPIView's three view fields by id when constructed, and sets them back to null in unbind.
 */
package cn.zenrorel.cosmetology.ui.view.report;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.zenrorel.cosmetology.R;

public class KPIView_ViewBinding<T extends KPIView> implements Unbinder {
  protected T target;

  public KPIView_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails, naming the quoted field, when the id is missing or the view
    // has the wrong type.
    target.mProgress = finder.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", RoundProgressBarWidthNumber.class);
    target.mTvActualMoney = finder.findRequiredViewAsType(source, R.id.tv_actual_money, "field 'mTvActualMoney'", TextView.class);
    target.mTvPlanMoney = finder.findRequiredViewAsType(source, R.id.tv_plan_money, "field 'mTvPlanMoney'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mProgress = null;
    target.mTvActualMoney = null;
    target.mTvPlanMoney = null;

    this.target = null;
  }
}
