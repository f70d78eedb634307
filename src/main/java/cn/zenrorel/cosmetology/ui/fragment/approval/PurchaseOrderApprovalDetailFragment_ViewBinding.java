/*
 * Connects PurchaseOrderApprovalDetailFragment's annotated fields and click handlers to the views
 * under a root. The constructor looks up four required views, stores them in the fragment's
 * fields, and wires the agree and reject buttons to onAgreeClicked and onRejectClicked. unbind
 * reverses all of it and may run only once.
 */
package cn.zenrorel.cosmetology.ui.fragment.approval;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.zenrorel.cosmetology.R;
import cn.zenrorel.cosmetology.ui.view.approval.ApprovalBaseInfoView;
import cn.zenrorel.cosmetology.ui.widget.CustomListView;

public class PurchaseOrderApprovalDetailFragment_ViewBinding<T extends PurchaseOrderApprovalDetailFragment> implements Unbinder {
  protected T target;

  private View agreeView;

  private View rejectView;

  public PurchaseOrderApprovalDetailFragment_ViewBinding(final T target, Finder finder,
      Object source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of the wrong type fails binding at once
    // instead of leaving a null field.
    target._operationWrap = finder.findRequiredView(source, R.id.operation_wrap, "field '_operationWrap'");
    target._approvalBaseInfoView = finder.findRequiredViewAsType(source, R.id.approval_base_info, "field '_approvalBaseInfoView'", ApprovalBaseInfoView.class);
    target._customListView = finder.findRequiredViewAsType(source, R.id.approval_process_list, "field '_customListView'", CustomListView.class);
    target._totalPrice = finder.findRequiredViewAsType(source, R.id.total_price, "field '_totalPrice'", TextView.class);
    View view;
    view = finder.findRequiredView(source, R.id.agree, "method 'onAgreeClicked'");
    agreeView = view;
    // DebouncingOnClickListener ignores repeat clicks in quick succession, so a double tap calls
    // the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAgreeClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.reject, "method 'onRejectClicked'");
    rejectView = view;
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
    // target is nulled at the end, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target._operationWrap = null;
    target._approvalBaseInfoView = null;
    target._customListView = null;
    target._totalPrice = null;

    // Removing the listeners stops the button views from holding a reference to the fragment.
    agreeView.setOnClickListener(null);
    agreeView = null;
    rejectView.setOnClickListener(null);
    rejectView = null;

    this.target = null;
  }
}
