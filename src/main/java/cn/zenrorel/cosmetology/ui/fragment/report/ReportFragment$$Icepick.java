/*
 * Copies the three selected-date integers of a ReportFragment into a Bundle on save and back out
 * on restore, under keys prefixed by the helper's class-name string.
 */
package cn.zenrorel.cosmetology.ui.fragment.report;

import android.os.Bundle;

import icepick.Injector;

public class ReportFragment$$Icepick<T extends ReportFragment> extends Injector.Object<T> {
  private static final Injector.Helper H = new Injector.Helper("cn.zenrorel.cosmetology.ui.fragment.report.ReportFragment$$Icepick.");

  /**
   * A null bundle leaves the fields untouched, so the fragment keeps whatever values it set
   * itself.
   */
  @Override public void restore(T target, Bundle state) {
    if (state == null) {
      return;
    }
    // Own fields are read before the superclass restore, while save writes after the superclass,
    // so the order is reversed between the two.
    target._selectDayMonth = H.getInt(state, "_selectDayMonth");
    target._selectDayWeek = H.getInt(state, "_selectDayWeek");
    target._selectDayDay = H.getInt(state, "_selectDayDay");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putInt(state, "_selectDayMonth", target._selectDayMonth);
    H.putInt(state, "_selectDayWeek", target._selectDayWeek);
    H.putInt(state, "_selectDayDay", target._selectDayDay);
  }
}
