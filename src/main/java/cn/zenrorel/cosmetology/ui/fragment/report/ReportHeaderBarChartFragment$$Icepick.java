/*
 * Saves the fragment's five @State fields into a Bundle and reads them back through the Icepick
 * helper. save lets the parent injector write first, while restore reads these fields before
 * handing on to the parent.
 */
package cn.zenrorel.cosmetology.ui.fragment.report;

import android.os.Bundle;

import icepick.Injector;

public class ReportHeaderBarChartFragment$$Icepick<T extends ReportHeaderBarChartFragment> extends Injector.Object<T> {
  private static final Injector.Helper H = new Injector.Helper("cn.zenrorel.cosmetology.ui.fragment.report.ReportHeaderBarChartFragment$$Icepick.");

  @Override public void restore(T target, Bundle state) {
    // A null bundle means nothing was saved, so the target keeps its current values and the parent
    // injector is not called.
    if (state == null) return;
    target._fragmentType = H.getString(state, "_fragmentType");
    target._startTime = H.getInt(state, "_startTime");
    target._endTime = H.getInt(state, "_endTime");
    target._interval = H.getString(state, "_interval");
    target._maxCount = H.getInt(state, "_maxCount");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putString(state, "_fragmentType", target._fragmentType);
    H.putInt(state, "_startTime", target._startTime);
    H.putInt(state, "_endTime", target._endTime);
    H.putString(state, "_interval", target._interval);
    H.putInt(state, "_maxCount", target._maxCount);
  }
}
