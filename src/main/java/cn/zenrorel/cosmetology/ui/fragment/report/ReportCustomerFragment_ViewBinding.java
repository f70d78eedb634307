/*
 * Assigns the fragment's pager and tab layout fields by looking up their ids in the source, and
 * clears them in unbind.
 */
package cn.zenrorel.cosmetology.ui.fragment.report;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.zenrorel.cosmetology.R;

public class ReportCustomerFragment_ViewBinding<T extends ReportCustomerFragment>
    implements Unbinder {
  protected T target;

  public ReportCustomerFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Throws if either id is missing or has another view type; the quoted text names the field in
    // that error.
    target._viewPager = finder.findRequiredViewAsType(source, R.id.view_pager, "field '_viewPager'", ViewPager.class);
    target._tabLayout = finder.findRequiredViewAsType(source, R.id.tabLayout, "field '_tabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target._viewPager = null;
    target._tabLayout = null;

    this.target = null;
  }
}
