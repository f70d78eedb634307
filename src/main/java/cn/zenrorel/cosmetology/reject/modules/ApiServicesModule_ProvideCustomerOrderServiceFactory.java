/*
 * Hands CustomerOrderService to the dependency graph. Each get() asks
 * ApiServicesModule.provideCustomerOrderService for it and rejects null.
 */
package cn.zenrorel.cosmetology.reject.modules;

import cn.zenrorel.cosmetology.mvp.model.customer.CustomerOrderService;

import dagger.internal.Factory;

public final class ApiServicesModule_ProvideCustomerOrderServiceFactory implements Factory<CustomerOrderService> {
  private final ApiServicesModule module;

  public ApiServicesModule_ProvideCustomerOrderServiceFactory(ApiServicesModule module) {
    // Evaluated only when assertions are enabled; otherwise a null module fails inside get().
    assert module != null;
    this.module = module;
  }

  @Override
  public CustomerOrderService get() {
    CustomerOrderService provided = module.provideCustomerOrderService();
    // A null from the module is not passed on: get() throws, because the provider is not nullable.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<CustomerOrderService> create(ApiServicesModule module) {
    return new ApiServicesModule_ProvideCustomerOrderServiceFactory(module);
  }
}
