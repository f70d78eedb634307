/*
 * Finds AmountApprovalFragment's header, operation wrap, balance and base-info views through the
 * Finder and stores them in the fragment's fields. It connects the agree and reject views to
 * onAgreeClicked and onRejectClicked with debouncing listeners. unbind reverses all of this and
 * clears target, so a second call throws.
 */
package cn.zenrorel.cosmetology.ui.fragment.approval;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.zenrorel.cosmetology.R;
import cn.zenrorel.cosmetology.ui.view.approval.ApprovalBaseInfoView;
import cn.zenrorel.cosmetology.ui.widget.CustomerView;

public class AmountApprovalFragment_ViewBinding<T extends AmountApprovalFragment> implements Unbinder {
  protected T target;

  /**
   * The agree view, kept only so unbind can remove its listener; the fragment has no field for it.
   */
  private View view2131493047;

  /**
   * The reject view, kept for the same reason.
   */
  private View view2131493046;

  public AmountApprovalFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.headerView = finder.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", CustomerView.class);
    target._operationWrap = finder.findRequiredView(source, R.id.operation_wrap, "field '_operationWrap'");
    target._balance = finder.findRequiredViewAsType(source, R.id.balance, "field '_balance'", TextView.class);
    target._approvalBaseInfoView = finder.findRequiredViewAsType(source, R.id.approval_base_info, "field '_approvalBaseInfoView'", ApprovalBaseInfoView.class);
    // The lookup is required, so a layout without R.id.agree makes binding fail instead of leaving
    // the button unwired.
    view = finder.findRequiredView(source, R.id.agree, "method 'onAgreeClicked'");
    view2131493047 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAgreeClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.reject, "method 'onRejectClicked'");
    view2131493046 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRejectClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headerView = null;
    target._operationWrap = null;
    target._balance = null;
    target._approvalBaseInfoView = null;

    // Detaching the listeners releases the anonymous listeners, which capture target.
    view2131493047.setOnClickListener(null);
    view2131493047 = null;
    view2131493046.setOnClickListener(null);
    view2131493046 = null;

    this.target = null;
  }
}
