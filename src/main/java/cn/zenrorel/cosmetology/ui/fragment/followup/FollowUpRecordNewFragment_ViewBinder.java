/*
 * Butter Knife's entry point for FollowUpRecordNewFragment: bind returns a
 * FollowUpRecordNewFragment_ViewBinding that wires its views from the source.
 */
package cn.zenrorel.cosmetology.ui.fragment.followup;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FollowUpRecordNewFragment_ViewBinder implements ViewBinder<FollowUpRecordNewFragment> {
  @Override public Unbinder bind(Finder finder, FollowUpRecordNewFragment target, Object source) {
    return new FollowUpRecordNewFragment_ViewBinding<>(target, finder, source);
  }
}
