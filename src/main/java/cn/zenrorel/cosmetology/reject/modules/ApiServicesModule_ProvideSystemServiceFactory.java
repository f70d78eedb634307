/*
 * Supplies SystemService to Dagger's graph by calling ApiServicesModule.provideSystemService on
 * each get(); only the module reference is kept between calls.
 */
package cn.zenrorel.cosmetology.reject.modules;

import cn.zenrorel.cosmetology.mvp.model.main.SystemService;

import dagger.internal.Factory;

public final class ApiServicesModule_ProvideSystemServiceFactory implements Factory<SystemService> {
  private final ApiServicesModule module;

  public ApiServicesModule_ProvideSystemServiceFactory(ApiServicesModule module) {
    // Runs only with assertions on.
    assert module != null;
    this.module = module;
  }

  @Override
  public SystemService get() {
    SystemService provided = module.provideSystemService();
    // A null return becomes a NullPointerException, so injected SystemService values are never
    // null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<SystemService> create(ApiServicesModule module) {
    return new ApiServicesModule_ProvideSystemServiceFactory(module);
  }
}
