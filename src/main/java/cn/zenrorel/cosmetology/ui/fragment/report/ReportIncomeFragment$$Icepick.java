/*
 * Saves and restores ReportIncomeFragment's two target values, _type and _size in a Bundle, so the
 * chosen targets and report type survive state loss.
 */
package cn.zenrorel.cosmetology.ui.fragment.report;

import android.os.Bundle;

import cn.zenrorel.cosmetology.bean.report.ReportTarget;

import icepick.Injector;

public class ReportIncomeFragment$$Icepick<T extends ReportIncomeFragment> extends Injector.Object<T> {
  /**
   * H adds this class name as a prefix to each key, which keeps these entries apart from keys
   * saved by other classes in the same Bundle.
   */
  private static final Injector.Helper H = new Injector.Helper("cn.zenrorel.cosmetology.ui.fragment.report.ReportIncomeFragment$$Icepick.");

  @Override public void restore(T target, Bundle state) {
    // A null Bundle leaves all fields at their current values.
    if (state == null) return;
    target._orderTargetValue = (ReportTarget.Value) H.getSerializable(state, "_orderTargetValue");
    target._incomeTargeValue = (ReportTarget.Value) H.getSerializable(state, "_incomeTargeValue");
    target._type = H.getInt(state, "_type");
    target._size = H.getInt(state, "_size");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    // Each key written here must match the key read in restore, or the field comes back as the
    // Bundle's default.
    H.putSerializable(state, "_orderTargetValue", target._orderTargetValue);
    H.putSerializable(state, "_incomeTargeValue", target._incomeTargeValue);
    H.putInt(state, "_type", target._type);
    H.putInt(state, "_size", target._size);
  }
}
