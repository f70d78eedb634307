/*
 * Fills ReportIncomeFragment's pager, tab and cover image fields from its layout, and unbind sets
 * them back to null.
 */
package cn.zenrorel.cosmetology.ui.fragment.report;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.zenrorel.cosmetology.R;

public class ReportIncomeFragment_ViewBinding<T extends ReportIncomeFragment> implements Unbinder {
  protected T target;

  public ReportIncomeFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws at bind time if the layout lacks the id or holds another view type, so
    // onViewCreated can use these fields right after ButterKnife.bind.
    target._viewPager = finder.findRequiredViewAsType(source, R.id.view_pager, "field '_viewPager'", ViewPager.class);
    target._tabLayout = finder.findRequiredViewAsType(source, R.id.tabLayout, "field '_tabLayout'", TabLayout.class);
    target._frameColor = finder.findRequiredViewAsType(source, R.id.frame_color, "field '_frameColor'", ImageView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws, because target was already cleared to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target._viewPager = null;
    target._tabLayout = null;
    // After this, any delayed task that reads _frameColor, such as the one posted in onResume,
    // would meet a null field.
    target._frameColor = null;

    this.target = null;
  }
}
