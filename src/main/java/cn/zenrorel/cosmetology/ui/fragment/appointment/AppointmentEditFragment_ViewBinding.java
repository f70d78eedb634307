/*
 * Binds the appointment edit screen's views to fields of the target fragment and routes clicks on
 * seven rows and the card header to the fragment's handler methods. The constructor finds each
 * view in source by resource id through the Finder and casts it to the field's widget type. For
 * each view that gets a click listener, it keeps the View in a private field so unbind can detach
 * that listener later. unbind is meant to run once after construction: it nulls the fragment's
 * fields, clears every listener set here, and drops the target, and a second call throws
 * IllegalStateException.
 */
package cn.zenrorel.cosmetology.ui.fragment.appointment;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.zenrorel.cosmetology.R;
import cn.zenrorel.cosmetology.ui.widget.CommonTitleContentView;
import cn.zenrorel.cosmetology.ui.widget.CustomerView;

public class AppointmentEditFragment_ViewBinding<T extends AppointmentEditFragment> implements Unbinder {
  /**
   * Held from construction until unbind sets it to null, which is how unbind detects a repeated
   * call.
   */
  protected T target;

  /**
   * Each private View field below keeps a clicked view only so unbind can remove its listener. The
   * fragment never sees these references.
   */
  private View dateWrapView;

  private View whenLongWrapView;

  private View storeWrapView;

  private View doctorWrapView;

  private View typeWrapView;

  private View categoryWrapView;

  private View offlineActivityView;

  private View cardHeaderView;

  public AppointmentEditFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target._headerView = finder.findRequiredViewAsType(source, R.id.header_view, "field '_headerView'", CustomerView.class);
    // The description string names both the field and the handler bound here, so the Finder can
    // report which binding failed if the id is missing or the cast does not fit.
    view = finder.findRequiredView(source, R.id.date_wrap, "field '_date' and method 'onDateSelectClicked'");
    target._date = finder.castView(view, R.id.date_wrap, "field '_date'", CommonTitleContentView.class);
    dateWrapView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // released, so a fast double tap runs the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDateSelectClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.when_long_wrap, "field '_whenLong' and method 'onWhenLongClicked'");
    target._whenLong = finder.castView(view, R.id.when_long_wrap, "field '_whenLong'", CommonTitleContentView.class);
    whenLongWrapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWhenLongClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.store_wrap, "field '_store' and method 'onDepartmentClicked'");
    target._store = finder.castView(view, R.id.store_wrap, "field '_store'", CommonTitleContentView.class);
    storeWrapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDepartmentClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.doctor_wrap, "field '_doctor' and method 'onDoctorWrapClicked'");
    target._doctor = finder.castView(view, R.id.doctor_wrap, "field '_doctor'", CommonTitleContentView.class);
    doctorWrapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDoctorWrapClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.type_wrap, "field '_type' and method 'onTypeWrapClicked'");
    target._type = finder.castView(view, R.id.type_wrap, "field '_type'", CommonTitleContentView.class);
    typeWrapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTypeWrapClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.category_wrap, "field '_category' and method 'onCategoryWrapClicked'");
    target._category = finder.castView(view, R.id.category_wrap, "field '_category'", CommonTitleContentView.class);
    categoryWrapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCategoryWrapClicked();
      }
    });
    // _project gets no click handler, so no View reference is kept for it and unbind only nulls
    // the field.
    target._project = finder.findRequiredViewAsType(source, R.id.project_wrap, "field '_project'", CommonTitleContentView.class);
    view = finder.findRequiredView(source, R.id.offline_activity, "field 'offline_activity' and method 'onOfflineActivityClick'");
    target.offline_activity = finder.castView(view, R.id.offline_activity, "field 'offline_activity'", CommonTitleContentView.class);
    offlineActivityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOfflineActivityClick();
      }
    });
    target._note = finder.findRequiredViewAsType(source, R.id.note, "field '_note'", EditText.class);
    // card_header is bound to a handler only and fills no fragment field, so unbind clears just
    // its listener.
    view = finder.findRequiredView(source, R.id.card_header, "method 'onHeaderViewClicked'");
    cardHeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHeaderViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call stops here before touching any
    // field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fragment's fields lets the views be released once the view hierarchy is gone;
    // any later access from the fragment then sees null.
    target._headerView = null;
    target._date = null;
    target._whenLong = null;
    target._store = null;
    target._doctor = null;
    target._type = null;
    target._category = null;
    target._project = null;
    target.offline_activity = null;
    target._note = null;

    // Removing each listener also drops the anonymous listener's reference to target.
    dateWrapView.setOnClickListener(null);
    dateWrapView = null;
    whenLongWrapView.setOnClickListener(null);
    whenLongWrapView = null;
    storeWrapView.setOnClickListener(null);
    storeWrapView = null;
    doctorWrapView.setOnClickListener(null);
    doctorWrapView = null;
    typeWrapView.setOnClickListener(null);
    typeWrapView = null;
    categoryWrapView.setOnClickListener(null);
    categoryWrapView = null;
    offlineActivityView.setOnClickListener(null);
    offlineActivityView = null;
    cardHeaderView.setOnClickListener(null);
    cardHeaderView = null;

    this.target = null;
  }
}
