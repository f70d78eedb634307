/*
 * Assigns ReportMainFragment's tab host from the view with id tabhost and clears it again on
 * unbind.
 */
package cn.zenrorel.cosmetology.ui.fragment.report;

import android.support.v4.app.FragmentTabHost;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.zenrorel.cosmetology.R;

public class ReportMainFragment_ViewBinding<T extends ReportMainFragment> implements Unbinder {
  protected T target;

  public ReportMainFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Fails if that view is missing or is not a FragmentTabHost.
    target._tabHost = finder.findRequiredViewAsType(source, R.id.tabhost, "field '_tabHost'", FragmentTabHost.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target._tabHost = null;

    this.target = null;
  }
}
