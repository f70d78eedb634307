/*
 * Exposes ApiServicesModule's OrderDetailService as a Dagger Factory, calling
 * provideOrderDetailService each time get() runs and keeping no instance of its own.
 */
package cn.zenrorel.cosmetology.reject.modules;

import cn.zenrorel.cosmetology.mvp.model.order.OrderDetailService;

import dagger.internal.Factory;

public final class ApiServicesModule_ProvideOrderDetailServiceFactory implements Factory<OrderDetailService> {
  private final ApiServicesModule module;

  public ApiServicesModule_ProvideOrderDetailServiceFactory(ApiServicesModule module) {
    // Checked only with assertions enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public OrderDetailService get() {
    OrderDetailService provided = module.provideOrderDetailService();
    // Null is refused with a NullPointerException, so consumers never receive a null service.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<OrderDetailService> create(ApiServicesModule module) {
    return new ApiServicesModule_ProvideOrderDetailServiceFactory(module);
  }
}
