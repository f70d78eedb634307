/*
 * Lets Dagger obtain the ReportDataService from ApiServicesModule: get() forwards to
 * provideReportDataService on every call, holding only the module reference set at construction.
 */
package cn.zenrorel.cosmetology.reject.modules;

import cn.zenrorel.cosmetology.mvp.model.report.ReportDataService;

import dagger.internal.Factory;

public final class ApiServicesModule_ProvideReportDataServiceFactory implements Factory<ReportDataService> {
  private final ApiServicesModule module;

  public ApiServicesModule_ProvideReportDataServiceFactory(ApiServicesModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ReportDataService get() {
    ReportDataService provided = module.provideReportDataService();
    // Null results stop here with a NullPointerException instead of being handed to dependents.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ReportDataService> create(ApiServicesModule module) {
    return new ApiServicesModule_ProvideReportDataServiceFactory(module);
  }
}
