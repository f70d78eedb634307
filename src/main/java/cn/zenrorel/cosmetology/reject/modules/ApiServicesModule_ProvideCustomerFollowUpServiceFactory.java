/*
 * Supplies CustomerFollowUpService to the dependency graph. Every get() forwards to
 * ApiServicesModule.provideCustomerFollowUpService and checks the result for null.
 */
package cn.zenrorel.cosmetology.reject.modules;

import cn.zenrorel.cosmetology.mvp.model.customer.CustomerFollowUpService;

import dagger.internal.Factory;

public final class ApiServicesModule_ProvideCustomerFollowUpServiceFactory implements Factory<CustomerFollowUpService> {
  private final ApiServicesModule module;

  public ApiServicesModule_ProvideCustomerFollowUpServiceFactory(ApiServicesModule module) {
    // Only checked when assertions are enabled; otherwise a null module surfaces as an exception
    // once get() runs.
    assert module != null;
    this.module = module;
  }

  @Override
  public CustomerFollowUpService get() {
    CustomerFollowUpService provided = module.provideCustomerFollowUpService();
    // Throws instead of returning null, since this provider promises a non-null service.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<CustomerFollowUpService> create(ApiServicesModule module) {
    return new ApiServicesModule_ProvideCustomerFollowUpServiceFactory(module);
  }
}
