/*
 * Creates the binding that wires IntroduceFragment's views, page listener and click handler, and
 * returns it for later unbinding.
 */
package cn.zenrorel.cosmetology.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class IntroduceFragment_ViewBinder implements ViewBinder<IntroduceFragment> {
  @Override public Unbinder bind(Finder finder, IntroduceFragment target, Object source) {
    return new IntroduceFragment_ViewBinding<>(target, finder, source);
  }
}
