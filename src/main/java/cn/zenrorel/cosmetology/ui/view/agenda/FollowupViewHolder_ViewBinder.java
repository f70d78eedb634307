/*
 * Used by ButterKnife.bind for FollowupViewHolder. It delegates to FollowupViewHolder_ViewBinding,
 * which finds the views and acts as the returned Unbinder.
 */
package cn.zenrorel.cosmetology.ui.view.agenda;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FollowupViewHolder_ViewBinder implements ViewBinder<cn.zenrorel.cosmetology.ui.view.agenda.FollowupViewHolder> {
  @Override
  public Unbinder bind(Finder finder, cn.zenrorel.cosmetology.ui.view.agenda.FollowupViewHolder target, Object source) {
    return new FollowupViewHolder_ViewBinding<>(target, finder, source);
  }
}
