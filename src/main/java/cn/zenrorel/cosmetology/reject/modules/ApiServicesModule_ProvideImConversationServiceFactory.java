/*
 * Hands ApiServicesModule's ImConversationService to Dagger through the Factory interface: create
 * wraps a module, and every get() asks the module again, caches nothing, and turns a null result
 * into a NullPointerException instead of passing it on.
 */
package cn.zenrorel.cosmetology.reject.modules;

import cn.zenrorel.cosmetology.mvp.model.scrm.ImConversationService;

import dagger.internal.Factory;

public final class ApiServicesModule_ProvideImConversationServiceFactory implements Factory<ImConversationService> {
  private final ApiServicesModule module;

  public ApiServicesModule_ProvideImConversationServiceFactory(ApiServicesModule module) {
    // Runs only when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public ImConversationService get() {
    ImConversationService provided = module.provideImConversationService();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ImConversationService> create(ApiServicesModule module) {
    return new ApiServicesModule_ProvideImConversationServiceFactory(module);
  }
}
