/*
 * Butter Knife entry point that creates the view binding for a MultipleChoiceFragment, wiring its
 * picker field and content-wrapper click handler to the source views.
 */
package cn.zenrorel.cosmetology.ui.dlg;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class MultipleChoiceFragment_ViewBinder implements ViewBinder<MultipleChoiceFragment> {
  @Override public Unbinder bind(Finder finder, MultipleChoiceFragment target, Object source) {
    return new MultipleChoiceFragment_ViewBinding<>(target, finder, source);
  }
}
