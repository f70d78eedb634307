/*
 * Saves and restores the fragment's _type int in a Bundle, under a key prefixed with this class's
 * name, so the value survives recreation.
 */
package cn.zenrorel.cosmetology.ui.fragment.report;

import android.os.Bundle;

import icepick.Injector;

public class ReportApptFragment$$Icepick<T extends ReportApptFragment> extends Injector.Object<T> {
  private static final Injector.Helper H = new Injector.Helper("cn.zenrorel.cosmetology.ui.fragment.report.ReportApptFragment$$Icepick.");

  @Override public void restore(T target, Bundle state) {
    // With no saved state, _type keeps its current value.
    if (state == null) {
      return;
    }
    target._type = H.getInt(state, "_type");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putInt(state, "_type", target._type);
  }
}
