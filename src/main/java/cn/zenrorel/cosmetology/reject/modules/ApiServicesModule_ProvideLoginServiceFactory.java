/*
 * Supplies LoginService from ApiServicesModule as a Dagger Factory; create and the constructor
 * just store the module, and get() calls provideLoginService on every request.
 */
package cn.zenrorel.cosmetology.reject.modules;

import cn.zenrorel.cosmetology.mvp.model.main.LoginService;

import dagger.internal.Factory;

public final class ApiServicesModule_ProvideLoginServiceFactory implements Factory<LoginService> {
  private final ApiServicesModule module;

  public ApiServicesModule_ProvideLoginServiceFactory(ApiServicesModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public LoginService get() {
    LoginService provided = module.provideLoginService();
    // A null from the module is rejected here rather than injected.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<LoginService> create(ApiServicesModule module) {
    return new ApiServicesModule_ProvideLoginServiceFactory(module);
  }
}
