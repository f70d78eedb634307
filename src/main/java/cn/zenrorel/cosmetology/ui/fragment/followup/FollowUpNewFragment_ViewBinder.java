/*
 * Builds the binding that connects a FollowUpNewFragment's view fields and click handlers to views
 * found in the given source.
 */
package cn.zenrorel.cosmetology.ui.fragment.followup;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FollowUpNewFragment_ViewBinder implements ViewBinder<FollowUpNewFragment> {
  @Override public Unbinder bind(Finder finder, FollowUpNewFragment target, Object source) {
    return new FollowUpNewFragment_ViewBinding<>(target, finder, source);
  }
}
