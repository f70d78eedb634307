/*
 * Saves the fragment's _pickMode flag into a Bundle and reads it back under a key prefixed with
 * this class's name, so pick mode survives state loss; the superclass state travels along.
 */
package cn.zenrorel.cosmetology.ui.fragment.main;

import android.os.Bundle;

import icepick.Injector;

public class CustomerFragment$$Icepick<T extends CustomerFragment> extends Injector.Object<T> {
  private static final Injector.Helper H = new Injector.Helper("cn.zenrorel.cosmetology.ui.fragment.main.CustomerFragment$$Icepick.");

  @Override public void restore(T target, Bundle state) {
    if (state == null) {
      return;
    }
    target._pickMode = H.getBoolean(state, "_pickMode");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putBoolean(state, "_pickMode", target._pickMode);
  }
}
