/*
 * Supplies FollowUpRecordNewService to the dependency graph. Each get() delegates to
 * ApiServicesModule.provideFollowUpRecordNewService and never returns null.
 */
package cn.zenrorel.cosmetology.reject.modules;

import cn.zenrorel.cosmetology.mvp.model.followup.FollowUpRecordNewService;

import dagger.internal.Factory;

public final class ApiServicesModule_ProvideFollowUpRecordNewServiceFactory implements Factory<FollowUpRecordNewService> {
  private final ApiServicesModule module;

  public ApiServicesModule_ProvideFollowUpRecordNewServiceFactory(ApiServicesModule module) {
    // Active only with assertions enabled, so it guards against a null module only in such runs.
    assert module != null;
    this.module = module;
  }

  @Override
  public FollowUpRecordNewService get() {
    FollowUpRecordNewService provided = module.provideFollowUpRecordNewService();
    // Throws rather than return null, since this provider promises a non-null
    // FollowUpRecordNewService.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<FollowUpRecordNewService> create(ApiServicesModule module) {
    return new ApiServicesModule_ProvideFollowUpRecordNewServiceFactory(module);
  }
}
