/*
 * Hands ButterKnife a binder for ReportMainFragment that creates a ReportMainFragment_ViewBinding,
 * which looks up the views at once.
 */
package cn.zenrorel.cosmetology.ui.fragment.report;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ReportMainFragment_ViewBinder implements ViewBinder<ReportMainFragment> {
  @Override public Unbinder bind(Finder finder, ReportMainFragment target, Object source) {
    return new ReportMainFragment_ViewBinding<>(target, finder, source);
  }
}
