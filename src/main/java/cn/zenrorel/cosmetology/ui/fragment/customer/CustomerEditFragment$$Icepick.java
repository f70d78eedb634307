/*
 * Keeps the fragment's _pickedBirthDay in a Bundle as a Serializable, under a key prefixed with
 * this class's name. restore skips a null Bundle, and both methods also hand over to the parent
 * injector.
 */
package cn.zenrorel.cosmetology.ui.fragment.customer;

import android.os.Bundle;

import icepick.Injector;

import java.util.Date;

public class CustomerEditFragment$$Icepick<T extends CustomerEditFragment> extends Injector.Object<T> {
  private static final Injector.Helper H = new Injector.Helper("cn.zenrorel.cosmetology.ui.fragment.customer.CustomerEditFragment$$Icepick.");

  @Override public void restore(T target, Bundle state) {
    if (state == null) return;
    target._pickedBirthDay = (Date) H.getSerializable(state, "_pickedBirthDay");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putSerializable(state, "_pickedBirthDay", target._pickedBirthDay);
  }
}
