/*
 * Bridges ApiServicesModule.provideReportTargetService into Dagger's Factory: every get() calls
 * the module, caches nothing, and fails with a NullPointerException when the module returns null.
 */
package cn.zenrorel.cosmetology.reject.modules;

import cn.zenrorel.cosmetology.mvp.model.report.ReportTargetService;

import dagger.internal.Factory;

public final class ApiServicesModule_ProvideReportTargetServiceFactory implements Factory<ReportTargetService> {
  private final ApiServicesModule module;

  public ApiServicesModule_ProvideReportTargetServiceFactory(ApiServicesModule module) {
    // Evaluated only with assertions enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public ReportTargetService get() {
    ReportTargetService provided = module.provideReportTargetService();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static entry point, equivalent to the constructor.
   */
  public static Factory<ReportTargetService> create(ApiServicesModule module) {
    return new ApiServicesModule_ProvideReportTargetServiceFactory(module);
  }
}
