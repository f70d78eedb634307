/*
 * Supplies ReportCustomerPresenter instances to Dagger. It holds providers for the two constructor
 * arguments plus a members injector, and each get() builds a fresh presenter from them.
 */
package cn.zenrorel.cosmetology.mvp.presenter.report;

import android.content.Context;

import cn.zenrorel.cosmetology.mvp.model.report.ReportDataService;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReportCustomerPresenter_Factory implements Factory<ReportCustomerPresenter> {
  private final MembersInjector<ReportCustomerPresenter> membersInjector;
  private final Provider<Context> contextProvider;
  private final Provider<ReportDataService> reportDataServiceProvider;

  public ReportCustomerPresenter_Factory(
      MembersInjector<ReportCustomerPresenter> membersInjector,
      Provider<Context> contextProvider,
      Provider<ReportDataService> reportDataServiceProvider) {
    // These checks run only when Java assertions are enabled; otherwise a null argument is stored
    // and fails later, when get() calls it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert reportDataServiceProvider != null;
    this.reportDataServiceProvider = reportDataServiceProvider;
  }

  @Override
  public ReportCustomerPresenter get() {
    ReportCustomerPresenter instance =
        new ReportCustomerPresenter(contextProvider.get(), reportDataServiceProvider.get());
    // Member injection runs after the constructor, so injected fields land on a fully constructed
    // instance; get() returns a new object on every call and asks both providers again.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ReportCustomerPresenter> create(
      MembersInjector<ReportCustomerPresenter> membersInjector,
      Provider<Context> contextProvider,
      Provider<ReportDataService> reportDataServiceProvider) {
    return new ReportCustomerPresenter_Factory(
        membersInjector, contextProvider, reportDataServiceProvider);
  }
}
