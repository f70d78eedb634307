/*
 * A ButterKnife factory that creates the FollowUpRecordView_ViewBinding for a given target view
 * and lookup source.
 */
package cn.zenrorel.cosmetology.ui.view.followup;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FollowUpRecordView_ViewBinder implements ViewBinder<FollowUpRecordView> {
  @Override
  public Unbinder bind(Finder finder, FollowUpRecordView target, Object source) {
    return new FollowUpRecordView_ViewBinding<>(target, finder, source);
  }
}
