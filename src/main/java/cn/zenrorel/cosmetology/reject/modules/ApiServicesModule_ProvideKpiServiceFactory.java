/*
 * Adapts ApiServicesModule.provideKpiService to Dagger's Factory: each get() delegates to the
 * module with no caching here and refuses null with a NullPointerException.
 */
package cn.zenrorel.cosmetology.reject.modules;

import cn.zenrorel.cosmetology.mvp.model.kpi.KpiService;

import dagger.internal.Factory;

public final class ApiServicesModule_ProvideKpiServiceFactory implements Factory<KpiService> {
  private final ApiServicesModule module;

  public ApiServicesModule_ProvideKpiServiceFactory(ApiServicesModule module) {
    // Enforced only when the JVM runs with assertions on; otherwise a null module fails later,
    // inside get().
    assert module != null;
    this.module = module;
  }

  @Override
  public KpiService get() {
    KpiService provided = module.provideKpiService();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<KpiService> create(ApiServicesModule module) {
    return new ApiServicesModule_ProvideKpiServiceFactory(module);
  }
}
