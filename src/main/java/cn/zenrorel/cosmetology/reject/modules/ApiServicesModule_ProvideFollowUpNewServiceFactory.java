/*
 * Provides FollowUpNewService to injection. Every get() asks
 * ApiServicesModule.provideFollowUpNewService and throws if the answer is null.
 */
package cn.zenrorel.cosmetology.reject.modules;

import cn.zenrorel.cosmetology.mvp.model.followup.FollowUpNewService;

import dagger.internal.Factory;

public final class ApiServicesModule_ProvideFollowUpNewServiceFactory implements Factory<FollowUpNewService> {
  private final ApiServicesModule module;

  public ApiServicesModule_ProvideFollowUpNewServiceFactory(ApiServicesModule module) {
    // Enforced only when assertions are enabled; without them a null module fails inside get().
    assert module != null;
    this.module = module;
  }

  @Override
  public FollowUpNewService get() {
    FollowUpNewService provided = module.provideFollowUpNewService();
    // A null from the module stops here instead of reaching the class that injects it.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<FollowUpNewService> create(ApiServicesModule module) {
    return new ApiServicesModule_ProvideFollowUpNewServiceFactory(module);
  }
}
