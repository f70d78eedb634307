/*
 * Binds the views of an ImagePreviewActivity layout to the activity's fields and routes clicks on
 * the delete icon and the delete text to the activity's handler methods. The constructor must run
 * before the activity touches those fields. unbind reverses it: it nulls each field, detaches both
 * click listeners and drops the target. A second unbind throws.
 */
package cn.zenrorel.cosmetology.ui;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.zenrorel.cosmetology.R;

public class ImagePreviewActivity_ViewBinding<T extends ImagePreviewActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the delete icon so unbind can remove its click listener.
   */
  private View view2131492992;

  /**
   * Holds the delete text so unbind can remove its click listener.
   */
  private View view2131492991;

  public ImagePreviewActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target._pager = finder.findRequiredViewAsType(source, R.id.pager, "field '_pager'", ViewPager.class);
    target._frame = finder.findRequiredView(source, R.id.frame, "field '_frame'");
    target._deleteWrap = finder.findRequiredView(source, R.id.delete_wrap, "field '_deleteWrap'");
    view = finder.findRequiredView(source, R.id.delete_icon, "field '_deleteIcon' and method 'onDeleteIconClicked'");
    target._deleteIcon = view;
    view2131492992 = view;
    // The listener captures target and calls it on each click, so the handler runs on the activity
    // that was bound.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteIconClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.delete_text, "field '_deleteText' and method 'onDeleteTextClicked'");
    target._deleteText = view;
    view2131492991 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteTextClicked();
      }
    });
    target._deleteIconBg = finder.findRequiredView(source, R.id.delete_icon_bg, "field '_deleteIconBg'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a repeated call fails loudly instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target._pager = null;
    target._frame = null;
    target._deleteWrap = null;
    target._deleteIcon = null;
    target._deleteText = null;
    target._deleteIconBg = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // captured target.
    view2131492992.setOnClickListener(null);
    view2131492992 = null;
    view2131492991.setOnClickListener(null);
    view2131492991 = null;

    this.target = null;
  }
}
