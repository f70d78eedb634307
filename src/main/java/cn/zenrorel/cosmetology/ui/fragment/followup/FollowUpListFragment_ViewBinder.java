/*
 * Butter Knife view binder for the follow-up list fragment; bind returns a new
 * FollowUpListFragment_ViewBinding for it.
 */
package cn.zenrorel.cosmetology.ui.fragment.followup;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FollowUpListFragment_ViewBinder
    implements ViewBinder<FollowUpListFragment> {
  @Override
  public Unbinder bind(Finder finder, FollowUpListFragment target,
      Object source) {
    return new FollowUpListFragment_ViewBinding<>(target, finder, source);
  }
}
