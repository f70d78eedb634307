/*
 * Looks up the FragmentTabHost by id and assigns it to MainFragment's field. unbind clears that
 * field and then the target, so a second unbind throws.
 */
package cn.zenrorel.cosmetology.ui.fragment;

import android.support.v4.app.FragmentTabHost;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.zenrorel.cosmetology.R;

public class MainFragment_ViewBinding<T extends MainFragment> implements Unbinder {
  protected T target;

  public MainFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target._tabHost = finder.findRequiredViewAsType(source, R.id.tabhost, "field '_tabHost'", FragmentTabHost.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target._tabHost = null;

    this.target = null;
  }
}
