/*
 * Lets Butter Knife bind the conversation list fragment; bind returns a new binding that fills the
 * fragment's list view from source.
 */
package cn.zenrorel.cosmetology.ui.fragment.scrm;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ImConversationListFragment_ViewBinder implements ViewBinder<ImConversationListFragment> {
  @Override
  public Unbinder bind(Finder finder, ImConversationListFragment target, Object source) {
    return new ImConversationListFragment_ViewBinding<>(target, finder, source);
  }
}
