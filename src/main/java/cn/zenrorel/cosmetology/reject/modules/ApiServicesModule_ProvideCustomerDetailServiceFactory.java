/*
 * Provides CustomerDetailService by forwarding each get() to
 * ApiServicesModule.provideCustomerDetailService, and rejects null.
 */
package cn.zenrorel.cosmetology.reject.modules;

import cn.zenrorel.cosmetology.mvp.model.customer.CustomerDetailService;

import dagger.internal.Factory;

public final class ApiServicesModule_ProvideCustomerDetailServiceFactory implements Factory<CustomerDetailService> {
  private final ApiServicesModule module;

  public ApiServicesModule_ProvideCustomerDetailServiceFactory(ApiServicesModule module) {
    // Enforced only when assertions are enabled; without them a null module throws on the first
    // call to get().
    assert module != null;
    this.module = module;
  }

  @Override
  public CustomerDetailService get() {
    CustomerDetailService provided = module.provideCustomerDetailService();
    // The module must not return null, because the provider is not marked nullable; a null value
    // throws here.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<CustomerDetailService> create(ApiServicesModule module) {
    return new ApiServicesModule_ProvideCustomerDetailServiceFactory(module);
  }
}
