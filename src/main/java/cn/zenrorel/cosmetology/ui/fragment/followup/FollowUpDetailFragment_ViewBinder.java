/*
 * ButterKnife bind entry point for the detail fragment; each call returns a fresh binding that
 * later serves as the Unbinder.
 */
package cn.zenrorel.cosmetology.ui.fragment.followup;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FollowUpDetailFragment_ViewBinder implements ViewBinder<FollowUpDetailFragment> {
  @Override
  public Unbinder bind(Finder finder, FollowUpDetailFragment target, Object source) {
    return new FollowUpDetailFragment_ViewBinding<>(target, finder, source);
  }
}
