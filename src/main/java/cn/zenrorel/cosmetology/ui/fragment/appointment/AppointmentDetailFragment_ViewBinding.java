/*
 * Fills AppointmentDetailFragment's view fields by looking up their ids in the given source and
 * wires the confirm-area and header clicks to the fragment's handlers. unbind reverses all of this
 * and may run only once. The binding keeps its own references to the two clickable views so that
 * their listeners can be removed, and the header view is held only here, not on the fragment.
 */
package cn.zenrorel.cosmetology.ui.fragment.appointment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.zenrorel.cosmetology.R;
import cn.zenrorel.cosmetology.ui.widget.CommonTitleContentView;

public class AppointmentDetailFragment_ViewBinding<T extends AppointmentDetailFragment> implements Unbinder {
  protected T target;

  private View _accpetWrapView;

  private View _headerView;

  /**
   * Each required lookup throws if the id is missing or the view has the wrong type, so the layout
   * must contain every one of these ids.
   */
  public AppointmentDetailFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.iv_head = finder.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.tv_1 = finder.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_1'", TextView.class);
    target.tv_2 = finder.findRequiredViewAsType(source, R.id.tv_2, "field 'tv_2'", TextView.class);
    target._statusText = finder.findRequiredViewAsType(source, R.id.status_text, "field '_statusText'", TextView.class);
    target._date = finder.findRequiredViewAsType(source, R.id.date, "field '_date'", CommonTitleContentView.class);
    target._store = finder.findRequiredViewAsType(source, R.id.store, "field '_store'", CommonTitleContentView.class);
    target._doctor = finder.findRequiredViewAsType(source, R.id.doctor, "field '_doctor'", CommonTitleContentView.class);
    target._type = finder.findRequiredViewAsType(source, R.id.type, "field '_type'", CommonTitleContentView.class);
    target._category = finder.findRequiredViewAsType(source, R.id.category, "field '_category'", CommonTitleContentView.class);
    target._project = finder.findRequiredViewAsType(source, R.id.project, "field '_project'", CommonTitleContentView.class);
    target._note = finder.findRequiredViewAsType(source, R.id.note, "field '_note'", TextView.class);
    // The confirm area is stored both on the fragment, which toggles its visibility, and here, so
    // that unbind can detach its listener.
    view = finder.findRequiredView(source, R.id.accpet_wrap, "field '_accpetWrap' and method 'onAccpetWrapClicked'");
    target._accpetWrap = view;
    _accpetWrapView = view;
    // The debouncing listener ignores further clicks that arrive in quick succession, so a double
    // tap does not open the popup twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAccpetWrapClicked();
      }
    });
    target.activity = finder.findRequiredViewAsType(source, R.id.activity, "field 'activity'", CommonTitleContentView.class);
    // The header is bound only for its click, which opens the customer detail screen through
    // onHeaderClicked.
    view = finder.findRequiredView(source, R.id.header_view, "method 'onHeaderClicked'");
    _headerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHeaderClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call fails here instead of clearing
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_head = null;
    target.tv_1 = null;
    target.tv_2 = null;
    target._statusText = null;
    target._date = null;
    target._store = null;
    target._doctor = null;
    target._type = null;
    target._category = null;
    target._project = null;
    target._note = null;
    target._accpetWrap = null;
    target.activity = null;

    // Removing the listeners drops their references to the fragment, which is held by the
    // anonymous click classes.
    _accpetWrapView.setOnClickListener(null);
    _accpetWrapView = null;

    _headerView.setOnClickListener(null);
    _headerView = null;

    this.target = null;
  }
}
