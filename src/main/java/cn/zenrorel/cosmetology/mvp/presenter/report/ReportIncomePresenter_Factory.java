/*
 * Supplies ReportIncomePresenter instances to Dagger from providers of its two constructor
 * arguments and a members injector; create simply wraps the constructor.
 */
package cn.zenrorel.cosmetology.mvp.presenter.report;

import android.content.Context;

import cn.zenrorel.cosmetology.mvp.model.report.ReportDataService;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReportIncomePresenter_Factory implements Factory<ReportIncomePresenter> {
  private final MembersInjector<ReportIncomePresenter> membersInjector;
  private final Provider<Context> contextProvider;
  private final Provider<ReportDataService> reportDataServiceProvider;

  public ReportIncomePresenter_Factory(
      MembersInjector<ReportIncomePresenter> membersInjector,
      Provider<Context> contextProvider,
      Provider<ReportDataService> reportDataServiceProvider) {
    // Enforced only when assertions are enabled with -ea; without them a null argument is stored
    // and surfaces only once get() runs.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert reportDataServiceProvider != null;
    this.reportDataServiceProvider = reportDataServiceProvider;
  }

  @Override
  public ReportIncomePresenter get() {
    ReportIncomePresenter instance =
        new ReportIncomePresenter(contextProvider.get(), reportDataServiceProvider.get());
    // Runs after construction, so injected members land on a complete object; each get() call
    // returns a new presenter and asks both providers again.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ReportIncomePresenter> create(
      MembersInjector<ReportIncomePresenter> membersInjector,
      Provider<Context> contextProvider,
      Provider<ReportDataService> reportDataServiceProvider) {
    return new ReportIncomePresenter_Factory(
        membersInjector, contextProvider, reportDataServiceProvider);
  }
}
