/*
 * Supplies CustomerSourceService for injection. Each get() forwards to
 * ApiServicesModule.provideCustomerSourceService, and a null result is treated as an error.
 */
package cn.zenrorel.cosmetology.reject.modules;

import cn.zenrorel.cosmetology.mvp.model.customersource.CustomerSourceService;

import dagger.internal.Factory;

public final class ApiServicesModule_ProvideCustomerSourceServiceFactory implements Factory<CustomerSourceService> {
  private final ApiServicesModule module;

  public ApiServicesModule_ProvideCustomerSourceServiceFactory(ApiServicesModule module) {
    // This check runs only when assertions are enabled, so without them a null module is found on
    // the first get().
    assert module != null;
    this.module = module;
  }

  @Override
  public CustomerSourceService get() {
    CustomerSourceService provided = module.provideCustomerSourceService();
    // Throws a NullPointerException instead of returning null, so the injected service is never
    // null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<CustomerSourceService> create(ApiServicesModule module) {
    return new ApiServicesModule_ProvideCustomerSourceServiceFactory(module);
  }
}
