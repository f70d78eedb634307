/*
 * Wires a SettingFragment's views and click handlers from a layout source, then undoes that wiring
 * on request. The constructor finds each view by id and stores the image and version views on the
 * target's fields. It attaches debounced click listeners that call the target's onMessageClicked
 * and OnLoginOutClick, and keeps those two clicked views. unbind clears the target's fields,
 * detaches both listeners and drops the target, so it can succeed only once.
 */
package cn.zenrorel.cosmetology.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.zenrorel.cosmetology.R;

public class SettingFragment_ViewBinding<T extends SettingFragment> implements Unbinder {
  protected T target;

  private View view2131493251;

  private View view2131493252;

  public SettingFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // These lookups are required: binding fails at once if the layout lacks the id. The quoted text
    // names the field or method in that error.
    target._ivMessagePush = finder.findRequiredViewAsType(source, R.id.iv_message_push, "field '_ivMessagePush'", ImageView.class);
    view = finder.findRequiredView(source, R.id.ll_message_push, "method 'onMessageClicked'");
    view2131493251 = view;
    // The debouncing listener ignores a rapid repeat tap, so onMessageClicked is not run twice by
    // a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMessageClicked();
      }
    });
    target.mTvVersion = finder.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersion'", TextView.class);
    view = finder.findRequiredView(source, R.id.btn_login_out, "method 'OnLoginOutClick'");
    view2131493252 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnLoginOutClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target._ivMessagePush = null;
    target.mTvVersion = null;

    // Removing the listeners stops these views from holding the anonymous listeners, which refer
    // to the target.
    view2131493251.setOnClickListener(null);
    view2131493251 = null;
    view2131493252.setOnClickListener(null);
    view2131493252 = null;

    this.target = null;
  }
}
