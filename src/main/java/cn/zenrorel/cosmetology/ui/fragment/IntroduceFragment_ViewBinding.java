/*
 * Looks up IntroduceFragment's pager, indicator group and enter view by id and assigns them to its
 * fields. It forwards page selections to onPageSelected and enter clicks to onEnterClicked, and
 * unbind reverses all of this.
 */
package cn.zenrorel.cosmetology.ui.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.zenrorel.cosmetology.R;

public class IntroduceFragment_ViewBinding<T extends IntroduceFragment> implements Unbinder {
  protected T target;

  /**
   * The pager view and its listener are kept so unbind can remove that exact listener.
   */
  private View pagerView;

  private ViewPager.OnPageChangeListener pagerPageChangeListener;

  private View enterView;

  public IntroduceFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is missing, with a message naming the field and method that
    // need it.
    view = finder.findRequiredView(source, R.id.pager, "field '_pager' and method 'onPageSelected'");
    target._pager = finder.castView(view, R.id.pager, "field '_pager'", ViewPager.class);
    pagerView = view;
    pagerPageChangeListener = new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int arg0, float arg1, int arg2) {
      }

      @Override
      public void onPageScrollStateChanged(int arg0) {
      }

      @Override
      public void onPageSelected(int arg0) {
        target.onPageSelected(arg0);
      }
    };
    ((ViewPager) view).addOnPageChangeListener(pagerPageChangeListener);
    target._pageIndicator = finder.findRequiredViewAsType(source, R.id.page_indicator, "field '_pageIndicator'", RadioGroup.class);
    view = finder.findRequiredView(source, R.id.enter, "field '_enter' and method 'onEnterClicked'");
    target._enter = view;
    enterView = view;
    // The debouncing listener drops rapid repeat clicks, so onEnterClicked is not run twice by one
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEnterClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target._pager = null;
    target._pageIndicator = null;
    target._enter = null;

    ((ViewPager) pagerView).removeOnPageChangeListener(pagerPageChangeListener);
    pagerPageChangeListener = null;
    pagerView = null;
    enterView.setOnClickListener(null);
    enterView = null;

    // Clearing the target marks this binding as used up.
    this.target = null;
  }
}
