package cn.zenrorel.cosmetology.ui.view.approval;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.zenrorel.cosmetology.R;

/**
 * Binds the comment field and routes the back and submit clicks to the popup. unbind() may be
 * called only once.
 */
public class ApprovalCommentPopupWindow_ViewBinding<T extends ApprovalCommentPopupWindow> implements Unbinder {
  protected T target;

  private View view2131493118;

  private View view2131493119;

  public ApprovalCommentPopupWindow_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target._editText = finder.findRequiredViewAsType(source, R.id.comment, "field '_editText'", EditText.class);
    // The two buttons have no field in the popup; they are kept here only to be unbound.
    view = finder.findRequiredView(source, R.id.btn_back, "method 'onBackClicked'");
    view2131493118 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'onSubmitClicked'");
    view2131493119 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target._editText = null;

    view2131493118.setOnClickListener(null);
    view2131493118 = null;
    view2131493119.setOnClickListener(null);
    view2131493119 = null;

    this.target = null;
  }
}
