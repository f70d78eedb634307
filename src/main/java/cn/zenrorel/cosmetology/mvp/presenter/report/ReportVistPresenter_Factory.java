/*
 * Builds ReportVistPresenter for Dagger. Each get() takes a fresh Context and ReportDataService
 * from its providers and calls the constructor. It then applies the members injector to the new
 * instance before returning it. The static create method is a thin wrapper over the constructor.
 */
package cn.zenrorel.cosmetology.mvp.presenter.report;

import android.content.Context;

import cn.zenrorel.cosmetology.mvp.model.report.ReportDataService;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReportVistPresenter_Factory implements Factory<ReportVistPresenter> {
  private final MembersInjector<ReportVistPresenter> membersInjector;
  private final Provider<Context> contextProvider;
  private final Provider<ReportDataService> reportDataServiceProvider;

  public ReportVistPresenter_Factory(MembersInjector<ReportVistPresenter> membersInjector,
      Provider<Context> contextProvider,
      Provider<ReportDataService> reportDataServiceProvider) {
    // These checks only take effect when JVM assertions are enabled; otherwise a null provider
    // fails later, inside get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert reportDataServiceProvider != null;
    this.reportDataServiceProvider = reportDataServiceProvider;
  }

  @Override
  public ReportVistPresenter get() {
    ReportVistPresenter instance =
        new ReportVistPresenter(contextProvider.get(), reportDataServiceProvider.get());
    // Injection happens after the constructor finishes, so injected members are unavailable during
    // construction.
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Returns the same object the public constructor would build, typed as the Factory interface.
   */
  public static Factory<ReportVistPresenter> create(
      MembersInjector<ReportVistPresenter> membersInjector,
      Provider<Context> contextProvider,
      Provider<ReportDataService> reportDataServiceProvider) {
    return new ReportVistPresenter_Factory(
        membersInjector, contextProvider, reportDataServiceProvider);
  }
}
