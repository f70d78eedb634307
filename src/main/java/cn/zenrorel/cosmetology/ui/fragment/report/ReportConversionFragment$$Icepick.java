/*
 * Saves and restores the fragment's _targetValue, as a Serializable, and its _type int in a
 * Bundle. Both use keys prefixed with this class's name, so the chosen target and the type survive
 * recreation.
 */
package cn.zenrorel.cosmetology.ui.fragment.report;

import android.os.Bundle;

import cn.zenrorel.cosmetology.bean.report.ReportTarget;

import icepick.Injector;

public class ReportConversionFragment$$Icepick<T extends ReportConversionFragment> extends Injector.Object<T> {
  private static final Injector.Helper H = new Injector.Helper(
      "cn.zenrorel.cosmetology.ui.fragment.report.ReportConversionFragment$$Icepick.");

  @Override
  public void restore(T target, Bundle state) {
    // With no saved state, both fields are left as they are.
    if (state == null) {
      return;
    }
    target._targetValue = (ReportTarget.Value) H.getSerializable(state, "_targetValue");
    target._type = H.getInt(state, "_type");
    super.restore(target, state);
  }

  @Override
  public void save(T target, Bundle state) {
    super.save(target, state);
    H.putSerializable(state, "_targetValue", target._targetValue);
    H.putInt(state, "_type", target._type);
  }
}
