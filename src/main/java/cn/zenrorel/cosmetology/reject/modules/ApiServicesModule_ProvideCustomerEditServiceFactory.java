/*
 * Gives out CustomerEditService for injection, taken from ApiServicesModule on each get() call,
 * and never returns null.
 */
package cn.zenrorel.cosmetology.reject.modules;

import cn.zenrorel.cosmetology.mvp.model.customer.CustomerEditService;

import dagger.internal.Factory;

public final class ApiServicesModule_ProvideCustomerEditServiceFactory implements Factory<CustomerEditService> {
  private final ApiServicesModule module;

  public ApiServicesModule_ProvideCustomerEditServiceFactory(ApiServicesModule module) {
    // Takes effect only with assertions enabled, so it is a debug-time check on the module.
    assert module != null;
    this.module = module;
  }

  @Override
  public CustomerEditService get() {
    CustomerEditService provided = module.provideCustomerEditService();
    // A null from the module is rejected with a NullPointerException before anything can be
    // injected with it.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<CustomerEditService> create(ApiServicesModule module) {
    return new ApiServicesModule_ProvideCustomerEditServiceFactory(module);
  }
}
