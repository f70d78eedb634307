/*
 * Looks up each annotated view of ApprovalBaseInfoView by resource id and assigns it to the
 * matching field, then nulls those fields again on unbind. The constructor does every lookup at
 * once, and unbind can succeed only once per instance.
 */
package cn.zenrorel.cosmetology.ui.view.approval;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.zenrorel.cosmetology.R;
import cn.zenrorel.cosmetology.ui.widget.CustomListView;

public class ApprovalBaseInfoView_ViewBinding<T extends ApprovalBaseInfoView> implements Unbinder {
  protected T target;

  public ApprovalBaseInfoView_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing from the source or the view has another
    // type; the quoted field name is used in that failure message.
    target._customListView = finder.findRequiredViewAsType(source, R.id.approval_process_list, "field '_customListView'", CustomListView.class);
    target._approvalTime = finder.findRequiredViewAsType(source, R.id.approval_time, "field '_approvalTime'", TextView.class);
    target._approvalStore = finder.findRequiredViewAsType(source, R.id.approval_store, "field '_approvalStore'", TextView.class);
    target._approvalName = finder.findRequiredViewAsType(source, R.id.approval_name, "field '_approvalName'", TextView.class);
    target._approvalNote = finder.findRequiredViewAsType(source, R.id.approval_note, "field '_approvalNote'", TextView.class);
    target.mLlApprovalProcessList = finder.findRequiredViewAsType(source, R.id.ll_approval_process_list, "field 'mLlApprovalProcessList'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind is rejected because the first one clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target._customListView = null;
    target._approvalTime = null;
    target._approvalStore = null;
    target._approvalName = null;
    target._approvalNote = null;
    target.mLlApprovalProcessList = null;

    this.target = null;
  }
}
