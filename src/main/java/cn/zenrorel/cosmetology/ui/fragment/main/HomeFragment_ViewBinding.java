/*
 * Finds each view a HomeFragment needs by id and stores it in the fragment's fields, failing when
 * a required view is missing. Clicks on the office name and on the add area go to onOfficeClicked
 * and onAddClicked through debouncing listeners. unbind undoes this by setting the fields to null
 * and removing both listeners; a second unbind throws, because target was cleared by the first.
 */
package cn.zenrorel.cosmetology.ui.fragment.main;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.zenrorel.cosmetology.R;
import cn.zenrorel.cosmetology.ui.view.ChooseClinicPager;
import cn.zenrorel.cosmetology.ui.widget.CustomScrollView;
import cn.zenrorel.cosmetology.ui.widget.IndicatorView;
import cn.zenrorel.cosmetology.ui.widget.NineGridView;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  protected T target;

  /**
   * officeNameView and addWrapView hold the clicked views, so unbind can remove their listeners
   * after the fragment's fields are cleared.
   */
  private View officeNameView;

  private View addWrapView;

  public HomeFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target._chooseClinicPager = finder.findRequiredViewAsType(source, R.id.clinics, "field '_chooseClinicPager'", ChooseClinicPager.class);
    // A single lookup serves both the _officeName field, cast to TextView, and the click listener;
    // the description names both uses for the message shown when the view is missing.
    view = finder.findRequiredView(source, R.id.office_name, "field '_officeName' and method 'onOfficeClicked'");
    target._officeName = finder.castView(view, R.id.office_name, "field '_officeName'", TextView.class);
    officeNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOfficeClicked();
      }
    });
    // iv_banner, ll_kpi and _topBar are stored as plain Views without a cast.
    target.iv_banner = finder.findRequiredView(source, R.id.iv_banner, "field 'iv_banner'");
    target.ll_kpi = finder.findRequiredView(source, R.id.ll_kpi, "field 'll_kpi'");
    target._viewPager = finder.findRequiredViewAsType(source, R.id.view_pager, "field '_viewPager'", ViewPager.class);
    // The add area is stored as a plain View, both in _addViewWrap and for its click listener.
    view = finder.findRequiredView(source, R.id.add_wrap, "field '_addViewWrap' and method 'onAddClicked'");
    target._addViewWrap = view;
    addWrapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddClicked();
      }
    });
    target._indicatorView = finder.findRequiredViewAsType(source, R.id.indicator, "field '_indicatorView'", IndicatorView.class);
    target._customScrollView = finder.findRequiredViewAsType(source, R.id.scrollView, "field '_customScrollView'", CustomScrollView.class);
    target._swipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipRefresh, "field '_swipeRefreshLayout'", PtrFrameLayout.class);
    target._censusWrap = finder.findRequiredViewAsType(source, R.id.census_wrap, "field '_censusWrap'", LinearLayout.class);
    target._nineGridView = finder.findRequiredViewAsType(source, R.id.nine_grid, "field '_nineGridView'", NineGridView.class);
    target._topBar = finder.findRequiredView(source, R.id.top_bar, "field '_topBar'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target._chooseClinicPager = null;
    target._officeName = null;
    target.iv_banner = null;
    target.ll_kpi = null;
    target._viewPager = null;
    target._addViewWrap = null;
    target._indicatorView = null;
    target._customScrollView = null;
    target._swipeRefreshLayout = null;
    target._censusWrap = null;
    target._nineGridView = null;
    target._topBar = null;

    officeNameView.setOnClickListener(null);
    officeNameView = null;
    addWrapView.setOnClickListener(null);
    addWrapView = null;

    this.target = null;
  }
}
