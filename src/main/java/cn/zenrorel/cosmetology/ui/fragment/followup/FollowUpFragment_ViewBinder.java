/*
 * ButterKnife bind entry point for the follow-up tab screen; each call returns a new binding that
 * acts as its Unbinder.
 */
package cn.zenrorel.cosmetology.ui.fragment.followup;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FollowUpFragment_ViewBinder implements ViewBinder<FollowUpFragment> {
  @Override
  public Unbinder bind(Finder finder, FollowUpFragment target, Object source) {
    return new FollowUpFragment_ViewBinding<>(target, finder, source);
  }
}
