/*
 * Finds view_pager and tabLayout by id in the source and assigns them to the conversion fragment,
 * failing if either is absent. unbind nulls both fields and the target.
 */
package cn.zenrorel.cosmetology.ui.fragment.report;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.zenrorel.cosmetology.R;

public class ReportConversionFragment_ViewBinding<T extends ReportConversionFragment> implements Unbinder {
  protected T target;

  public ReportConversionFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target._viewPager = finder.findRequiredViewAsType(source, R.id.view_pager, "field '_viewPager'", ViewPager.class);
    target._tabLayout = finder.findRequiredViewAsType(source, R.id.tabLayout, "field '_tabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target._viewPager = null;
    target._tabLayout = null;

    this.target = null;
  }
}
