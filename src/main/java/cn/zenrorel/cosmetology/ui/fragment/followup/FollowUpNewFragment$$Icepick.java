/*
 * Saves the fragment's picked plan date into a Bundle under "_pickedDate" after the parent's
 * state, and on restore reads it back before the parent restore, so a date chosen before
 * recreation survives. A null Bundle leaves the fragment unchanged.
 */
package cn.zenrorel.cosmetology.ui.fragment.followup;

import android.os.Bundle;

import icepick.Injector;

import java.util.Date;

public class FollowUpNewFragment$$Icepick<T extends FollowUpNewFragment> extends Injector.Object<T> {
    private static final Injector.Helper H = new Injector.Helper("cn.zenrorel.cosmetology.ui.fragment.followup.FollowUpNewFragment$$Icepick.");

    @Override
    public void restore(T target, Bundle state) {
        if (state == null) {
            return;
        }
        target._pickedDate = (Date) H.getSerializable(state, "_pickedDate");
        super.restore(target,  state);
    }

    @Override
    public void save(T target, Bundle state) {
        super.save(target, state);
        H.putSerializable(state, "_pickedDate", target._pickedDate);
    }
}
