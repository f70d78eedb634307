/*
 * Saves the fragment's _pickMode flag into a Bundle under the key "_pickMode" and reads it back,
 * with the key prefixed by the helper's string. restore returns without touching the target when
 * the Bundle is null.
 */
package cn.zenrorel.cosmetology.ui.fragment.customer;

import android.os.Bundle;

import icepick.Injector;

// Generated code from Icepick. Do not modify!
public class CustomerSearchFragment$$Icepick<T extends CustomerSearchFragment> extends Injector.Object<T> {
  private static final Injector.Helper H = new Injector.Helper("cn.zenrorel.cosmetology.ui.fragment.customer.CustomerSearchFragment$$Icepick.");

  @Override public void restore(T target, Bundle state) {
    if (state == null) {
      return;
    }
    // The flag is read before delegating to super, while save delegates first and then writes.
    target._pickMode = H.getBoolean(state, "_pickMode");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putBoolean(state, "_pickMode", target._pickMode);
  }
}
