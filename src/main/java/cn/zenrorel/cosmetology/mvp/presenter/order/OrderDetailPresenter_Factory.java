/*
 * Builds OrderDetailPresenter instances for dependency injection. Each get call pulls a fresh
 * Context and OrderDetailService from the stored providers and constructs the presenter with them.
 * It then lets the members injector fill any injectable fields before returning the presenter. The
 * constructor only stores the three collaborators, and create is a static shorthand for it.
 */
package cn.zenrorel.cosmetology.mvp.presenter.order;

import android.content.Context;

import cn.zenrorel.cosmetology.mvp.model.order.OrderDetailService;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderDetailPresenter_Factory implements Factory<OrderDetailPresenter> {
  private final MembersInjector<OrderDetailPresenter> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<OrderDetailService> orderDetailServiceProvider;

  public OrderDetailPresenter_Factory(
      MembersInjector<OrderDetailPresenter> membersInjector,
      Provider<Context> contextProvider,
      Provider<OrderDetailService> orderDetailServiceProvider) {
    // These checks run only when Java assertions are enabled; otherwise a null argument is stored
    // and fails later in get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert orderDetailServiceProvider != null;
    this.orderDetailServiceProvider = orderDetailServiceProvider;
  }

  @Override
  public OrderDetailPresenter get() {
    OrderDetailPresenter instance =
        new OrderDetailPresenter(contextProvider.get(), orderDetailServiceProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<OrderDetailPresenter> create(
      MembersInjector<OrderDetailPresenter> membersInjector,
      Provider<Context> contextProvider,
      Provider<OrderDetailService> orderDetailServiceProvider) {
    return new OrderDetailPresenter_Factory(
        membersInjector, contextProvider, orderDetailServiceProvider);
  }
}
