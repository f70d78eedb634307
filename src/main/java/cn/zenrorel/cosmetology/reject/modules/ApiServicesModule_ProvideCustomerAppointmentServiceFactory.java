/*
 * Supplies CustomerAppAndVisitService to the dependency graph. Each get() calls
 * ApiServicesModule.provideCustomerAppointmentService and returns its result unless that is null.
 */
package cn.zenrorel.cosmetology.reject.modules;

import cn.zenrorel.cosmetology.mvp.model.customer.CustomerAppAndVisitService;

import dagger.internal.Factory;

public final class ApiServicesModule_ProvideCustomerAppointmentServiceFactory implements Factory<CustomerAppAndVisitService> {
  private final ApiServicesModule module;

  public ApiServicesModule_ProvideCustomerAppointmentServiceFactory(ApiServicesModule module) {
    // Assertions are usually off at run time, so this guard may not fire; a null module would then
    // fail inside get().
    assert module != null;
    this.module = module;
  }

  @Override
  public CustomerAppAndVisitService get() {
    CustomerAppAndVisitService provided = module.provideCustomerAppointmentService();
    // A null provider result becomes a NullPointerException here instead of a null field in the
    // injected object.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<CustomerAppAndVisitService> create(ApiServicesModule module) {
    return new ApiServicesModule_ProvideCustomerAppointmentServiceFactory(module);
  }
}
