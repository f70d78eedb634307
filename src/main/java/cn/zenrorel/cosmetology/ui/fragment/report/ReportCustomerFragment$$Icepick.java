/*
 * Saves and restores ReportCustomerFragment's _targetValue as a Serializable and _type as an int
 * in a Bundle, with keys prefixed by the class-named helper H.
 */
package cn.zenrorel.cosmetology.ui.fragment.report;

import android.os.Bundle;

import cn.zenrorel.cosmetology.bean.report.ReportTarget;

import icepick.Injector;

public class ReportCustomerFragment$$Icepick<T extends ReportCustomerFragment> extends Injector.Object<T> {
  private static final Injector.Helper H = new Injector.Helper("cn.zenrorel.cosmetology.ui.fragment.report.ReportCustomerFragment$$Icepick.");
  @Override public void restore(T target, Bundle state) {
    // A null state means a fresh start, so the fields keep their initial values.
    if (state == null) {
      return;
    }
    target._targetValue = (ReportTarget.Value) H.getSerializable(state, "_targetValue");
    target._type = H.getInt(state, "_type");
    // Superclass state is restored after this class's fields, mirroring save, which writes the
    // superclass state first.
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putSerializable(state, "_targetValue", target._targetValue);
    H.putInt(state, "_type", target._type);
  }
}
