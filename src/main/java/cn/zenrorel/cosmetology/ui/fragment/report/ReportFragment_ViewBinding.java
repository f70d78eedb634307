/*
 * Finds the fragment's views in the source, assigns them to its fields and wires click handlers
 * for the time label and the day, week and month buttons. The constructor does all of the binding;
 * unbind reverses it by nulling the fields and removing the listeners. Every view is looked up as
 * required, so a missing view or wrong type fails in the finder during construction.
 */
package cn.zenrorel.cosmetology.ui.fragment.report;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.zenrorel.cosmetology.R;
import cn.zenrorel.cosmetology.ui.widget.IndicatorView;
import cn.zenrorel.cosmetology.ui.widget.calendar.ReportCalendarView;

public class ReportFragment_ViewBinding<T extends ReportFragment> implements Unbinder {
  protected T target;

  /**
   * The clicked views are kept so that unbind can remove their listeners.
   */
  private View view2131493209;

  private View view2131493205;

  private View view2131493206;

  private View view2131493207;

  public ReportFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target._reportCalendarView = finder.findRequiredViewAsType(source, R.id.report_calender_view, "field '_reportCalendarView'", ReportCalendarView.class);
    target._indicatorView = finder.findRequiredViewAsType(source, R.id.indicator, "field '_indicatorView'", IndicatorView.class);
    target._viewPager = finder.findRequiredViewAsType(source, R.id.view_pager, "field '_viewPager'", ViewPager.class);
    // time_dec is both the _timeDec field and the onTimeDecClicked target, so one lookup serves
    // both.
    view = finder.findRequiredView(source, R.id.time_dec, "field '_timeDec' and method 'onTimeDecClicked'");
    target._timeDec = finder.castView(view, R.id.time_dec, "field '_timeDec'", TextView.class);
    view2131493209 = view;
    // The debounced listener skips taps that arrive before it re-enables itself, so rapid repeats
    // call the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTimeDecClicked();
      }
    });
    target._bar = finder.findRequiredViewAsType(source, R.id.progressBar, "field '_bar'", ProgressBar.class);
    view = finder.findRequiredView(source, R.id.btn_day, "method 'onDayClicked'");
    view2131493205 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDayClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_week, "method 'onWeekClicked'");
    view2131493206 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWeekClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_month, "method 'onMonthClicked'");
    view2131493207 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMonthClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target._reportCalendarView = null;
    target._indicatorView = null;
    target._viewPager = null;
    target._timeDec = null;
    target._bar = null;

    // Removing listeners stops the views from holding references to the fragment through these
    // handlers.
    view2131493209.setOnClickListener(null);
    view2131493209 = null;
    view2131493205.setOnClickListener(null);
    view2131493205 = null;
    view2131493206.setOnClickListener(null);
    view2131493206 = null;
    view2131493207.setOnClickListener(null);
    view2131493207 = null;

    this.target = null;
  }
}
