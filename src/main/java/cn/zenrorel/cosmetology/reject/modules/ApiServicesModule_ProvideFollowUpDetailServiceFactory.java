/*
 * Hands FollowUpDetailService to the dependency graph. Each get() calls
 * ApiServicesModule.provideFollowUpDetailService and returns the result only when it is non-null.
 */
package cn.zenrorel.cosmetology.reject.modules;

import cn.zenrorel.cosmetology.mvp.model.followup.FollowUpDetailService;

import dagger.internal.Factory;

public final class ApiServicesModule_ProvideFollowUpDetailServiceFactory implements Factory<FollowUpDetailService> {
  private final ApiServicesModule module;

  public ApiServicesModule_ProvideFollowUpDetailServiceFactory(ApiServicesModule module) {
    // Runs only when assertions are enabled; otherwise a null module shows up as an exception in
    // get().
    assert module != null;
    this.module = module;
  }

  @Override
  public FollowUpDetailService get() {
    FollowUpDetailService provided = module.provideFollowUpDetailService();
    // The provider is not marked nullable, so a null result throws here at once.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<FollowUpDetailService> create(ApiServicesModule module) {
    return new ApiServicesModule_ProvideFollowUpDetailServiceFactory(module);
  }
}
