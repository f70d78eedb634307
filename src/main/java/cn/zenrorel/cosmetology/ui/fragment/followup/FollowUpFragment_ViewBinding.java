/*
 * Binds the pager and tab layout views from source onto the fragment, throwing if either id is
 * missing; unbind nulls both and clears target, so a second unbind throws.
 */
package cn.zenrorel.cosmetology.ui.fragment.followup;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.zenrorel.cosmetology.R;

public class FollowUpFragment_ViewBinding<T extends FollowUpFragment> implements Unbinder {
  protected T target;

  public FollowUpFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Both lookups must succeed before onViewCreated can set the adapter and call
    // setupWithViewPager.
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
