/*
 * Gives Butter Knife a factory for conversation row holders; bind builds a binding that fills the
 * holder's view fields from source.
 */
package cn.zenrorel.cosmetology.ui.fragment.scrm;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ImConversationListFragment$DataHolder_ViewBinder implements ViewBinder<ImConversationListFragment.DataHolder> {
  @Override
  public Unbinder bind(Finder finder, ImConversationListFragment.DataHolder target, Object source) {
    return new ImConversationListFragment$DataHolder_ViewBinding<>(target, finder, source);
  }
}
