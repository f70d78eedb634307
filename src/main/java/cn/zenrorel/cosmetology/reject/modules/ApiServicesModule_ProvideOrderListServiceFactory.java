/*
 * Wraps ApiServicesModule for Dagger so that each get() yields the module's OrderListService,
 * asked of provideOrderListService on every call with no caching in this class.
 */
package cn.zenrorel.cosmetology.reject.modules;

import cn.zenrorel.cosmetology.mvp.model.order.OrderListService;

import dagger.internal.Factory;

public final class ApiServicesModule_ProvideOrderListServiceFactory implements Factory<OrderListService> {
  private final ApiServicesModule module;

  public ApiServicesModule_ProvideOrderListServiceFactory(ApiServicesModule module) {
    // Active only with assertions on.
    assert module != null;
    this.module = module;
  }

  @Override
  public OrderListService get() {
    OrderListService provided = module.provideOrderListService();
    // Turns a null service into a NullPointerException at injection time.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<OrderListService> create(ApiServicesModule module) {
    return new ApiServicesModule_ProvideOrderListServiceFactory(module);
  }
}
