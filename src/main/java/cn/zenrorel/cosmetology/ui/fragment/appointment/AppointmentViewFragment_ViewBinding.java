/*
 * Binds the appointment calendar screen's views to fields of the target fragment and routes clicks
 * on four views to the fragment's handlers. The constructor finds each view in source by id and
 * casts it where the field has a widget type. It keeps each clicked view in a private field so
 * unbind can remove its listener. unbind, valid once per binding, nulls the fragment's fields,
 * clears those listeners and drops target; a repeated call throws IllegalStateException.
 */
package cn.zenrorel.cosmetology.ui.fragment.appointment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.zenrorel.cosmetology.R;
import cn.zenrorel.cosmetology.ui.widget.calendar.AgendaRecyclerPager;
import cn.zenrorel.cosmetology.ui.widget.calendar.CalendarPager;
import cn.zenrorel.cosmetology.ui.widget.calendar.CustomMonthView;
import cn.zenrorel.cosmetology.ui.widget.calendar.WeekIndicator;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class AppointmentViewFragment_ViewBinding<T extends AppointmentViewFragment> implements Unbinder {
  /**
   * Becomes null after unbind; that null is what the guard in unbind checks.
   */
  protected T target;

  /**
   * These four fields exist only so unbind can detach the click listeners set in the constructor.
   */
  private View todayView;

  private View monthViewWrapView;

  private View selectDoctorWrapView;

  private View changeViewWrapView;

  public AppointmentViewFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target._weekIndicator = finder.findRequiredViewAsType(source, R.id.week_ind, "field '_weekIndicator'", WeekIndicator.class);
    target._weekCalendar = finder.findRequiredViewAsType(source, R.id.week_calendar, "field '_weekCalendar'", CalendarPager.class);
    target._changeView = finder.findRequiredViewAsType(source, R.id.change_view, "field '_changeView'", TextView.class);
    target._changeIcon = finder.findRequiredViewAsType(source, R.id.change_icon, "field '_changeIcon'", ImageView.class);
    // The same view both fills _tvToday and receives the click handler, so it is found once and
    // then cast.
    view = finder.findRequiredView(source, R.id.today, "field '_tvToday' and method 'onTodayClicked'");
    target._tvToday = finder.castView(view, R.id.today, "field '_tvToday'", TextView.class);
    todayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTodayClicked();
      }
    });
    target._customMonthView = finder.findRequiredViewAsType(source, R.id.month_view, "field '_customMonthView'", CustomMonthView.class);
    view = finder.findRequiredView(source, R.id.month_view_wrap, "field '_customMonthViewWrap' and method 'onMonthViewWrapClicked'");
    // _customMonthViewWrap is a plain View field, so no cast is needed; the same view is also kept
    // for listener removal.
    target._customMonthViewWrap = view;
    monthViewWrapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMonthViewWrapClicked();
      }
    });
    target._apptAgendaRecyclerPager = finder.findRequiredViewAsType(source, R.id.appointment_view_recycler, "field '_apptAgendaRecyclerPager'", AgendaRecyclerPager.class);
    target._followUpagendaRecyclerPager = finder.findRequiredViewAsType(source, R.id.follow_view_recycler, "field '_followUpagendaRecyclerPager'", AgendaRecyclerPager.class);
    target._pullToRefresh = finder.findRequiredViewAsType(source, R.id.pull_to_refresh, "field '_pullToRefresh'", PtrFrameLayout.class);
    target._doctorName = finder.findRequiredViewAsType(source, R.id.doctor_name, "field '_doctorName'", TextView.class);
    view = finder.findRequiredView(source, R.id.select_doctor_wrap, "field '_doctorWrap' and method 'onSelectDoctorWrap'");
    // Like the month wrap, _doctorWrap is a plain View and is assigned directly without castView.
    target._doctorWrap = view;
    selectDoctorWrapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectDoctorWrap();
      }
    });
    // change_view_wrap fills no fragment field; it is found only to attach onChangeViewClicked.
    view = finder.findRequiredView(source, R.id.change_view_wrap, "method 'onChangeViewClicked'");
    changeViewWrapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Stops a second unbind before it touches fields already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target._weekIndicator = null;
    target._weekCalendar = null;
    target._changeView = null;
    target._changeIcon = null;
    target._tvToday = null;
    target._customMonthView = null;
    target._customMonthViewWrap = null;
    target._apptAgendaRecyclerPager = null;
    target._followUpagendaRecyclerPager = null;
    target._pullToRefresh = null;
    target._doctorName = null;
    target._doctorWrap = null;

    // Clearing each listener breaks the link from the view to the anonymous listener and, through
    // it, to target.
    todayView.setOnClickListener(null);
    todayView = null;
    monthViewWrapView.setOnClickListener(null);
    monthViewWrapView = null;
    selectDoctorWrapView.setOnClickListener(null);
    selectDoctorWrapView = null;
    changeViewWrapView.setOnClickListener(null);
    changeViewWrapView = null;

    // Nulling target last makes any later unbind call fail at the guard.
    this.target = null;
  }
}
