/*
 * Saves and restores ReportTableIncomeFragment's two selected target values and its _type through
 * a Bundle for Icepick, keyed by field name behind the helper's prefix. Restore leaves the fields
 * untouched when there is no saved state.
 */
package cn.zenrorel.cosmetology.ui.fragment.report;

import android.os.Bundle;

import cn.zenrorel.cosmetology.bean.report.ReportTarget;

import icepick.Injector;

public class ReportTableIncomeFragment$$Icepick<T extends ReportTableIncomeFragment> extends Injector.Object<T> {
    private static final Injector.Helper H = new Injector.Helper("cn.zenrorel.cosmetology.ui.fragment.report.ReportTableIncomeFragment$$Icepick.");
    @Override public void restore(T target, Bundle state) {
        if (state == null) return;
        // The stored objects must be Serializable, since they are cast back to ReportTarget.Value
        // on restore.
        target._orderTargetValue = (ReportTarget.Value) H.getSerializable(state, "_orderTargetValue");
        target._incomeTargeValue = (ReportTarget.Value) H.getSerializable(state, "_incomeTargeValue");
        target._type = H.getInt(state, "_type");
        super.restore(target, state);
    }

    @Override public void save(T target, Bundle state) {
        super.save(target, state);
        H.putSerializable(state, "_orderTargetValue", target._orderTargetValue);
        H.putSerializable(state, "_incomeTargeValue", target._incomeTargeValue);
        H.putInt(state, "_type", target._type);
    }
}
