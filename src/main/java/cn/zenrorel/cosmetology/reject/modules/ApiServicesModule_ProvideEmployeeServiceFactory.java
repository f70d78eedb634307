/*
 * Provides EmployeeService by delegating every get() to ApiServicesModule.provideEmployeeService
 * and refusing null.
 */
package cn.zenrorel.cosmetology.reject.modules;

import cn.zenrorel.cosmetology.mvp.model.employee.EmployeeService;

import dagger.internal.Factory;

public final class ApiServicesModule_ProvideEmployeeServiceFactory implements Factory<EmployeeService> {
  private final ApiServicesModule module;

  public ApiServicesModule_ProvideEmployeeServiceFactory(ApiServicesModule module) {
    // Only enforced with assertions enabled; otherwise a null module fails when get() is first
    // called.
    assert module != null;
    this.module = module;
  }

  @Override
  public EmployeeService get() {
    EmployeeService provided = module.provideEmployeeService();
    // A null service from the module is rejected here rather than being injected.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<EmployeeService> create(ApiServicesModule module) {
    return new ApiServicesModule_ProvideEmployeeServiceFactory(module);
  }
}
