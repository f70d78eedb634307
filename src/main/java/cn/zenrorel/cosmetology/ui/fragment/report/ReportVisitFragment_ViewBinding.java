/*
 * Looks up ReportVisitFragment's ViewPager and TabLayout by id on bind and nulls both on unbind,
 * after which those fragment fields must not be used.
 */
package cn.zenrorel.cosmetology.ui.fragment.report;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.zenrorel.cosmetology.R;

public class ReportVisitFragment_ViewBinding<T extends ReportVisitFragment> implements Unbinder {
  protected T target;

  public ReportVisitFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target._viewPager = finder.findRequiredViewAsType(source, R.id.view_pager, "field '_viewPager'", ViewPager.class);
    target._tabLayout = finder.findRequiredViewAsType(source, R.id.tabLayout, "field '_tabLayout'", TabLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Unbinding twice throws, since the target reference is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target._viewPager = null;
    target._tabLayout = null;

    this.target = null;
  }
}
