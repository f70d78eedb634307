/*
 * Assigns ApprovalFragment's view pager and tab layout from source through the Finder;
 * ApprovalListFragment later relabels tabs 0 and 1 of that tab layout with counts. unbind nulls
 * both fields and target, and a repeated call throws.
 */
package cn.zenrorel.cosmetology.ui.fragment.approval;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.zenrorel.cosmetology.R;

public class ApprovalFragment_ViewBinding<T extends ApprovalFragment> implements Unbinder {
  protected T target;

  public ApprovalFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target._viewPager = finder.findRequiredViewAsType(source, R.id.view_pager, "field '_viewPager'", ViewPager.class);
    target._tabLayout = finder.findRequiredViewAsType(source, R.id.tabLayout, "field '_tabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target._viewPager = null;
    target._tabLayout = null;

    this.target = null;
  }
}
