/*
 * Dagger factory for CustomerOrderPresenter. Each get takes a Context and a CustomerOrderService
 * from its providers, builds the presenter with its injected constructor, then runs the members
 * injector on it before returning.
 */
package cn.zenrorel.cosmetology.mvp.presenter.customer;

import android.content.Context;

import cn.zenrorel.cosmetology.mvp.model.customer.CustomerOrderService;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * presenter类对应的工厂类
 */
public final class CustomerOrderPresenter_Factory implements Factory<CustomerOrderPresenter> {
  private final MembersInjector<CustomerOrderPresenter> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<CustomerOrderService> orderServiceProvider;

  public CustomerOrderPresenter_Factory(
      MembersInjector<CustomerOrderPresenter> membersInjector,
      Provider<Context> contextProvider,
      Provider<CustomerOrderService> orderServiceProvider) {
    // Asserts are checked only with assertions enabled; without them a null provider fails at the
    // first get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert orderServiceProvider != null;
    this.orderServiceProvider = orderServiceProvider;
  }

  /**
   * 直接使用注解构造器
   */
  @Override
  public CustomerOrderPresenter get() {
    CustomerOrderPresenter instance =
        new CustomerOrderPresenter(contextProvider.get(), orderServiceProvider.get());
    // Follows construction because members injection acts on the already built presenter.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<CustomerOrderPresenter> create(
      MembersInjector<CustomerOrderPresenter> membersInjector,
      Provider<Context> contextProvider,
      Provider<CustomerOrderService> orderServiceProvider) {
    // Each call yields a new factory over the given providers.
    return new CustomerOrderPresenter_Factory(membersInjector, contextProvider, orderServiceProvider);
  }
}
