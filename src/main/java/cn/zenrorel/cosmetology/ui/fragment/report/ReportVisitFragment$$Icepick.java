/*
 * Saves ReportVisitFragment's _targetValue as a Serializable, plus _type, into a Bundle under keys
 * sharing one class prefix, and reads them back on restore.
 */
package cn.zenrorel.cosmetology.ui.fragment.report;

import android.os.Bundle;

import cn.zenrorel.cosmetology.bean.report.ReportTarget;

import icepick.Injector;

public class ReportVisitFragment$$Icepick<T extends ReportVisitFragment> extends Injector.Object<T> {
  private static final Injector.Helper H = new Injector.Helper("cn.zenrorel.cosmetology.ui.fragment.report.ReportVisitFragment$$Icepick.");
  @Override public void restore(T target, Bundle state) {
    // A null bundle leaves the current field values untouched, for example _type's initial 0.
    if (state == null) return;
    target._targetValue = (ReportTarget.Value) H.getSerializable(state, "_targetValue");
    target._type = H.getInt(state, "_type");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putSerializable(state, "_targetValue", target._targetValue);
    H.putInt(state, "_type", target._type);
  }
}
