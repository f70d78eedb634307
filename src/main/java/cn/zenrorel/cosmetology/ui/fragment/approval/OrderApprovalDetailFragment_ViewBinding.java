/*
 * Connects the order approval layout to the fragment. The constructor finds each required view by
 * id and assigns it to the matching field. It also attaches debounced click listeners that forward
 * to onAgreeClicked, onRejectClicked and onLookDetailClicked. The clickable views are kept so
 * unbind can detach their listeners. unbind clears every field and may run only once.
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

public class OrderApprovalDetailFragment_ViewBinding<T extends OrderApprovalDetailFragment> implements Unbinder {
  protected T target;

  /**
   * Clickable views are stored only so that unbind can remove their listeners.
   */
  private View view2131493047;

  private View view2131493046;

  private View view2131493085;

  public OrderApprovalDetailFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // A view missing from the layout, or of the wrong type, makes binding fail, and the quoted
    // field name appears in that error.
    target._approvalBaseInfoView = finder.findRequiredViewAsType(source, R.id.approval_base_info, "field '_approvalBaseInfoView'", ApprovalBaseInfoView.class);
    target._transactionPrice = finder.findRequiredViewAsType(source, R.id.transaction_price, "field '_transactionPrice'", TextView.class);
    target._retailPrice = finder.findRequiredViewAsType(source, R.id.retail_price, "field '_retailPrice'", TextView.class);
    target._headerView = finder.findRequiredViewAsType(source, R.id.header_view, "field '_headerView'", CustomerView.class);
    target._retailTitle = finder.findRequiredViewAsType(source, R.id.retail_title, "field '_retailTitle'", TextView.class);
    target._transactionTitle = finder.findRequiredViewAsType(source, R.id.transaction_title, "field '_transactionTitle'", TextView.class);
    target._operationWrap = finder.findRequiredView(source, R.id.operation_wrap, "field '_operationWrap'");
    view = finder.findRequiredView(source, R.id.agree, "method 'onAgreeClicked'");
    view2131493047 = view;
    // The debouncing listener ignores a click that follows another too closely, so a double tap
    // does not open the popup twice.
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
    view = finder.findRequiredView(source, R.id.review_detail, "method 'onLookDetailClicked'");
    view2131493085 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLookDetailClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // this.target is nulled at the end of unbind, so a second call fails here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target._approvalBaseInfoView = null;
    target._transactionPrice = null;
    target._retailPrice = null;
    target._headerView = null;
    target._retailTitle = null;
    target._transactionTitle = null;
    target._operationWrap = null;

    // Removing the listeners drops the views' references to the fragment through the anonymous
    // click classes.
    view2131493047.setOnClickListener(null);
    view2131493047 = null;
    view2131493046.setOnClickListener(null);
    view2131493046 = null;
    view2131493085.setOnClickListener(null);
    view2131493085 = null;

    this.target = null;
  }
}
