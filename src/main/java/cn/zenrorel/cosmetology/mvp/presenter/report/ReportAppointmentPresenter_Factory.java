/*
 * Creates ReportAppointmentPresenter objects on demand. Each get builds a new presenter from the
 * current values of the context and report data service providers, then runs the members injector
 * on it, so no instance is cached or shared between calls. The static create method only forwards
 * its three arguments to the constructor.
 */
package cn.zenrorel.cosmetology.mvp.presenter.report;

import android.content.Context;

import cn.zenrorel.cosmetology.mvp.model.report.ReportDataService;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReportAppointmentPresenter_Factory implements Factory<ReportAppointmentPresenter> {
  private final MembersInjector<ReportAppointmentPresenter> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<ReportDataService> reportDataServiceProvider;

  public ReportAppointmentPresenter_Factory(
      MembersInjector<ReportAppointmentPresenter> membersInjector,
      Provider<Context> contextProvider,
      Provider<ReportDataService> reportDataServiceProvider) {
    // Assertions are off unless enabled for the runtime, so these null checks may not run and a
    // null provider would only fail inside get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert reportDataServiceProvider != null;
    this.reportDataServiceProvider = reportDataServiceProvider;
  }

  @Override
  public ReportAppointmentPresenter get() {
    ReportAppointmentPresenter instance =
        new ReportAppointmentPresenter(contextProvider.get(), reportDataServiceProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ReportAppointmentPresenter> create(
      MembersInjector<ReportAppointmentPresenter> membersInjector,
      Provider<Context> contextProvider,
      Provider<ReportDataService> reportDataServiceProvider) {
    return new ReportAppointmentPresenter_Factory(
        membersInjector, contextProvider, reportDataServiceProvider);
  }
}
