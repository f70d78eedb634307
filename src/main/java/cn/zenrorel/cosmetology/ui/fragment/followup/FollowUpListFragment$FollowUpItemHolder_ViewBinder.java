/*
 * Butter Knife view binder for the follow-up row holder: bind passes target, finder and source to
 * a new FollowUpItemHolder binding and returns it.
 */
package cn.zenrorel.cosmetology.ui.fragment.followup;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FollowUpListFragment$FollowUpItemHolder_ViewBinder
    implements ViewBinder<FollowUpListFragment.FollowUpItemHolder> {
  @Override
  public Unbinder bind(Finder finder, FollowUpListFragment.FollowUpItemHolder target,
      Object source) {
    return new FollowUpListFragment$FollowUpItemHolder_ViewBinding<>(target, finder, source);
  }
}
