/*
 * Saves the fragment's _openEye flag into a Bundle and restores it from one, under a key built
 * from this class's name, deferring to the parent injector for inherited state.
 */
package cn.zenrorel.cosmetology.ui.fragment;

import android.os.Bundle;

import icepick.Injector;

public class SimpleLoginFragment$$Icepick<T extends SimpleLoginFragment> extends Injector.Object<T> {
  private static final Injector.Helper H = new Injector.Helper("cn.zenrorel.cosmetology.ui.fragment.SimpleLoginFragment$$Icepick.");

  @Override public void restore(T target, Bundle state) {
    // A null bundle means nothing was saved, so _openEye keeps its current value.
    if (state == null) return;
    target._openEye = H.getBoolean(state, "_openEye");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putBoolean(state, "_openEye", target._openEye);
  }
}
