/*
 * Provides CustomerListService by calling ApiServicesModule.provideCustomerListService on each
 * get() and refusing a null result.
 */
package cn.zenrorel.cosmetology.reject.modules;

import cn.zenrorel.cosmetology.mvp.model.customer.CustomerListService;

import dagger.internal.Factory;

public final class ApiServicesModule_ProvideCustomerListServiceFactory implements Factory<CustomerListService> {
  private final ApiServicesModule module;

  public ApiServicesModule_ProvideCustomerListServiceFactory(ApiServicesModule module) {
    // Active only with assertions enabled; a null module would otherwise fail at the first get().
    assert module != null;
    this.module = module;
  }

  @Override
  public CustomerListService get() {
    CustomerListService provided = module.provideCustomerListService();
    // Stops a null service here with a NullPointerException, so it is never injected.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<CustomerListService> create(ApiServicesModule module) {
    return new ApiServicesModule_ProvideCustomerListServiceFactory(module);
  }
}
