/*
 * Butter Knife entry point that creates the view binding for a SingleChoiceFragment, filling its
 * list views and content-wrapper click handler.
 */
package cn.zenrorel.cosmetology.ui.dlg;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class SingleChoiceFragment_ViewBinder implements ViewBinder<SingleChoiceFragment> {
  @Override public Unbinder bind(Finder finder, SingleChoiceFragment target, Object source) {
    return new SingleChoiceFragment_ViewBinding<>(target, finder, source);
  }
}
