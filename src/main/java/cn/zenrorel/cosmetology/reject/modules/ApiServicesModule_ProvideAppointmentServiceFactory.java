/*
 * Hands AppointmentService to the dependency graph by asking ApiServicesModule for it on every
 * get() call, and turns a null result into an error.
 */
package cn.zenrorel.cosmetology.reject.modules;

import cn.zenrorel.cosmetology.mvp.model.agenda.AppointmentService;

import dagger.internal.Factory;

public final class ApiServicesModule_ProvideAppointmentServiceFactory implements Factory<AppointmentService> {
  private final ApiServicesModule module;

  public ApiServicesModule_ProvideAppointmentServiceFactory(ApiServicesModule module) {
    // Runs only when Java assertions are enabled; otherwise a null module fails on the first
    // get().
    assert module != null;
    this.module = module;
  }

  @Override
  public AppointmentService get() {
    AppointmentService provided = module.provideAppointmentService();
    // A null from the module is stopped here with a NullPointerException, so it is never injected.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<AppointmentService> create(ApiServicesModule module) {
    return new ApiServicesModule_ProvideAppointmentServiceFactory(module);
  }
}
