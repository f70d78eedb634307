/*
 * Connects the purchase approval layout to the fragment. The constructor assigns the operation
 * wrap, the base info view and the item list by id. It also attaches debounced agree and reject
 * listeners. unbind clears those fields and listeners and may run only once.
 */
package cn.zenrorel.cosmetology.ui.fragment.approval;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.zenrorel.cosmetology.R;
import cn.zenrorel.cosmetology.ui.view.approval.ApprovalBaseInfoView;
import cn.zenrorel.cosmetology.ui.widget.CustomListView;

public class PurchaseApprovalDetailFragment_ViewBinding<T extends PurchaseApprovalDetailFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can detach the listeners.
   */
  private View view2131493047;

  private View view2131493046;

  public PurchaseApprovalDetailFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each lookup fails if the id is missing or the view has the wrong type, and the error names
    // the field.
    target._operationWrap = finder.findRequiredView(source, R.id.operation_wrap, "field '_operationWrap'");
    target._approvalBaseInfoView = finder.findRequiredViewAsType(source, R.id.approval_base_info, "field '_approvalBaseInfoView'", ApprovalBaseInfoView.class);
    target._customListView = finder.findRequiredViewAsType(source, R.id.approval_process_list, "field '_customListView'", CustomListView.class);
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
    // target is nulled at the end of unbind, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target._operationWrap = null;
    target._approvalBaseInfoView = null;
    target._customListView = null;

    // Detaching the listeners stops the buttons from holding the fragment through the anonymous
    // click classes.
    view2131493047.setOnClickListener(null);
    view2131493047 = null;
    view2131493046.setOnClickListener(null);
    view2131493046 = null;

    this.target = null;
  }
}
