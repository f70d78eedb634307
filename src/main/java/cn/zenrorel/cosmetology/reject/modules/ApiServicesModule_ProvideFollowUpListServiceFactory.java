/*
 * Supplies FollowUpListService by forwarding each get() to
 * ApiServicesModule.provideFollowUpListService, and rejects a null answer.
 */
package cn.zenrorel.cosmetology.reject.modules;

import cn.zenrorel.cosmetology.mvp.model.followup.FollowUpListService;

import dagger.internal.Factory;

public final class ApiServicesModule_ProvideFollowUpListServiceFactory implements Factory<FollowUpListService> {
  private final ApiServicesModule module;

  public ApiServicesModule_ProvideFollowUpListServiceFactory(ApiServicesModule module) {
    // Checked only with assertions enabled, so a null module would otherwise fail on the first
    // get().
    assert module != null;
    this.module = module;
  }

  @Override
  public FollowUpListService get() {
    FollowUpListService provided = module.provideFollowUpListService();
    // Turns a null service into an immediate NullPointerException, so it is never injected.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<FollowUpListService> create(ApiServicesModule module) {
    return new ApiServicesModule_ProvideFollowUpListServiceFactory(module);
  }
}
