/*
 * Creates the ReportVisitFragment_ViewBinding that fills the tab strip and pager fields when
 * ButterKnife binds the fragment.
 */
package cn.zenrorel.cosmetology.ui.fragment.report;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ReportVisitFragment_ViewBinder implements ViewBinder<ReportVisitFragment> {
  @Override public Unbinder bind(Finder finder, ReportVisitFragment target, Object source) {
    return new ReportVisitFragment_ViewBinding<>(target, finder, source);
  }
}
