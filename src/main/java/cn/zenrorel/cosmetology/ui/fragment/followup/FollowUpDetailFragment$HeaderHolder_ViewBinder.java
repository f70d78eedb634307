/*
 * Gives ButterKnife its bind entry point for the detail header holder: each call builds a new
 * binding and returns it as the Unbinder.
 */
package cn.zenrorel.cosmetology.ui.fragment.followup;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FollowUpDetailFragment$HeaderHolder_ViewBinder implements ViewBinder<FollowUpDetailFragment.HeaderHolder> {
  @Override
  public Unbinder bind(Finder finder, FollowUpDetailFragment.HeaderHolder target, Object source) {
    return new FollowUpDetailFragment$HeaderHolder_ViewBinding<>(target, finder, source);
  }
}
