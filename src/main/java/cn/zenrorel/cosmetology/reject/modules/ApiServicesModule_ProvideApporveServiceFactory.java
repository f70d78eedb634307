/*
 * Provides ApporveService by delegating each get() to ApiServicesModule.provideApporveService and
 * refusing a null answer.
 */
package cn.zenrorel.cosmetology.reject.modules;

import cn.zenrorel.cosmetology.mvp.model.approve.ApporveService;

import dagger.internal.Factory;

public final class ApiServicesModule_ProvideApporveServiceFactory implements Factory<ApporveService> {
  private final ApiServicesModule module;

  public ApiServicesModule_ProvideApporveServiceFactory(ApiServicesModule module) {
    // Checked only with assertions enabled, so a null module normally shows up later as an
    // exception in get().
    assert module != null;
    this.module = module;
  }

  @Override
  public ApporveService get() {
    ApporveService provided = module.provideApporveService();
    // Fails at once rather than letting a null service reach the class that injects it.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ApporveService> create(ApiServicesModule module) {
    return new ApiServicesModule_ProvideApporveServiceFactory(module);
  }
}
