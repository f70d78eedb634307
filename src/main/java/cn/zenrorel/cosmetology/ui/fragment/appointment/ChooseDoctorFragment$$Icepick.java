/*
 * Saves the fragment's _appointments list into a Bundle and restores it from one, under the key
 * "_appointments" prefixed by this class's name. Restore reads the field before calling super, and
 * save calls super before writing.
 */
package cn.zenrorel.cosmetology.ui.fragment.appointment;

import android.os.Bundle;

import icepick.Injector;

import java.util.ArrayList;

public class ChooseDoctorFragment$$Icepick<T extends ChooseDoctorFragment> extends Injector.Object<T> {
  private static final Injector.Helper H = new Injector.Helper("cn.zenrorel.cosmetology.ui.fragment.appointment.ChooseDoctorFragment$$Icepick.");

  @Override public void restore(T target, Bundle state) {
    // A null Bundle leaves the field as it is and also skips the superclass restore.
    if (state == null) return;
    target._appointments = (ArrayList<cn.zenrorel.cosmetology.bean.appointment.Appointment>) H.getSerializable(state, "_appointments");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putSerializable(state, "_appointments", target._appointments);
  }
}
