/*
 * Provides ReportService to Dagger by delegating each get() to
 * ApiServicesModule.provideReportService; this class stores nothing but the module.
 */
package cn.zenrorel.cosmetology.reject.modules;

import cn.zenrorel.cosmetology.mvp.model.main.ReportService;

import dagger.internal.Factory;

public final class ApiServicesModule_ProvideReportServiceFactory implements Factory<ReportService> {
  private final ApiServicesModule module;

  public ApiServicesModule_ProvideReportServiceFactory(ApiServicesModule module) {
    // Evaluated only when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public ReportService get() {
    ReportService provided = module.provideReportService();
    // A null service is rejected rather than injected.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ReportService> create(ApiServicesModule module) {
    return new ApiServicesModule_ProvideReportServiceFactory(module);
  }
}
